/*
 * Supplies the assistant-user list. refresh launches a coroutine that queries the kwjy_xf_users
 * model, reads the array under the same key and passes it to onLoadSucc. Filtering is enabled and
 * keeps rows whose name contains the filter text.
 */
package com.lorsavio.legwork.project.kwjy.assist.viewmodel

import androidx.lifecycle.viewModelScope
import app.http.NetworkManager
import app.util.JsonUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lorsavio.lib.base.mvvm.viewmodel.PagingListViewModel
import kotlinx.coroutines.launch

/**
 * 描述：协助人员列表 ViewModel
 */
class KwjyAssistUserListViewModel : PagingListViewModel() {

    override fun enableFilter(): Boolean {
        return true
    }

    override fun refresh() {
        viewModelScope.launch {
            val result = NetworkManager.oldQueryList(
                "kwjy_xf_users",
                null,
                baseStatusLiveData
            )
            // A null result skips parsing, so the list is left as it was.
            result?.let {
                val jobjRoot = JSON.parseObject(it)
                onLoadSucc(JsonUtil.parseFastJsonArray(jobjRoot.getString("kwjy_xf_users")))
            }
        }
    }

    override fun checkFilter(filter: String, data: Any?): Boolean {
        // A row with no name gives null, which fails the == true test, and the match is a
        // case-sensitive substring check.
        return (data as JSONObject).getString("name")?.let {
            it.contains(filter)
        } == true
    }

}
