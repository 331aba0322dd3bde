/*
 * Renders one outgoing location message. It combines the send-state handling of outgoing rows with
 * PoiInfo display. initView binds views and caps the thumbnail size. initData fails sends stuck
 * for over five minutes, parses the content as a JSON PoiInfo and shows name and address. It then
 * sets receipts and the spinner or resend button, and loads the thumbnail with a fallback size.
 * Tapping opens navigation and long-pressing offers delete. Resending goes through resendLocation
 * to chatActivity.sendLocationMessage with the PoiInfo parsed on the last bind, so chatActivity
 * must have been set in initView.
 */
package app.chat.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import app.util.JsonUtil;
import chat.adapter.MessageAdapter;

import com.lorsavio.lib.activity.AMapPoiNaviActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.domain.PoiInfo;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMMessage.ChatType;
import com.lorsavio.lib.im.entity.IMMessage.Status;
import com.lorsavio.lib.im.ui.activity.ChatActivity;
import com.lorsavio.lib.im.ui.activity.IMBaseActivity;
import com.lorsavio.lib.view.CommonImageView;
import com.lorsavio.lib.view.ContextMenuView;
import com.lorsavio.lib.view.ContextMenuView.MenuActionListener;

import java.io.File;

public class LocationSentMessageView extends BaseMessageView implements ChatItemView {
    /**
     * Stays null when the context is not an IMBaseActivity. The resend, menu and delete paths all
     * dereference it.
     */
    private ChatActivity chatActivity;

    private TextView placeholderText;
    private ProgressBar sendProgress;
    private ImageView resendButton;
    private TextView ackText;
    private TextView deliveredText;
    private CommonImageView contentImage;
    private CommonImageView avatarImage;
    private TextView poiNameText;
    private TextView poiAddrText;

    public LocationSentMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationSentMessageView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        LayoutInflater.from(context).inflate(LayoutRes.view_location_sent_message, this);
        // The alternative path alerts the user, logs the failure and returns, leaving all view
        // fields unbound.
        if(context instanceof IMBaseActivity) {
            chatActivity = (ChatActivity)context;
        } else {
            CommonTools.alert(context, "系统异常，请联系管理员！", 2);
            DebugLog.logWhenException("LocationSentMessageView", "聊天视图view没有加载到ChatActivity中", null);
            return;
        }

        //  根据屏幕宽度，来设置图像的宽度
        int imgWidth = MyApplication.screenWidth;
        // Truncated to an int. A screen width of 1080 gives 642, which becomes the thumbnail's
        // maximum side length below.
        int imgMaxWidth = (int)(imgWidth / 1.68);

        contentImage = (CommonImageView) findViewById(MipmapRes.content_image);
        sendProgress = (ProgressBar) findViewById(MipmapRes.send_progress);
        resendButton = (ImageView) findViewById(MipmapRes.resend_button);
        avatarImage = (CommonImageView) findViewById(MipmapRes.avatar_image);
        placeholderText = (TextView) findViewById(MipmapRes.placeholder_text);
        ackText = (TextView) findViewById(MipmapRes.ack_text);
        deliveredText = (TextView) findViewById(MipmapRes.delivered_text);
        timeView = (TextView) findViewById(MipmapRes.time_view);
        poiNameText = (TextView) findViewById(MipmapRes.poi_name_text);
        poiAddrText = (TextView) findViewById(MipmapRes.poi_addr_text);

        LinearLayout locationLayout = (LinearLayout) findViewById(MipmapRes.location_layout);
        locationLayout.setVisibility(View.VISIBLE);

        // INVISIBLE keeps the placeholder's space in the layout while hiding its text.
        placeholderText.setVisibility(INVISIBLE);

        contentImage.setDefaultImageResId(DrawableRes2.location_map_placeholder);
        contentImage.setImgMaxSideLength(imgMaxWidth);
        contentImage.setChatMode(true);

