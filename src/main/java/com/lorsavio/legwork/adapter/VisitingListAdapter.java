/*
 * Shows pending visit items with the store name, address, visit type and distance. A tap on the
 * row starts a visit, and a tap on the icon button opens a route map. Both taps go through
 * checkHasLocate, which sends an item whose hasgps is 0 to a shop info picker instead. Starting a
 * visit also needs the main activity's current date to match today's date string, and a stored
 * preference picks which of two visit screens opens. The route screen gets the store coordinates
 * and the main activity's current position.
 */
package com.lorsavio.legwork.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.info.CommonTools;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.NumberUtils;
import app.util.StringUtils;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.VisitPlanNewLastInfoActivity;
import com.lorsavio.legwork.activity.VisitPlanNewMainActivity;
import com.lorsavio.legwork.yxzwt.QkVistPlanNewLastInfoActivity;
import com.lorsavio.lib.base.domain.ShopInfo;
import com.lorsavio.lib.base.domain.VisitItemInfo;
import com.lorsavio.lib.core.activity.ShopInfoPickActivity;
import com.lorsavio.lib.core.module.map.activity.RouteActivity;

import java.util.List;

/**
 * 拜访计划待拜访 adapter
 */
public class VisitingListAdapter extends BaseAdapter {

    /**
     * Tells checkHasLocate which tap happened; any value other than TYPE_VISIT is handled as a
     * route request.
     */
    private final int TYPE_VISIT = 1;
    private final int TYPE_PATH = 2;
    /**
     * Typed as the main activity because the adapter reads its current date and current longitude
     * and latitude.
     */
    private VisitPlanNewMainActivity context;
    private List<VisitItemInfo> dataInfos;

    public VisitingListAdapter(VisitPlanNewMainActivity context, List<VisitItemInfo> dataInfos) {
        this.context = context;
        this.dataInfos = dataInfos;
    }

