/*
 * Row view for a received voice message. initView finds the child views once, and either initData
 * or updateData binds a message: the bubble is sized from the recorded duration, an unread dot is
 * shown, and a play handler and a delete menu are attached. The two binders differ in playback and
 * menu listener. initData plays only when the message is flagged for auto play and nothing is
 * already playing, while updateData starts playback on every call.
 */
package app.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.ui.activity.ChatActivity;
import com.lorsavio.lib.im.ui.activity.IMBaseActivity;
import com.lorsavio.lib.view.CommonImageView;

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

public class VoiceReceiveMessageView extends BaseMessageView implements ChatItemView
{
    private LinearLayout bubbleLayout;
    private CommonImageView imageView;
    private ImageView playIcon;
    private ImageView unreadDot;
    private TextView userNameView,durationView;

    private ChatActivity chatActivity;
    public VoiceReceiveMessageView(Context context)
    {
        super(context);
    }

    public VoiceReceiveMessageView(Context context,AttributeSet attrs)
    {
        super(context,attrs);
    }

    static ChatActivity getChatActivity(VoiceReceiveMessageView view)
    {
        return view.chatActivity;
    }

    @Override
    protected void initView()
    {
        LayoutInflater.from(context).inflate(LayoutRes.item_voice_receive,this);
        // If the context is not an IMBaseActivity, an alert is shown and the problem logged,
        // leaving the child fields null.
        if(context instanceof IMBaseActivity)
        {
            chatActivity=(ChatActivity)context;
            bubbleLayout = (LinearLayout)findViewById(MipmapRes.voice_bubble);
            playIcon = (ImageView)findViewById(MipmapRes.voice_play_icon);
            unreadDot = (ImageView)findViewById(MipmapRes.voice_unread_dot);
            imageView=(CommonImageView)findViewById(MipmapRes.user_icon);
            durationView=(TextView)findViewById(MipmapRes.voice_length);
            timeView=(TextView)findViewById(MipmapRes.message_time);
            userNameView=(TextView)findViewById(MipmapRes.user_name);
            imageView.setDefaultImageResId(DrawableRes2.default_user_icon);
            imageView.setLocalSave(true, ImPaths.headDir);
        }
        else
        {
            CommonTools.alert(context,"系统异常，请联系管理员！",2);
            DebugLog.logWhenException("VoiceReceiveMessageView","聊天视图view没有加载到ChatActivity中",null);
        }
    }

    @Override
    public void initData(IMMessage message, final MessageAdapter adapter, final int position)
    {
        this.adapter=adapter;
        this.message=message;
        this.position=position;

        // The tag is the text Receive followed by the message id, for example id 42 gives
        // Receive42, so each row carries a tag tied to its message.
        setTag("Receive" + message.getId());

        updateTimeVisibility();
        String userName= UserHelper.getUserName(context,message.getFromId());
        IMMessage.ChatType type= message.getChatType();
        IMMessage.Status status=message.getStatus();
        // This binder also hides the name line outside group chats, so a recycled row does not
        // keep a stale name.
        if(type== IMMessage.ChatType.GroupChat)
        {
            userNameView.setVisibility(VISIBLE);
            userNameView.setText(userName);
        }
        else
        {
            userNameView.setVisibility(GONE);
        }

        // The remark holds the duration. It is shown with a trailing double quote, for example 12
        // becomes 12", and is parsed as an int that sets the bubble width, while the height wraps
        // its content.
        durationView.setText(message.getRemark()+"\"");
        int durationData= NumberUtils.parseInt(message.getRemark());
        ViewGroup.LayoutParams linearParams=bubbleLayout.getLayoutParams();
        linearParams.width= AudioBkSizeUtils.getAudioBkSize(context,durationData);
        linearParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        bubbleLayout.setLayoutParams(linearParams);

        // CREATE is the only status that shows the unread dot; the play listener also receives the
        // dot.
        if(status== IMMessage.Status.CREATE)
        {
            unreadDot.setVisibility(View.VISIBLE);
        }
        else
        {
            unreadDot.setVisibility(View.GONE);
        }
        // A single listener instance serves both taps and the auto play path below.
        VoicePlayClickListener listener = new VoicePlayClickListener(context,message, playIcon, unreadDot, adapter, position);
        bubbleLayout.setOnClickListener(listener);
        bubbleLayout.setOnLongClickListener(new VoiceReceiveLongClickListener(this,userName,message,adapter,position));
        imageView.showImage(ChatMessageHelper.getMessageIconUrl(context,message));
        if(message.isAutoPlay()){
            // The flag is cleared before the playback check, so rebinding the same message never
            // starts it again, even when it was skipped because another clip was playing.
            message.setAutoPlay(false);
            // 当前没有语音在播放时才自动播放
            if(!VoicePlayClickListener.playing){
                System.out.println("自动播放");
                listener.autoPlay() ;
            }
        }
    }

    /**
     * This binder matches initData except that it uses the update variant of the delete menu and
     * calls autoPlay with no check of the flag or of current playback.
     */
    public void updateData(IMMessage message, MessageAdapter adapter, int position) {
        this.adapter=adapter;
        this.message=message;
        this.position=position;
        setTag("Receive" + message.getId());
        updateTimeVisibility();
        String userName= UserHelper.getUserName(context,message.getFromId());
        IMMessage.ChatType type= message.getChatType();
        IMMessage.Status status=message.getStatus();
        if(type== IMMessage.ChatType.GroupChat) {
            userNameView.setVisibility(VISIBLE);
            userNameView.setText(userName);
        } else {
            userNameView.setVisibility(GONE);
        }
        durationView.setText(message.getRemark()+"\"");
        int durationData= NumberUtils.parseInt(message.getRemark());
        ViewGroup.LayoutParams linearParams=bubbleLayout.getLayoutParams();
        linearParams.width= AudioBkSizeUtils.getAudioBkSize(context,durationData);
        linearParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        bubbleLayout.setLayoutParams(linearParams);
        if(status== IMMessage.Status.CREATE) {
            unreadDot.setVisibility(View.VISIBLE);
        } else {
            unreadDot.setVisibility(View.GONE);
        }
        VoicePlayClickListener listener = new VoicePlayClickListener(context,message, playIcon, unreadDot, adapter, position);
        bubbleLayout.setOnClickListener(listener);
        bubbleLayout.setOnLongClickListener(new VoiceReceiveUpdateLongClickListener(this,userName,message,adapter,position));
        imageView.showImage(ChatMessageHelper.getMessageIconUrl(context,message));
        listener.autoPlay() ;
    }
}
