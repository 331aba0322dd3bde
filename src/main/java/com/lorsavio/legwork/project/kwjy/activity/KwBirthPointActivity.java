/*
 * Lists every store record from t_wine_store_info, ordered by how soon the store manager's
 * birthday comes this year, and flags those due within five days. initData treats each stored
 * birthday as a lunar date moved into the current year, converts it to a solar date with
 * LunarUtils, and stores the gap from the start of today as the record's sort key; records with no
 * birthday, a passed birthday or a failed conversion get Long.MAX_VALUE and sort last. Flagged ids
 * go into remindIds, which MyAdapter checks when binding each row. onCreate must call initUI
 * before initData, because initData notifies the adapter that initUI creates.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helper.LunarUtils;
import app.util.DateUtils;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.KwjyStoreInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class KwBirthPointActivity extends BaseStatusActivity {

    private Context context = this;
    private RecyclerView recyclerView;
    private MyAdapter adapter;
    private List<KwjyStoreInfo> datas = new ArrayList<>();
    /**
     * Ids of stores whose converted birthday falls from today to just under five days ahead;
     * rebuilt by each initData call.
     */
    private List<String> remindIds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kw_birth_point_main);
        initUI();
        initData();

    }

    private void initData() {
        remindIds.clear();
        // The field is replaced by the query result; the adapter reads this field on every call,
        // so it sees the new list.
        datas = Database.queryList(context, KwjyStoreInfo.class, "select * from t_wine_store_info", null);
        for (KwjyStoreInfo data : datas) {
            long storemgrbirthday = DateUtils.getSimpleLongTime(data.getStoremgrbirthday_str());
            // Only a positive parsed time counts as a birthday; anything else gets the last sort
            // slot.
            if (storemgrbirthday > 0) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                calendar.setTimeInMillis(storemgrbirthday);
                // Keeps the stored month and day but uses the current year, so only this year's
                // occurrence is considered.
                calendar.set(Calendar.YEAR, year);
                String day = DateUtils.getDateStrWithPattern(calendar.getTimeInMillis(), "yyyyMMdd");
                try {
                    String s = LunarUtils.lunarToSolar(day, false);
                    long time = DateUtils.getDateWithPattern(s, "yyyyMMdd").getTime();
                    Calendar instance = Calendar.getInstance();
                    // Truncates now to midnight so the gap is counted from the start of today, not
                    // the current time.
                    instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE), 0, 0, 0);
                    instance.set(Calendar.MILLISECOND, 0);
                    long currentTime = instance.getTime().getTime();
                    long glt = time - currentTime;
                    // A birthday earlier this year gets Long.MAX_VALUE, so it sorts together with
                    // records that have no birthday.
                    if (glt < 0) {
                        glt = Long.MAX_VALUE;
                    } else {
                        // remind when the birthday is less than five days away
                        if (glt < 5 * 24 * 60 * 60 * 1000) {
                            // Reached when the gap is under 432,000,000 ms (5 * 24 * 60 * 60 *
                            // 1000, which fits in an int): a birthday today gives 0 and one three
                            // days away gives 259,200,000, so both are flagged, while exactly five
                            // days is not.
                            remindIds.add(data.getId());
                        }
                    }
                    data.setBirthSort(glt);
                } catch (Exception e) {
                    data.setBirthSort(Long.MAX_VALUE);
                    e.printStackTrace();
                }
            } else {
                data.setBirthSort(Long.MAX_VALUE);

            }
        }
        // Ascending by gap, so the nearest upcoming birthday comes first; equal keys, including
        // all Long.MAX_VALUE records, compare as equal and keep their query order because
        // Collections.sort is stable.
        Collections.sort(datas, new Comparator<KwjyStoreInfo>() {
            @Override
            public int compare(KwjyStoreInfo o1, KwjyStoreInfo o2) {
                if (o1.getBirthSort() > o2.getBirthSort()) {
                    return 1;
                } else if (o1.getBirthSort() < o2.getBirthSort()) {
                    return -1;
                }
                return 0;
            }
        });
        // Needs the adapter that initUI creates; if initUI had not run first, this would throw a
        // NullPointerException.
        adapter.notifyDataSetChanged();
    }

    private void initUI() {
        ImageView back = (ImageView) findViewById(R.id.btn_back);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("生日提醒");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(context).inflate(R.layout.kw_birth_point_item, null);
            root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewHolder holder = new ViewHolder(root);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            KwjyStoreInfo data = datas.get(position);
            // Each label is shown even when its value is empty, so every row has the same layout.
            holder.getNameView().setText(!TextUtils.isEmpty(data.getName()) ? "门店名称:" + data.getName() : "门店名称:");
            holder.getStoreMgrView().setText(!TextUtils.isEmpty(data.getStoremgr()) ? "门店联系人:" + data.getStoremgr() : "门店联系人:");
            holder.getStoreMgrContactView().setText(!TextUtils.isEmpty(data.getStoremgrcontact()) ? "联系方式:" + data.getStoremgrcontact() : "联系方式:");
            // Repeats initData's conversion to show the lunar date in the current year together
            // with its solar equivalent, or only the lunar date if conversion throws; a record
            // without a birthday shows 无.
            long storemgrbirthday = DateUtils.getSimpleLongTime(data.getStoremgrbirthday_str());
            if (storemgrbirthday > 0) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                calendar.setTimeInMillis(storemgrbirthday);
                calendar.set(Calendar.YEAR, year);
                String day = DateUtils.getDateStrWithPattern(calendar.getTimeInMillis(), "yyyyMMdd");
                try {
                    String s = LunarUtils.lunarToSolar(day, false);
                    holder.getDayView().setText("农历生日:" + day + " " + "公历生日:" + s);
                } catch (Exception e) {
                    holder.getDayView().setText("农历生日:" + day);
                    e.printStackTrace();
                }
            } else {
                holder.getDayView().setText("无");
            }
            // Visibility is set in both branches because a recycled holder keeps the previous
            // row's state.
            if (remindIds.contains(data.getId())) {
                holder.getSignView().setVisibility(View.VISIBLE);
            } else {
                holder.getSignView().setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Looks up the row's views once at creation, so binding only sets text and visibility.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private TextView tvStoreMgr;
            private TextView tvStoreMgrContact;
            private TextView tvDay;
            private TextView tvSign;

            public ViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.store_name);
                tvStoreMgr = (TextView) itemView.findViewById(R.id.store_mgr);
                tvStoreMgrContact = (TextView) itemView.findViewById(R.id.store_mgr_contact);
                tvDay = (TextView) itemView.findViewById(R.id.day);
                tvSign = (TextView) itemView.findViewById(R.id.sign);
            }

            public TextView getNameView() {
                return tvName;
            }

            public TextView getStoreMgrView() {
                return tvStoreMgr;
            }

            public TextView getStoreMgrContactView() {
                return tvStoreMgrContact;
            }

            public TextView getDayView() {
                return tvDay;
            }

            public TextView getSignView() {
                return tvSign;
            }
        }
    }
}
