/*
 * Shows and edits one store record as an approval form. It has two start paths, chosen by
 * isDetail. initBizData loads the local store record and its option lists. initDetailData instead
 * replays a stored JSON submission. Picker and dialog listeners write both the visible text and
 * the private id fields. getBizData then reads those ids and texts into a payload: raw values and
 * ids go under "values", display names under "values2". After a submit with emptyStep, afterSubmit
 * writes the same form values back to the local store through KwjyStoreInfo.updateData and marks
 * the activity result OK.
 */
package com.lorsavio.legwork.project.kwjy.approve

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lorsavio.legwork.R
import com.lorsavio.legwork.databinding.ApproveViewKwjyEditStoreBinding
import com.lorsavio.legwork.domain.KwjyDisplayInfo
import com.lorsavio.legwork.domain.KwjyLineInfo
import com.lorsavio.legwork.domain.KwjyTagInfo
import com.lorsavio.lib.base.domain.KwjyStoreInfo
import com.lorsavio.workflow.approve.view.ApproveFormView
import approve.ApproveManager
import app.business.DataMgr
import app.util.DateUtils.getNormalDateStr
import app.util.NumberUtils.parseInt
import ui.click.singleClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar

/**
 * The layout is inflated into this view by the init block at the bottom. Each option field keeps
 * two things: its chosen id in a private field and its label in the bound view. Submission and the
 * local write read the ids. The payload also carries the labels.
 */
