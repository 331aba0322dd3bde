/*
 * Collects the text of a new comment or a reply, posts it to a forum service and hands the
 * filled-in ReplyInfo back to the caller. Callers start it through gotoAction or
 * gotoSubmitComment, which put a title and a ReplyInfo into the Intent. onCreate reads them back,
 * and in submit the ReplyInfo's type picks the endpoint and the extra parameters. The single
 * ReplyInfo instance is shared state: submit writes the content and phone description into it, and
 * on success it is returned as the EXTRA_DATA result under RESULT_OK.
 */
package com.lorsavio.lib.comment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.comment.bean.ReplyInfo;

import app.click.DebouncedClickListener;
import request.CloudRequest;
import request.SuccListener;
import app.info.CommonTools;
import app.util.StringUtils;
import app.util2.NetWorkManager;
import resources.IdRes;
import resources.LayoutRes;

public class SimpleCommentSubmitActivity extends BaseStatusActivity {

    private String title;

    private ReplyInfo replyInfo;

    /**
     * Copied from replyInfo.getType() once in onCreate: 3 means a new comment, 1 a reply to a
     * comment, and any other value a reply to a reply.
     */
    private int commentType;

    private TextView contentView;

    /**
     * With a null resCode the activity is started plainly and nothing comes back to the caller.
     * Otherwise the caller receives the submitted ReplyInfo in onActivityResult under that request
     * code.
     */
    public static void gotoAction(Activity activity, String title, ReplyInfo info, Integer resCode) {
        Intent intent = new Intent(activity, SimpleCommentSubmitActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_DATA", info);
        if (resCode != null) {
            activity.startActivityForResult(intent, resCode);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void gotoSubmitComment(Activity activity, String title, String category, String bizGuid,String tenantId, String empGuid, String empName, Integer requestCode) {
        ReplyInfo info = new ReplyInfo();
        // Type 3 routes submit to the add endpoint and makes the success handler store the
        // returned guid as the comment guid.
        info.setType(3);
        info.setCategory(category);
        info.setBizGuid(bizGuid);
        info.setTenantId(tenantId);
        info.setEmpGuid(empGuid);
        info.setEmpName(empName);
        gotoAction(activity, title, info, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.simpleCommentSubmit);

        title = getIntent().getStringExtra("EXTRA_TITLE");
        replyInfo = (ReplyInfo) getIntent().getSerializableExtra("EXTRA_DATA");
        // Without the ReplyInfo extra there is nothing to submit, so an error is shown and the
        // early return keeps initUI from running.
        if (replyInfo == null) {
            CommonTools.alertError(this, "界面加载异常！");
            back();
            return;
        }
        commentType = replyInfo.getType();
        initUI();
    }

    private void initUI() {
        View backBtn = findViewById(IdRes.btnBack);
        View contentMask=findViewById(IdRes.contentMask);
        TextView cancelBtn = (TextView) findViewById(IdRes.btnCancel);
        TextView titleBtn =(TextView)findViewById(IdRes.txtTitle);
        TextView submitBtn = (TextView) findViewById(IdRes.btnSubmit);
        contentView=(TextView)findViewById(IdRes.etContent);
        // The title view is made visible only when a non-empty title was passed; otherwise it
        // keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(title)) {
            titleBtn.setText(title);
            titleBtn.setVisibility(View.VISIBLE);
        }
        backBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                back();
            }
        });
        // Registering a listener, even one with an empty body, makes the mask clickable, so taps
        // on it are handled by the mask instead of reaching views beneath it.
        contentMask.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        cancelBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                back();
            }
        });
        submitBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Surrounding whitespace is trimmed, so input made only of spaces counts as empty and is
        // rejected before any wait dialog or request.
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            // The prompt wording switches between two nouns depending on whether a comment (type
            // 3) or a reply is being written.
            CommonTools.alertError(this, "请输入" + (commentType == 3 ? "评论" : "回复") + "内容！");
            return;
        }
        showWaitDialog("提交数据中...");
        replyInfo.setContent(content);
        JSONObject param = new JSONObject();
        param.put("tenant_id", replyInfo.getTenantId());
        param.put("category", replyInfo.getCategory());
        param.put("biz_guid", replyInfo.getBizGuid());
        param.put("emp_guid", replyInfo.getEmpGuid());
        param.put("emp_name", replyInfo.getEmpName());
        param.put("content", content);
        // These keys are sent on every request, always as empty strings.
        param.put("address", "");
        param.put("type_str", "");
        param.put("to_user", "");
        param.put("detail", "");
        // The same device description goes into the request and into replyInfo, overwriting any
        // value a ReplyInfo factory copied in.
        String phoneDesc=MyApplication.getPhoneType() + ",Android " + MyApplication.getSystemType();
        param.put("phone_desc",phoneDesc);
        replyInfo.setPhoneDesc(phoneDesc);
        // type 3: new comment, type 1: reply to a comment, otherwise: reply to a reply
        String url = null;
        if (commentType == 3) {
            url = "forum-service/v1/forum/add";
        } else if(commentType==1){
            param.put("comment_guid",replyInfo.getCommentGuid());
            url = "forum-service/v1/forum/reply";
        }else{
            param.put("comment_guid",replyInfo.getCommentGuid());
            param.put("target_guid",replyInfo.getTargetGuid());
            param.put("target_name",replyInfo.getTargetName());
            url = "forum-service/v1/forum/reply_reply";
        }
        // StringUtils.parseUrlParams appends the JSON parameters to the path. Every key, including
        // the type-specific ones set just above, must therefore be in param before this line.
        url += StringUtils.parseUrlParams(param);
        CloudRequest request = new CloudRequest(this);
        request.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String newGuid) {
                // Only a new comment takes its guid from the server response. For replies,
                // commentGuid already holds the parent comment's guid, and CommentInfo.newInstance
                // and the ReplyInfo factories read that field.
                if (commentType == 3) {
                    replyInfo.setCommentGuid(newGuid);
                }
                // The result is set before back() is called, so a caller that passed a request
                // code gets RESULT_OK together with the updated ReplyInfo.
                Intent intent=new Intent();
                intent.putExtra("EXTRA_DATA", replyInfo);
                setResult(Activity.RESULT_OK, intent);
                back();
            }
        });
        NetWorkManager.execCloudInterface(url, true, request);
    }
}
