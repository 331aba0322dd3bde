/*
 * Lists WorkReportInfo entries in the same content item layout as VisitSummaryAdapter, with the
 * content as text and the operation time as the hint of a second view. getView delegates to
 * showInfo, which inflates a new row on every call, so no holder or tag is kept.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.WorkReportInfo;

import java.util.List;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

public class WorkReportShowAdapter extends BaseAdapter {

        private final String logTag = "WorkReportShowAdapter";
        private Context context;
        private List items;
        private LayoutInflater inflater = null;


        public WorkReportShowAdapter(Context context, List<WorkReportInfo> workReportlist) {
            this.context = context;
            items= workReportlist;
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

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return this.showInfo(position, convertView);
        }

        /**
         * showInfo is public and can be called directly; convertView is reassigned before it is
         * read, so passing null works.
         */
        public View showInfo(int position, View convertView) {
            convertView = inflater.inflate(AppResourceIds.contentItemLayout, null);
            TextView tv_content = (TextView) convertView.findViewById(DrawableIds.contentText);
            TextView tv_optime = (TextView) convertView.findViewById(DrawableIds.optimeText);
            tv_content.setText(((WorkReportInfo) items.get(position)).getContent());
            // The hint shows only while the view holds no text.
            tv_optime.setHint(((WorkReportInfo) items.get(position)).getOptime());
            return convertView;
        }
    }
