/*
 * Renders one outgoing image message in the chat list. initView inflates the layout, binds the
 * child views and sets up the image and avatar loaders. initData then binds an IMMessage with its
 * adapter and position. Along the way it fails stale sends, shows read receipts and switches
 * between the progress spinner and the resend button. Tapping the image opens a zoom screen on the
 * local file, long-pressing offers a delete menu, and the resend button passes the message back to
 * the ChatActivity's command manager. Every one of these paths depends on chatActivity, which
 * initView sets only when the context is an IMBaseActivity.
 */
package app.chat.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.im.DrawableRes2;
import app.im.ImPaths;
import app.im.LayoutRes;
import app.im.MipmapRes;
import app.im.db.ChatMessageHelper;
import app.im.db.UserHelper;
import app.info.CommonTools;
import app.util.DebugLog;
import chat.adapter.MessageAdapter;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.activity.ZoomableImgShowActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMMessage.ChatType;
import com.lorsavio.lib.im.entity.IMMessage.Status;
import com.lorsavio.lib.im.ui.activity.ChatActivity;
import com.lorsavio.lib.im.ui.activity.IMBaseActivity;
import com.lorsavio.lib.view.CommonImageView;
import com.lorsavio.lib.view.ContextMenuView;
import com.lorsavio.lib.view.ContextMenuView.MenuActionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSentMessageView extends BaseMessageView implements ChatItemView {
    /**
     * Host activity, reached by the click, resend and delete paths. It stays null when initView
     * returns early, and in that case no child view field is bound either.
     */
    private ChatActivity chatActivity;

    private TextView nameText;
    private ProgressBar sendProgress;
    private ImageView resendButton;
    private TextView ackText;
    private TextView deliveredText;
    private CommonImageView contentImage;
    private CommonImageView avatarImage;

    public ImageSentMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSentMessageView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        LayoutInflater.from(context).inflate(LayoutRes.view_location_sent_message, this);
        // On any other context the user gets an alert, the failure is logged and initView returns
        // before any findViewById call, so every view field stays null.
        if(context instanceof IMBaseActivity) {
            chatActivity = (ChatActivity)context;
        } else {
            CommonTools.alert(context, "系统异常，请联系管理员！", 2);
            DebugLog.logWhenException("ImageSentMessageView", "聊天视图view没有加载到ChatActivity中", null);
            return;
        }


        contentImage = (CommonImageView) findViewById(MipmapRes.content_image);
        sendProgress = (ProgressBar) findViewById(MipmapRes.send_progress);
        resendButton = (ImageView) findViewById(MipmapRes.resend_button);
        avatarImage = (CommonImageView) findViewById(MipmapRes.avatar_image);
        nameText = (TextView) findViewById(MipmapRes.placeholder_text);
        ackText = (TextView) findViewById(MipmapRes.ack_text);
        deliveredText = (TextView) findViewById(MipmapRes.delivered_text);
        timeView = (TextView) findViewById(MipmapRes.time_view);

        // INVISIBLE rather than GONE, so the name text keeps its space in the layout while showing
        // nothing.
        nameText.setVisibility(INVISIBLE);

        contentImage.setDefaultImageResId(DrawableRes2.location_map_placeholder);
        contentImage.setChatMode(true);
        // The max side length is a third of MyApplication.screenWidth; with 1080 that is 360.
        contentImage.setImgMaxSideLength(MyApplication.screenWidth / 3);

        avatarImage.setDefaultImageResId(DrawableRes2.default_avatar);
        // Avatar images are saved locally under ImPaths.headDir.
        avatarImage.setLocalSave(true, ImPaths.headDir);

        resendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                resendMessage();
            }
        });
    }

    /**
     * 点击事件
     */
    private void resendMessage(){
        // Resending works only while the activity reports isAvailable(); otherwise an alert says
        // the user was removed from the group. The message is registered under its id with
        // putResendMsg before the send starts. The row switches to the spinner at once, and the
        // message content is used as the local file path to upload.
        if(chatActivity.isAvailable()){
            chatActivity.putResendMsg(this.message.getId(), this.message);
            resendButton.setVisibility(View.GONE);
            sendProgress.setVisibility(View.VISIBLE);
            File file = new File(this.message.getContent());
            chatActivity.getImCommandMgr().sendMessage(this.message, file, this.message.getId(), null);
        } else {
            CommonTools.alert(context, "你已被移出群聊，不能发送消息！", 2);
        }
    }

    @Override
    public void initData(final IMMessage message, MessageAdapter adapter, int position) {
        // These inherited fields must be set before updateTimeVisibility runs, and resendMessage
        // reads message later.
        this.message = message;
        this.adapter = adapter;
        this.position = position;
        updateTimeVisibility();
        String fromId = message.getFromId();
        final String name = UserHelper.getUserName(context, fromId);
        ChatType chatType = message.getChatType();

        final Status status = message.getStatus();
        long now = System.currentTimeMillis();
        long time = message.getTime();
        // A send still INPROGRESS after more than 300000 ms is turned to FAIL in the database and
        // on the object. For example, a message with time t checked at t + 300001 fails, but at
        // exactly t + 300000 it does not. The switch below re-reads message.getStatus(), so this
        // change shows the resend button on the same bind.
        if(status == Status.INPROGRESS && now - time > 5 * 60 * 1000){
            ChatMessageHelper.turnMessageStatus(context, message.getId(), Status.FAIL);
            message.setStatus(Status.FAIL);
        }
        // Only one-to-one chats show receipts, and acked takes precedence over delivered, so at
        // most one of the two labels is visible. In other chat types both labels keep their
        // current visibility.
        if(chatType == ChatType.Chat){
            if(message.isAcked()){
                deliveredText.setVisibility(INVISIBLE);
                ackText.setVisibility(VISIBLE);
            }else {
                ackText.setVisibility(INVISIBLE);
                if(message.isDelivered()){
                    deliveredText.setVisibility(VISIBLE);
                }else {
                    deliveredText.setVisibility(INVISIBLE);
                }
            }
        }

        contentImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The content is treated as a local image path, and if that file no longer exists
                // the tap is ignored.
                File f = new File(message.getContent());
                if(!f.exists()){
                    return;
                }
                Intent intent;
                intent = new Intent(context, ZoomableImgShowActivity.class);
                List<String> imgPaths = new ArrayList<>();
                imgPaths.add(f.getAbsolutePath());
                // The zoom screen receives a one-element path list wrapped in DataInfo under the
                // "imgpaths" extra.
                DataInfo pics = new DataInfo();
                pics.setList(imgPaths);
                intent.putExtra("imgpaths", pics);
                context.startActivity(intent);
            }
        });

        // The listener captures the name, message, adapter and position of this bind, not the
        // fields, so a later rebind does not change what it deletes.
        contentImage.setOnLongClickListener(new ImageSentLongClickListener(this, name, message, adapter, position));


        // The default branch covers every status other than FAIL and SUCCESS, including
        // INPROGRESS, and shows the spinner.
        switch (message.getStatus()){
            default:
                sendProgress.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
                break;
            case FAIL:
                sendProgress.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                sendProgress.setVisibility(View.GONE);
                resendButton.setVisibility(View.GONE);
                break;
        }
        avatarImage.showImage(ChatMessageHelper.getMessageIconUrl(context, message));

        // Images are saved in a per-conversation subdirectory of ImPaths.imageDir named by the
        // conversation id.
        String localImageDir = ImPaths.imageDir + File.separator + message.getConversationId();
        contentImage.setLocalSave(true, localImageDir);
        int imgHeight = contentImage.showLocalImage(message.getContent());
        // A 0 from showLocalImage gives the image a square of a third of MyApplication.screenWidth per side,
        // e.g. 360 x 360 for 1080.
        if(imgHeight == 0){
            int imgLength = MyApplication.screenWidth / 3;
            android.view.ViewGroup.LayoutParams params = contentImage.getLayoutParams();
            params.width = imgLength;
            params.height = imgLength;

            contentImage.setLayoutParams(params);
        }
    }

    static class ImageSentLongClickListener implements OnLongClickListener {

        private final ImageSentMessageView owner;
        private final String name;
        private final IMMessage message;
        private final MessageAdapter adapter;
        private final int position;

        ImageSentLongClickListener(ImageSentMessageView owner, String name, IMMessage message, MessageAdapter adapter, int position) {
            this.owner = owner;
            this.name = name;
            this.message = message;
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            // The menu is built on the host activity and anchored to its chat_root view. Returning
            // true consumes the long press.
            ContextMenuView menuView = new ContextMenuView(getChatActivity(owner));
            menuView.setTitle(name);
            menuView.addMenuItem("删除");
            menuView.setListener(new ImageSentDeleteListener(this));
            menuView.show(getChatActivity(owner).findViewById(MipmapRes.chat_root));
            return true;
        }

        static class ImageSentDeleteListener implements MenuActionListener {
            private final ImageSentLongClickListener owner;

            ImageSentDeleteListener(ImageSentLongClickListener owner) {
                this.owner = owner;
            }

            @Override
            public void action(int i, String menu) {
                // Index 0 is the only item, the delete entry. The row is deleted from storage
                // first and then removed from the adapter at the captured position, with the wait
                // dialog open only around those two calls.
                if(i == 0){
                    getChatActivity(owner.owner).showWaitDialog("删除数据中...", true);
                    ChatMessageHelper.deleteMessage(owner.owner.context, owner.message);
                    owner.adapter.removeItem(owner.position);
                    getChatActivity(owner.owner).closeWaitDialog();
                }
            }
        }
    }

    /**
     * Static accessor that lets the static nested listeners read the private chatActivity field.
     */
    private static ChatActivity getChatActivity(ImageSentMessageView view) {
        return view.chatActivity;
    }
}
