package app.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lorsavio.lib.im.entity.IMMessage;

import app.im.LayoutRes;
import app.im.MipmapRes;
import chat.adapter.MessageAdapter;

public class TextMessageView extends BaseMessageView implements ChatItemView {
    private TextView contentView;

    public TextMessageView(Context context) {
        super(context);
    }

    /**
     * Called from the base constructor; contentView and timeView have no initializers, so these
     * assignments survive.
     */
    protected void initView() {
        LayoutInflater.from(this.context).inflate(LayoutRes.textMessageLayout, this);
        this.contentView = (TextView) this.findViewById(MipmapRes.messageContent);
        this.timeView = (TextView)this.findViewById(MipmapRes.messageTime);
    }

    public void initData(IMMessage message, MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        // Reads the fields set above, so it must follow them.
        this.updateTimeVisibility();
        this.contentView.setText(message.getContent());
    }

    public TextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
