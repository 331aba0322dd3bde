/*
 * Lists VisitPlanSummaryInfo entries as rows that show the content as text and the operation time
 * as the hint of a second text view. Every getView call goes through showInfo, which inflates a
 * fresh row and does not use the recycled view.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.VisitPlanSummaryInfo;

import java.util.List;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

public class VisitSummaryAdapter extends BaseAdapter {

    private final String logTag = "VisitSummaryAdapter";
    private Context context;
    private List items;
    private LayoutInflater inflater = null;


    public VisitSummaryAdapter(Context context, List<VisitPlanSummaryInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Row ids are positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.showInfo(position, convertView);
    }

    public View showInfo(int position, View convertView) {
        convertView = inflater.inflate(AppResourceIds.contentItemLayout, null);
        TextView tv_content = (TextView) convertView.findViewById(DrawableIds.contentText);
        TextView tv_optime = (TextView) convertView.findViewById(DrawableIds.optimeText);
        tv_content.setText(((VisitPlanSummaryInfo) items.get(position)).getContent());
        // Because the time is set with setHint rather than setText, it appears only while that
        // view has no text.
        tv_optime.setHint(((VisitPlanSummaryInfo) items.get(position)).getOptime());
        return convertView;
    }
}
