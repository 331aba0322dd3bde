/*
 * Builds a new order as a list of product lines and keeps a running price total. Lines come from
 * QkOrderAddActivity: the add button opens it empty, and tapping a row opens it with that row's
 * map and position. onActivityResult appends a line on result code 200 or replaces one in place on
 * 300. Each change to a line of type "正常品" adjusts total through count, while lines of other types
 * are listed but never priced. The adapter draws the list, and its delete icons post the row
 * position to mHandler, which subtracts that row's amount and removes it.
 */
package com.lorsavio.legwork.yxzwt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

public class QkOrderSubmitActivity extends BaseStatusActivity {
    private Context mContext=this;
    private ImageView imgBack;
    private TextView title;
    private SharedPreferences mSp;
    private TextView tvAdd;
    private TextView tvSubmit;
    private ListView listView;
    private EditText editText;
    private TextView tvTotal;
    private MyAdapter myAdapter=null;
    /**
     * Store for this order: the id from the incoming dataInfo map, or else the saved shop_id_2
     * preference, which is an empty string if it is unset.
     */
    private String storeId;
    /**
     * Running sum over "正常品" lines only. It changes only through count, so every amount added for
     * a line must later be subtracted from the same strings.
     */
    private float total;
    /**
     * One map per order line with keys productId, productName, productType, largePrice,
     * smallPrice, largeNum and smallNum. The list position is what the edit screen and the delete
     * handler use to find a line.
     */
    private List<Map<String,String>> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qk_order_main);
        init();
    }

    /**
     * Parses the four strings as floats and adds or subtracts price times count for both units;
     * any push other than "+" subtracts. Example: prices 12.5 and 1 with counts 2 and 3 change
     * total by 25 + 3 = 28, and the label shows the float's string form, such as 28.0.
     */
    private void count(String largePrice,String largeNum,String smallPrice,String smallNum,String push) {
        float lPrice=Float.valueOf(largePrice);
        float sPrice=Float.valueOf(smallPrice);
        float lNum=Float.valueOf(largeNum);
        float sNum=Float.valueOf(smallNum);
        if(push.equals("+")) {
            total=total+lPrice*lNum+sPrice*sNum;
        }else {
            total=total-lPrice*lNum-sPrice*sNum;
        }
        tvTotal.setText(total+"");
    }
    @Override
    public void back() {
        super.back();
    }
    /**
     * Deletes the row at position msg.what. The row's amount is subtracted first, while its map is
     * still in the list, then the row is removed and the list refreshed.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int position=msg.what;
            if(list.get(position).get("productType").equals("正常品")){
                count(list.get(position).get("largePrice"),list.get(position).get("largeNum"),list.get(position).get("smallPrice"),list.get(position).get("smallNum"),"-");
            }
            list.remove(position);
            myAdapter.notifyDataSetChanged();
        }
    };

    private void init() {
        mSp = PreferenceManager.getDefaultSharedPreferences(mContext);
        Intent intent=getIntent();
        if(intent!=null){
            DataInfo dataInfo=intent.getParcelableExtra("dataInfo");
            if(dataInfo!=null){
                storeId=(String) dataInfo.getMap().get("id");
            }

        }
        if(StringUtils.isEmpty(storeId)){
            storeId = mSp.getString("shop_id_2", "");
        }
        imgBack = (ImageView) findViewById(R.id.btn_back);
        editText=(EditText) findViewById(R.id.etRemark);
        title=(TextView) findViewById(R.id.title);
        title.setText("新增订单");
        listView=(ListView) findViewById(R.id.lv);
        tvAdd=(TextView) findViewById(R.id.tvAdd);
        tvSubmit=(TextView) findViewById(R.id.tvSubmit);
        tvTotal=(TextView) findViewById(R.id.tvTotal);
        myAdapter=new MyAdapter();
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The request code is not checked on return; the reply is recognised by result
                // code 300 and its item extra, which carries this position.
                Intent intent=new Intent(mContext,QkOrderAddActivity.class);
                DataInfo dataInfo=new DataInfo();
                Map<String,String> map=list.get(position);
                dataInfo.setMap(map);
                intent.putExtra("itemInfo",dataInfo);
                intent.putExtra("item",position);
                startActivityForResult(intent,20);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               back();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened with no item extra, so the add screen replies with result code 200.
                Intent intent=new Intent(mContext,QkOrderAddActivity.class);
                startActivityForResult(intent,10);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on result code, not request code: 200 appends a new line and adds its amount if
        // its type is "正常品".
        if(resultCode==200&&data!=null) {
            Map<String,String> map=new HashMap<>();
            String productId=data.getStringExtra("productId");
            map.put("productId",productId);
            map.put("productName",data.getStringExtra("productName"));
            map.put("productType",data.getStringExtra("productType"));
            String largePrice=data.getStringExtra("largePrice");
            String smallPrice=data.getStringExtra("smallPrice");
            String largeNum=data.getStringExtra("largeNum");
            String smallNum=data.getStringExtra("smallNum");
            map.put("largePrice",largePrice);
            map.put("smallPrice",smallPrice);
            map.put("largeNum",largeNum);
            map.put("smallNum",smallNum);
            list.add(map);
            String productType = data.getStringExtra("productType");
            if(productType.equals("正常品")) {
                count(largePrice,largeNum,smallPrice,smallNum,"+");
            }
            myAdapter.notifyDataSetChanged();
        }else if(resultCode==300&&data!=null){
            int item=data.getIntExtra("item",-1);
            Map<String,String> map=new HashMap<>();
            String productId=data.getStringExtra("productId");
            map.put("productId",productId);
            map.put("productName",data.getStringExtra("productName"));
            map.put("productType",data.getStringExtra("productType"));
            String largePrice=data.getStringExtra("largePrice");
            String smallPrice=data.getStringExtra("smallPrice");
            String largeNum=data.getStringExtra("largeNum");
            String smallNum=data.getStringExtra("smallNum");
            map.put("largePrice",largePrice);
            map.put("smallPrice",smallPrice);
            map.put("largeNum",largeNum);
            map.put("smallNum",smallNum);
            if(list.get(item).get("productType").equals("正常品")) {
                count(list.get(item).get("largePrice"),list.get(item).get("largeNum"),list.get(item).get("smallPrice"),list.get(item).get("smallNum"),"-");
            }
            list.remove(item);
            list.add(item,map);
            String productType = data.getStringExtra("productType");
            if(productType.equals("正常品")) {
                count(largePrice,largeNum,smallPrice,smallNum,"+");
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter reading straight from list; the item id is the position itself.
     */
    class MyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            // A recycled row keeps its holder in the tag, which skips the findViewById lookups on
            // later binds.
            if(convertView==null){
                convertView= LayoutInflater.from(mContext).inflate(R.layout.qk_order_list_item,null);
                viewHolder=new ViewHolder();
                viewHolder.tvName=(TextView) convertView.findViewById(R.id.name);
                viewHolder.tvNum=(TextView) convertView.findViewById(R.id.number);
                viewHolder.tvType=(TextView) convertView.findViewById(R.id.type);
                viewHolder.imgDelete=(ImageView) convertView.findViewById(R.id.imgDelete);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(list.get(position).get("productName"));
            viewHolder.tvType.setText(list.get(position).get("productType"));
            // Shows both quantities as the large count plus 箱 and the small count plus 瓶, for
            // example "2箱0瓶".
            String num=list.get(position).get("largeNum")+"箱"+list.get(position).get("smallNum")+"瓶";
            viewHolder.tvNum.setText(num);
            // The listener is set again on every bind, so a recycled row deletes the position it
            // now shows. Removal goes through mHandler rather than happening here.
            viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHandler.sendEmptyMessage(position);
                }
            });
            return convertView;
        }
        class ViewHolder{
            private TextView tvName;
            private TextView tvType;
            private TextView tvNum;
            private ImageView imgDelete;
        }
    }
}
