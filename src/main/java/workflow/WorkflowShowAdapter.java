/*
 * Shows a list of approval records, one row each with status, actor, end time and comments. Rows
 * use a view holder: a fresh row inflates the layout and caches its four text views in the view's
 * tag, and a recycled row reuses the cached views so only the texts are reset.
 */
package workflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.Ag_ApprovalInfo;

import java.util.List;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.DateUtils;

/**
 * 流程审批记录适配器
 */
public class WorkflowShowAdapter extends BaseAdapter {

    private final String TAG = WorkflowShowAdapter.class.getSimpleName();

    private Context context;
    /**
     * Raw list of Ag_ApprovalInfo; each bind casts the element at the given position.
     */
    private List approvals;
    private LayoutInflater inflater = null;


    public WorkflowShowAdapter(Context context, List<Ag_ApprovalInfo> approvals) {
        this.context = context;
        this.approvals = approvals;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return approvals.size();
    }

    @Override
    public Object getItem(int arg0) {
        return approvals.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches the four looked-up text views so that recycled rows skip findViewById.
     */
    private class ApprovalViewHolder {

        public TextView statusText;
        public TextView actorText;
        public TextView timeText;
        public TextView commentText;

    }

    public View getFundsInfoView(int position, View convertView) {
        ApprovalViewHolder viewHolder;
        // A null convertView means a fresh row; otherwise its tag must be the holder set in this
        // branch.
        if (convertView == null) {
            viewHolder = new ApprovalViewHolder();
            convertView = inflater.inflate(LayoutIds.approvalListItem, null);
            viewHolder.statusText = (TextView) convertView.findViewById(ViewIds.approvalStatus);
            viewHolder.actorText = (TextView) convertView.findViewById(ViewIds.approvalActor);
            viewHolder.timeText = (TextView) convertView.findViewById(ViewIds.approvalTime);
            viewHolder.commentText = (TextView) convertView.findViewById(ViewIds.approvalComment);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ApprovalViewHolder) convertView.getTag();
        }

        viewHolder.statusText.setText(((Ag_ApprovalInfo) approvals.get(position)).getStatus());
        viewHolder.actorText.setText(((Ag_ApprovalInfo) approvals.get(position)).getActorName() + ":");
        viewHolder.timeText.setText(DateUtils.formatDate(((Ag_ApprovalInfo) approvals.get(position)).getEndTime()));
        // The comment label comes from the comment view's own tag, so the text is rebuilt on each
        // bind instead of growing, and a missing tag prints as "null".
        viewHolder.commentText.setText(viewHolder.commentText.getTag() + "：" + ((Ag_ApprovalInfo) approvals.get(position)).getComments());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getFundsInfoView(position, convertView);
    }


}
