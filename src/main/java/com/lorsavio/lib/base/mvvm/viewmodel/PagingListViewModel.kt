/*
 * Keeps the shown list in dataListLiveData and tracks page numbers itself. refresh has an empty
 * body here, so rows load only where a subclass overrides it and then reports through onLoadSucc
 * or onLoadNetSearchResult. onLoadSucc works out from the row count whether another page exists,
 * merges the rows by page position and then advances page. When enableFilter returns true, refresh
 * loads also fill totalDataList for local filtering, while netFilterData restarts from page one
 * for a network search.
 */
package com.lorsavio.lib.base.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.page.PageState
import kotlin.jvm.JvmField

/**
 * 带分页的列表数据ViewModel
 */
abstract class PagingListViewModel(val isPaging:Boolean = false) : BaseStatusViewModel() {
    /**
     * Set by filterData while filtering is enabled, and by netFilterData in every case;
     * refreshFirstPage reads it to pick the network filter path.
     */
    var filter:String? = null
        protected set
    @JvmField
    val dataListLiveData = MutableLiveData<List<Any>?>()
    protected val totalDataList by lazy { createTotalDataList() }
    private fun createTotalDataList(): MutableList<Any> {
        return ArrayList()
    }

    /**
     * Works as a counter: each post adds one to the last value, with null counting as zero, so
     * observers fire on every end-of-data event.
     */
    val finishRefreshLivaData = MutableLiveData<Int>() //通知刷新页面，可有数据
    /**
     * 直接post数据，非首页时追加到现有数据之后
     */
    private fun postDataList(firstPage:Boolean, list:List<Any>?)
    {
        // Search results are not cached and ignore the filter; only the page position decides
        // between replacing and appending.
        if(firstPage)
        {
            dataListLiveData.postValue(list?:ArrayList<Any>())
        }
        else{
            val newList = ArrayList<Any>()
            val currList = dataListLiveData.value
            currList?.let { newList.addAll(it) }
            list?.let {
                newList.addAll(it)
            }
            dataListLiveData.postValue(newList)
        }
    }

    /**
     * 分页的post方案
     */
    private fun postLoadSucc(list: List<Any>?, paged:Boolean = false, pageState:PageState? = null, refresh: Boolean = true) {
        // Same merging rules as the loader-based list, but every filter branch also checks
        // enableFilter, so filter text left over after filtering is turned off is ignored.
        if (!paged || pageState == null) {
            //非分页或者没有pageState
            if (refresh && enableFilter()) {
                totalDataList.clear()
                totalDataList.addAll(list?: ArrayList())
            }
            if(filter.isNullOrEmpty() || !enableFilter()) {
                dataListLiveData.postValue(list?: ArrayList())
            }
            else{
                filterData(filter)
            }
            closeWaitDialog()
            return
        }
        if (pageState.isEmpty) {
            if (pageState.isFirstPage) {
                if(refresh && enableFilter() && pageState.clearWhenFirstPage) {
                    totalDataList.clear()
                }
                if(pageState.clearWhenFirstPage) {
                    dataListLiveData.postValue(ArrayList())
                } else {
                    dataListLiveData.postValue(dataListLiveData.value?: ArrayList<Any>())
                }
            } else {
                // An empty later page means the end was reached, so only the counter rises and the
                // shown list stays as it is.
                finishRefreshLivaData.postValue((finishRefreshLivaData.value?:0) + 1)
            }
            closeWaitDialog()
            return
        }
        if (pageState.isFirstPage) {
            if(refresh && enableFilter()) {
                if(pageState.clearWhenFirstPage) {
                    totalDataList.clear()
                    totalDataList.addAll(list?: ArrayList())
                }
                else{
                    // Without clearing, refreshed first-page rows go in front of the cache,
                    // matching the prepend to the shown list below.
                    totalDataList.addAll(0, list?: ArrayList())
                }
            }
            if(!filter.isNullOrEmpty() && enableFilter()) {
                filterData(filter)
                closeWaitDialog()
                return
            }
            if(pageState.clearWhenFirstPage) {
                dataListLiveData.postValue(list?: ArrayList())
            } else {
                val newList = ArrayList<Any>()
                val currList = dataListLiveData.value
                list?.let { newList.addAll(it) }
                currList?.let { newList.addAll(it) }
                dataListLiveData.postValue(newList)
            }
        } else {
            val newList = ArrayList<Any>()
            val currList = dataListLiveData.value
            currList?.let { newList.addAll(it) }
            list?.let {
                newList.addAll(it)
                if(refresh && enableFilter()) {
                    totalDataList.addAll(it)
                }
            }
            if(!filter.isNullOrEmpty() && enableFilter()) {
                filterData(filter)
            } else {
                dataListLiveData.postValue(newList)
            }
        }
        closeWaitDialog()
    }

    /**
     * 是否启用过滤功能，如果过滤则需要将所有数据缓存
     */
    protected open fun enableFilter() = false

