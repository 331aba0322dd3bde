/*
 * Shows a tree picker for single or multiple selection and returns the choice to the caller with
 * result code 20. onCreate lays out the screen and calls initUI, which reads the request extras
 * and configures MyTreeView with the selection mode, the preselected items and the
 * shown-but-unselected items. initUI fills the view from a passed TreeElement or from the local
 * complexdatainfo table. The back button, the hardware back key and the confirm button all finish
 * through a result intent, and setMultiSelectResults packs the view's two item maps into it.
 * onResume forces landscape when the caller turned off portrait-only mode.
 */
package com.lorsavio.lib.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.tree.TreeElement;
import com.lorsavio.lib.view.MyTreeView;

import app.info.CommonTools;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;

import java.util.List;
import java.util.Map;

/**
 * 带树形选择界面
 */
@Deprecated
public class TreeInfoSelectActivity extends BaseStatusActivity {
    private int selectType;        // 1:单选(默认)，2:多选
    private boolean portraitOrientation = true;      //是否只能纵屏

    /**
     * Holds the selection state; setMultiSelectResults reads the selected and ignored maps back
     * from it when the activity finishes.
     */
    private MyTreeView treeView;

    /**
     * Caller-supplied label, sent back as "name" when single-select is left without a choice.
     */
    private String hintValue;
    private TreeElement treeInfo;                   //树结构数据，如果有，就不用从数据库中查了

	private void goBack(){
        // 返回上一层
		Intent it = new Intent();
        // Leaving multi-select by back still returns the current ticks, as confirm does;
        // single-select returns an empty id and, as name, the hint, or "点击选择" when the hint is
        // null or empty.
        if (selectType == 2) {
            setMultiSelectResults(it);
        } else {
            it.putExtra("id", "");
            if (this.hintValue == null || "".equals(this.hintValue)) {
                it.putExtra("name", "点击选择");
            } else {
                it.putExtra("name", this.hintValue);
            }
        }
        // Same result code as confirm, so the caller tells the two apart only by the extras.
        setResult(20, it);
        finish();
	}

    private void initUI() {
        // getExtras is null when the starting intent carried no extras; the exception that follows
        // is caught and printed in onCreate.
        Bundle bundle = getIntent().getExtras();
        final String codeValue = bundle.getString("codevalue");
        String infoName = bundle.getString("infoname");
        boolean isManyDatas = bundle.getBoolean("isManyDatas");
        hintValue = bundle.getString("hintvalue");
        // Any value other than 2 is treated as single-select everywhere in this class.
        selectType = bundle.getInt("selectType", 1);
        Map map = null; //选中的数据
        DataInfo info = (DataInfo) bundle.getParcelable("dataInfo");
        if (info != null) {
            map = info.getMap();
        }
        DataInfo dataInfo = (DataInfo) bundle.getParcelable("ignoreDataInfo");
        Map itemNameMap = null;      //有些是不选中的数据，但是也要显示
        if (dataInfo != null) {
            itemNameMap = dataInfo.getMap();
        }
        treeInfo = (TreeElement) bundle.getSerializable("treeInfo");
        
        treeView = (MyTreeView)findViewById(DrawableRes2.tree_view);
        ImageView backBtn = (ImageView) findViewById(DrawableRes2.iv_back);
        TextView titleTv = (TextView) findViewById(DrawableRes2.tv_title);
        final ImageView btnConfirm = (ImageView) findViewById(DrawableRes2.iv_confirm);
        EditText searchEdit = (EditText) findViewById(DrawableRes2.et_search);
        TextView hintTv = (TextView) findViewById(DrawableRes2.tv_hint);

        searchEdit.setVisibility(View.GONE);
        hintTv.setVisibility(View.GONE);
        titleTv.setText("数据选择");

        // Single-select has no confirm step, so the button is hidden but keeps its layout space
        // (INVISIBLE, not GONE).
        if (selectType != 2) {
            btnConfirm.setVisibility(View.INVISIBLE);
        }

        treeView.setSelectType(selectType);
        treeView.setManyDatas(isManyDatas);
        if (map != null && !map.isEmpty()) {
            treeView.setmSelectedItems(map);
        }
        if (itemNameMap != null && !itemNameMap.isEmpty()) {
            treeView.setmIgnoreSelectedItems(itemNameMap);
        }

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                setMultiSelectResults(it);
                setResult(20, it);
                finish();
            }
        });

        String value = null;

        // A passed TreeElement wins; otherwise the tree text is the "info" column of the first
        // complexdatainfo row whose code equals "codevalue", and when no row matches only an alert
        // is shown and the view gets no data.
        if (treeInfo == null) {
            List<Map<String, String>> items = Database.execQuery(TreeInfoSelectActivity.this,
                                                                 "select * from complexdatainfo where code = ?",
                    new String[]{codeValue});
            if (items.isEmpty()) {
                CommonTools.alert(TreeInfoSelectActivity.this, "无" + (infoName == null ? "" : infoName) + "数据信息！", 2);
            } else {
                value = items.get(0).get("info");
                treeView.setData(value);
            }
        } else {
            treeView.setData(treeInfo);
        }

        // Read from the intent directly; when set, an item with id "-1" and label "无" is added
        // through setEmptyData.
        boolean isAddEmpty = getIntent().getBooleanExtra("isAddEmptyData", false);
        if (isAddEmpty) {
            TreeElement emptyElement = new TreeElement("-1","无");
            treeView.setEmptyData(emptyElement);
        }

    }

    /**
     * 多选情况下，把选中的item以及需要显示但未选的item返回
     */
    private void setMultiSelectResults(Intent it) {
        // Fresh DataInfo objects go out under the same "dataInfo" and "ignoreDataInfo" keys that
        // initUI reads.
        DataInfo di = new DataInfo();
        di.setMap(treeView.getmSelectedItems());
        DataInfo ignoreDi = new DataInfo();
        ignoreDi.setMap(treeView.getmIgnoreSelectedItems());

        it.putExtra("dataInfo", di);
        it.putExtra("ignoreDataInfo", ignoreDi);
    }

       @Override
       protected void onCreate(Bundle savedInstanceState) {
       	   super.onCreate(savedInstanceState);
           setContentView(LayoutRes.activity_tree_info_select);

           // Read before initUI, so onResume sees the caller's choice even if initUI throws.
           portraitOrientation = getIntent().getBooleanExtra("ISPORTRAITORIENTATION", true);

           try {
               initUI();
           } catch (Exception e) {
               e.printStackTrace();
           }
       }

       @Override
       public boolean onKeyDown(int keyCode, KeyEvent event) {
           // 按返回键触发的事件
           switch (keyCode) {
               case KeyEvent.KEYCODE_BACK:
                   // goBack sets the result and calls finish before the key is passed on to the
                   // superclass.
                   goBack();
                   break;
           }
           return super.onKeyDown(keyCode, event);
       }

       @Override
       protected void onResume() {
           // Only landscape is ever forced; with the default true nothing is requested here.
           if (!portraitOrientation &&
           		getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
           {
               setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
           }
           super.onResume();
       }
}
