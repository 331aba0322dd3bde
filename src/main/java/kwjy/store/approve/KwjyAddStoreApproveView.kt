/*
 * Approval form for adding a store: it loads a form configuration, binds it to a table module
 * view, and builds the submission payload from that view. initData must run first, because
 * refreshFormConfig sets tableCell, and getBizData, afterSubmit and both sync helpers return early
 * or fail while it is null. In detail mode, saved business data is fetched and written back into
 * the table cells. After a successful submit, the new record id is synced either into a local
 * table through generated SQL or through a remote table refresh.
 */
package kwjy.store.approve

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ScrollView

import approve.ApproveManager

import app.binding.ModuleBinding

import app.business.DataMgr

import app.util.DebugLog
import app.util.JsonUtil
import app.util.StringUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell
import com.lorsavio.legwork.configuration.domain.cell.groupcell.TableViewGroupCell
import com.lorsavio.legwork.configuration.domain.forminfo.FormInfo
import com.lorsavio.lib.base.database.Database
import com.lorsavio.lib.configuration.unit.IContainer
import com.lorsavio.lib.configuration.unit.IUnit
import com.lorsavio.lib.configuration.unit.TakeImgsViewUnit
import com.lorsavio.lib.configuration.view.groupview.ModuleView
import com.lorsavio.workflow.approve.view.ApproveFormView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 新增门店审批
 */
class KwjyAddStoreApproveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ApproveFormView(
    context, attrs
), IContainer {
    /**
     * Inflated with this view as parent; its tableView is the module view that every other method
     * reads from or writes to.
     */
    private val binding: ModuleBinding
    private val hiddenLinkData = HashMap<String, String>()
    private var formInfo: FormInfo? = null
    private var tableCell: TableViewGroupCell? = null

    init {
        binding = ModuleBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * The config JSON is fetched and parsed on the IO dispatcher. If it is null, formInfo and
     * tableCell keep their earlier values. The form's cell must be a TableViewGroupCell, or the
     * cast throws.
     */
    private suspend fun refreshFormConfig() {
        withContext(Dispatchers.IO) {
            val json: String? =
                DataMgr.refreshConfigFormUIData(
                    this@KwjyAddStoreApproveView.activity,
                    getConfigCode()
                )
            if (null != json) {
                formInfo =
                    JsonUtil.getObjFromJson(json) as FormInfo
                val cell: AbstractGroupCell? = formInfo?.cell
                tableCell = cell as TableViewGroupCell?
            }
        }

        // This runs after withContext returns, so the view setup happens on the caller's context;
        // only updateAction is moved to IO. Nothing is bound when no table cell was loaded.
        tableCell?.let {
            binding.tableView.setContainer(this@KwjyAddStoreApproveView)
            binding.tableView.setData(null, null, it.moduleInfo, null, null, false)
            binding.tableView.setReadonly(readonly)
            withContext(Dispatchers.IO) {
                binding.tableView.updateAction()
            }
        }
    }

    /**
     * Returns false when no config is loaded or when a builder or execSql fails. An empty
     * syncTableName counts as success with nothing written. Any syncType other than
     * INSERT_FORM_DATA takes the update branch.
     */
    private fun syncLocalRecord(recordId: String?): Boolean {
        if (null == tableCell) return false
        val syncType = tableCell!!.syncType
        val syncTableName = tableCell!!.syncTableName
        if (StringUtils.isEmpty(syncTableName)) return true
        val syncIdKey = tableCell!!.syncIdKey
        if ("INSERT_FORM_DATA" == syncType) {
            val insert1CmdSb = StringBuilder()
            val values1CmdSb = StringBuilder()
            insert1CmdSb.append("insert")
                .append(" into ")
                .append(syncTableName)
                .append(" (")
                .append(syncIdKey).append(",")
            if (!binding.tableView.buildInsertSyncSqlAfterSubmit(
                    insert1CmdSb,
                    values1CmdSb
                )
            ) return false
            // Drops the trailing comma from each list. If the builder appends "a,b," and "x,y,",
            // the command becomes "insert into T (idKey,a,b) values (?,x,y);" and the record id
            // binds to the first placeholder.
            insert1CmdSb.deleteCharAt(insert1CmdSb.length - 1)
            if (values1CmdSb.length > 0) {
                values1CmdSb.deleteCharAt(values1CmdSb.length - 1)
            }

            // 记录id以参数形式传入
            insert1CmdSb.append(") ")
                .append("values (")
                .append("?,").append(values1CmdSb.toString())
                .append(");")
            val insert1Cmd = insert1CmdSb.toString()
            if (!Database.execSql(activity, insert1Cmd, arrayOf<Any?>(recordId))) return false
        } else {
            val update1CmdSb = StringBuilder()
            val paramList1: MutableList<Any?> = ArrayList()
            update1CmdSb.append("update")
                .append(" ")
                .append(syncTableName)
                .append(" ")
                .append("set").append(" ")
            // The builder appends the set clauses and their parameters, and the last character is
            // then trimmed. The record id is added to the parameters last, so it binds to the
            // final where placeholder.
            if (!binding.tableView.buildUpdateSyncSqlAfterSubmit(
                    update1CmdSb,
                    paramList1
                )
            ) return false
            update1CmdSb.deleteCharAt(update1CmdSb.length - 1)
            update1CmdSb.append(" ")
                .append("where")
                .append(" ")
                .append(syncIdKey).append(" = ?")
            paramList1.add(recordId)
            val update1Cmd = update1CmdSb.toString()
            if (!Database.execSql(activity, update1Cmd, paramList1.toTypedArray())) return false
        }
        return true
    }

    /**
     * Exceptions from the remote update are printed and turned into false.
     */
    private fun syncRemoteTable(): Boolean {
        try {
            if (null == tableCell) return false
            val syncTableName = tableCell!!.syncTableName
            return DataMgr.updateData(activity, syncTableName)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun getApproveId(): String {
        return "id_cho8vx"
    }

    override fun getBizType(): String {
        return "id_cho8vx"
    }

    override fun getApplyUrl(): String {
        return "/itek-aw/store/approve/start"
    }

    /**
     * Returns null when no config is loaded or the table cannot produce its JSON. Otherwise it
     * returns a fastjson map holding the field values, images, model and autoCode, plus values2
     * when present.
     */
    override suspend fun getBizData(): Any? {
        if (null == tableCell) return null
        val valuesJson = org.json.JSONObject()
        val values2Json = org.json.JSONObject()
        if (!binding.tableView.getTableJsonData(
                valuesJson,
                "values",
                values2Json,
                "images",
                null,
                false
            )
        ) {
            DebugLog.log("KwjyAddStoreApproveView", "获取提交json串时异常")
            return null
        }
        valuesJson.put("model", tableCell!!.model)
        //自动编码字段组装
        val autoCode = org.json.JSONObject()
        // The autoCode object maps the storeNo field to the key "wine_store_info_no".
        autoCode.put("storeNo", "wine_store_info_no")
        valuesJson.put("autoCode", autoCode)
        var `object`: MutableMap<String, Any>? = JSON.parseObject(valuesJson.toString())
        //多级下拉字段组装
        val wineAgencyUnit = binding.tableView.getUnit("wineAgencyId")
        // The agency's display text is sent separately under values2; initBizData reads it back to
        // restore the dropdown label.
        if (null != wineAgencyUnit) {
            val agencyJson = JSONObject()
            agencyJson["wineAgencyName"] = wineAgencyUnit.getContent()
            `object`!!["values2"] = agencyJson
        }
        return `object`
    }

    private fun getConfigCode(): String {
        return "kw_add_shop"
    }

    /**
     * Activity results are forwarded unchanged to the table view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        binding.tableView.onActivityResultAction(requestCode, resultCode, data)
    }

    override fun getFileList(): List<File>? {
        return binding.tableView.allFileList
    }

    /**
     * Runs only for a successful submit with a non-empty record id and a loaded config. A syncWay
     * of 1 selects local SQL sync, and any other value selects remote sync. The Boolean results
     * are ignored.
     */
    override suspend fun afterSubmit(success: Boolean, recordId: String?) {
        if (!success || TextUtils.isEmpty(recordId)) return
        val cell = tableCell ?: return

        withContext(Dispatchers.IO){
            if (cell.isNeedSyncAfterSubmit()) { // 需要同步
                val syncWay = cell.syncWay
                if (1 == syncWay) { // 本地同步
                    syncLocalRecord(recordId)
                } else { //远程同步
                    syncRemoteTable()
                }
            }
        }

    }

    /**
     * The config must be loaded before the detail data is applied, because initBizData writes into
     * units that the config creates.
     */
    override suspend fun initData() {
        refreshFormConfig()
        if (!isDetail) return
        initBizData()
    }

    /**
     * Does nothing if the fetch returns null. A response without a "values" object is passed on as
     * a null map.
     */
    private suspend fun initBizData() {
        val resStr: String? = ApproveManager.getBizData(activity, bizId) as String?
        resStr ?: return
        val wholeJsonObj: com.alibaba.fastjson.JSONObject? =
            JSON.parseObject(resStr)
        val valuesJsonObj: com.alibaba.fastjson.JSONObject? = wholeJsonObj!!.getJSONObject("values")

        val paramMap =
            JsonUtil.getMapFromJsonObject(valuesJsonObj)
        // The image unit is switched to network images before the refresh, so the loaded values
        // are treated as remote pictures.
        val imgIdUnit: TakeImgsViewUnit? = binding.tableView.getUnit("imgId") as TakeImgsViewUnit?
        imgIdUnit?.setUseNetImage(true)
        binding.tableView.refreshAllCellViews(paramMap, null)


        // Mirrors the values2 block written by getBizData: the saved agency name is set as the
        // dropdown's label.
        val values2Json: com.alibaba.fastjson.JSONObject? = wholeJsonObj.getJSONObject("values2")
        values2Json?.run {
            val wineAgencyName: String? = getString("wineAgencyName")
            val wineAgencyUnit: IUnit? = binding.tableView.getUnit("wineAgencyId")
            wineAgencyUnit?.setName(activity, wineAgencyName)
        }

    }

    override fun getHiddenLinkData(): Map<String, String> {
        return hiddenLinkData
    }

    override fun getModuleView(): ModuleView {
        return binding.tableView
    }

    /**
     * Returns parentScrollView from the base form view.
     */
    override fun getScrollView(): ScrollView? {
        return parentScrollView
    }
}
