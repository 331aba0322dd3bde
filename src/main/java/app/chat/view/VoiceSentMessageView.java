package app.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.ui.activity.ChatActivity;
import com.lorsavio.lib.im.ui.activity.IMBaseActivity;
import com.lorsavio.lib.view.CommonImageView;
import com.lorsavio.lib.view.ContextMenuView;

import java.io.File;

import app.im.DrawableRes2;
import app.im.ImPaths;
import app.im.LayoutRes;
import app.im.MipmapRes;
import app.im.db.AudioBkSizeUtils;
import app.im.db.ChatMessageHelper;
import app.im.db.UserHelper;
import app.info.CommonTools;
import app.util.DebugLog;
import app.util.NumberUtils;
import app.voice.VoicePlayClickListener;
import chat.adapter.MessageAdapter;

/**
 * Row for a sent voice message: duration text, a bubble sized by duration, send progress and a
 * resend button, tap to play and long press to delete.
 */
public class VoiceSentMessageView extends BaseMessageView implements ChatItemView
{
    private LinearLayout bubbleLayout;
    private CommonImageView imageView;
    private ImageView playIcon;
    private ProgressBar sendingProgress;
    private ImageView resendButton;
    private TextView durationView;

    private ChatActivity chatActivity;

    public VoiceSentMessageView(Context context)
    {
        super(context);
    }

    public VoiceSentMessageView(Context context,AttributeSet attrs)
    {
        super(context,attrs);
    }

    private static ChatActivity getChatActivity(VoiceSentMessageView view)
    {
        return view.chatActivity;
    }

    @Override
    protected void initView()
    {
        LayoutInflater.from(context).inflate(LayoutRes.item_voice_sent,this);
        if(context instanceof IMBaseActivity)
        {
            chatActivity=(ChatActivity)context;
            bubbleLayout = (LinearLayout)findViewById(MipmapRes.voice_bubble);
            playIcon = (ImageView)findViewById(MipmapRes.voice_play_icon);
            sendingProgress=(ProgressBar)findViewById(MipmapRes.sending_progress);
            resendButton=(ImageView)findViewById(MipmapRes.resend_button);
            imageView=(CommonImageView)findViewById(MipmapRes.user_icon);
            durationView=(TextView)findViewById(MipmapRes.voice_length);
            timeView=(TextView)findViewById(MipmapRes.message_time);
            imageView.setDefaultImageResId(DrawableRes2.default_user_icon);
            imageView.setLocalSave(true, ImPaths.headDir);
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
            CommonTools.alert(context,"系统异常，请联系管理员！",2);
            DebugLog.logWhenException("VoiceSentMessageView","聊天视图view没有加载到ChatActivity中",null);
        }
    }

    /**
     * The message content is the local path of the voice file that is sent again.
     */
    private void resendMessage()
    {
        if(chatActivity.isAvailable())
        {
            chatActivity.putResendMsg(message.getId(), message);
            resendButton.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.VISIBLE);
            chatActivity.getImCommandMgr().sendMessage(message,new File(message.getContent()),message.getId(),null);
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
        IMMessage.Status status=message.getStatus();
        //发送中超过5分钟视为发送失败
        if(status== IMMessage.Status.INPROGRESS&&System.currentTimeMillis()-message.getTime()>1000*60*5)
        {
            ChatMessageHelper.turnMessageStatus(context,message.getId(), IMMessage.Status.FAIL);
            message.setStatus(IMMessage.Status.FAIL);
            status=IMMessage.Status.FAIL;
        }
        switch(status)
        {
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

        // The remark holds the duration in seconds, shown as e.g. 8".
        durationView.setText(message.getRemark()+"\"");
        ViewGroup.LayoutParams linearParams=bubbleLayout.getLayoutParams();
        linearParams.width= AudioBkSizeUtils.getAudioBkSize(context,NumberUtils.parseInt(message.getRemark()));
        linearParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        bubbleLayout.setLayoutParams(linearParams);

        bubbleLayout.setOnClickListener(new VoicePlayClickListener(context,message, playIcon, null, adapter, position));
        bubbleLayout.setOnLongClickListener(new VoiceSentLongClickListener(this,userName,message,adapter,position));
        imageView.showImage(ChatMessageHelper.getMessageIconUrl(context,message));
    }

    /**
     * Delete-only menu; its single item is index 0.
     */
    static class VoiceSentLongClickListener implements View.OnLongClickListener
    {
        private final VoiceSentMessageView owner;
        private final String userName;
        private final IMMessage message;
        private final MessageAdapter adapter;
        private final int position;

        VoiceSentLongClickListener(VoiceSentMessageView owner, String userName, IMMessage message, MessageAdapter adapter, int position)
        {
            this.owner = owner;
            this.userName = userName;
            this.message = message;
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v)
        {
            ContextMenuView contextMenuView=new ContextMenuView(getChatActivity(owner));
            contextMenuView.setTitle(userName);
            contextMenuView.addMenuItem("删除");
            contextMenuView.setListener(new ContextMenuView.MenuActionListener()
            {
                @Override
                public void action(int index, String name)
                {
                    if(index==0)
                    {
                        getChatActivity(owner).showWaitDialog("删除数据中...",true);
                        ChatMessageHelper.deleteMessage(owner.context,message);
                        adapter.removeItem(position);
                        getChatActivity(owner).closeWaitDialog();
                    }
                }
            });
            contextMenuView.show(getChatActivity(owner).findViewById(MipmapRes.chat_root));
            return true;
        }
    }
}
