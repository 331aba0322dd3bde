/*
 * Drives page-by-page loading on top of the status controller. loadNextPage and refresh refuse
 * while a load is running, set the loading flag and call the subclass's loadData. The subclass
 * reports data through loadSucc, which updates the page number and has-more flag, forwards the
 * result to a weakly held PagingListener and clears loading. A loadData that never reaches
 * loadSucc or a failure path leaves loading set, so every later load is refused.
 */
package app.page

import java.lang.ref.WeakReference

/**
 * 描述：带分页处理的数据加载基础类
 */
abstract class PagedLoader(private val mPaging: Boolean): BaseStatusController() {

    val isPaging: Boolean get() = mPaging
    /** 默认1位第一页 */
    private val mFirstPage = 1

    /** 当前数据加载页码，一般在接口参数中也需要 */
    private var mPage = mFirstPage

    /**
     * Read once through the lazy pageLoadCount, so later changes to the returned value are not
     * seen; loadSucc compares page sizes against it.
     */
    open fun initPageLoadCount(): Int = 20 //默认20条

    /** 当前页码 */
    protected val currentPage get() = mPage

    /** 每页加载默认条目个数 */
    protected val pageLoadCount by lazy { initPageLoadCount() }

    /** 实际是否还有更多 */
    private var mHasMore = true

    /** 表示是否已加载@loadData()方法 */
    private var hasLoadData = 0

    /** 继续加载下一页 */
    fun loadNextPage(): Boolean {
        // Returns false without loading when a load is running or the last page was reached.
        if (isLoading() || !mHasMore) {
            return false
        }
        setLoading(true)
        loadData()
        return true
    }

    /**
     * 刷新页面
     * @toFirstPage - 重置为第一页，此参数只在分页模式的情况下生效
     */
    fun refresh(toFirstPage: Boolean = true): Boolean {
        if (isLoading()) {
            return false
        }
        // Outside paging mode the page number is left alone even when toFirstPage is true.
        if (mPaging && toFirstPage)mPage = mFirstPage
        setLoading(true)
        // Without toFirstPage, data loads only on the first call. Later calls clear
        // loading and then reach onReloadSkipped.
        if (hasLoadData == 0 || toFirstPage) {
            // Only whether this is still zero matters, so the first refresh always loads.
            hasLoadData++
            loadData()
        } else {
            setLoading(false)
            // refresh still returns true when the reload is skipped.
            onReloadSkipped()
        }
        return true
    }

    /** 加载数据子类实现 */
    protected abstract fun loadData()

    /**
     * 数据重载被跳过，某些情况由于首次页面已经加载过了，只需要显示出来的特殊情况，
     * 不用重新加载数据（*_*），一般都是不支持分页的页面才有做此处理的可能。
     */
    protected open fun onReloadSkipped() {
        /** 默认不处理 */
    }

    fun registerDataListener(listener: PagingListener?) {
        if (listener != null) {
            mPagingListener = WeakReference(listener);
        }
    }

    private var mPagingListener: WeakReference<PagingListener>? = null;
    /**
     * 加载成功，isApplyPage 表示是否适用于分页功能
     * @isFirstPage - 是否第一页，此字段只在分页模式的情况下生效
     * @notifyChanged - 是否需要通知页面刷新
     */
    protected fun loadSucc(data: MutableList<Any>?, isFirstPage: Boolean = false, notifyChanged: Boolean = true) {
        val listener = mPagingListener?.get()
        if (listener != null) {
            if (mPaging) {
                // For example, with mPage at 1 this is true even when isFirstPage is false.
                val needScrollToFirst = isFirstPage || mPage == mFirstPage //是否为第一页，决定是否可滚动到列表最上面
                val isEmptyData: Boolean
                if (data == null) {
                    isEmptyData = true
                    // A null result on a non-first page ends paging.
                    if (!isFirstPage) {
                        mHasMore = false
                    }
                } else {
                    isEmptyData = data.isEmpty()
                    if (!isFirstPage) {
                        // With pageLoadCount 20, a page of 20 items keeps hasMore true, while 13
                        // items set it false.
                        mHasMore = (data.size == pageLoadCount)
                    }
                }
                // The last argument is true for any call not marked as first page.
                val pageState = PageState(needScrollToFirst, isEmptyData, mHasMore, !isFirstPage)
                listener.onLoadSucc(this, data, pageState, notifyChanged)
                // The page advances only after a non-first-page load that still has more: page 1
                // with 20 items moves to 2.
                if (!isFirstPage && mHasMore) {
                    //表示还有更多数据需加载分页时，才需要更新加载页码
                    mPage = ++mPage
                }
            } else {
                // Without paging, no PageState is built and the page and has-more values stay
                // unchanged.
                listener.onLoadSucc(this, data, null, notifyChanged)
            }
        }
        // Loading is cleared even when no listener is registered.
        setLoading(false)
    }
    open fun showTotalDataByStatus(): Boolean = false

}
