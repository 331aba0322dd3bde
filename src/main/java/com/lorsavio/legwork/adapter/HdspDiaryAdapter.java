/*
 * Shows diary entries, each held as a string map, with the submitter, report text and diary date,
 * plus two status icons for review and feedback. The icons depend on the "sytime" and "hftime"
 * values. If either is empty, each icon is shown or hidden on its own; if both are present, the
 * two times are compared to choose which icon reads as done.
 */
package com.lorsavio.legwork.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.DateUtils;
import app.util.StringUtils;

public class HdspDiaryAdapter extends BaseAdapter {

    private Context mContext;
    private List<Map<String, String>> listMaps=new ArrayList<>();
    public HdspDiaryAdapter(Context context,List<Map<String, String>> listMaps){
        this.mContext = context;
        this.listMaps=listMaps;
    }
    @Override
    public int getCount() {
        return listMaps.size();
    }

    @Override
    public Object getItem(int i) {
        return listMaps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Caches the row's views in the tag so that recycled rows skip the lookups.
     */
    static class ViewHolder
    {
        TextView submitor;
        TextView submit_content;
        TextView submit_time;
        ImageView review;
        ImageView feedback;
    }
    /**
     * View.setBackground needs API level 16, which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        View view = null;
        if (convertView == null)
        {
            holder=new ViewHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.hdsp_diary_list_item, null);
            holder.submitor=(TextView)convertView.findViewById(R.id.submitor);
            holder.submit_content=(TextView)convertView.findViewById(R.id.submit_content);
            holder.submit_time=(TextView)convertView.findViewById(R.id.submit_time);
            holder.feedback=(ImageView)convertView.findViewById(R.id.feedback);
            holder.review=(ImageView)convertView.findViewById(R.id.review);

            convertView.setTag(holder);
            view = convertView;
        }else{
            holder=(ViewHolder)convertView.getTag();
            view = convertView;
        }
        final Map<String, String> map = listMaps.get(position);
        holder.submitor.setText(map.get("submitor"));
        holder.submit_content.setText(map.get("report"));
        holder.submit_time.setText(map.get("diarydate"));
        final String sytime= map.get("sytime");
        final String hftime= map.get("hftime");
        // When a time is missing, only a present one gets an icon: a non-empty sytime shows the
        // reviewed image, a non-empty hftime shows the answered image, and an icon whose time is
        // empty is hidden.
        if (StringUtils.isEmpty(sytime)||StringUtils.isEmpty(hftime)){

            if (StringUtils.isEmpty(map.get("sytime"))){
                holder.review.setVisibility(View.GONE);
            }else{
                holder.review.setVisibility(View.VISIBLE);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.reviewed);
                holder.review.setBackground(drawable);
            }
            if (StringUtils.isEmpty(map.get("hftime"))){
                holder.feedback.setVisibility(View.GONE);
            }else{
                holder.feedback.setVisibility(View.VISIBLE);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.answered);
                holder.feedback.setBackground(drawable);
            }
        }else{

            // The difference between the two times parsed by DateUtils.getNormalTime picks the
            // icons, and its sign tells which event came later.
            Long subdate=DateUtils.getNormalTime(sytime)-DateUtils.getNormalTime(hftime);
            // Both icons are made visible here because a recycled row may have hidden them in the
            // other branch.
            holder.feedback.setVisibility(View.VISIBLE);
            holder.review.setVisibility(View.VISIBLE);
                // A negative difference means sytime is earlier, so feedback shows answered and
                // review shows noreview. Example: parsed sytime 100 and hftime 250 give -150, so
                // this branch runs.
                if (subdate<0){
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.answered);
                    holder.feedback.setBackground(drawable);
                    Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.noreview);
                    holder.review.setBackground(drawable1);
                }else if (subdate>0){
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.noanswer);
                    holder.feedback.setBackground(drawable);
                    Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.reviewed);
                    holder.review.setBackground(drawable1);
                }else{
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.answered);
                    holder.feedback.setBackground(drawable);
                    Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.reviewed);
                    holder.review.setBackground(drawable1);
                }

        }
        return view;
    }

}
