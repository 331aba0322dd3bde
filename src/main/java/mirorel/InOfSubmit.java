/*
 * Builds and submits an inventory in or out report: a list of goods with quantities plus a remark,
 * sent as one JSON request. onCreate reads the menu parameters to set objId, invType, bizType,
 * model and the title. It then runs a DataMgr.UpdateThread over table "t_" + bizType behind a wait
 * dialog, and when that finishes, init binds the views and listeners and starts an empty goods
 * list. New goods are added through GoodsAdd with request code 88 and edited with 99 plus a
 * position; onActivityResult merges or overwrites list entries and refreshes the adapter. Submit
 * sends a SUBMIT_FORM_DATA2 request through WorkLogic and finishes on success.
 */
package mirorel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import app.business.DataMgr;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util2.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InOfSubmit extends BaseStatusActivity {
    private Context hostContext;
    /**
     * Set in parseMenuParams to comm_inventory_in or comm_inventory_out, depending on the
     * direction flag, and sent as value.model.
     */
    private String model;
    /**
     * The department or shop id read from shared preferences. It stays null when the menu's object
     * type is neither DEPT nor STORE.
     */
    private String objId;
    private String invType;
    private String bizType;
    /**
     * Bound to the looper of the thread that constructs the activity, and handed to the update
     * thread started in onCreate.
     */
    private Handler handler = new Handler();
    /**
     * Each entry maps the string keys id, name and number. init replaces the list with a new empty
     * one.
     */
    private List<Map> goodsList;
    private TextView titleView;
    private EditText remarkEdit;
    private ListView goodsListView;
    private TextView addGoodsView;
    private TextView submitView;
    private InOfSubmit.InfoSubmitAdapter goodsAdapter;
    private SharedPreferences prefs;
    /**
     * Read from the remark box only when submit is pressed, and sent as values.remark.
     */
    private String remark;
    private ImageView backButton;

    static String getBizType(InOfSubmit activity) {
        return activity.bizType;
    }

    static List<Map> getGoodsList(InOfSubmit activity) {
        return activity.goodsList;
    }

    /**
     * Called through reloadData from the update thread's completion runnable, not directly in
     * onCreate, so no click listeners exist until the data update has finished.
     */
    private void init() {
        this.remarkEdit = (EditText) this.findViewById(DrawableIds.remarkInputId);
        this.goodsListView = (ListView) this.findViewById(DrawableIds.goodsListId);
        this.addGoodsView = (TextView) this.findViewById(DrawableIds.addGoodsId);
        this.submitView = (TextView) this.findViewById(DrawableIds.submitTextId);
        this.goodsList = new ArrayList();
        this.backButton = (ImageView) this.findViewById(DrawableIds.backButtonId);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InOfSubmit.this.finish();
            }
        });
        this.addGoodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InOfSubmit.getHostContext(InOfSubmit.this), GoodsAdd.class);
                // The "t_" prefix gives GoodsAdd a table name: bizType "goods" becomes "t_goods".
                intent.putExtra("biztype", "t_" + InOfSubmit.getBizType(InOfSubmit.this));
                intent.putExtra("objid", InOfSubmit.getObjId(InOfSubmit.this));
                // Code 88 means add, and onActivityResult merges the result into any entry that
                // already has the same id.
                InOfSubmit.this.startActivityForResult(intent, 88);
            }
        });
        this.goodsAdapter = new InOfSubmit.InfoSubmitAdapter();
        this.goodsListView.setAdapter(this.goodsAdapter);
        this.goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InOfSubmit.getHostContext(InOfSubmit.this), GoodsAdd.class);
                intent.putExtra("biztype", "t_" + InOfSubmit.getBizType(InOfSubmit.this));
                intent.putExtra("position", position);
                intent.putExtra("objid", InOfSubmit.getObjId(InOfSubmit.this));
                // The clicked row's values prefill GoodsAdd, and the returned position lets
                // onActivityResult overwrite that same row under code 99.
                intent.putExtra("itemsid", (String) InOfSubmit.getGoodsList(InOfSubmit.this).get(position).get("id"));
                intent.putExtra("itemsname", (String) InOfSubmit.getGoodsList(InOfSubmit.this).get(position).get("name"));
                intent.putExtra("quantity", (String) InOfSubmit.getGoodsList(InOfSubmit.this).get(position).get("number"));
                InOfSubmit.this.startActivityForResult(intent, 99);
            }
        });
        this.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting an empty list only shows an alert; no request is sent.
                if(InOfSubmit.getGoodsList(InOfSubmit.this).size() == 0) {
                    CommonTools.alert(InOfSubmit.getHostContext(InOfSubmit.this), "请添加物品", 2);
                }
                else {
                    // The wait dialog is closed by the success listener below.
                    InOfSubmit.this.showWaitDialog("数据提交中...");
                    InOfSubmit.this.remark = InOfSubmit.getRemarkEdit(InOfSubmit.this).getText().toString().trim();
                    // The request takes the shape
                    // {"code":"SUBMIT_FORM_DATA2","value":{"model":...,"values":{"objid","invtype","biztype","remark","items":[{"itemsid","itemsname","quantity"}]}}}.
                    JSONObject request = new JSONObject();
                    JSONObject value = new JSONObject();
                    JSONObject values = new JSONObject();
                    JSONArray items = new JSONArray();
                    try {
                        request.put("code", "SUBMIT_FORM_DATA2");
                        // value is nested before it is filled. org.json stores the object itself,
                        // so the later puts into value and values still show up inside request.
                        request.put("value", value);
                        value.put("model", InOfSubmit.getModel(InOfSubmit.this));
                        value.put("values", values);
                        values.put("objid", InOfSubmit.getObjId(InOfSubmit.this));
                        values.put("invtype", InOfSubmit.getInvType(InOfSubmit.this));
                        values.put("biztype", InOfSubmit.getBizType(InOfSubmit.this));
                        values.put("remark", InOfSubmit.getRemark(InOfSubmit.this));
                        // Each list entry is copied in order, with its keys renamed: id to
                        // itemsid, name to itemsname, number to quantity.
                        int index = 0;
                        while(index < InOfSubmit.getGoodsList(InOfSubmit.this).size()) {
                            JSONObject item = new JSONObject();
                            item.put("itemsid", InOfSubmit.getGoodsList(InOfSubmit.this).get(index).get("id"));
                            item.put("itemsname", InOfSubmit.getGoodsList(InOfSubmit.this).get(index).get("name"));
                            item.put("quantity", InOfSubmit.getGoodsList(InOfSubmit.this).get(index).get("number"));
                            items.put(item);
                            ++index;
                        }

                        values.put("items", items);
                    }
                    catch(JSONException e) {
                        // On a JSONException the stack trace is printed and execution continues,
                        // so the request is still sent with whatever fields were filled.
                        e.printStackTrace();
                    }

                    RequestSuccListener listener = new RequestSuccListener() {
                        @Override
                        public void doWhenSucc(String result) {
                            InOfSubmit.this.closeWaitDialog();
                            CommonTools.alert(InOfSubmit.getHostContext(InOfSubmit.this), "数据提交成功", 1);
                            InOfSubmit.this.finish();
                        }
                    };
                    // The listener is wrapped in a ResultHandler bound to this activity; on
                    // success it closes the dialog, shows a success alert and finishes.
                    ResultHandler resultHandler = new ResultHandler(InOfSubmit.getHostContext(InOfSubmit.this), listener);
                    WorkLogic.requestJson(InOfSubmit.getHostContext(InOfSubmit.this), "NI_MOBILE", request, resultHandler, 0);
                }
            }
        });
    }

    static EditText getRemarkEdit(InOfSubmit activity) {
        return activity.remarkEdit;
    }

    static String getInvType(InOfSubmit activity) {
        return activity.invType;
    }

    static Context getHostContext(InOfSubmit activity) {
        return activity.hostContext;
    }

    static String getModel(InOfSubmit activity) {
        return activity.model;
    }

    static InOfSubmit.InfoSubmitAdapter getGoodsAdapter(InOfSubmit activity) {
        return activity.goodsAdapter;
    }

    static String getObjId(InOfSubmit activity) {
        return activity.objId;
    }

    static String getRemark(InOfSubmit activity) {
        return activity.remark;
    }

    static void setRemark(InOfSubmit activity, String remark) {
        activity.remark = remark;
    }

    /**
     * Re-running init rebinds every listener and starts a new empty goods list, so any entries
     * added before it runs are dropped.
     */
    static void reloadData(InOfSubmit activity) {
        activity.init();
    }

    // Returns the last goods entry with the given id, or null
    private Map findGoodsById(String id) {
        Map found = null;
        Iterator iterator = this.goodsList.iterator();
        while(iterator.hasNext()) {
            Object item = iterator.next();
            Object itemId = ((Map)item).get("id");
            if(!((String)itemId).equals(id)) {
                continue;
            }

            found = ((Map)item);
        }

        return found;
    }

    /**
     * param2 is comma-separated, with at least three "key:value" parts. The first part's key
     * chooses DEPT or STORE, the second part's value is bizType, and the third part's value is the
     * direction. For example, "STORE:x,type:goods,dir:1" gives invType STORE, bizType goods and
     * model comm_inventory_in.
     */
    private void parseMenuParams() {
        DataInfo dataInfo = (DataInfo)this.getIntent().getParcelableExtra("menu");
        String param2 = ((MyMenuPacelData) dataInfo.getObjectInfo()).param2;
        String[] params = param2.split(",");
        String[] objTypeParts = params[0].split(":");
        String[] bizTypeParts = params[1].split(":");
        String[] directionParts = params[2].split(":");
        if("DEPT".equals(objTypeParts[0])) {
            this.objId = this.prefs.getString("sp_deptid", null);
            this.invType = "DEPT";
            // finish only schedules the activity to close; the rest of this method and onCreate
            // still run after the alert.
            if(this.objId == null) {
                CommonTools.alert(this.hostContext, "部门id异常", 2);
                this.finish();
            }
        }
        else if("STORE".equals(objTypeParts[0])) {
            this.objId = this.prefs.getString("sp_shop_id", null);
            this.invType = "STORE";
            if(this.objId == null) {
                CommonTools.alert(this.hostContext, "门店id异常", 2);
                this.finish();
            }
        }

        this.bizType = bizTypeParts[1];
        this.titleView = (TextView) this.findViewById(DrawableIds.titleId);
        // A direction of "1" means inventory in; any other value means inventory out.
        if("1".equals(directionParts[1])) {
            this.model = "comm_inventory_in";
            this.titleView.setText("入库上报");
        }
        else {
            this.model = "comm_inventory_out";
            this.titleView.setText("出库上报");
        }

        // A "title" extra on the launch intent replaces the title chosen from the direction.
        String title = this.getIntent().getStringExtra("title");
        if(title != null) {
            this.titleView.setText(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is RESULT_CANCELED, and such results are ignored entirely, including the
        // call to super.
        if(resultCode != 0) {
            Bundle extras = data.getExtras();
            super.onActivityResult(requestCode, resultCode, data);
            if(requestCode == 88 && resultCode == -1) {
                // Adding an id already in the list merges into that entry by summing quantities as
                // decimals: 2 plus 3.5 gives 5.5, and 2 plus 3 gives 5.
                Map goods = this.findGoodsById(extras.getString("id"));
                if(goods == null) {
                    goods = new HashMap();
                    goods.put("name", extras.getString("name"));
                    goods.put("id", extras.getString("id"));
                    goods.put("number", extras.getString("number"));
                    this.goodsList.add(goods);
                }
                else {
                    // Both numbers are parsed as BigDecimal after trimming, and the result keeps
                    // the larger scale: 2.50 plus 1 gives "3.50". toPlainString keeps the stored
                    // text free of exponent notation. Text that cannot be parsed throws
                    // NumberFormatException.
                    goods.put("number", new BigDecimal(((String) goods.get("number")).trim()).add(new BigDecimal(extras.getString("number").trim())).toPlainString());
                }

                this.goodsAdapter.notifyDataSetChanged();
            }
            else if(requestCode == 99 && resultCode == -1) {
                // The edit path overwrites the row at this position and does not merge it, even if
                // the new id matches another row.
                int position = extras.getInt("position");
                this.goodsList.get(position).put("id", extras.getString("id"));
                this.goodsList.get(position).put("name", extras.getString("name"));
                this.goodsList.get(position).put("number", extras.getString("number"));
                this.goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(AppResourceIds.inOfSubmitLayout);
        this.hostContext = this;
        // The default shared preferences supply sp_deptid and sp_shop_id to parseMenuParams.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(((Context)this));
        // Must run before the table name is built, because it sets bizType.
        this.parseMenuParams();
        this.showWaitDialog("获取数据中...");
        String[] tables = new String[]{"t_" + this.bizType};
        // The completion runnable closes the dialog and runs init, so the list and its buttons
        // become usable only after the update thread reports back.
        new DataMgr.UpdateThread(((Context)this), tables, this.handler, new Runnable() {
            @Override
            public void run() {
                InOfSubmit.this.closeWaitDialog();
                InOfSubmit.reloadData(InOfSubmit.this);
            }
        }).start();
    }

    /**
     * Reads goodsList through the accessor on every call, so it always sees the list that init
     * last created.
     */
    class InfoSubmitAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return InOfSubmit.getGoodsList(InOfSubmit.this).size();
        }

        @Override
        public Object getItem(int position) {
            return InOfSubmit.getGoodsList(InOfSubmit.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position, so it is stable only until rows are removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            InOfSubmit.InfoSubmitAdapter.ItemViewHolder holder;
            // A new row view and holder are created only when there is no recycled view; otherwise
            // the holder is read back from the view's tag.
            if(convertView == null) {
                holder = new InOfSubmit.InfoSubmitAdapter.ItemViewHolder();
                convertView = LayoutInflater.from(InOfSubmit.getHostContext(InOfSubmit.this)).inflate(AppResourceIds.submitItemLayout, null);
                holder.setNameView(((TextView)convertView.findViewById(DrawableIds.rowNameId)));
                holder.setNumberView(((TextView)convertView.findViewById(DrawableIds.rowNumberId)));
                holder.setDeleteButton(((ImageView)convertView.findViewById(DrawableIds.rowDeleteId)));
                convertView.setTag(holder);
            }
            else {
                holder = (InOfSubmit.InfoSubmitAdapter.ItemViewHolder)convertView.getTag();
            }

            holder.getNameView().setText((CharSequence) InOfSubmit.getGoodsList(InOfSubmit.this).get(position).get("name"));
            holder.getNumberView().setText((CharSequence) InOfSubmit.getGoodsList(InOfSubmit.this).get(position).get("number"));
            // The delete listener is attached again on every bind, so the captured position always
            // matches the row currently shown in this recycled view.
            holder.getDeleteButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal is by index, and the adapter refresh then redraws the remaining rows
                    // with shifted positions.
                    InOfSubmit.getGoodsList(InOfSubmit.this).remove(position);
                    InOfSubmit.getGoodsAdapter(InOfSubmit.this).notifyDataSetChanged();
                }
            });
            // Runs on every bind, recycled views included, with the fixed key "InfoSubmitAdapter".
            AppUtils.config(InOfSubmit.getHostContext(InOfSubmit.this), convertView, "InfoSubmitAdapter");
            return convertView;
        }

        /**
         * Caches one row's child views in the row's tag, so getView avoids repeating findViewById
         * on recycled views.
         */
        class ItemViewHolder {
            private TextView nameView;
            private TextView numberView;
            private ImageView deleteButton;

            public ItemViewHolder() {}

            ImageView getDeleteButton() {
                return this.deleteButton;
            }

            TextView getNameView() {
                return this.nameView;
            }

            TextView getNumberView() {
                return this.numberView;
            }

            void setDeleteButton(ImageView deleteButton) {
                this.deleteButton = deleteButton;
            }

            void setNameView(TextView nameView) {
                this.nameView = nameView;
            }

            void setNumberView(TextView numberView) {
                this.numberView = numberView;
            }
        }

    }

}
