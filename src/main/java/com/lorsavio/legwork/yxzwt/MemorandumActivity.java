/*
 * Lists memo rows from the local memorandum_book table and lets the user open, add or delete them.
 * init loads every row into list, attaches MyAdapter, and wires the back and add buttons. Tapping
 * a row opens MemorandumAddActivity with that row's fields under request 200, and the add button
 * opens it empty under request 100. Either return reloads the table through refreshList, while the
 * delete icon removes a row by id and reloads at once. Each row map must carry the id, isRead,
 * stime, etime and remark keys.
 */
package com.lorsavio.legwork.yxzwt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;

import app.info.CommonTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemorandumActivity extends BaseStatusActivity{
    private Context mcContext = this;
    /**
     * Table rows as column-to-value maps. Each reload replaces this list rather than changing it,
     * and the adapter reads the field on every call, so it sees the new list.
     */
    private List<Map<String,String>> list = new ArrayList<>();
    private MyAdapter adapter;
    private ListView listView;
    private TextView title;
    private ImageView addImage,backImage;
    private void init(){
        list = Database.execQuery(mcContext, "select * from memorandum_book", null);
        adapter = new MyAdapter();
        listView = findViewById(R.id.lv);
        listView.setAdapter(adapter);
        title = findViewById(R.id.title);
        title.setText("备忘录");
        addImage = findViewById(R.id.btn_temp);
        backImage = findViewById(R.id.btn_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mcContext, MemorandumAddActivity.class);
                startActivityForResult(it,100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload whatever the result code is, so even backing out refreshes the
        // list; this also picks up the isRead change the edit screen makes when it opens.
        switch (requestCode){
            case 100:
            case 200:
                refreshList();break;
        }
    }

    /**
     * notifyDataSetChanged is enough here because MyAdapter reads the list field on each call
     * instead of keeping its own copy.
     */
    private  void refreshList(){
        list = Database.execQuery(mcContext, "select * from memorandum_book", null);
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memorandum_book_main);
        init();
    }

    /**
     * Caches a row's child views on the row through setTag, so recycled rows skip findViewById.
     */
    class ViewHolder{
        private ImageView icon1;
        private TextView  timeTextView;
        private TextView reTextView;
        private ImageView icon2;
        private LinearLayout llLayout;
    }

    class MyAdapter extends BaseAdapter{
        @Override
        public int getCount(){
            return list.size();
        }

        @Override
        public Object getItem(int i){
            return list.get(i);
        }

        @Override
        public long getItemId(int i){
            // The position doubles as the item id; the database id is read from the row map
            // instead.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup){
            final ViewHolder holder;
            if(view == null){
                holder = new ViewHolder();
                view = LayoutInflater.from(mcContext).inflate(R.layout.memorandum_book_item,null);
                holder.icon1 = view.findViewById(R.id.read_icon);
                holder.timeTextView = view.findViewById(R.id.time);
                holder.reTextView = view.findViewById(R.id.remark);
                holder.icon2 = view.findViewById(R.id.delete_icon);
                holder.llLayout = view.findViewById(R.id.ll);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
            final Map<String,String> map  = list.get(i);
            final String idString = map.get("id");
            // isRead "0" shows the unread icon and any other value shows the read icon; a row
            // without isRead throws here.
            if(map.get("isRead").equals("0")){
                holder.icon1.setImageResource(R.drawable.noread);
            }else{
                holder.icon1.setImageResource(R.drawable.readed);
            }

            // Shows the time range as start~~end, so start a and end b display as a~~b.
            holder.timeTextView.setText(map.get("stime")+"~~"+map.get("etime"));
            holder.reTextView.setText(map.get("remark"));

            // Listeners are re-attached on every bind, so a recycled view acts on its current
            // row's id and fields.
            holder.llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mcContext,MemorandumAddActivity.class );
                    it.putExtra("id",idString);
                    it.putExtra("stime",map.get("stime"));
                    it.putExtra("etime",map.get("etime"));
                    it.putExtra("remark",map.get("remark"));
                    startActivityForResult(it,200);
                }
            });
            holder.icon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes by the row's id; on failure the user is alerted and the list is left
                    // as it was.
                    boolean b = Database.execSql(mcContext,"delete from memorandum_book where id = ?",new Object[]{idString});
                    if(!b){
                        CommonTools.alert(mcContext, "删除失败", 2);
                        return;
                    }

                    refreshList();
                }
            });
            return view;
        }
    }

}
