/*
 * Adapts a list of ExamQuestionInfo items so that each row is shown by an ExamQuestionView. Every
 * row gets the mode and user answer given at construction, plus the adapter itself. Rows are built
 * only when no view is handed back for reuse; otherwise the recycled view is filled with new data.
 */
package app.exam;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorsavio.lib.base.domain.ExamQuestionInfo;

import image.cache.BaseListAdapter;

import java.util.List;

import exam.view.ExamQuestionView;

public class ExamInfoAdapter extends BaseListAdapter {

    private final String tag = "ExamInfoAdapter";
    private Context context;
    private int mode;
    private String userAnswer;

    public ExamInfoAdapter(Context context, List<ExamQuestionInfo> list, View view, int mode, String userAnswer) {
        // The raw List cast lets the typed question list pass to the superclass constructor.
        super(context, (List) list, view);
        this.context = context;
        this.mode = mode;
        this.userAnswer = userAnswer;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is cast to ExamQuestionView because this adapter only ever
        // creates that type; setData then refreshes it for the new position.
        if (convertView == null) {
            convertView = new ExamQuestionView(context);
        }
        ((ExamQuestionView) convertView).setData((ExamQuestionInfo) dataList.get(position), mode, userAnswer,this);
        return convertView;
    }
}
