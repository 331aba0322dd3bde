/*
 * Keeps the shown list in dataListLiveData for a paged loader. initModel registers this view model
 * as the loader's listener, so each result comes back through onLoadSucc and is merged into the
 * shown list according to its page position. When enableFilter returns true, refresh loads also
 * collect rows in totalDataList, and filterData posts the rows that checkFilter accepts instead of
 * the raw pages. The removal methods edit the shown list in place and drop the matching row from
 * that cache.
 */
package com.lorsavio.lib.base.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.page.PagedLoader
import app.page.PageState
import app.page.PagingListener
import com.alibaba.fastjson.JSONObject

/**
 * 单纯分页列表数据
 */
abstract class BaseListViewModel : ModelViewModel<PagedLoader>(), PagingListener {
    @JvmField
    val dataListLiveData = MutableLiveData<List<Any>?>()

    /**
     * Cache of loaded rows used for local filtering; it is filled only when enableFilter returns
     * true and the load is a refresh.
     */
    protected val totalDataList: MutableList<Any> by lazy {
        createTotalDataList()
    }

    private fun createTotalDataList(): MutableList<Any> {
        return ArrayList()
    }

    override fun onLoadSucc(currModel: PagedLoader, list: List<Any>?, pageState: PageState?, isRefresh: Boolean) {
        // Without paging or page information, the delivered list is the whole result: it replaces
        // the cache on refresh and is posted either as is or through the active filter.
        if (!currModel.isPaging || pageState == null) {
            //非分页或者没有pageState
            if (isRefresh && enableFilter()) {
                totalDataList.clear()
                totalDataList.addAll(list?: ArrayList())
            }
            if(filter.isNullOrEmpty()) {
                dataListLiveData.postValue(list)
            }
            else{
                filterData(filter)
            }
            closeWaitDialog()
            return
        }
        // An empty first page either blanks the list or reposts the current one, depending on
        // clearWhenFirstPage; an empty later page posts nothing.
        if (pageState.isEmpty) {
            if (pageState.isFirstPage) {
                if(isRefresh && enableFilter() && pageState.clearWhenFirstPage) {
                    totalDataList.clear()
                }
                if(pageState.clearWhenFirstPage) {
                    dataListLiveData.postValue(ArrayList())
                } else {
                    dataListLiveData.postValue(dataListLiveData.value?: ArrayList<Any>())
                }
            }
            closeWaitDialog()
            return
        }
        // A first page that is not cleared goes in front: shown [a, b] plus list [c, d] posts [c,
        // d, a, b], and the cache gets the same prepend.
        if (pageState.isFirstPage) {
            if(isRefresh && enableFilter()) {
                if(pageState.clearWhenFirstPage) {
                    totalDataList.clear()
                    totalDataList.addAll(list?: ArrayList())
                }
                else{
                    totalDataList.addAll(0, list?: ArrayList())
                }
            }
            // With an active filter, the cache decides what is shown, so the page itself is not
            // posted.
            if(!filter.isNullOrEmpty()) {
                filterData(filter)
                closeWaitDialog()
                return
            }
            if(pageState.clearWhenFirstPage) {
                dataListLiveData.postValue(list)
            } else {
                val newList = ArrayList<Any>()
                val currList = dataListLiveData.value
                list?.let { newList.addAll(it) }
                currList?.let { newList.addAll(it) }
                dataListLiveData.postValue(newList)
            }
        } else {
            // Later pages append: shown [a, b] plus list [c] posts [a, b, c].
            val newList = ArrayList<Any>()
            val currList = dataListLiveData.value
            currList?.let { newList.addAll(it) }
            list?.let {
                newList.addAll(it)
                if(isRefresh && enableFilter()) {
                    totalDataList.addAll(it)
                }
            }
            if(!filter.isNullOrEmpty()) {
                filterData(filter)
            } else {
                dataListLiveData.postValue(newList)
            }
        }
        closeWaitDialog()
    }

    /**
     * 刷新数据
     */
    fun refresh(force:Boolean = true) = getModel().refresh(force)

    /**
     * 获取下一页
     */
    fun loadNextPage() = getModel().loadNextPage()

    /**
     * 是否启用过滤功能，如果过滤则需要将所有数据缓存
     */
    protected open fun enableFilter() = false

    /**
     * Last text passed to filterData while filtering was enabled; it stays null until then.
     */
    private var filter:String? = null

    open fun filterData(filter:String?)
    {
        if(!enableFilter())
            return
        this.filter = filter
        if(filter.isNullOrEmpty()) {
            // An empty filter restores the whole cache unless the loader's showTotalDataByStatus
            // returns true.
            if(!getModel().showTotalDataByStatus()) {
                //根据某个状态筛选时，空的filter不应显示全部数据
                dataListLiveData.postValue(totalDataList)
            }
            return
        }
        // Each cached row is kept when checkFilter accepts it; the default checkFilter accepts
        // every row.
        val resultList = ArrayList<Any>()
        for (one in totalDataList) {
            if (checkFilter(filter, one)) {
                resultList.add(one)
            }
        }
        dataListLiveData.postValue(resultList)
    }

    protected open fun checkFilter(filter:String, one: Any?):Boolean
    {
        return true
    }

    abstract fun createModel(): PagedLoader

    override fun initModel(): PagedLoader = createModel().apply { registerDataListener(this@BaseListViewModel) }

    /**
     * Search results replace the shown list and bypass the cache and the filter; a null list posts
     * an empty one.
     */
    override fun onLoadNetSearchResult(list: List<Any>?) {
        dataListLiveData.postValue(list?: ArrayList())
    }

    override fun onLoadParamData(data: JSONObject) {
    }

    /**
     * Reapplies the filter, or reposts the same list so observers redraw after in-place edits.
     */
    override fun notifyDataSetChanged()
    {
        if(!filter.isNullOrEmpty()) {
            filterData(filter)
        }
        else{
            dataListLiveData.postValue(dataListLiveData.value)
        }
    }

    fun isInFilter() = !filter.isNullOrEmpty()

    /**
     * 从全部数据中删除指定索引的数据
     */
    fun removeData(index: Int)
    {
        // Acts only when the shown value is a MutableList and the index lies inside it. The
        // removed row also leaves the cache, matched by equals.
        val list = dataListLiveData.value as? MutableList<Any>
        list?.let {
            if (index in 0 until it.size) {
                val data = it.removeAt(index)
                totalDataList.remove(data)
                dataListLiveData.postValue(it)
            }
        }
    }

    /**
     * 从全部数据中删除指定索引的数据，也可自定义数据比较方法
     */
    fun removeData(index: Int, equalMethod:(t1:Any, t2:Any)->Boolean)
    {
        val list = dataListLiveData.value as? MutableList<Any>
        list?.let {
            if (index in 0 until it.size) {
                // Only the first cached row that equalMethod matches is removed.
                val data = it.removeAt(index)
                val iterator = totalDataList.iterator()
                while (iterator.hasNext()) {
                    val tmp = iterator.next()
                    if (equalMethod(data, tmp)) {
                        iterator.remove()
                        break
                    }
                }
                dataListLiveData.postValue(it)
            }
        }
    }

    /**
     * 从两个列表中删除所有数据
     */
    fun removeAllData() {
        // The filter text is kept, so a later notifyDataSetChanged filters the now empty cache.
        totalDataList.clear()
        dataListLiveData.postValue(ArrayList())
    }
}
