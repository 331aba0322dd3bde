/*
 * Lets a user record a follow-up on an inspection item and upload it with photos. onCreate reads
 * the inspection id and its description from the launching intent, and initUI then shows the
 * description read-only beside a two-option result picker, a photo picker and a remark box. submit
 * checks that a result is chosen and a photo is taken, then uploads one nested form-update JSON
 * together with the image files. On success the id and chosen result go back to the caller through
 * setResult, and every exit goes through back, which releases the image view.
 */
package com.lorsavio.legwork.project.dylyj.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.click.DebouncedClickListener
import app.net.ResultHandler
import app.net.WorkLogic
import app.util.DateUtils
import com.lorsavio.legwork.R
import com.lorsavio.lib.base.activity.BaseStatusActivity
import com.lorsavio.lib.view.FormExpandSelectView
import com.lorsavio.lib.view.ImageOperateView
import com.lorsavio.lib.view.RemarkView
import org.json.JSONObject

class DylyjInspectResultSubmitActivity: BaseStatusActivity() {

    /**
     * Taken from the "EXTRA_DATA" extra; it is both the record id in the upload and the value
     * returned to the caller, and stays null if the extra is missing.
     */
    private var inspectId : String? = null
    private var content : String? = null
    private lateinit var imageView: ImageOperateView
    private lateinit var contentView: RemarkView
    private lateinit var resultView: FormExpandSelectView
    private lateinit var remarkView: RemarkView

    private fun initUI() {
        val btnBack = findViewById<View>(R.id.btn_back)
        val textView = findViewById<TextView>(R.id.title)
        val submitBtn = findViewById<TextView>(R.id.submitBtn)

        imageView = findViewById(R.id.imageView)
        contentView = findViewById(R.id.contentView)
        resultView = findViewById(R.id.resultView)
        remarkView = findViewById(R.id.remarkView)

        textView.text = "跟踪处理"

        imageView.setData(0)

        contentView.setAlert("隐患描述")
        contentView.setReadOnly(true)
        contentView.setContent(content)

        resultView.setLabel("跟踪结果")
        resultView.setDividerMargin(0)
        // The picked option's text is sent unchanged as the status value in submit, so editing
        // these strings changes what the server stores.
        val list = ArrayList<String>()
        list.add("已处理")
        list.add("继续跟踪")
        resultView.setData(list)

        remarkView.setAlert("备注")
        remarkView.setHint("请输入备注信息")

        btnBack.setOnClickListener(object : DebouncedClickListener(){
            override fun onNoDoubleClick(v: View?) {
                back()
            }
        })

        submitBtn.setOnClickListener(object : DebouncedClickListener(){
            override fun onNoDoubleClick(v: View?) {
                submit()
            }
        })
    }

    private fun submit() {
        // This local shadows the description field: here it holds the chosen result, and it is
        // also what the success listener returns as "RESULT_PARAM".
        val content = resultView.getContent()
        if (TextUtils.isEmpty(content)) {
            alertError("请选择跟踪结果！")
            return
        }
        if (imageView.isEmpty) {
            alertError("请拍照！")
            return
        }

        // The payload nests as postParam{code, value: param{model, values: value}}; value is
        // filled after being attached, which works because put stores the object reference.
        val postParam = JSONObject()
        val param = JSONObject()
        val value = JSONObject()
        postParam.put("code", "UPDATE_FORM_DATA2")
        postParam.put("value", param)
        param.put("model", "insp_bb_patrol")
        param.put("values", value)


        value.put("id", this.inspectId)
        value.put("status", content)
        // The handler id comes from default shared preferences and is an empty string if the key
        // was never stored.
        value.put("handleEmpId", PreferenceManager.getDefaultSharedPreferences(this).getString(
            "userid_2", ""
        ))
        value.put("remark", remarkView.getContent())
        value.put("handleImgId", imageView.allFileNameList)
        value.put("handleDate", DateUtils.getSysTime())
        val handler = ResultHandler(this)
        // Runs only on success; the button itself is debounced, which guards against a quick
        // double submit.
        handler.setSuccListener { result ->
            alertSucc("上报成功")
            val intent = Intent()
            intent.putExtra("RESULT_DATA", inspectId);
            intent.putExtra("RESULT_PARAM", content)
            setResult(Activity.RESULT_OK, intent)
            back()
        }
        // The JSON and the photo files go up in one request, and the handler decides whether the
        // success listener fires.
        WorkLogic.uploadBinary(
            this,
            "NI_MOBILE",
            postParam,
            imageView.allFileList,
            handler
        )
    }

    /**
     * Both the back button and a successful submit close through here, so the image view is always
     * released before the activity finishes.
     */
    override fun back() {
        ImageOperateView.destory(imageView)
        super.back()
    }

    /**
     * Camera results are passed on to the image view so that new photos appear and satisfy the
     * photo check in submit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imageView.afterCamera(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dylyj_activity_inspectresult_submit)
        // Both extras must be read before initUI, because initUI fills the read-only description
        // from content.
        this.inspectId = intent.getStringExtra("EXTRA_DATA")
        this.content = intent.getStringExtra("param")
        initUI()
    }
}
