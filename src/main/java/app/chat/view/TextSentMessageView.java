/*
 * Row view for a sent text message that shows delivery state as well as content. initView inflates
 * the layout, finds the child views and wires the resend button. initData, run on each binding,
 * marks a stale in-progress message as failed, then sets the spinner, resend icon, ack and
 * delivered labels before rendering the text. Resending goes through the chat activity's command
 * manager and reuses the message id, and getChatActivity lets this package's long-press listeners
 * reach the activity.
 */
package app.chat.view;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.ui.activity.ChatActivity;
import com.lorsavio.lib.im.ui.activity.IMBaseActivity;
import com.lorsavio.lib.im.utils.SmileUtils;
import com.lorsavio.lib.view.CommonImageView;

import app.im.DrawableRes2;
import app.im.ImPaths;
import app.im.LayoutRes;
import app.im.MipmapRes;
import app.im.db.ChatMessageHelper;
import app.im.db.UserHelper;
import app.info.CommonTools;
import app.util.DebugLog;
import chat.adapter.MessageAdapter;

public class TextSentMessageView extends BaseMessageView implements ChatItemView
{
    private ProgressBar sendingProgress;
    private ImageView resendButton;
    private CommonImageView imageView;
    private TextView contentView;
    private TextView ackView;
    private TextView deliveredView;

    private ChatActivity chatActivity;

    public TextSentMessageView(Context context)
    {
        super(context);
    }

    public TextSentMessageView(Context context,AttributeSet attrs)
    {
        super(context,attrs);
    }

    static ChatActivity getChatActivity(TextSentMessageView view)
    {
        return view.chatActivity;
    }

    @Override
    protected void initView()
    {
        LayoutInflater.from(context).inflate(LayoutRes.item_text_sent,this);
        if(context instanceof IMBaseActivity)
        {
            chatActivity=(ChatActivity)context;

            sendingProgress=(ProgressBar)findViewById(MipmapRes.sending_progress);
            resendButton=(ImageView)findViewById(MipmapRes.resend_button);
            imageView=(CommonImageView)findViewById(MipmapRes.user_icon);
            contentView=(TextView)findViewById(MipmapRes.message_content);
            ackView=(TextView)findViewById(MipmapRes.ack_text);
            deliveredView=(TextView)findViewById(MipmapRes.delivered_text);
            timeView=(TextView)findViewById(MipmapRes.message_time);

            imageView.setDefaultImageResId(DrawableRes2.default_user_icon);
            imageView.setLocalSave(true, ImPaths.headDir);
            // The handler reads the message field at click time, so it resends whichever message
            // was bound last.
            resendButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    resendMessage();
                }
            });
        }
        else
        {
            // Otherwise the user sees an alert, the problem is logged, and the child view fields
            // stay null.
            CommonTools.alert(context,"系统异常，请联系管理员！",2);
            DebugLog.logWhenException("TextSentMessageView","聊天视图view没有加载到ChatActivity中",null);
        }
    }

    private void resendMessage()
    {
        // When the activity reports itself unavailable, nothing is sent and an alert tells the
        // user they were removed from the group chat.
        if(chatActivity.isAvailable())
        {
            // The message is registered under its id before sending, and the resend icon is
            // swapped for the spinner so the row shows it as in progress.
            chatActivity.putResendMsg(message.getId(), message);
            resendButton.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.VISIBLE);
            chatActivity.getImCommandMgr().sendMessage(message,null,message.getId(),null);
        }
        else
        {
            CommonTools.alert(context,"你已被移出群聊，不能发送消息！",2);
        }
    }

    @Override
    public void initData(IMMessage message, MessageAdapter adapter, int position)
    {
        this.adapter=adapter;
        this.message=message;
        this.position=position;
        updateTimeVisibility();
        String userName= UserHelper.getUserName(context,message.getFromId());
        imageView.showImage(ChatMessageHelper.getMessageIconUrl(context,message));
        IMMessage.ChatType type= message.getChatType();
        IMMessage.Status status=message.getStatus();
        long sendTime= message.getTime();
        long currTime=System.currentTimeMillis();
        //发送中超过5分钟视为发送失败
        if(status== IMMessage.Status.INPROGRESS&&currTime-sendTime>1000*60*5)
        {
            // The limit is 1000*60*5 = 300000 ms, measured from the message's own time. For
            // example, a message still in progress 300001 ms after that time is set to FAIL in the
            // database, on the object and in the local status, so the switch below shows the
            // resend icon.
            ChatMessageHelper.turnMessageStatus(context,message.getId(), IMMessage.Status.FAIL);
            message.setStatus(IMMessage.Status.FAIL);
            status=IMMessage.Status.FAIL;
        }
        //判断消息状态，来显示红色感叹号，或者转圈图标
        switch(status)
        {
            // SUCCESS hides both indicators, FAIL shows only the resend icon, and every other
            // status, including INPROGRESS within the limit, shows only the spinner.
            case SUCCESS:
                sendingProgress.setVisibility(View.GONE);
                resendButton.setVisibility(View.GONE);
                break;

            case FAIL:
                sendingProgress.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                break;

            default:
                sendingProgress.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
                break;
        }
        // Ack and delivered labels are set only for one-to-one chats; for other chat types both
        // keep their previous visibility. An acked message shows only the ack label; otherwise the
        // delivered label follows isDelivered.
        if(type== IMMessage.ChatType.Chat)
        {
            if(message.isAcked())
            {
                deliveredView.setVisibility(View.INVISIBLE);
                ackView.setVisibility(View.VISIBLE);
            }
            else
            {
                ackView.setVisibility(View.INVISIBLE);
                if(message.isDelivered())
                {
                    deliveredView.setVisibility(View.VISIBLE);
                }
                else
                {
                    deliveredView.setVisibility(View.INVISIBLE);
                }
            }
        }
        Spannable span = SmileUtils.getSmiledText(chatActivity, message.getContent());
        contentView.setText(span, TextView.BufferType.SPANNABLE);

        // The listener is rebuilt on each binding so the copy and delete menu acts on this message
        // and position.
        contentView.setOnLongClickListener(new SentLongClickListener(this,userName,message,adapter,position));
    }
}