class KwjyEditStoreApproveView(context: Context, attrs: AttributeSet? = null) : ApproveFormView(context, attrs) {
    /**
     * Set only through setParam. initBizData queries the store with it, and it goes out as "id" in
     * the payload and as the id of the record written by afterSubmit. So it has to be set before
     * initData runs in edit mode.
     */
    private var storeId: String? = null
    /**
     * These ids start from the loaded record or the replayed JSON. Picker or dialog selections
     * then replace them, and getBizData and afterSubmit send them as they stand.
     */
    private var lineId: String? = ""
    private var displayId: String? = ""
    private var tagId: String? = ""
    private var statusId: String? = ""
    private var protocolId: String? = ""
    val binding: ApproveViewKwjyEditStoreBinding
    /**
     * Each list feeds a picker, and its listener indexes back into the same list by position. The
     * list shown and the list indexed must therefore stay the same between opening a picker and
     * choosing an entry.
     */
    var lineInfos: List<KwjyLineInfo> = mutableListOf()
    var tagInfos: List<KwjyTagInfo> = mutableListOf()
    var statusInfos: List<KwjyTagInfo> = mutableListOf()
    var protocolInfos: List<KwjyTagInfo> = mutableListOf()
    var displayInfos: List<KwjyDisplayInfo> = mutableListOf()
    /**
     * Stays uninitialized when the store query returns null. initBizData checks isInitialized to
     * stop filling the form in that case.
     */
    private lateinit var storeInfo: KwjyStoreInfo
    /**
     * Supplies the start date of the birthday dialog when it is built, and is updated with each
     * chosen date. The property is declared above the init block, so it exists before initDialog
     * reads it.
     */
    private val instance = Calendar.getInstance()
    /**
     * Built by initDialog, which init calls before wiring any click handler. Every handler below
     * can therefore use these without checking.
     */
    lateinit var datePickerDialog: DatePickerDialog
    lateinit var alertDialog: AlertDialog
    lateinit var linePickerView: OptionsPickerView<String>
    lateinit var disPickerView: OptionsPickerView<String>
    lateinit var tagPickerView: OptionsPickerView<String>
    lateinit var statusPickerView: OptionsPickerView<KwjyTagInfo>
    lateinit var protocolPickerView: OptionsPickerView<KwjyTagInfo>
    /**
     * Wires the click handlers. Every editing action first checks readonly. The line, display, tag
     * and status pickers open only when their list has entries, and do nothing otherwise.
     */
    private fun init() {
        initDialog()
        // This same number is the request code that onActivityResult accepts, so the two values
        // must stay equal for camera results to reach the image panel.
        binding.panelImageview.setData(1433)
        // Dials the number typed in the contact field. Any exception from starting the dial
        // activity is printed instead of thrown.
        binding.phone.singleClick {
            val phone = binding.contactsPhone.text.toString()
            if (!TextUtils.isEmpty(phone)) {
                try {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel://$phone")
                    activity.startActivity(intent)
                }  catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The picker gets the names mapped in list order, so the selected index matches the
        // position in lineInfos that the listener reads.
        binding.lineType.singleClick{
            if (!readonly) {
                if (lineInfos.isNotEmpty()) {
                    val list = lineInfos.map { it.name }
                    linePickerView.setPicker(list)
                    linePickerView.show()
                }
            }
        }
        binding.displayName.singleClick{
            if (!readonly) {
                if (displayInfos.isNotEmpty()) {
                    val list = displayInfos.map { it.name }
                    disPickerView.setPicker(list)
                    disPickerView.show()
                }
            }
        }
        binding.terminalType.singleClick{
            if (!readonly) {
                if (tagInfos.isNotEmpty()) {
                    val list = tagInfos.map { it.name }
                    tagPickerView.setPicker(list)
                    tagPickerView.show()
                }
            }
        }
        // The channel is picked from the fixed choices built in initDialog, not from a loaded
        // list.
        binding.channelName.singleClick {
            if (!readonly) {
                alertDialog.show()
            }
        }
        binding.contactsBirthday.singleClick {
            if (!readonly) {
                datePickerDialog.show()
            }
        }
        // Unlike the other pickers, an empty protocol list shows an error. return@singleClick
        // leaves only this click lambda.
        binding.protocolName.singleClick{
            if (!readonly) {
                if (protocolInfos.isEmpty()) {
                    activity.alertError("无协议类型信息！")
                    return@singleClick
                }
                // The protocol and status pickers are given the KwjyTagInfo objects themselves
                // rather than mapped names.
                protocolPickerView.setPicker(protocolInfos)
                protocolPickerView.show()
            }
        }
        binding.statusName.singleClick{
            if (!readonly) {
                if (statusInfos.isNotEmpty()) {
                    statusPickerView.setPicker(statusInfos)
                    statusPickerView.show()
                }
            }
        }
    }
    /**
     * The queries run on the IO dispatcher. The names are declared outside that block so they
     * carry over to the view updates after it. The store record, the option lists and the current
     * ids are all loaded in the same pass.
     */
    private suspend fun initBizData() {
        var lineName: String? = null
        var displayName: String? = null
        var tagName: String? = null
        var protocol: String? = null
        var statusName: String? = null
        withContext(Dispatchers.IO) {
            val info = KwjyStoreInfo.queryInfo(activity, storeId)
            // return@withContext only leaves the IO block. Because storeInfo stays unset, the
            // isInitialized check below is what keeps the rest of the form empty.
            if (info == null) {
                activity.alertError("门店信息异常")
                activity.back()
                return@withContext
            }
            storeInfo = info
            DataMgr.updateAction(activity, "t_common_dict", true)
            tagInfos = KwjyTagInfo.queryTagList(activity)
            statusInfos = KwjyTagInfo.queryStatusList(activity)
            protocolInfos = KwjyTagInfo.queryProtocolList(activity)
            displayInfos = KwjyDisplayInfo.queryTagList(activity)
            lineInfos = KwjyLineInfo.fetchDatas(activity)
            // Each id is copied from the record and then looked up to get the label shown for it.
            lineId = storeInfo.wine_line_id
            lineName = KwjyLineInfo.queryLine(activity, lineId)
            // 窗口签约类型
            displayId = storeInfo.displayTypeId
            displayName = KwjyDisplayInfo.queryTag(activity, displayId)
            // 档位
            tagId = storeInfo.wine_tag_id
            tagName = KwjyTagInfo.queryTag(activity, tagId)
            // 协议
            protocolId = storeInfo.protocol_type_id
            protocol = KwjyTagInfo.getStoreProtocol(protocolId)
            // 合作状态
            statusId = storeInfo.store_status.toString()
            statusName = KwjyTagInfo.getStoreStatus(statusId)
        }
        // the store could not be loaded
        if (!this::storeInfo.isInitialized) {
            return
        }
        binding.shopName.setText(storeInfo.name)
        binding.panelLocateview.showLocationInfo(storeInfo.longitude, storeInfo.latitude, storeInfo.addr)
        binding.panelImageview.showNormalNetImgs(storeInfo.imgid)
        // A name is written only when its lookup returned text; otherwise the field keeps its
        // layout text.
        if (!TextUtils.isEmpty(lineName)) {
            binding.lineType.setText(lineName)
        }
        if (!TextUtils.isEmpty(displayName)) {
            binding.displayName.setText(displayName)
        }
        if (!TextUtils.isEmpty(tagName)) {
            binding.terminalType.setText(tagName)
        }
        binding.channelName.setText(storeInfo.getWine_channel_name())
        binding.contactsName.setText(storeInfo.storemgr)
        binding.remark.setText(storeInfo.remark)
        binding.contactsPhone.setText(storeInfo.storemgrcontact)
        val storeMgrBirthday = storeInfo.storemgrbirthday_str
        // The placeholder text "点击选择" marks "no birthday". getBizData and afterSubmit compare
        // against the same literal, so all three places must use identical text.
        if (TextUtils.isEmpty(storeMgrBirthday)) {
            binding.contactsBirthday.setText("点击选择")
        } else {
            binding.contactsBirthday.setText(storeMgrBirthday)
        }
        // Protocol and status names are set without an empty check, unlike the three names above.
        binding.protocolName.setText(protocol)
        binding.statusName.setText(statusName)
    }

    /**
     * Replays a saved submission in the shape getBizData builds. Raw fields and ids come from
     * "values", and labels from "values2", so no list lookup is needed. If the stored JSON is
     * null, nothing is shown.
     */
    private suspend fun initDetailData() {
        val bizJSON = ApproveManager.getBizData(activity, bizId) as String?
        if (bizJSON != null) {
            val bizData = JSON.parseObject(bizJSON)
            val name = bizData.getJSONObject("values").getString("name")
            val wineChannelName = bizData.getJSONObject("values").getString("wineChannelName")
            val storemgr = bizData.getJSONObject("values").getString("storeMgr")
            val storeMgrContact = bizData.getJSONObject("values").getString("storeMgrContact")
            val storeMgrBirthday = bizData.getJSONObject("values").getString("storeMgrBirthday")
            val remark = bizData.getJSONObject("values").getString("remark")
            val latitude = bizData.getJSONObject("values").getString("latitude")
            val longitude = bizData.getJSONObject("values").getString("longitude")
            val addr = bizData.getJSONObject("values").getString("addr")
            val imgid = bizData.getJSONObject("values").getString("imgid")
            // Restoring the ids into the fields means a later getBizData resends the submitted ids
            // unless a picker changes them.
            lineId = bizData.getJSONObject("values").getString("wineLineId")
            tagId = bizData.getJSONObject("values").getString("wineTagId")
            protocolId = bizData.getJSONObject("values").getString("protocolTypeId")
            statusId = bizData.getJSONObject("values").getString("storeStatus")
            displayId = bizData.getJSONObject("values").getString("displayTypeId")
            // Labels are shown exactly as submitted, so they can differ from the current
            // dictionary names.
            val lineType = bizData.getJSONObject("values2").getString("lineType")
            val terminalType = bizData.getJSONObject("values2").getString("terminalType")
            val protocolName = bizData.getJSONObject("values2").getString("protocolName")
            val statusName = bizData.getJSONObject("values2").getString("statusName")
            val displayName = bizData.getJSONObject("values2").getString("displayName")
            binding.shopName.setText(name)
            binding.contactsName.setText(storemgr)
            binding.panelImageview.showNormalNetImgs(imgid)
            binding.channelName.setText(wineChannelName)
            binding.contactsPhone.setText(storeMgrContact)
            if (storeMgrBirthday.isNullOrEmpty()) {
                binding.contactsBirthday.setText("点击选择")
            } else {
                binding.contactsBirthday.setText(storeMgrBirthday)
            }
            binding.remark.setText(remark)
            binding.panelLocateview.showLocationInfo(longitude, latitude, addr)
            binding.lineType.setText(lineType)
            binding.terminalType.setText(terminalType)
            binding.protocolName.setText(protocolName)
            binding.statusName.setText(statusName)
            binding.displayName.setText(displayName)
        }
    }

    private fun initDialog() {
        // Each picker gets a fresh PickerOptions object so that each one carries its own select
        // listener. The same setup steps repeat for every picker below.
        var pickerOptions = PickerOptions(1)
        pickerOptions.context = activity
        pickerOptions.cancelable = true
        pickerOptions.cyclic1 = false
        pickerOptions.cyclic2 = false
        pickerOptions.cyclic3 = false
        // option1 is the index into the list passed to setPicker. For example, choosing the third
        // entry gives option1 = 2, and both the label and displayId come from displayInfos[2].
        pickerOptions.optionsSelectListener = OnOptionsSelectListener { option1, option2, option3, v ->
            binding.displayName.setText(displayInfos[option1].name)
            displayId = displayInfos[option1].id
        }
        disPickerView = OptionsPickerView<String>(pickerOptions)

        // 产品线类型
        pickerOptions = PickerOptions(1)
        pickerOptions.context = activity
        pickerOptions.cancelable = true
        pickerOptions.cyclic1 = false
        pickerOptions.cyclic2 = false
        pickerOptions.cyclic3 = false
        pickerOptions.optionsSelectListener = OnOptionsSelectListener { option1, option2, option3, v ->
            binding.lineType.setText(lineInfos[option1].name)
            lineId = lineInfos[option1].id
        }
        linePickerView = OptionsPickerView<String>(pickerOptions)

        // 档位
        pickerOptions = PickerOptions(1)
        pickerOptions.context = activity
        pickerOptions.cancelable = true
        pickerOptions.cyclic1 = false
        pickerOptions.cyclic2 = false
        pickerOptions.cyclic3 = false
        pickerOptions.optionsSelectListener = OnOptionsSelectListener { option1, option2, option3, v ->
            binding.terminalType.setText(tagInfos[option1].name)
            tagId = tagInfos[option1].id
        }
        tagPickerView = OptionsPickerView<String>(pickerOptions)

        // 合作状态
        pickerOptions = PickerOptions(1)
        pickerOptions.context = activity
        pickerOptions.cancelable = true
        pickerOptions.cyclic1 = false
        pickerOptions.cyclic2 = false
        pickerOptions.cyclic3 = false
        pickerOptions.optionsSelectListener = OnOptionsSelectListener { option1, option2, option3, v ->
            binding.statusName.setText(statusInfos[option1].name)
            statusId = statusInfos[option1].id
        }
        statusPickerView = OptionsPickerView(pickerOptions)
        // 协议类型
        pickerOptions = PickerOptions(1)
        pickerOptions.context = activity
        pickerOptions.cancelable = true
        pickerOptions.cyclic1 = false
        pickerOptions.cyclic2 = false
        pickerOptions.cyclic3 = false
        pickerOptions.optionsSelectListener = OnOptionsSelectListener { option1, option2, option3, v ->
            binding.protocolName.setText(protocolInfos[option1].name)
            protocolId = protocolInfos[option1].id
        }
        protocolPickerView = OptionsPickerView(pickerOptions)
        // 渠道
        val layout = LayoutInflater.from(activity).inflate(R.layout.select_channel_dialog, null)
        // The safe call skips wiring a choice whose view is not in the inflated layout.
        layout.findViewById<View>(R.id.select_curr)?.apply { setOnClickListener {
            binding.channelName.setText("流通")
            alertDialog.dismiss()
        } }
        layout.findViewById<View>(R.id.select_cater)?.apply { setOnClickListener {
            binding.channelName.setText("餐饮")
            alertDialog.dismiss()
        } }
        val builder = android.app.AlertDialog.Builder(activity)
        builder.setView(layout);
        alertDialog = builder.create()
        // 生日
        datePickerDialog = DatePickerDialog(activity, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            instance[Calendar.YEAR] = year
            instance[Calendar.MONTH] = month
            instance[Calendar.DAY_OF_MONTH] = dayOfMonth
            val stringDate = getNormalDateStr(year, month, dayOfMonth)
            binding.contactsBirthday.setText(stringDate)
        }, instance[Calendar.YEAR], instance[Calendar.MONTH], instance[Calendar.DAY_OF_MONTH])
    }

    /**
     * Turns the four input flags on or off together, so a field is either fully editable or fully
     * inert.
     */
    private fun initViewReadonly(vieww: View, readonly: Boolean) {
        vieww.isEnabled = !readonly
        vieww.isFocusableInTouchMode = !readonly
        vieww.isFocusable = !readonly
        vieww.isClickable = !readonly
    }

    /**
     * The approval id and the business type return the same string.
     */
    override fun getApproveId(): String = "id_8u4fkm"

    override fun getBizType(): String = "id_8u4fkm"

    override fun getApplyUrl(): String = "/itek-aw/store/approve/start"

    /**
     * isDetail chooses the data source: the submitted JSON or the live store record.
     */
    override suspend fun initData() {
        if (isDetail) initDetailData() else initBizData()
    }

    /**
     * Checks the store name, then the contact name, then the photos, in that order. Only the first
     * missing item is reported, and null is returned. Otherwise it builds a JSON object with the
     * "model" name, the raw values and ids under "values", and the labels under "values2".
     */
    override suspend fun getBizData(): Map<String, Any>? {
        val storeName = binding.shopName.text.toString()
        val contactsName = binding.contactsName.text.toString()
        val shopImgs = binding.panelImageview.allFileList1
        if (TextUtils.isEmpty(storeName)) {
            activity.alertError("门店名称不能为空")
            return null
        }
        if (TextUtils.isEmpty(contactsName)) {
            activity.alertError("门店联系人不能为空")
            return null
        }
        if (shopImgs.isEmpty()) {
            activity.alertError("请拍照")
            return null
        }
        // Channel, phone, remark and location are not checked and are sent even when empty.
        val wineChannelName = binding.channelName.text.toString()
        val phone = binding.contactsPhone.text.toString()
        val birthday = binding.contactsBirthday.text.toString()
        val remarks = binding.remark.text.toString()
        val latitude = binding.panelLocateview.getmLat()
        val longitude = binding.panelLocateview.getmLng()
        val addr = binding.panelLocateview.getmAddr()
        val pictures = binding.panelImageview.allFileNameList
        val bizDataMap = JSONObject()
        val bizData1 = JSONObject()
        val bizData2 = JSONObject()
        bizDataMap["model"] = "wine_store_info"
        bizDataMap["values"] = bizData1
        bizDataMap["values2"] = bizData2
        // id
        bizData1["id"] = storeId
        bizData1["name"] = storeName
        bizData1["wineChannelName"] = wineChannelName
        bizData1["storeMgr"] = contactsName
        bizData1["storeMgrContact"] = phone
        bizData1["remark"] = remarks
        // 类型
        bizData1["wineLineId"] = lineId
        bizData2["lineType"] = binding.lineType.text.toString()
        bizData1["wineTagId"] = tagId
        bizData2["terminalType"] = binding.terminalType.text.toString()
        bizData1["protocolTypeId"] = protocolId
        bizData2["protocolName"] = binding.protocolName.text.toString()
        bizData1["storeStatus"] = statusId
        bizData2["statusName"] = binding.statusName.text.toString()
        bizData1["displayTypeId"] = displayId
        bizData2["displayName"] = binding.displayName.text.toString()
        // The birthday key is added only for a real date, never for empty text or the placeholder.
        if (!TextUtils.isEmpty(birthday) && "点击选择" != birthday) {
            bizData1["storeMgrBirthday"] = birthday
        }
        bizData1["latitude"] = latitude
        bizData1["longitude"] = longitude
        bizData1["addr"] = addr
        // imgid carries the file names, while getFileList returns the files themselves from the
        // same image panel.
        bizData1["imgid"] = pictures
        return bizDataMap
    }

    override fun getFileList(): List<File>? = binding.panelImageview.allFileList1

    /**
     * The param is taken as the store id for both loading and saving.
     */
    override fun setParam(param: String?) {
        storeId = param
    }

    /**
     * Runs the local write only when emptyStep is true. The view values are read first on the
     * calling dispatcher. Then the write runs on IO, and after it returns the activity result is
     * set to OK.
     */
    override suspend fun afterSubmit(emptyStep: Boolean, retText: String?) {
        if (emptyStep) {
            val storeName = binding.shopName.text.toString()
            val contactsName = binding.contactsName.text.toString()
            val phone = binding.contactsPhone.text.toString()
            val wineChannelName = binding.channelName.text.toString()
            val birthday = binding.contactsBirthday.text.toString()
            val remarks = binding.remark.text.toString()
            val latitude = binding.panelLocateview.getmLat()
            val longitude = binding.panelLocateview.getmLng()
            val addr = binding.panelLocateview.getmAddr()
            val pictures = binding.panelImageview.allFileNameList
            // Only plain values cross into the IO block, so the write itself touches no views.
            withContext(Dispatchers.IO) {
                afterSubmit(
                    storeName, contactsName, phone, wineChannelName, birthday, remarks, latitude, longitude, addr, pictures
                )
            }
            activity.setResult(Activity.RESULT_OK)
        }

    }

    /**
     * Locks the location and image panels and the four typed fields. The picker and dialog fields
     * are not locked here; their click handlers check readonly themselves.
     */
    override fun setViewReadonly(readonly: Boolean) {
        super.setViewReadonly(readonly)
        binding.panelLocateview.setCanLocate(!readonly)
        binding.panelImageview.setCanUpdate(!readonly)
        initViewReadonly(binding.shopName, readonly)
        initViewReadonly(binding.contactsName, readonly)
        initViewReadonly(binding.contactsPhone, readonly)
        initViewReadonly(binding.remark, readonly)
    }

    /**
     * Only successful results with the camera request code set in init are passed to the image
     * panel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1433 && resultCode == Activity.RESULT_OK) {
            binding.panelImageview.afterCamera(requestCode, resultCode, data)
        }
    }

    /**
     * Builds a new KwjyStoreInfo from the form values and the current ids and saves it. The
     * placeholder birthday is stored as an empty string.
     */
    private fun afterSubmit(
        storeName: String, contactsName: String, phone: String, wineChannelName: String, birthday: String
        , remarks: String, latitude: String, longitude: String, addr: String, pictures: String) {
        val info = KwjyStoreInfo()
        info.id = storeId
        info.name = storeName
        info.storemgr = contactsName
        info.storemgrcontact = phone
        info.setWine_channel_name(wineChannelName)
        info.storemgrbirthday_str = if ("点击选择" == birthday) "" else birthday
        info.wine_line_id = lineId
        info.wine_tag_id = tagId
        info.displayTypeId = displayId
        info.remark = remarks
        // Turns the status id string back into the numeric field it was read from in initBizData.
        info.store_status = parseInt(statusId)
        info.protocol_type_id = protocolId
        info.latitude = latitude
        info.longitude = longitude
        info.addr = addr
        info.imgid = pictures
        KwjyStoreInfo.updateData(activity, info)
    }

    /**
     * The binding is inflated with this view as its root before init runs, because init and
     * initDialog both reach into binding.
     */
    init {
        binding = ApproveViewKwjyEditStoreBinding.inflate(LayoutInflater.from(context), this)
        init()
    }
}
