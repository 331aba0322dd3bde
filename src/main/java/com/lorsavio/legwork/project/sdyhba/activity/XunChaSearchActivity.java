/*
 * Lists tn_bb_patrol_yhab records fetched from the server, filtered by unit text and a date range,
 * and opens a tapped record in XunChaUpdateActivity. The launching menu's param2 becomes type,
 * which sets the title and which fetched rows are kept. It also sets when the query runs: in
 * onCreate for TYPE_SEARCH, and in every onResume for TYPE_UPDATE_SEARCH. initData sends a
 * GET_QUERY_DATA request, and its success callback refills the shared data list that MyAdapter
 * reads by position. initUI must run before any query, since it sets type and the views initData
 * reads.
 */
package com.lorsavio.legwork.project.sdyhba.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.legwork.project.sdyhba.bean.AnBaoInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.view.DoubleDateView;

import app.info.CommonTools;
import app.net.RequestFailListener;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.JsonUtil;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XunChaSearchActivity extends BaseStatusActivity
{
    /**
     * Activity reference used for dialogs, intents, inflation and request handlers, including from
     * inner listeners.
     */
    private Context mContext=this;

    private EditText etSearch;
    private DoubleDateView doubleDateView;
    private Button btnSearch;
    private ListView lv;

    /**
     * Set once in initUI from the menu extra; a value matching neither constant never queries
     * automatically, only through the search button, and its results are filtered like
     * TYPE_SEARCH.
     */
    private String type;
    public final static String TYPE_SEARCH="type_search";
    public final static String TYPE_UPDATE_SEARCH="type_update_search";

    /**
     * Backing list shared with MyAdapter and the item click listener; it is only replaced inside
     * the request success callback, so list positions and adapter positions stay identical.
     */
    private List<AnBaoInfo> data=new ArrayList<>();
    private MyAdapter adapter;


    private void initUI()
    {
        // Expects a "menu" Parcelable extra of type DataInfo whose object is a MyMenuPacelData;
        // its param2 is compared against the two type constants.
        DataInfo info= getIntent().getParcelableExtra("menu");
        type=((MyMenuPacelData)info.getObjectInfo()).param2;

        ImageView btnBack= (ImageView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                back();
            }
        });

        etSearch= (EditText) findViewById(R.id.search_name);
        doubleDateView= (DoubleDateView) findViewById(R.id.search_time);

        btnSearch= (Button) findViewById(R.id.btnSearch);

        TextView tvTitle= (TextView) findViewById(R.id.title);
        if(TYPE_UPDATE_SEARCH.equals(type))
        {
            tvTitle.setText("违章上报查询");
        }
        else
        {
            tvTitle.setText("整改结果查询");
        }

        lv= (ListView) findViewById(R.id.lv);
        adapter=new MyAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The detail screen receives this screen's type so it opens in the matching mode.
                // After it closes, only update mode re-queries, through onResume.
                Intent intent=new Intent(mContext,XunChaUpdateActivity.class);
                intent.putExtra("EXTRA_TYPE",type);
                DataInfo mDataInfo=new DataInfo();
                // Position i indexes data directly because MyAdapter serves that same list in
                // order.
                mDataInfo.setObjectInfo(data.get(i));
                intent.putExtra("data", mDataInfo);
                startActivityForResult(intent,10010);
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                initData();
            }
        });
    }

    private void initData()
    {
        // Success path: dismiss the wait dialog, then rebuild data from the tn_bb_patrol_yhab
        // array in the response.
        ResultHandler myHandler = new ResultHandler(mContext, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                closeWaitDialog();

                data.clear();

                com.alibaba.fastjson.JSONObject obj= JSON.parseObject(result);
                String str=obj.getJSONArray("tn_bb_patrol_yhab").toString();
                List<AnBaoInfo> list=JsonUtil.getListObjFromJsonStr(str,AnBaoInfo.class);

                // The empty alert tests the raw server list, not the filtered one. For example,
                // three returned rows all having dismantle_time in update mode leave data empty
                // with no alert.
                if(list.size()==0)
                    CommonTools.alertSucc(mContext,"无数据信息");

                // Update mode keeps only rows with an empty dismantle_time; every other type keeps
                // only rows where it is set, so the two screens show disjoint subsets of the same
                // query.
                if(TYPE_UPDATE_SEARCH.equals(type))
                {
                    for(AnBaoInfo info:list)
                    {
                        if(StringUtils.isEmpty(info.getDismantle_time()))
                            data.add(info);
                    }
                }
                else
                {
                    for(AnBaoInfo info:list)
                    {
                        if(!StringUtils.isEmpty(info.getDismantle_time()))
                            data.add(info);
                    }
                }
                // Notify once after the list is fully rebuilt so the ListView never reads a
                // half-filled list.
                adapter.notifyDataSetChanged();
            }
        });

        // On failure the wait dialog is closed and a generic alert is shown; data is left as it
        // was.
        myHandler.setINetFailListener(new RequestFailListener() {
            @Override
            public void doWhenFail(String info)
            {
               closeWaitDialog();
               CommonTools.alertSucc(mContext,"获取信息失败");
            }
        });


        // Builds {"code":"GET_QUERY_DATA","value":{"model":"tn_bb_patrol_yhab","filters":[...]}}.
        // The nested objects are attached before they are filled, which works because org.json
        // stores the object references.
        JSONObject value=null;
        JSONObject json=null;
        JSONArray filters=null;
        JSONObject filter1=null;
        JSONObject filter2=null;
        JSONObject filter3=null;

        try {
            json = new JSONObject();
            value = new JSONObject();
            filters=new JSONArray();
            filter1=new JSONObject();
            filter2=new JSONObject();
            filter3 = new JSONObject();

            json.put("code", "GET_QUERY_DATA");
            json.put("value",value);

            value.put("model","tn_bb_patrol_yhab");
            value.put("filters",filters);

            // Three AND-style conditions: unit LIKE the typed text, then data_time between the
            // view's start and end dates inclusive. Empty text is sent as is.
            filter1.put("name","unit");
            filter1.put("operation", FilterOperation.LIKE);
            filter1.put("value",etSearch.getText().toString());
            filters.put(filter1);

            filter2.put("name","data_time");
            filter2.put("operation",FilterOperation.EOGT);
            filter2.put("value",doubleDateView.getStartDate());
            filters.put(filter2);

            filter3.put("name","data_time");
            filter3.put("operation",FilterOperation.EOLT);
            filter3.put("value",doubleDateView.getEndDate());
            filters.put(filter3);

            // The dialog is shown only after the JSON is fully built, so a JSONException never
            // leaves it open; either listener closes it.
            showWaitDialog("数据查询中...");
            WorkLogic.requestJson(mContext, "NI_MOBILE",json,myHandler,0);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anbao_xuncha_search);

        initUI();

        // Search mode loads once on creation; update mode is left to onResume, which also runs
        // right after onCreate.
        if(TYPE_SEARCH.equals(type))
            initData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Re-querying on every resume makes a record disappear from the update list once its
        // rectification was submitted and it gained a dismantle_time.
        if(TYPE_UPDATE_SEARCH.equals(type))
            initData();
    }




    /**
     * Reads the outer data list directly; item id is simply the position.
     */
    class MyAdapter extends BaseAdapter
    {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i)
        {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            ViewHolder viewHolder=null;
            // Row recycling: inflate and look up the four TextViews only for new rows, caching
            // them in the view tag for reuse.
            if(view==null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.anbao_xuncha_search_item, null);
                viewHolder = new ViewHolder();

                viewHolder.setTvName((TextView) view.findViewById(R.id.name));
                viewHolder.setTvLocate((TextView) view.findViewById(R.id.locate));
                viewHolder.setTvTime((TextView) view.findViewById(R.id.time));
                viewHolder.setTvNo((TextView) view.findViewById(R.id.no));

                view.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Shows patrol number, unit, address and record time for the row.
            AnBaoInfo info=data.get(i);
            viewHolder.getTvNo().setText(info.getPatrol_no());
            viewHolder.getTvName().setText(info.getUnit());
            viewHolder.getTvLocate().setText(info.getAddr());
            viewHolder.getTvTime().setText(info.getDatatime());

            return view;
        }

        class ViewHolder
        {
            private TextView tvName;
            private TextView tvNo;
            private TextView tvTime;
            private TextView tvLocate;

            public TextView getTvName() {
                return tvName;
            }

            public void setTvName(TextView tvName) {
                this.tvName = tvName;
            }

            public TextView getTvNo() {
                return tvNo;
            }

            public void setTvNo(TextView tvNo) {
                this.tvNo = tvNo;
            }

            public TextView getTvTime() {
                return tvTime;
            }

            public void setTvTime(TextView tvTime) {
                this.tvTime = tvTime;
            }

            public TextView getTvLocate() {
                return tvLocate;
            }

            public void setTvLocate(TextView tvLocate) {
                this.tvLocate = tvLocate;
            }
        }


    }
}
