/*
 * Row view for a received text message. initView inflates the layout and looks up the child views
 * once, and initData, called on each binding, fills them from a message and attaches a long-press
 * menu. The child views and the activity reference are set only when the context is an
 * IMBaseActivity, and initData relies on them. The package-level getActivity gives the menu
 * listeners access to the activity field.
 */
package app.chat.view;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.ui.activity.IMBaseActivity;
import com.lorsavio.lib.im.utils.SmileUtils;
import com.lorsavio.lib.view.CommonImageView;

import app.im.DrawableRes2;
import app.im.ImPaths;
import app.im.LayoutRes;
import app.im.MipmapRes;
import app.im.db.ChatMessageHelper;
import app.im.db.UserHelper;
import app.util.DebugLog;
import chat.adapter.MessageAdapter;

public class TextReceiveMessageView extends BaseMessageView implements ChatItemView
{
    private CommonImageView imageView;
    private TextView contentView;
    private TextView userNameView;

    private IMBaseActivity baseActivity;

    public TextReceiveMessageView(Context context)
    {
        super(context);
    }

    public TextReceiveMessageView(Context context,AttributeSet attrs)
    {
        super(context,attrs);
    }

    static IMBaseActivity getActivity(TextReceiveMessageView view)
    {
        return view.baseActivity;
    }

    @Override
    protected void initView()
    {
        LayoutInflater.from(context).inflate(LayoutRes.item_text_receive,this);
        // If the context is not an IMBaseActivity, the failure is only logged and every child view
        // field stays null.
        if(context instanceof IMBaseActivity)
        {
            baseActivity=(IMBaseActivity)context;
            imageView=(CommonImageView)findViewById(MipmapRes.user_icon);
            contentView=(TextView)findViewById(MipmapRes.message_content);
            timeView=(TextView)findViewById(MipmapRes.message_time);
            userNameView=(TextView)findViewById(MipmapRes.user_name);
            // The avatar falls back to a default icon, with local saving enabled under
            // ImPaths.headDir.
            imageView.setDefaultImageResId(DrawableRes2.default_user_icon);
            imageView.setLocalSave(true, ImPaths.headDir);
        }
        else
        {
            DebugLog.logWhenException("TextReceiveMessageView", "view没有加载到IMBaseActivity中",null);
        }
    }

    @Override
    public void initData(IMMessage message, MessageAdapter adapter, int position)
    {
        // The message, adapter and position are stored in the inherited fields on every binding,
        // so a recycled view holds the latest message.
        this.adapter=adapter;
        this.message=message;
        this.position=position;
        updateTimeVisibility();
        String userName= UserHelper.getUserName(context,message.getFromId());
        imageView.showImage(ChatMessageHelper.getMessageIconUrl(context,message));
        // The name line is filled only for group chats; in other chats this method never touches
        // it, so it keeps whatever text it already had.
        if(message.getChatType()== IMMessage.ChatType.GroupChat)
        {
            userNameView.setText(userName);
        }
        Spannable span = SmileUtils.getSmiledText(baseActivity, message.getContent());
        contentView.setText(span, TextView.BufferType.SPANNABLE);
        // A new listener is attached on every binding so that it captures this message and
        // position rather than those of an earlier binding.
        contentView.setOnLongClickListener(new TextLongClickListener(this,userName,message,adapter,position));
    }
}