    @Override
    public int getCount() {
        return dataInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return dataInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        // The look-ups and fixed styling below run only when a row is first inflated; recycled
        // rows take the holder from the tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_common_item, null);

            holder = new ViewHolder();

            holder.contentlayout = convertView
                    .findViewById(R.id.item_contentlayout);

            holder.titleView = convertView
                    .findViewById(R.id.content_title);
            holder.titleRemarkView = convertView
                    .findViewById(R.id.content_title_remark);

            holder.remarklayout1 = convertView
                    .findViewById(R.id.content_remarklayout1);
            holder.remarkview11 = convertView
                    .findViewById(R.id.remark1_view1);
            holder.remarkview12 = convertView
                    .findViewById(R.id.remark1_view2);

            holder.remarklayout2 = convertView
                    .findViewById(R.id.content_remarklayout2);
            holder.remarkview21 = convertView
                    .findViewById(R.id.remark2_view1);
            holder.remarkview22 = convertView
                    .findViewById(R.id.remark2_view2);

            holder.operateBtn = convertView
                    .findViewById(R.id.item_operatebtn);

            holder.titleRemarkView.setVisibility(View.GONE);
            holder.remarklayout1.setVisibility(View.VISIBLE);
            holder.remarkview12.setVisibility(View.GONE);
            holder.remarklayout2.setVisibility(View.VISIBLE);
            holder.operateBtn.setVisibility(View.VISIBLE);

            holder.operateBtn.setImageResource(R.drawable.visitplan_pathicon_item);
            // The distance label gets a ruler icon on its left and a width of 100dp converted to
            // pixels; the width is set only when the view already has layout params.
            holder.remarkview22.setCompoundDrawablesWithIntrinsicBounds(R.drawable.text_left_ruler, 0, 0, 0);

            ViewGroup.LayoutParams params = holder.remarkview22.getLayoutParams();
            if(params != null) {
                params.width = DensityUtil.dip2px(context, 100);
                holder.remarkview22.setLayoutParams(params);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VisitItemInfo data = dataInfos.get(i);
        holder.titleView.setText(data.getStorename());

        String addr = data.getStoreaddr();
        if (StringUtils.isEmpty(addr)) {
            addr = "请先采集位置信息";
        }
        holder.remarkview11.setText(addr);

        String type = data.getVisittype();
        // Only the exact text "计划内" is coloured orange; any other value is coloured blue.
        if("计划内".equals(type)) {
            holder.remarkview21.setTextColor(context.getResources().getColor(R.color.text_orange));
        } else {
            holder.remarkview21.setTextColor(context.getResources().getColor(R.color.text_blue));
        }
        holder.remarkview21.setText(type);

        // A negative distance hides the label. Above 99999 metres the value is shown in whole
        // kilometres by integer division, so 123456 gives "123千米"; up to 99999 it stays in metres,
        // so 99999 gives "99999米".
        int distance = data.getDistance();
        if (distance >= 0) {
            String distanceStr;
            if (distance > 99999) {
                distanceStr = distance / 1000 + "千米";
            } else {
                distanceStr = distance + "米";
            }

            holder.remarkview22.setVisibility(View.VISIBLE);
            holder.remarkview22.setText(distanceStr);
        } else {
            holder.remarkview22.setVisibility(View.GONE);
        }

        // The listeners are replaced on every bind, so a recycled row always acts on the item it
        // now shows.
        holder.contentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkHasLocate(data, TYPE_VISIT);
            }
        });

        holder.operateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkHasLocate(data, TYPE_PATH);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        public LinearLayout contentlayout;
        public TextView titleView;
        public TextView titleRemarkView;
        public LinearLayout remarklayout1;
        public TextView remarkview11;
        public TextView remarkview12;
        public LinearLayout remarklayout2;
        public TextView remarkview21;
        public TextView remarkview22;
        public ImageView operateBtn;
    }

    /**
     * When hasgps is 0, shows an alert and opens the shop info picker for the item's store id,
     * then returns without visiting or routing. Any other value goes on to the requested action.
     */
    private void checkHasLocate(VisitItemInfo data, int type) {
        if (data.getHasgps() == 0) {
            CommonTools.alert(context,
                    "请先采集相关数据进行上报！",
                    2);

            Intent shopInfoIntent = new Intent(context,
                    ShopInfoPickActivity.class);
            shopInfoIntent.putExtra("EXTRA_STOREID", data.getStoreid());
            context.startActivity(shopInfoIntent);

            return;
        }

        if (type == TYPE_VISIT) {
            gotoVisitActivity(data);
        } else {
            // Only the store latitude and longitude are copied into a new ShopInfo for the route
            // screen.
            ShopInfo tmp = new ShopInfo();
            tmp.setLatitude(data.getLat());
            tmp.setLongitude(data.getLng());
            gotoPathActivity(tmp);
        }

    }

    /**
     * 跳转到地图查看路线
     * @param shopInfo
     */
    private void gotoPathActivity(ShopInfo shopInfo) {
        // The bundle carries the ShopInfo under "shopInfo" and the current position as doubles
        // "mLng" and "mLat", parsed from the activity's string values.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("shopInfo", shopInfo);

        //获取定位信息
        String lng = this.context.getCurrLng();
        String lat = this.context.getCurrLat();
        mBundle.putDouble("mLng", NumberUtils.parseDouble(lng));
        mBundle.putDouble("mLat", NumberUtils.parseDouble(lat));

        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    private void gotoVisitActivity(VisitItemInfo data) {
        // The two date strings are compared by exact string equality. When they differ, an alert
        // says only today's tasks can be done, and no screen opens.
        String nowDate = DateUtils.getSimpDateStr();
        String currDate = context.getCurrentDate();

        if (nowDate.equals(currDate)) {
            Intent detailIntent;
            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // The "isqingku" preference defaults to false, which opens
            // VisitPlanNewLastInfoActivity. When it is true, the Qk variant opens instead.
            if (settings.getBoolean("isqingku", false)) {
                detailIntent = new Intent(context,
                        QkVistPlanNewLastInfoActivity.class);
            } else {
                detailIntent = new Intent(context,
                        VisitPlanNewLastInfoActivity.class);
            }

            // Both visit screens get the same extras: the plan id, the status, and the store
            // latitude and longitude.
            detailIntent.putExtra("EXTRA_PLANID", data.getItemid());
            detailIntent.putExtra("EXTRA_STATUS", data.getStatus());
            detailIntent.putExtra("EXTRA_STORELAT", data.getLat());
            detailIntent.putExtra("EXTRA_STORELNG", data.getLng());
            context.startActivity(detailIntent);

        } else {
            CommonTools
                    .alert(context, "只能进行当天的任务！",
                            2);
        }
    }
}
