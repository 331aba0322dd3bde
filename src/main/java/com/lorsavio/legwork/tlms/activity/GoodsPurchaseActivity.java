/*
 * Runs the goods purchase form in two modes, chosen by whether the "datainfo" extra is present.
 * onCreate only starts a background refresh of the t_biz_consumable table. mHandler gets the
 * outcome on the main thread, closes the wait dialog, alerts and then calls initUI, so views are
 * bound only after that refresh ends. Without datainfo, the user picks a product, adds supplier
 * rows that arrive under request code 1, and must submit at least three of them as a
 * SUBMIT_FORM_DATA2 request; long-pressing a row removes it. With datainfo, the rows come from its
 * "items" JSON and check boxes are disabled. The submit button then opens approval history, and a
 * WorkflowBtnFragment is placed in the workflow button layout.
 */
package com.lorsavio.legwork.tlms.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.tlms.model.SuppliersInfo;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.configuration.fragment.WorkflowBtnFragment;
import com.lorsavio.workflow.activity.WorkflowShowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.business.DataMgr;
import app.info.CommonTools;
import app.util2.ActivityUtil;
import app.net.RequestClient;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * @功能描述:物品申购流程
 */
public class GoodsPurchaseActivity extends BaseStatusActivity {


    /**
     * Table that is both refreshed at start-up and offered in the product picker.
     */
    private static final String TABLE_PRODUCTINFO = "t_biz_consumable";
    /**
     * Message codes sent from the refresh thread to mHandler. Anything other than
     * DATE_LOADING_SUCC is shown as a failure.
     */
    private static final int DATE_LOADING_FAILED = 1;
    private static final int DATE_LOADING_SUCC = 2;
    public static final int REQUEST_SEL_PRODUCT = 10;
    private static final String TAG = "GoodsPurchaseActivity";
    private TextView mBtnChooseProduct;
    private ListView mListView;
    private TextView mBtnProductInfo;
    private ImageView mImgBtnSubmit;
    private BaseHelperAdapter adapter;

    /**
     * Set only when the "datainfo" extra is present. Whether it is null decides the mode
     * throughout, including whether check boxes are enabled.
     */
    private DataInfo dataInfo;
    /**
     * Id of the product picked in InfoSelectActivity. It stays null until a pick returns, and
     * JSONObject.put with a null value adds no proId key.
     */
    private String mProId;
    /**
     * Supplier rows shared by the adapter, the delete dialog and submitGoodsInfo. The adapter
     * shows this same list, so changes to it need notifyDataSetChanged.
     */
    private List<SuppliersInfo> list = new ArrayList<>();

    public static final int RESULTCODE = 456;