    open fun filterData(filter: String?)
    {
        if(!enableFilter())
            return
        this.filter = filter
        if(filter.isNullOrEmpty()) {
            // An empty filter shows the whole cache.
            dataListLiveData.postValue(totalDataList)
            return
        }
        val resultList = ArrayList<Any>()
        for (one in totalDataList) {
            if (checkFilter(filter, one)) {
                resultList.add(one)
            }
        }
        dataListLiveData.postValue(resultList)
    }

    /**
     * 通过网络过滤数据，默认调用refresh()
     */
    protected open fun filterDataByNet()
    {
        refresh()
    }

    protected open fun checkFilter(filter: String, one: Any?):Boolean
    {
        return true
    }

    fun isInFilter() = !filter.isNullOrEmpty()

    //***********************分页代码部分**********************************************

    /**
     * 初始页
     */
    protected val INIT_PAGE_NUMBER = 1

    /**
     * 当前页
     */
    protected var page = INIT_PAGE_NUMBER //约定从1开始

    /**
     * 每一页加载的条数，默认是20
     */
    open fun initPageLoadCount() = 20

    /**
     * 每一页加载的条数
     */
    protected val pageLoadCount by lazy {
        // Read once on first use, so later changes in what initPageLoadCount returns are not seen.
        initPageLoadCount()
    }

    /**
     * 开始刷新最新数据
     */
    open fun refreshFirstPage() {
        // Resetting these first makes the next onLoadSucc treat its rows as page one, replacing or
        // prepending instead of appending.
        page = INIT_PAGE_NUMBER
        hasNextPage = true
        if(!filter.isNullOrEmpty()) {
            filterDataByNet()
        } else {
            refresh()
        }
    }

    /**
     * @param onNoMore 没有更多了, 回调到UI
     */
    open fun refreshNextPage(onNoMore: (() -> Unit)? = null){
        // After a short page clears hasNextPage, no request is made and only the callback runs
        // until refreshFirstPage resets the flag.
        if(hasNextPage) {
            refresh()
        } else {
            onNoMore?.invoke()
        }
    }

    /**
     * 刷新
     */
    open fun refresh(){

    }

    /**
     * 是否存在下一页
     */
    protected var hasNextPage = true

    /**
     * 通知没有更多的新数据的回调
     */
    fun onLoadNoNewData() {
        // Without paging, there is no end-of-list signal to post.
        if (isPaging)
        {
            val num = finishRefreshLivaData.value?:0
            finishRefreshLivaData.postValue(num + 1)
        }
    }

    /**
     * 加载成功的数据
     * @param refresh 是否重新刷新页面数据源，false就在原有数据基础上添加新数据
     */
    protected fun onLoadSucc(list: List<Any>?, refresh:Boolean = true) {
        if (isPaging)
        {
            // Evaluated before page advances below, so it describes the page just loaded.
            val fistPage = page == INIT_PAGE_NUMBER
            val isEmpty:Boolean
            if(list == null){
                hasNextPage = false
                isEmpty = true
            }
            else {
                isEmpty = list.isEmpty()
                // A full page means more may follow: with 20 rows per page, 20 rows set
                // hasNextPage and move page from 1 to 2, while 7 rows clear it and page stays at
                // 1.
                hasNextPage = (list.size == pageLoadCount)
            }
            val pageState = PageState(fistPage, isEmpty, hasNextPage, true)
            postLoadSucc(list, true, pageState, refresh)
            // page advances only after the rows are posted, and only if another page is expected.
            if(hasNextPage){
                //下次应该加载哪一页
                page++
            }
        }
        else{
            postLoadSucc(list, false, null, refresh)
        }
    }

    /**
     * 网路搜索成功
     */
    fun onLoadNetSearchResult(list: List<Any>?) {
        //网络搜索结果，需要判断是否有下一页，以控制加载第二页的状态
        if (isPaging)
        {
            // The elvis binds before the comparison, so a null list counts as 0 rows and ends
            // paging.
            hasNextPage = list?.size ?:0 == pageLoadCount
            val firstPage = page == INIT_PAGE_NUMBER
            postDataList(firstPage, list)
            if(hasNextPage){
                //下次应该加载哪一页
                page++
            }
        }
        else{
            postDataList(true, list)
        }
    }

    /**
     * 真正的按网络刷新内容
     */
    open fun netFilterData(filter: String?)
    {
        // Setting the text before refreshFirstPage makes it take the filterDataByNet path.
        this.filter = filter
        refreshFirstPage()
    }

    /**
     * 通知刷新,刷新的过滤数据
     */
    fun notifyDataSetChanged()
    {
        if(!filter.isNullOrEmpty()) {
            filterData(filter)
        }
        else{
            dataListLiveData.postValue(dataListLiveData.value)
        }
    }

    /**
     * 从全部数据中删除指定索引的数据
     */
    fun removeData(index: Int)
    {
        // Acts only when the shown value is a MutableList and the index is in range; the removed
        // row also leaves the cache, matched by equals.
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
                // Only the first cached row that equalMethod matches is dropped.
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
}
