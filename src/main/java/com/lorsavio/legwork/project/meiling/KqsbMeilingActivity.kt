/*
 * Reports attendance. On creation it binds views, starts locating and offers three attendance
 * types, then asks the server for today's records to choose sign-in, sign-out or view-only. The
 * type field set by that reply is sent as check_type by submit, so until the reply arrives it
 * stays at sign-in. submit validates location, type, remark and photos, then uploads the form with
 * the image files and calls back() on success. Camera results reach the image view through
 * onActivityResult.
 */
package com.lorsavio.legwork.project.meiling

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.lorsavio.base.bean.IdName
import com.lorsavio.legwork.R
import com.lorsavio.lib.base.activity.BaseStatusActivity
import com.lorsavio.lib.view.ImageOperateView
import com.lorsavio.lib.view.MyLocateFrameView
import com.lorsavio.lib.view.SingleRadioView
import app.click.DebouncedClickListener
import app.info.CommonTools
import app.net.ResultHandler
import app.net.WorkLogic
import java.util.ArrayList
import org.json.JSONObject

/**
 * 描述：考勤上报界面
 */
class KqsbMeilingActivity : BaseStatusActivity() {
    /**
     * Check phase sent as check_type. initData sets it to one of the three constants below from
     * the count of today's records.
     */
    private var type = 0
    private val TYPE_SIGNIN = 0
    private val TYPE_SIGNOUT = 1
    private val TYPE_SCAN = 2


    private lateinit var imageView:ImageOperateView
    private lateinit var locateView: MyLocateFrameView
    private lateinit var checkTypeView: SingleRadioView
    private lateinit var submitBtn: Button
    private lateinit var checkLayout:ScrollView
    private lateinit var checkStatusView:TextView
    private lateinit var remarkView:EditText

