package app.page

import com.alibaba.fastjson.JSONObject

/**
 * 描述：列表页面加载监听接口定义
 */
interface PagingListener {
    /** 加载参数数据 */
    fun onLoadParamData(params: JSONObject)

    /**
     * 加载列表数据成功
     * @data - 成功结果数据集合
     * @pageState - 页面状态
     * @notifyChanged - 是否需要立即刷新布局
     */
    fun onLoadSucc(paged: PagedLoader, data: List<Any>?, pageState: PageState? = null, notifyChanged: Boolean = true)

    /** 加载网络搜索结果 */
    fun onLoadNetSearchResult(result: List<Any>?)

    /** 刷新页面 */
    fun notifyDataSetChanged()
}
