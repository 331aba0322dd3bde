/*
 * Lets a user create a visit plan by choosing a visit date, the stores to visit and, in manager
 * mode, the salesperson who will make the visits, then sends it to the server as one JSON request.
 * The mode comes from EXTRA_ISMGROPTYPE and defaults to manager mode when that extra is absent.
 * Selection screens are started for a result, and onActivityResult fills selectVisitorId and mData
 * from what they return. submit reads these along with the date text in timeView. In manager mode,
 * picking a new salesperson empties the chosen stores, because the store picker is filtered by
 * that salesperson.
 */
package com.lorsavio.legwork.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.activity.InfoSelectWithWebActivity;
import com.lorsavio.lib.activity.MultiSelectWithWebActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.GoodsInfo;
import com.lorsavio.lib.view.MultiSelectActivity;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitPlanNewAddActivity extends BaseStatusActivity {

    private SharedPreferences mSp;

    public static final String EXTRA_ISMGROPTYPE="EXTRA_ISMGROPTYPE";
    /**
     * Expected as a date string in the form the comment gives; when it is missing or empty, today
     * is used.
     */
    public static final String EXTRA_SELECTDATE="EXTRA_SELECTDATE";//精确到:YYYY-MM-DD
    private boolean isMgrOpType;

    private TextView nameView;//名称
    private TextView timeView;//时间
    private TextView itemsShowView;
    /**
     * These request codes are passed to startActivityForResult, but onActivityResult dispatches on
     * the result code the child screen sets, not on these.
     */
    private final int REQUESTCODE_VISITOR=1222;
    private final int REQUESTCODE_VISITTARGET=1223;

    private final int REQUESTCODE_VISITTARGET_MGR=1224;

    private VisitPlanNewAddActivity context=this;
    /**
     * The date the picker opens on; it is set only in initUI, so it stays the same after the user
     * picks another date.
     */
    private Date defaultDate;

    /**
     * The stores chosen as visit targets; each selection result replaces the whole list, and it is
     * cleared when the manager picks a different salesperson.
     */
    private List<GoodsInfo> mData=new ArrayList<GoodsInfo>();
    /**
     * Null until a salesperson is chosen in manager mode; submit and showSelectDialog refuse to
     * continue while it is null.
     */
    private String selectVisitorId;

    private void initUI(){

        ImageView btnBack=(ImageView) findViewById(R.id.btn_back);
        TextView tv_title =(TextView) findViewById(R.id.title);
        ImageView additem=(ImageView) findViewById(R.id.visitplan_additem);
        Button submitBtn=(Button) findViewById(R.id.btn_submit);
        nameView=(TextView) findViewById(R.id.visitplan_visitor);
        timeView=(TextView) findViewById(R.id.visitplan_time);
        itemsShowView=(TextView) findViewById(R.id.visitplan_items);



        tv_title.setText("新增拜访");

        String todayStr = DateUtils.getSimpDateStr();
        String time = getIntent().getStringExtra(EXTRA_SELECTDATE);
        if(TextUtils.isEmpty(time)){
            time=todayStr;
        }
        Date currDate = DateUtils.getSimpDate(todayStr);
        Date reqDate = DateUtils.getSimpDate(time);

        // Uses the later of today and the requested date: a requested date before today falls back
        // to today, while today or any later date is kept as given.
        if(currDate.after(reqDate)){
            defaultDate=currDate;
            timeView.setText(todayStr);
        }else{
            defaultDate=reqDate;
            timeView.setText(time);
        }



        // Only managers pick the salesperson; in the other mode the user's own name is shown and
        // selectVisitorId stays null.
        if(isMgrOpType){
            nameView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(VisitPlanNewAddActivity.this, InfoSelectWithWebActivity.class);
                    intent.putExtra("extra_auth",true);
                    intent.putExtra("model","without_self_employees");
                    startActivityForResult(intent, REQUESTCODE_VISITOR);
                    VisitPlanNewAddActivity.this.overridePendingTransition(R.anim.scale_in_enter,0);
                }
            });
        }else{
            nameView.setText(MyApplication.getUserName());
        }



        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });



        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });



        additem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showSelectDialog();
            }
        });


        timeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                final Calendar cal=Calendar.getInstance();
                cal.setTime(defaultDate);
                int yy=cal.get(Calendar.YEAR);
                int mm=cal.get(Calendar.MONTH);
                int dd=cal.get(Calendar.DATE);
                DatePickerDialog dialog=new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    // A new listener with its own flag is created on each tap, so the flag makes
                    // each dialog act on only its first date-set callback.
                    boolean mFired=false;

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        if(!mFired){
                            mFired=true;
                            StringBuilder sbDate = new StringBuilder();
                            sbDate.append(year).append("-");
                            // DatePicker months are zero-based, so 1 is added; month and day are
                            // padded to two digits, so month index 2 and day 7 become "-03-07".
                            int m=month+1;
                            if(m<10){
                                sbDate.append("0").append(m);
                            }else{
                                sbDate.append(m);
                            }
                            sbDate.append("-");
                            if(day<10){
                                sbDate.append("0").append(day);
                            }else{
                                sbDate.append(day);
                            }
                            String reqStr = sbDate.toString();
                            Date reqDate = DateUtils.getSimpDate(reqStr);
                            // currDate is today, as computed in initUI; a picked date before today
                            // is rejected with an alert and the text keeps its previous value,
                            // while today itself is accepted.
                            if(currDate.after(reqDate)){
                                CommonTools.alert(context, "请正确选择时间！", 2);
                            }else{
                                timeView.setText(sbDate.toString());
                            }

                        }
                    }
                }, yy, mm, dd);
                dialog.show();
            }
        });


    }

    private void showSelectDialog(){
        // In manager mode the store picker queries the server for only the chosen salesperson's
        // stores, so a salesperson must be chosen first.
        if(this.isMgrOpType){//执行管理员操作时
            if(this.selectVisitorId==null){
                CommonTools.alert(this,"请选择执行拜访操作的业务员！",2);
                return;
            }
            Intent intentTarget= new Intent(VisitPlanNewAddActivity.this, MultiSelectWithWebActivity.class);
            intentTarget.putExtra("model", "visit_store_info");
            //加查询条件：业务员
            JSONArray array = new JSONArray();
            JSONObject filter = new JSONObject();
            try {
                filter.put("name","empid");
                filter.put("operation", FilterOperation.EQUAL);
                filter.put("value",selectVisitorId);
                array.put(filter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intentTarget.putExtra("REQUESTEKY_JSONARRAYFILTERSTR",array.toString());
            VisitPlanNewAddActivity.this.startActivityForResult(intentTarget,REQUESTCODE_VISITTARGET_MGR);
            VisitPlanNewAddActivity.this.overridePendingTransition(R.anim.scale_in_enter,0);
        }else{//普通业务员添加拜访目标
            // In the other mode, stores are picked from the t_store_info table through the local
            // multi-select screen, with no salesperson filter.
            Intent intentTarget= new Intent(VisitPlanNewAddActivity.this, MultiSelectActivity.class);
            intentTarget.putExtra("tabname", "t_store_info");
            VisitPlanNewAddActivity.this.startActivityForResult(intentTarget,REQUESTCODE_VISITTARGET);
            VisitPlanNewAddActivity.this.overridePendingTransition(R.anim.scale_in_enter,0);
        }


    }

    /**
     * The checks run in order: a manager with no salesperson is stopped first, then anyone with no
     * stores chosen.
     */
    private void submit(){
        if(this.isMgrOpType&&this.selectVisitorId==null){
            CommonTools.alert(this,"请选择执行拜访操作的业务员！",2);
            return;
        }
        if(this.mData.isEmpty()){
            CommonTools.alert(this,"请选择要拜访的客户！",2);
            return;
        }

        showWaitDialog("获取数据信息中,请稍后...", true);

        // Builds {code, value:{model, values:{visitor (manager only), visitdate, items:[{storeid,
        // visittype}]}}}, where visitdate is the text currently shown in timeView and visittype is
        // 10 in manager mode and 2 otherwise.
        JSONObject re = new JSONObject();
        JSONObject obj = new JSONObject();
        JSONObject value = new JSONObject();
        JSONArray items = new JSONArray();

        try {
            re.put("code", "submit_visit_plan");
            obj.put("model", "visit_plan");

            if(this.isMgrOpType){
                value.put("visitor",this.selectVisitorId);
            }
            //date
            String date = timeView.getText().toString();
            value.put("visitdate", date);

            //items
            for(GoodsInfo gi:mData){
                JSONObject item = new JSONObject();
                item.put("storeid", gi.getId());
                if(this.isMgrOpType){
                    item.put("visittype",10);
                }else{
                    item.put("visittype",2);
                }

                items.put(item);

            }
            value.put("items", items);

            obj.put("values", value);
            re.put("value", obj);
        } catch (Exception e) {
            e.printStackTrace();

        }

        WorkLogic.requestJson(VisitPlanNewAddActivity.this, "NI_MOBILE",
                re, new ResultHandler(VisitPlanNewAddActivity.this, new RequestSuccListener() {

                    @Override
                    public void doWhenSucc(String msg) {
                        // An empty server message gives a plain success alert; otherwise the
                        // message is appended to it.
                        if(TextUtils.isEmpty(msg)){
                            CommonTools.alert(context, "操作成功",1);
                        }else{
                            CommonTools.alert(context, "操作成功："+msg,2);
                        }
                        // A manager stays on the screen with the salesperson, stores and their
                        // labels reset, so another plan can be entered at once; the date is kept.
                        // In the other mode the screen closes after one plan.
                        if(isMgrOpType){
                            selectVisitorId=null;
                            mData.clear();
                            nameView.setText("点击选择");
                            itemsShowView.setText("拜访客户信息");
                        }else{
                            back();
                        }
                    }
                }), 0, true, "新增拜访");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.visitplan_add, null);
        setContentView(view);
        mSp=PreferenceManager.getDefaultSharedPreferences(this);
        // Because the default is true, launching without the extra opens manager mode.
        isMgrOpType = getIntent().getBooleanExtra(EXTRA_ISMGROPTYPE, true);
        initUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart by resultCode: 129 carries a chosen salesperson, 1116 a parcelled
        // list of stores, and 1616 parallel id and name arrays of stores.
        if(resultCode == 129 && data != null){
            String selectId = data.getStringExtra("infoid");
            String selectName= data.getStringExtra("infoname");
            if(!TextUtils.isEmpty(selectId)){
                this.selectVisitorId = selectId;
                nameView.setText(selectName);
                // The earlier stores were picked under the previous salesperson's filter, so they
                // are dropped and the label is reset; an empty id leaves everything as it was.
                mData.clear();
                itemsShowView.setText("拜访客户信息");
            }
        }

        if(resultCode==1116 && data != null){

            mData.clear();
            DataInfo info = (DataInfo)data.getParcelableExtra("datainfo");
            @SuppressWarnings("unchecked") List<GoodsInfo> cs =
                    (List<GoodsInfo>) info.getObjectInfo();

            StringBuilder infoText = new StringBuilder();
            // The store names are joined with commas for the label and the trailing comma is
            // trimmed, so names A and B show as "A,B" and an empty selection shows an empty label.
            for(GoodsInfo gi:cs){
                mData.add(gi);
                infoText.append(gi.getName()).append(",");
            }
            if(infoText.length()>0){
                infoText = infoText.deleteCharAt(infoText.length()-1);
            }
            itemsShowView.setText(infoText.toString());
        }

        if(resultCode==1616&&data != null){
            mData.clear();
            String[] ids = data.getStringArrayExtra("RESULTEKY_IDARRAY");
            String[] names = data.getStringArrayExtra("RESULTEKY_NAMEARRAY");

            StringBuilder infoText = new StringBuilder();
            // ids and names are read as parallel arrays matched by index, so names[i] labels the
            // store with id ids[i].
            for(int i=0;i<ids.length;i++){
                GoodsInfo gi = new GoodsInfo();
                String name = names[i];
                gi.setId(ids[i]);
                gi.setName(name);
                mData.add(gi);
                infoText.append(name).append(",");
            }
            if(infoText.length()>0){
                infoText = infoText.deleteCharAt(infoText.length()-1);
            }
            itemsShowView.setText(infoText.toString());
        }
    }
}
