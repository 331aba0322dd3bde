/*
 * Binds CommentsInfo items to comment rows that show username, time, content and a round avatar.
 * The avatar's background colour cycles through a fixed palette by row position, and its text is
 * taken from the end of the username. Rows are recycled through a ViewHolder stored as the view's
 * tag, so every field is set again on each bind.
 */
package com.lorsavio.legwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.CommentsInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.CircleText;

import java.util.List;

/**
 * 拜访计划评论 适配器
 */
public class VisitCommentsAdapter extends BaseAdapter{
    private List<CommentsInfo> dataInfos;
    private BaseStatusActivity context;
    /**
     * Seven fully opaque ARGB colours; row i uses arrays[i % 7], so row 9 uses index 2.
     */
    private int[] arrays = {0xFFCAC0DE,0XFFFE6C4D,0XFFFDE068,0XFF55C9B3,
            0XFFCBC1DC,0XFF87AB04,0XFFFEB01A};

    public VisitCommentsAdapter(BaseStatusActivity context, List<CommentsInfo> dataInfos){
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its four views cached in a holder only when there is no view
        // to recycle.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_visitplan_comments_item,null);
            holder = new ViewHolder();
            holder.iconView = (CircleText)view.findViewById(R.id.comments_usericon);
            holder.nameView = (TextView)view.findViewById(R.id.comments_username);
            holder.timeView = (TextView)view.findViewById(R.id.comments_time);
            holder.contentView = (TextView)view.findViewById(R.id.comments_content);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        CommentsInfo commentsInfo = dataInfos.get(i);
        String username = commentsInfo.getUsername();
        holder.nameView.setText(username);
        holder.timeView.setText(commentsInfo.getDatatime());
        holder.contentView.setText(commentsInfo.getContent());

        int length = arrays.length;
        // The colour depends only on position, so a comment keeps its colour only while its index
        // stays the same.
        holder.iconView.setBackgroundColor(arrays[i%length]);

        // Names of one or two characters show their last character, and longer names show their
        // last two, e.g. "abcd" gives "cd". A null or empty name leaves the avatar text empty.
        holder.iconView.setText("");
        if (username != null){
            int length2 = username.length();
            if (length2 == 1||length2 ==2){
                char[] param = {username.charAt(length2-1)};
                String tempStr = new String(param);
                holder.iconView.setText(tempStr);
            }else if (length2 >1){
                char[] param = {username.charAt(length2-2),username.charAt(length2-1)};
                String tempStr = new String(param);
                holder.iconView.setText(tempStr);
            }
        }
        return view;
    }

    /**
     * Caches the views found when a row is inflated so later binds skip findViewById.
     */
    private class ViewHolder{
        public CircleText iconView;
        public TextView nameView;
        public TextView timeView;
        public TextView contentView;
    }
}
