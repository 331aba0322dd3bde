/*
 * Shows a horizontal row of selected users, followed by a final "add" tile, and keeps the
 * selection in one `users` list that the adapter, getters and saved state all share. Tapping the
 * add tile starts `UserSelectActivity` for a result using `requestCode`. The hosting Activity must
 * pass its result on to `afterSelectUser`, which parses the returned user and appends it. Tapping
 * a user's portrait asks for confirmation and then removes that user. `setData` should run first,
 * since it sets `requestCode` and attaches the adapter that the other methods refresh.
 */
package com.lorsavio.workflow.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsavio.lib.base.domain.CommonSavedState;
import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.view.CommonImageView;
import com.lorsavio.workflow.activity.UserSelectActivity;

import app.info.CommonTools;
import app.im.ImPaths;
import app.util.DebugLog;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import res.DrawableIds;
import res.LayoutIds;
import res.ResourceIds;

public class UserOperateView extends LinearLayout {

    private final String logTag = "UserOperateView";
    /**
     * When false, every tile click returns at once, so the row becomes read-only.
     */
    private boolean canUpdate = true;
    /**
     * This is used as the request code when starting the selection activity and again to match
     * results in `afterSelectUser`. `getViewId` unboxes it.
     */
    private Integer requestCode;
    private Context context;
    private TextView labelView;
    private HorizontalListView userListView;
    private UserAdapter adapter;
    private List<IMUser> users = new ArrayList<IMUser>();
    /**
     * With the default of 0 and no users, the add tile sits at position 0, equals `maxImgCount`,
     * and is hidden, so `setMaxImgCount` decides whether anything can be added.
     */
    private int maxImgCount = 0;
    private int userCount = 0;
    /**
     * If this is still null when the add tile is first clicked, it is set to the name of
     * `SelectType.ALL`.
     */
    private String selectType;

    public UserOperateView(Context context) {
        this(context, null);
    }

