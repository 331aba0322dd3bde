/*
 * Shows a searchable list of IMUser entries and reports the user a row stands for when that row is
 * tapped. refreshData copies the supplied users into a master list and a visible list. The search
 * listener rebuilds the visible list from the master list by name substring. The adapter and the
 * click handler both read the visible list, so list positions always refer to the filtered
 * entries. initUI runs from onActivityCreated, once the view exists; data passed to refreshData
 * before then is kept and shown when initUI installs the adapter.
 */
package com.lorsavio.workflow.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.im.ImPaths;
import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.view.CommonImageView;
import com.lorsavio.lib.view.SearchLayoutView;
import res.DrawableIds;
import res.LayoutIds;
import res.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class UserListFragment extends Fragment {
    /**
     * Master copy of the last list given to refreshData; searching reads it but never changes it.
     */
    private List<IMUser> allUsers = new ArrayList<>();
    /**
     * Entries currently displayed; it is cleared and refilled in place so the adapter keeps
     * reading the same list object.
     */
    private List<IMUser> users = new ArrayList<>();
    private ListView listView;
    private UserAdapter adapter;

    private OnItemClickListener itemClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_user_list, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI calls getView(), which is non-null only after onCreateView has returned a view.
        initUI();
    }

    private void initUI() {
        SearchLayoutView searchLayoutView = getView().findViewById(ResourceIds.search_layout);
        ImageView emptyView = getView().findViewById(ResourceIds.empty_view);
        listView = getView().findViewById(ResourceIds.list_view);
        searchLayoutView.setVisibility(View.VISIBLE);
        searchLayoutView.setHint("名称检索");
        listView.setEmptyView(emptyView);
        searchLayoutView.setOnSearchListener(new SearchLayoutView.SearchListener() {
            @Override
            public void onSearch(String text) {
                // Empty text restores every user; otherwise the match is a case-sensitive
                // String.contains on the name, and users with a null or empty name are left out.
                // Example: with names "Li Wei", "Wang" and null, the text "Wa" leaves only "Wang".
                users.clear();
                if(TextUtils.isEmpty(text)){
                    users.addAll(allUsers);
                }else{
                    for(IMUser user:allUsers){
                        String name = user.getName();
                        if(!TextUtils.isEmpty(name)){
                            if(name.contains(text)){
                                users.add(user);
                            }
                        }
                    }
                }
                // adapter is assigned further down in initUI, but this listener only fires on
                // later user input, so adapter is set by then.
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered list, so the user reported is the one shown in the
                // tapped row.
                IMUser user = users.get(position);
                if(itemClickListener!=null){
                    itemClickListener.click(user);
                }
            }
        });
        adapter = new UserAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * userList must be non-null because addAll rejects null. Any active filter is dropped and
     * every user is shown again. Before initUI the adapter is still null, so only the lists are
     * filled.
     */
    public void refreshData(List<IMUser> userList) {
        users.clear();
        allUsers.clear();
        allUsers.addAll(userList);
        users.addAll(userList);
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void click(IMUser user);
    }

    private class UserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return users!=null?users.size():0;
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the row position, so the same user can get a different id after
            // filtering.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A fresh row is inflated and its child views are looked up once; recycled rows reuse
            // the views cached in their ViewHolder tag.
            if(convertView==null){
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(LayoutIds.item_user, null);
                viewHolder.setNameView((TextView) convertView.findViewById(ResourceIds.item_user_name));
                viewHolder.setMobileView((TextView) convertView.findViewById(ResourceIds.item_user_mobile));
                viewHolder.setAvatar((CommonImageView) convertView.findViewById(ResourceIds.item_user_avatar));
                viewHolder.getAvatar().setCircularImage(true);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }
            IMUser user = users.get(position);
            final String name = user.getName();
            final String mobile = user.getMobile();
            final String icon = user.getIcon();
            viewHolder.getNameView().setText(name);
            viewHolder.getMobileView().setText(mobile);
            // Every avatar setting is reapplied on each bind so that a recycled row does not keep
            // the previous user's settings; showImage is called last, after the other avatar
            // settings are in place.
            viewHolder.getAvatar().setDefaultImageResId(DrawableIds.default_avatar);
            viewHolder.getAvatar().setLocalSave(true, ImPaths.headDir);
            viewHolder.getAvatar().setCircularImage(true);
            viewHolder.getAvatar().setPortraitText(user.getName(),user.getMobile());
            viewHolder.getAvatar().showImage(icon);
            return convertView;
        }

        /**
         * Caches the name, mobile and avatar views of one inflated row.
         */
        private class ViewHolder{
            private TextView nameView;
            private TextView mobileView;
            private CommonImageView avatar;

            public TextView getNameView() {
                return nameView;
            }

            public void setNameView(TextView nameView) {
                this.nameView = nameView;
            }

            public TextView getMobileView() {
                return mobileView;
            }

            public void setMobileView(TextView mobileView) {
                this.mobileView = mobileView;
            }

            public CommonImageView getAvatar() {
                return avatar;
            }

            public void setAvatar(CommonImageView avatar) {
                this.avatar = avatar;
            }
        }
    }
}
