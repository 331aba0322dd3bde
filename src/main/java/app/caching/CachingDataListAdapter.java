/*
 * Binds a list of DraftsInfo records to list rows and routes row and button taps by each record's
 * flag. getView fills a recycled row through its ViewHolder with the title, a comment prefixed by
 * a label taken from the comment view's tag, a status remark and the formatted offline time. The
 * flag decides whether the status line and action button show. The button hands the row's position
 * and ids to the fragment's delete dialog. Tapping the row opens the editor for "saved" records
 * and the error detail screen for "failed" ones. setCanDeleteUnSubmitData only changes what
 * "cached" rows show.
 */
package app.caching;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.base.LayoutIds;
import res.base.ViewIds;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.offlinecaching.activity.OfflineCachingBaseFragment;
import com.lorsavio.lib.base.offlinecaching.activity.OfflineCachingErrorDataDetailActivity;

import java.util.List;

import drafts.DraftStatusRemarks;
import drafts.DraftsManager;
import drafts.DraftsParser;

import app.info.CommonTools;
import app.util.DateUtils;
import app.util.StringUtils;
import app.util2.ActivityUtil;

public class CachingDataListAdapter extends BaseAdapter {
    private final String tag = "CachingDataListAdapter";

    private Context context = null;

    /**
     * Holds DraftsInfo elements; this is the caller's list reference, not a copy, so edits the
     * caller makes show up once the adapter is told to redraw.
     */
    private List draftsList = null;

    private LayoutInflater inflater = null;

    private OfflineCachingBaseFragment fragment;

    /**
     * Only read for rows flagged "cached"; true by default, so those rows show the action button
     * unless a caller turns it off.
     */
    private boolean canDeleteUnSubmitData = true;

    public CachingDataListAdapter(Context context, OfflineCachingBaseFragment fragment, List<DraftsInfo> draftsList) {
        this.context = context;
        this.fragment = fragment;
        this.draftsList = draftsList;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.draftsList.size();
    }

    public Object getItem(int position) {
        return this.draftsList.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is reordered.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row view is inflated only once; its child lookups are stored in a ViewHolder kept in
        // the view's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(LayoutIds.cachingDataItem, null);
            viewHolder.container = (LinearLayout) convertView.findViewById(ViewIds.itemContainer);
            viewHolder.titleView = (TextView) convertView.findViewById(ViewIds.itemTitle);
            viewHolder.commentView = (TextView) convertView.findViewById(ViewIds.itemComment);
            viewHolder.statusView = (TextView) convertView.findViewById(ViewIds.itemStatus);
            viewHolder.timeView = (TextView) convertView.findViewById(ViewIds.itemTime);
            viewHolder.actionButton = (Button) convertView.findViewById(ViewIds.itemAction);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final DraftsInfo info = (DraftsInfo) draftsList.get(position);
        String id = info.getId();
        String dataId = info.getDataId();
        final String flag = info.getFlag();
        String title = info.getShowname();
        String comment = info.getComments();
        String time = DateUtils.getNormalTimeStr(info.getOfflinetime());
        String status = DraftStatusRemarks.getCachingDataStatusRemark(flag);

        viewHolder.titleView.setText(title);

        viewHolder.commentView.setVisibility(View.VISIBLE);
        // The comment view must carry a tag in the row layout, because a missing tag makes
        // toString throw NullPointerException here.
        String tag = viewHolder.commentView.getTag().toString();
        // For example, label "Note: " and comment "late" show "Note: late"; an empty comment shows
        // the label alone.
        if (!StringUtils.isEmpty(comment)) {
            comment = tag + comment;
            viewHolder.commentView.setText(comment);
        } else {
            viewHolder.commentView.setText(tag);
        }
        viewHolder.statusView.setText(status);
        viewHolder.timeView.setText(time);
        // Every branch sets visibility explicitly, because a recycled row still carries the
        // visibility left by the record it showed before.
        if ("saved".equals(flag)) {
            viewHolder.statusView.setVisibility(View.GONE);
        } else {
            viewHolder.statusView.setVisibility(View.VISIBLE);
        }
        // "submiting" rows hide the button, "cached" rows follow canDeleteUnSubmitData, and every
        // other flag shows it.
        if ("submiting".equals(flag)) {
            viewHolder.actionButton.setVisibility(View.GONE);
        } else if ("cached".equals(flag)) {
            if (canDeleteUnSubmitData) {
                viewHolder.actionButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.actionButton.setVisibility(View.GONE);
            }
        } else {
            viewHolder.actionButton.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind so a recycled row acts on its current position and
        // ids, not the ones it was first built for.
        viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                fragment.showDeleteDialog(position, id, dataId, false);
            }
        });

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only "saved" and "failed" records react to a tap; rows with any other flag
                // ignore it.
                if ("saved".equals(flag)) {
                    //未提交成功，可编辑
                    String className = DraftsManager.getDraftsDataClassName(context, info.getDataType());
                    try {
                        // The instance exists only for the type test and needs a public no-arg
                        // constructor. A null or unknown class name throws, the exception is
                        // printed, and the user is told the row cannot be edited.
                        Object object = Class.forName(className).newInstance();
                        if (object instanceof DraftsParser) {
                            DraftsManager.goToEditorActivity(context, className, info, null);
                        } else {
                            CommonTools.alert(context, "本条数据不可编辑！", 2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonTools.alert(context, "本条数据不可编辑！", 2);
                    }
                } else if ("failed".equals(flag)) {
                    //提交失败,查看详情
                    Intent intent = new Intent(context, OfflineCachingErrorDataDetailActivity.class);
                    // The DraftsInfo is wrapped in a DataInfo and sent as the "draftDataInfo"
                    // extra, and the receiving screen has to read it under that key.
                    DataInfo dataInfo=new DataInfo();
                    dataInfo.setObjectInfo(info);
                    intent.putExtra("draftDataInfo",dataInfo);
                    ActivityUtil.execIntent(context, intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Takes effect only when rows are bound again, for example after notifyDataSetChanged, because
     * getView reads the flag while binding.
     */
    public void setCanDeleteUnSubmitData(boolean canDeleteUnSubmitData) {
        this.canDeleteUnSubmitData = canDeleteUnSubmitData;
    }

    /**
     * Caches the six child views of one row so rebinding does no view lookups.
     */
    private static class ViewHolder {

        public LinearLayout container;
        public TextView titleView;
        public TextView commentView;
        public TextView statusView;
        public TextView timeView;
        public Button actionButton;
    }
}