        avatarImage.setDefaultImageResId(DrawableRes2.default_avatar);
        avatarImage.setLocalSave(true, ImPaths.headDir);
    }

    @Override
    public void initData(IMMessage message, MessageAdapter adapter, int position) {
        this.message = message;
        this.adapter = adapter;
        this.position = position;
        updateTimeVisibility();

        String fromId = message.getFromId();
        String name = UserHelper.getUserName(context, fromId);

        ChatType chatType = message.getChatType();
        Status status = message.getStatus();
        long now = System.currentTimeMillis();
        long time = message.getTime();
        // A send still INPROGRESS more than 300000 ms after its time becomes FAIL in the database,
        // on the message and in the local status. The switch below reads that local status, so it
        // shows the resend button.
        if(status == Status.INPROGRESS && now - time > 5 * 60 * 1000){
            ChatMessageHelper.turnMessageStatus(context, message.getId(), Status.FAIL);
            message.setStatus(Status.FAIL);
            status = Status.FAIL;
        }

        String poiInfoStr = message.getContent();
        // The content must parse into a PoiInfo, because its getters are used directly. The same
        // object feeds the text, navigation, thumbnail and resend.
        final PoiInfo poiInfo = JsonUtil.getObjFromJsonStr(poiInfoStr, PoiInfo.class);
        String poiName = poiInfo.getName();
        String poiAddr = poiInfo.getAddr();

        poiNameText.setText(poiName);
        // An empty or null address hides its line with GONE, and the else branch sets it VISIBLE
        // again explicitly.
        if(TextUtils.isEmpty(poiAddr)){
            poiAddrText.setVisibility(GONE);
        } else {
            poiAddrText.setVisibility(VISIBLE);
            poiAddrText.setText(poiAddr);
        }
        // Receipts appear only in one-to-one chats, where acked takes precedence over delivered so
        // at most one label shows. Other chat types leave both labels untouched.
        if (chatType == ChatType.Chat) {
            if (message.isAcked()) {
                deliveredText.setVisibility(INVISIBLE);
                ackText.setVisibility(VISIBLE);
            } else {
                ackText.setVisibility(INVISIBLE);
                if (message.isDelivered()) {
                    deliveredText.setVisibility(VISIBLE);
                } else {
                    deliveredText.setVisibility(INVISIBLE);
                }
            }
        }

        // The resend listener captures the PoiInfo parsed in this bind, so a resend carries the
        // same place data.
        resendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                resendLocation(poiInfo);
            }

        });

        contentImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AMapPoiNaviActivity.class);
                intent.putExtra("EXTRA_NAVIDATA", poiInfo);
                context.startActivity(intent);
            }
        });

        // Captures the bind's name, message, adapter and position for the delete menu.
        contentImage.setOnLongClickListener(new LocationSentLongClickListener(this, name, message, adapter, position));


        // Any status other than FAIL or SUCCESS, including INPROGRESS, falls to the default branch
        // and shows the spinner.
        switch (status) {
            default:
                sendProgress.setVisibility(VISIBLE);
                resendButton.setVisibility(GONE);
                break;
            case FAIL:
                sendProgress.setVisibility(GONE);
                resendButton.setVisibility(VISIBLE);
                break;
            case SUCCESS:
                sendProgress.setVisibility(GONE);
                resendButton.setVisibility(GONE);
                break;
        }

        String avatarUrl = ChatMessageHelper.getMessageIconUrl(context, message);
        avatarImage.showImage(avatarUrl);

        // Thumbnails are saved locally per conversation, under ImPaths.imageDir plus the
        // conversation id.
        String localImageDir = ImPaths.imageDir + File.separator + message.getConversationId();
        contentImage.setLocalSave(true, localImageDir);

        String imgPath = poiInfo.getThumbnail();
        int imgHeight = contentImage.showLocalImage(imgPath);
        // A 0 from showLocalImage gives a 3:2 fallback box. A screen width of 1080 yields 642 by
        // 428, and imgHeight is set to 642 for the text widths below.
        if(imgHeight == 0){
            int imgWidth = MyApplication.screenWidth;
            int imgMaxWidth = (int) (imgWidth / 1.68);
            imgHeight = imgMaxWidth;
            int imgMaxHeight = imgMaxWidth * 2 / 3;
            ViewGroup.LayoutParams params = contentImage.getLayoutParams();
            params.width = imgMaxWidth;
            params.height = imgMaxHeight;

            contentImage.setLayoutParams(params);

        }
        // 设置标题、地名的宽度
        LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) poiNameText.getLayoutParams();
        // Both text lines take imgHeight as their width: the loader's return value or the fallback
        // width.
        nameParams.width = imgHeight;
        poiNameText.setLayoutParams(nameParams);
        LinearLayout.LayoutParams addrParams = (LinearLayout.LayoutParams) poiAddrText.getLayoutParams();
        addrParams.width = imgHeight;
        poiAddrText.setLayoutParams(addrParams);
    }

    static class LocationSentLongClickListener implements OnLongClickListener {
        private final LocationSentMessageView owner;
        private final String name;
        private final IMMessage message;
        private final MessageAdapter adapter;
        private final int position;

        LocationSentLongClickListener(LocationSentMessageView owner, String name, IMMessage message, MessageAdapter adapter, int position) {
            this.owner = owner;
            this.name = name;
            this.message = message;
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            // The menu is built on the host activity and shown on its chat_root view. Returning
            // true consumes the long press.
            ContextMenuView menuView = new ContextMenuView(getChatActivity(owner));
            menuView.setTitle(name);
            menuView.addMenuItem("删除");
            menuView.setListener(new LocationSentDeleteListener(this));
            menuView.show(getChatActivity(owner).findViewById(MipmapRes.chat_root));
            return true;
        }

        static class LocationSentDeleteListener implements MenuActionListener {
            private final LocationSentLongClickListener owner;

            LocationSentDeleteListener(LocationSentLongClickListener owner) {
                this.owner = owner;
            }

            @Override
            public void action(int i, String menu) {
                // The only menu item is at index 0. It deletes the message from storage, then
                // removes the captured position from the adapter, with the wait dialog shown
                // around both calls.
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
     * Lets the static nested listeners read the private chatActivity field.
     */
    private static ChatActivity getChatActivity(LocationSentMessageView view) {
        return view.chatActivity;
    }

    /**
     * 重新发送地址消息
     */
    private void resendLocation(PoiInfo poiInfo){
        // Resending runs only while the activity is available; otherwise an alert says the user
        // was removed from the group. The message is registered with putResendMsg under its id
        // first, the row switches to the spinner, and then the location is sent again with the
        // original message.
        if(chatActivity.isAvailable()){
            chatActivity.putResendMsg(this.message.getId(), this.message);
            resendButton.setVisibility(GONE);
            sendProgress.setVisibility(VISIBLE);
            chatActivity.sendLocationMessage(poiInfo, this.message, null);
        } else {
            CommonTools.alert(context, "你已被移出群聊，不能发送消息！", 2);
        }
    }
}