    public UserOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(LayoutIds.userOperateView, this);
        labelView = (TextView) findViewById(ResourceIds.label);
        userListView = (HorizontalListView) findViewById(ResourceIds.userList);
    }


    /**
     * Results that are not OK, that lack the "userinfo" JSON extra or that carry another request
     * code are ignored.
     */
    public void afterSelectUser(int requestCode, int resultCode, Intent data) {
        if (data != null && requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            String userStr = data.getStringExtra("userinfo");
            if (!TextUtils.isEmpty(userStr)) {
                IMUser user = JSON.parseObject(userStr, IMUser.class);

                if (user != null) {
                    // The duplicate check depends on `IMUser` equality. A repeat shows an alert
                    // and is not added.
                    if (users.contains(user)) {
                        CommonTools.alert(context, "不能重复选择！", 2);
                    } else {
                        users.add(user);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Ids are joined with commas, and the trailing comma is removed. For example, ids 7 and 9 give
     * "7,9". An empty list gives "".
     */
    public String getAllUserId() {
        if (isEmpty()) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        for (IMUser user : users) {
            result.append(user.getId());
            result.append(",");
        }
        result.deleteCharAt(result.length() - 1);
        return result.toString();
    }

    /**
     * Each entry is "id|name", joined with commas. For example, "7|A,9|B".
     */
    public String getAllUserIdName() {
        if (isEmpty()) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        for (IMUser user : users) {
            result.append(user.getId() + "|" + user.getName());
            result.append(",");
        }
        result.deleteCharAt(result.length() - 1);
        return result.toString();
    }

    /**
     * This returns the live field, not a copy, so changes made by the caller affect what is
     * displayed after the next refresh.
     */
    public List<IMUser> getAllUserInfoList(){
        return users;
    }

    public String getAllUserName() {
        if (isEmpty()) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        for (IMUser user : users) {
            result.append(user.getName());
            result.append(",");
        }
        result.deleteCharAt(result.length() - 1);
        return result.toString();
    }

    public int getViewId() {
        return requestCode;
    }

    /**
     * The null check matters because `restoreInstanceState` replaces the list with whatever was
     * saved.
     */
    public boolean isEmpty() {
        return users == null || users.size() == 0;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        DebugLog.log(logTag, "onRestoreInstanceState");
        // The cast assumes the state came from this class's `onSaveInstanceState`.
        CommonSavedState myState = (CommonSavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        restoreInstanceState(myState);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        DebugLog.log(logTag, "onSaveInstanceState");
        Parcelable superState = super.onSaveInstanceState();
        CommonSavedState ss = new CommonSavedState(superState);
        saveInstanceState(ss);
        return ss;
    }

    /**
     * The current list is cleared and then replaced by the saved list stored under "userList". The
     * adapter is then created, or refreshed if it already exists.
     */
    public void restoreInstanceState(CommonSavedState ss) {
        users.clear();
        users = (List<IMUser>) ss.getValue("userList");
        userCount = users.size();
        setUserAdapter();
    }

    public void saveInstanceState(CommonSavedState ss) {
        ss.putValue("userList", users);
    }

    public void setCanUpdate(boolean b) {
        this.canUpdate = b;
    }

    /**
     * Resets the selection for a new request code and creates or refreshes the adapter.
     */
    public void setData(int requestCode) {
        DebugLog.log(logTag, "setData");

        this.requestCode = requestCode;
        users.clear();
        setUserAdapter();
    }

    /**
     * Empty text leaves the label's visibility and text unchanged.
     */
    public void setLabelInfo(String text) {
        if (!StringUtils.isEmpty(text)) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(text);
        }
    }

    public void setMaxImgCount(int maxImgCount) {
        this.maxImgCount = maxImgCount;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    /**
     * The adapter reads `users` directly, so a refresh is enough after the list changes. It is
     * created only once.
     */
    public void setUserAdapter() {
        if (adapter == null) {
            adapter = new UserAdapter(context);
            userListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    class UserAdapter extends BaseAdapter {
        private Context context;

        public UserAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // One extra slot is added for the trailing add tile.
            return users.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Rows are inflated once and then reused through the `ViewHolder` stored in the
                // tag.
                convertView = LayoutInflater.from(context).inflate(LayoutIds.userOperateItem, null);
                holder = new ViewHolder();
                holder.portraitView = (CommonImageView) convertView.findViewById(ResourceIds.portrait);
                holder.nameView = (TextView) convertView.findViewById(ResourceIds.name);
                holder.deleteView = (ImageView) convertView.findViewById(ResourceIds.delete);
                holder.portraitView.setCircularImage(true);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The last position is always the add tile and never a user.
            if (position == getCount() - 1) {//用于最后一个图片显示
                holder.portraitView.setImageResource(DrawableIds.addUser);
                holder.nameView.setText("添加");
                holder.deleteView.setVisibility(View.GONE);
                // The add tile is hidden once the list is full. For example, with a maximum of 3
                // and 3 users, the count is 4 and the add tile is at position 3, which equals 3.
                if (position == maxImgCount) {
                    convertView.setVisibility(View.GONE);
                } else {
                    convertView.setVisibility(View.VISIBLE);
                }
            } else {
                IMUser user = users.get(position);
                holder.portraitView.setDefaultImageResId(DrawableIds.defaultPortrait);
                holder.portraitView.setLocalSave(true, ImPaths.headDir);
                holder.portraitView.setCircularImage(true);
                holder.portraitView.setPortraitText(user.getName(), user.getMobile());
                holder.portraitView.showImage(user.getIcon());
                holder.nameView.setText(user.getName());

                // The delete icon is hidden on the slot at `maxImgCount - 1`. For example, with a
                // maximum of 3 it is hidden at position 2. The click handler below still offers
                // removal there.
                if (position == maxImgCount - 1) {
                    holder.deleteView.setVisibility(View.GONE);
                } else {
                    holder.deleteView.setVisibility(View.VISIBLE);
                }
            }

            // A new listener is set on every bind because reused views must capture the current
            // `position`.
            holder.portraitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context outerContext = UserOperateView.this.context;
                    if (!canUpdate) {
                        return;
                    }
                    // Clicking the add tile on a full list shows the limit instead of opening the
                    // selection screen.
                    if (position == getCount() - 1) {
                        if (position == maxImgCount) {
                            CommonTools.alertNormal(outerContext, "最多选取" + maxImgCount + "个审批人员");
                            return;
                        }
                        if (selectType == null) {
                            selectType = UserSelectActivity.SelectType.ALL.name();
                        }
                        Intent intent = new Intent(outerContext, UserSelectActivity.class);
                        // The selection mode is passed under "EXTRA_TYPE". The context must be an
                        // Activity for the cast below to work.
                        intent.putExtra("EXTRA_TYPE", selectType);
                        ((Activity) outerContext).startActivityForResult(intent, requestCode);
                    } else {

                        // Removal happens only when the confirm button runs the Runnable.
                        // Cancelling does nothing.
                        CommonTools.showMultiAlertDialog(outerContext, "提示", "确认删除该审批人员吗？", "确定", "取消", false, new Runnable() {
                            @Override
                            public void run() {
                                removeUserAt(position);
                            }
                        }, null);
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            CommonImageView portraitView;
            TextView nameView;
            ImageView deleteView;
        }
    }

    /**
     * Deleting shifts later users down one position, and the refresh rebinds every tile with its
     * new index.
     */
    private void removeUserAt(int position){
        users.remove(position);
        setUserAdapter();
    }
}
