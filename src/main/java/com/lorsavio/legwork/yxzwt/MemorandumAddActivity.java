/*
 * Form that adds a new memo or edits an existing one in the local memorandum_book table. A
 * non-empty "id" extra selects edit mode, which marks the row read at once and prefills the start
 * time, end time and remark. Without that extra the form opens blank for adding. Saving checks all
 * three fields, inserts or updates the row, and closes with result 101.
 */
package com.lorsavio.legwork.yxzwt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.view.MyDateView;

import app.info.CommonTools;

import app.util.StringUtils;

public class MemorandumAddActivity extends BaseStatusActivity{
    private Context mContext = this;
    private TextView title;
    private ImageView btnBack;
    private Button btnSubmit;
    private EditText etText;
    private MyDateView stime,etime;
    /**
     * 0 means a save inserts a new row, and 1 means it updates the row whose id is idString.
     */
    private int checkType = 0;
    private String idString;
    private void init(){
        btnBack = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        btnSubmit = findViewById(R.id.btn_temp);
        btnSubmit.setText("保存");
        stime = findViewById(R.id.stime);
        etime = findViewById(R.id.etime);
        etText = findViewById(R.id.etContent);
        Intent intent = getIntent();
        if(StringUtils.isEmpty(intent.getStringExtra("id"))){
            title.setText("新增备忘录");
            checkType = 0;//新增
        }else{
            title.setText("修改备忘录");
            checkType = 1;//修改
            idString = intent.getStringExtra("id");
            // Opening a memo for editing marks it read even if the user leaves without saving. The
            // list screen reloads on return and then shows the read icon.
            Database.execSql(mContext,"update memorandum_book set isRead=? where id=?",new String[]{"1",idString});
            stime.setText(intent.getStringExtra("stime"));
            etime.setText(intent.getStringExtra("etime"));
            etText.setText(intent.getStringExtra("remark"));
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String stimeString,etimeString;
                stimeString = stime.getText().toString();
                etimeString = etime.getText().toString();
                // The tap-to-choose prompt counts as no value, the same as an empty string.
                if(StringUtils.isEmpty(stimeString) || "点击选择".equals(stimeString)){// 给开始时间是否为空校验
                    CommonTools.alert(mContext, "请填写开始时间信息", 2);
                    return;
                }
                if(StringUtils.isEmpty(etimeString) || "点击选择".equals(etimeString)){// 给结束时间是否为空校验
                    CommonTools.alert(mContext, "请填写结束时间信息", 2);
                    return;
                }
                if(TextUtils.isEmpty(etText.getText())){// 给备注信息是否为空校验
                    CommonTools.alert(mContext, "请填写备注信息", 2);
                    return;
                }
                boolean b;
                // New rows start unread with isRead "0", while updates set isRead to "1".
                if(checkType == 0){// 新增下插入数据
                    b = Database.execSql(mContext, "insert into memorandum_book(stime,etime,remark,isRead) values(?,?,?,?)",new String[]{stimeString,etimeString,etText.getText().toString(),"0"});
                }else{//修改
                    b = Database.execSql(mContext,"update memorandum_book set stime=?,etime=?,remark=?,isRead=? where id=?",new String[]{stimeString,etimeString,etText.getText().toString(),"1",idString});
                }
                if(!b){// 更改数据库失败
                    CommonTools.alert(mContext, "修改本地数据库失败", 2);
                    return;
                }
                Intent intent = new Intent();
                // Result 101 is set only after a successful write, although the list screen
                // reloads on any result.
                setResult(101, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memorandum_add);
        init();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        setResult(300);
    }
}
