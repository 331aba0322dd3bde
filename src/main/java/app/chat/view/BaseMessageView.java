package app.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.lib.im.entity.IMMessage;

import app.im.db.DateUtils;
import chat.adapter.MessageAdapter;

import java.util.Date;

/**
 * Chat row with a shared time header; each subclass sets timeView in initView.
 */
public abstract class BaseMessageView extends LinearLayout implements ChatItemView {
    protected TextView timeView;
    protected MessageAdapter adapter;
    protected IMMessage message;
    protected int position;
    protected Context context;

    public BaseMessageView(Context context) {
        this(context, null);
    }

    public BaseMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before initView so subclasses can inflate with it.
        this.context = context;
        // Runs inside the super constructor, before subclass field initializers, which would
        // overwrite anything initView assigned.
        initView();
    }

    protected abstract void initView();


    @Override
    public abstract void initData(IMMessage message, MessageAdapter adapter, int position);

    // Shows the time only for the first message or when it is not close to the previous one
    protected void updateTimeVisibility() {
        long timeStamp;
        if(this.position == 0) {
            timeStamp = this.message.getShowTime();
            this.timeView.setText(DateUtils.getTimestampString(new Date(timeStamp)));
            this.timeView.setVisibility(View.VISIBLE);
        } else {
            // Needs message, adapter and position set first; position - 1 is the previous adapter
            // row.
            long previousTime = this.adapter.getItem(this.position - 1).getShowTime();
            timeStamp = this.message.getShowTime();
            if(DateUtils.isCloseEnough(timeStamp, previousTime)) {
                this.timeView.setVisibility(View.GONE);
            } else {
                this.timeView.setText(DateUtils.getTimestampString(new Date(timeStamp)));
                this.timeView.setVisibility(View.VISIBLE);
            }
        }

    }
}
