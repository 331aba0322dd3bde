/*
 * Loads one page of a list through NetworkManager, with the query id chosen from type. The parsed
 * JSON array goes to the paging base class as either a normal load or a search result.
 */
package app.approval

import androidx.lifecycle.viewModelScope
import app.http.NetworkManager
import app.paging.PageInfo
import app.util.JsonUtil
import com.lorsavio.lib.base.mvvm.viewmodel.PagingListViewModel
import com.lorsavio.lib.base.query.bean.QueryInfo
import kotlinx.coroutines.launch

class TypedListViewModel: PagingListViewModel(true) {
    // Picks the query id used by refresh(): 1 to 4 each have their own, anything else falls back to a default
    var type = 1
    override fun refresh() {
        var id = when (type) {
            1 -> "id_050603"
            2 -> "id_741018"
            3 -> "id_050709"
            4 -> "id_741201"
            else -> "id_450319"
        }

        // The page number and page size come from the base class's paging state.
        val query = QueryInfo.Builder(id).setPager(PageInfo(page, pageLoadCount)).build()

        viewModelScope.launch {
            val resp = NetworkManager.queryList(query!!, baseStatusLiveData)
            // A null response is reported as no new data, and nothing is parsed.
            if (resp == null) {
                onLoadNoNewData()
                return@launch
            }
            val array = JsonUtil.parseFastJsonArray(resp)
            // A non-empty filter sends the results to the search handler instead of the regular
            // load path.
            if (filter.isNullOrEmpty())
                onLoadSucc(array)
            else
                onLoadNetSearchResult(array)
        }
    }

}