    private fun initData() {
        showWaitDialog("界面加载中...")
        val handler = ResultHandler(this) { result ->
            var str: String
            val jobj = JSON.parseObject(result)
            val array = jobj.getJSONArray("get_today_status")
            // A missing or empty array means nothing is recorded today, so the user still has to
            // sign in.
            if(array == null || array.size == 0){
                type = TYPE_SIGNIN
                str = "未签到"
            }else if(array.size == 1){
                type = TYPE_SIGNOUT
                val jobj = array.getJSONObject(0)
                str = jobj.getString("datatime") +"-"+jobj.getString("kq_type")+ "签到"
                submitBtn.text = "签退"
            }else{
                type = TYPE_SCAN
                checkLayout.visibility = View.GONE
                submitBtn.visibility = View.GONE
                val jobj = array.getJSONObject(0)
                str = jobj.getString("datatime") +"-"+jobj.getString("kq_type")+ "签到" + "\n"
                val jobj1 = array.getJSONObject(1)
                str += jobj1.getString("datatime") + "-" + jobj1.getString("kq_type") + "签退"
            }
            checkStatusView.text = str
        }
        // A network failure or a timeout leaves the screen with no status, so both cases alert and
        // leave through back().
        handler.setINetFailListener {
            CommonTools.alertError(this@KqsbMeilingActivity, "界面加载失败，请检查网络！")
            back()
        }
        handler.setTimeoutListener {
            CommonTools.alertError(this@KqsbMeilingActivity, "界面加载失败，请检查网络！")
            back()
        }

        val jsonObject = JSONObject()
        val jvalue = JSONObject()
        try {
            // Asks GET_QUERY_DATA for the get_today_status model, and the handler above reads the
            // array under that same key.
            jsonObject.put("code", "GET_QUERY_DATA")
            jvalue.put("model", "get_today_status")
            jsonObject.put("value", jvalue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        WorkLogic.requestJson(this, "NI_MOBILE", jsonObject, handler, 0)
    }

    private fun initUI() {
        val titleView = findViewById<TextView>(R.id.title)
        val backBtn = findViewById<View>(R.id.btn_back)
        imageView = findViewById(R.id.imageView)
        locateView = findViewById(R.id.locateView)
        checkTypeView = findViewById(R.id.checkTypeView)
        submitBtn = findViewById(R.id.submitBtn)
        checkLayout = findViewById(R.id.checkLayout)
        checkStatusView = findViewById(R.id.checkStatusView)
        remarkView = findViewById(R.id.remarkView)

        titleView.text = intent.getStringExtra("title")
        imageView.setData(1)

        // Locating starts at once so that submit can check for a location later.
        locateView.startLocate()

        // Options for kq_type. Id 0 (store) and id 1 (business trip) trigger extra checks in
        // submit, and id 2 (office) needs only a location.
        val typeList: MutableList<IdName> = ArrayList()
        var idname = IdName()
        idname.id = "2"
        idname.name = "办公室"
        typeList.add(idname)
        idname = IdName()
        idname.id = "0"
        idname.name = "门店"
        typeList.add(idname)
        idname = IdName()
        idname.id = "1"
        idname.name = "出差"
        typeList.add(idname)
        checkTypeView.setColumnCount(3)
        checkTypeView.setRadioHeight(30)
        checkTypeView.setData(typeList)

        backBtn.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View) {
                back()
            }
        })
        submitBtn.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View) {
                submit()
            }

        })
    }

    private fun submit() {
        // Checks run in order and stop at the first failure: location, then type, then the remark
        // and photo rules for that type.
        if (locateView.isEmptyLocateInfo()) {
            CommonTools.alertError(this, "请先定位！")
            return
        }
        val kq_type = checkTypeView.getSelectId()
        val remark = remarkView.getText().trim()
        if (TextUtils.isEmpty(kq_type)) {
            CommonTools.alertError(this, "请选择考勤类型！")
            return
        } else if ("0" == kq_type) {
            if (TextUtils.isEmpty(remark)) {
                CommonTools.alertError(this, "请备注门店名称！")
                return
            }
            if (imageView.isEmpty()) {
                CommonTools.alertError(this, "请先拍摄门头照！")
                return
            }
        } else if ("1" == kq_type) {
            if (TextUtils.isEmpty(remark)) {
                CommonTools.alertError(this, "请备注出差地点与出差目的！")
                return
            }
            if (imageView.isEmpty()) {
                CommonTools.alertError(this, "请先拍摄本人照片！")
                return
            }
        }

        showWaitDialog("考勤上报中...")
        val resultHandler = ResultHandler(this) { result ->
            CommonTools.alertSucc(this, "考勤上报成功")
            back()
        }

        val jUpload = JSONObject()
        val jUploadValue = JSONObject()
        try {
            val preference = PreferenceManager.getDefaultSharedPreferences(this)
            // The employee id is read from default shared preferences under userid_2, and an empty
            // string is sent when it is absent.
            val emp_id = preference.getString("userid_2", "")
            jUpload.put("code", "EMP_CHECK_JLDQ")
            jUploadValue.put("emp_id", emp_id)
            // Since the submit button is hidden in the scan state, this is 0 for sign-in or 1 for
            // sign-out.
            jUploadValue.put("check_type", type)
            jUploadValue.put("kq_type", kq_type)
            jUploadValue.put("remark", remark)
            jUploadValue.put("longitude", locateView.getmLng())
            jUploadValue.put("latitude", locateView.getmLat())
            jUploadValue.put("location", locateView.getmAddr())
            // imgid carries the file names, while uploadBinary below sends the matching files from
            // imageView.allFileList.
            jUploadValue.put("imgid", imageView.allFileNameList)
            jUpload.put("value", jUploadValue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        WorkLogic.uploadBinary(this, "NI_MOBILE", jUpload, imageView.allFileList, resultHandler)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands camera results to imageView so it can attach the photo that was just taken.
        imageView.afterCamera(requestCode, resultCode, data)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kqsb_meiling)
        // initUI must run before initData, because the reply handler writes to views that initUI
        // binds.
        initUI()
        initData()
    }
}