    /**
     * Called from mHandler after the refresh, not from onCreate, so every view field is null until
     * the refresh finishes.
     */
    private void initUI() {
        ImageView back = (ImageView) findViewById(R.id.btn_back);
        TextView title = findViewById(R.id.title);
        mImgBtnSubmit = findViewById(R.id.btn_temp);
        mBtnChooseProduct = findViewById(R.id.btn_chooseProduct_id);
        mBtnProductInfo = findViewById(R.id.btn_chooseProducter_id);
        mListView = findViewById(R.id.lv_chooseProduct_id);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        title.setText("物品申购");


        mImgBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitDialog("数据提交中...", true);
                submitGoodsInfo();
            }
        });

        mBtnChooseProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDataInfo(TABLE_PRODUCTINFO, REQUEST_SEL_PRODUCT, "物品申购");
            }
        });

        mBtnProductInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.gotoAction(GoodsPurchaseActivity.this, "com.lorsavio.legwork.configuration.activity.ConfigFormActivity", "tlms_goodspurchase", "tlms_goodspurchase", null, null);
            }
        });

        Intent intent = getIntent();
        dataInfo = intent.getParcelableExtra("datainfo");
        Map<String, String> paramsMap = new HashMap<>();
        // The work item id goes to the workflow buttons inside paramsMap, and to the approval
        // history screen through showWorkflowCont.
        String workItemid = intent.getStringExtra("workitemid");
        paramsMap.put("workitemid", workItemid);
        if (dataInfo != null) {
            Map workflowData = dataInfo.getMap();
            // showWorkflowCont replaces the submit click listener set above, so in workflow mode
            // that button no longer submits.
            showWorkflowCont(dataInfo, workItemid);
            Fragment workflow_btn_fragment = new WorkflowBtnFragment();
            ((WorkflowBtnFragment) workflow_btn_fragment).setData(null, null, null, workflowData, paramsMap, getIntent());
            replaceFragment(R.id.workflow_btn_layout, workflow_btn_fragment);
        }

        // Rows can only be deleted in new-request mode; a workflow item's rows stay fixed.
        if (dataInfo == null) {
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GoodsPurchaseActivity.this);   //先得到构造器
                    builder.setIcon(R.drawable.ask);
                    builder.setTitle("是否删除数据？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // position comes from the long click. Removing it and then notifying
                            // the adapter keeps the list and the screen in step.
                            list.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }


    }

    /**
     * Created with the default constructor while the activity is constructed, so its messages are
     * handled on the main thread, where dialogs and views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            closeWaitDialog();
            if (msg.what == DATE_LOADING_SUCC) {
                CommonTools.alert(GoodsPurchaseActivity.this, "数据更新成功", 1);
            } else {
                CommonTools.alert(GoodsPurchaseActivity.this, "数据更新失败", 2);
            }
            // initUI runs after either outcome, so a failed refresh still leaves a usable form.
            initUI();
        }
    };


    /**
     * Every outcome of updateAction sends exactly one message, which closes the wait dialog shown
     * below. This holds whether it returns true, returns false or throws an Exception.
     */
    private void refreshData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean isSucc = DataMgr.updateAction(GoodsPurchaseActivity.this, TABLE_PRODUCTINFO);
                    if (isSucc) {
                        mHandler.sendEmptyMessage(DATE_LOADING_SUCC);
                    } else {
                        mHandler.sendEmptyMessage(DATE_LOADING_FAILED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(DATE_LOADING_FAILED);
                }
            }
        }).start();
        showWaitDialog("数据更新中...", true);
    }


    /**
     * Swaps fragment into the container id and commits. Returns false for a null fragment, which
     * is logged only when debug logging is on, or if the transaction throws; otherwise returns
     * true.
     */
    private boolean replaceFragment(int id, Fragment fragment) {
        try {
            if (fragment == null) {
                if (DebugLog.debugEnabled) {
                    DebugLog.log(TAG, "addFragment：传入fragment为空。");
                }
                return false;
            }

            FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
            fragTransaction.replace(id, fragment);
            fragTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Opens InfoSelectActivity over the given table with its button hidden. The chosen name and id
     * come back in onActivityResult under requestCode.
     */
    private void selectDataInfo(String tableName, int requestCode, String infoname) {
        Intent intent = new Intent(this, InfoSelectActivity.class);
        intent.putExtra("isBtnShow", false);
        intent.putExtra("tabname", tableName);
        intent.putExtra("infoname", infoname);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * Adds one supplier row built from map, storing absent or empty values as "". An empty map
     * adds nothing. Each call builds a new adapter over the shared list and sets it, so the whole
     * list is redrawn.
     */
    private void showGoodsInfo(Map<String, String> map) {
        if (!map.isEmpty()) {
            SuppliersInfo suppliersInfo = new SuppliersInfo();
            suppliersInfo.setContact(StringUtils.isEmpty(map.get("contact")) ? "" : map.get("contact"));
            suppliersInfo.setNum(StringUtils.isEmpty(map.get("num")) ? "" : map.get("num"));
            suppliersInfo.setPrice(StringUtils.isEmpty(map.get("price")) ? "" : map.get("price"));
            suppliersInfo.setSelected(StringUtils.isEmpty(map.get("selected")) ? "" : map.get("selected"));
            suppliersInfo.setSuppliers(StringUtils.isEmpty(map.get("suppliers")) ? "" : map.get("suppliers"));
            suppliersInfo.setTel(StringUtils.isEmpty(map.get("tel")) ? "" : map.get("tel"));
            suppliersInfo.setTotal(StringUtils.isEmpty(map.get("total")) ? "" : map.get("total"));
            list.add(suppliersInfo);
            adapter = new BaseHelperAdapter<SuppliersInfo>(this, R.layout.suppliers_item, list) {
                @Override
                protected void convert(final BaseAdapterHelper helper, final SuppliersInfo item) {
                    helper.setText(R.id.suppliers_id, item.getSuppliers());
                    helper.setText(R.id.num_id, item.getNum());
                    helper.setText(R.id.total_id, item.getTotal());
                    helper.setText(R.id.contact_id, item.getContact());
                    helper.setText(R.id.tel_id, item.getTel());
                    helper.setText(R.id.price_id, item.getPrice());
                    // The old listener is detached before the checked state is set. Otherwise a
                    // reused row view would write this item's state into the item it showed
                    // before.
                    helper.setOnCheckedChangeListener(R.id.selected_id, null);
                    if (item.getSelected().equals("1")) {
                        helper.setChecked(R.id.selected_id, true);

                    } else {
                        helper.setChecked(R.id.selected_id, false);
                    }
                    if (dataInfo != null) {
                        helper.setEnabled(R.id.selected_id, false);
                    }
                    // Ticking writes "1" or "0" back into the item, and submitGoodsInfo sends that
                    // value as selected.
                    helper.setOnCheckedChangeListener(R.id.selected_id, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                item.setSelected("1");
                            } else {
                                item.setSelected("0");
                            }
                        }
                    });
                }

            };
            mListView.setAdapter(adapter);
        }
    }

    /**
     * Fills the rows from the "items" JSON string in the workflow data. The product name shown is
     * the "proname" of the last item, or empty when there are none.
     */
    private void showWorkflowCont(DataInfo dataInfo, final String workitemid) {
        Map map = dataInfo.getMap();
        String proName = "";
        String items = (String) map.get("items");
        List<Map<String, String>> jaonMap = JsonUtil.parseJsonMap(items);
        for (Map<String, String> m : jaonMap) {
            proName = m.get("proname");
            showGoodsInfo(m);
        }
        // In workflow mode the submit button becomes a link to the approval history for
        // workitemid.
        mImgBtnSubmit.setImageResource(R.drawable.approvalhistory);

        mImgBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsPurchaseActivity.this, WorkflowShowActivity.class);
                intent.putExtra("workitemid", workitemid);
                startActivity(intent);
            }
        });
        mBtnChooseProduct.setText(proName);
        // The product can no longer be changed, and the supplier entry row is hidden.
        mBtnChooseProduct.setClickable(false);
        LinearLayout linearLayout = findViewById(R.id.chooseProducter_id);
        linearLayout.setVisibility(View.GONE);
    }


    private void submitGoodsInfo() {
        // At least three supplier rows are required; two rows give size 2, which fails this check.
        if (list.isEmpty() || list.size() <= 2) {
            closeWaitDialog();
            CommonTools.alert(this, "供应商信息为空或者不足三条，请输入信息再提交", 2);
            return;
        }
        JSONObject itemJSON = new JSONObject();
        JSONObject json = new JSONObject();
        JSONObject formdata = new JSONObject();
        JSONArray items = new JSONArray();
        try {
            // The request nests code and value; value holds the model, the workflow name and
            // values. values holds proId and an items array with one object per supplier row, in
            // list order.
            itemJSON.put("code", "SUBMIT_FORM_DATA2");
            itemJSON.put("value", json);

            json.put("model", "ext_product_purchase");
            json.put("workflow", "tlms_wpsg_mobile");
            json.put("values", formdata);

            formdata.put("proId", mProId);
            formdata.put("items", items);
            for (SuppliersInfo info : list) {
                JSONObject object = new JSONObject();
                object.put("suppliers", info.getSuppliers());
                object.put("price", info.getPrice());
                object.put("num", info.getNum());
                object.put("total", info.getTotal());
                object.put("contact", info.getContact());
                object.put("tel", info.getTel());
                object.put("selected", info.getSelected());
                items.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On success the listener closes the wait dialog, shows a success alert and leaves the
        // screen.
        RequestClient.requestJson(this, "NI_MOBILE", itemJSON, new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String content) {
                closeWaitDialog();
                CommonTools.alert(GoodsPurchaseActivity.this, "数据提交成功", 1);
                back();
            }
        }, false, true), 0);

    }

    /**
     * Results are matched by request code only; resultCode is not read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_SEL_PRODUCT:
                // A null intent leaves the current product unchanged.
                if (intent == null) {
                    break;
                }
                // Missing or empty extras become "", so a pick without an id sets mProId to an
                // empty string rather than null.
                String proName = StringUtils.isEmpty(intent.getStringExtra("infoname")) ? "" : intent.getStringExtra("infoname");
                mProId = StringUtils.isEmpty(intent.getStringExtra("infoid")) ? "" : intent.getStringExtra("infoid");
                mBtnChooseProduct.setText(proName);
                break;
        }


        // Request code 1 delivers one supplier row as a DataInfo under "data". A null DataInfo
        // only alerts the user to enter it again.
        if (requestCode == 1) {
            DataInfo info = intent.getParcelableExtra("data");
            if (info != null) {
                Map<String, String> map = info.getMap();
                showGoodsInfo(map);
            } else {
                CommonTools.alert(this, "没有供应商信息，请重新输入", 2);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_goodspurchase);
        // Views are bound later, by initUI inside mHandler, once this refresh reports back.
        refreshData();
    }

}
