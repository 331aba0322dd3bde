/*
 * Renders one incoming location message. initView inflates the layout, hides the send-state
 * widgets and caps the map thumbnail at about three-fifths of the screen width. initData parses
 * the message content as a JSON PoiInfo and fills the place name and address from it. It loads the
 * thumbnail from the PoiInfo and then sets the widths of both text lines from the image size.
 * Tapping the thumbnail opens navigation with that PoiInfo, and long-pressing offers a delete
 * menu; both rely on chatActivity being set by initView.
 */
package app.chat.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lorsavio.lib.im.ui.activity.ChatActivity;
import com.lorsavio.lib.im.ui.activity.IMBaseActivity;
import com.lorsavio.lib.view.CommonImageView;
import com.lorsavio.lib.view.ContextMenuView;
import com.lorsavio.lib.view.ContextMenuView.MenuActionListener;

import java.io.File;

public class LocationReceiveMessageView extends BaseMessageView implements ChatItemView {
    /**
     * Set only when the context is an IMBaseActivity. The long-press menu and delete paths use it.
     */
    private ChatActivity chatActivity;

    private ProgressBar sendProgress;
    private TextView nicknameText;
    private TextView placeholderText;
    private CommonImageView contentImage;
    private CommonImageView avatarImage;
    private TextView poiNameText;
    private TextView poiAddrText;

    public LocationReceiveMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationReceiveMessageView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        LayoutInflater.from(context).inflate(LayoutRes.view_location_receive_message, this);
        // If the context is not an IMBaseActivity, the user is alerted, the failure is logged and
        // initView returns, leaving every view field null.
        if(context instanceof IMBaseActivity) {
            chatActivity = (ChatActivity)context;
        } else {
            CommonTools.alert(context, "系统异常，请联系管理员！", 2);
            DebugLog.logWhenException("LocationReceiveMessageView", "聊天视图view没有加载到ChatActivity中", null);
            return;
        }


        contentImage = (CommonImageView) findViewById(MipmapRes.content_image);
        sendProgress = (ProgressBar) findViewById(MipmapRes.send_progress);
        avatarImage = (CommonImageView) findViewById(MipmapRes.avatar_image);
        placeholderText = (TextView) findViewById(MipmapRes.placeholder_text);
        timeView = (TextView) findViewById(MipmapRes.time_view);
        nicknameText = (TextView) findViewById(MipmapRes.nickname_text);
        poiNameText = (TextView) findViewById(MipmapRes.poi_name_text);
        poiAddrText = (TextView) findViewById(MipmapRes.poi_addr_text);

        final LinearLayout locationLayout = (LinearLayout) findViewById(MipmapRes.location_layout);
        locationLayout.setVisibility(View.VISIBLE);

        // The thumbnail's max side is MyApplication.screenWidth / 1.68, truncated to int; 1080 gives 642.
        int imgWidth = MyApplication.screenWidth;
        int imgMaxWidth = (int)(imgWidth / 1.68);

        // Incoming messages have no send state, so the spinner and the placeholder text are
        // removed from the layout with GONE.
        sendProgress.setVisibility(GONE);
        placeholderText.setVisibility(GONE);
        contentImage.setDefaultImageResId(DrawableRes2.location_map_placeholder);
        contentImage.setImgMaxSideLength(imgMaxWidth);
        contentImage.setChatMode(true);

        avatarImage.setDefaultImageResId(DrawableRes2.default_avatar);
        avatarImage.setLocalSave(true, ImPaths.headDir);
    }
    @Override
    public void initData(final IMMessage message, MessageAdapter adapter, int position) {
        this.message = message;
        this.adapter = adapter;
        this.position = position;
        updateTimeVisibility();

        String fromId = message.getFromId();
        final String name = UserHelper.getUserName(context, fromId);

        // The thumbnail is saved under a subdirectory of ImPaths.imageDir named by the
        // conversation id.
        String localImageDir = ImPaths.imageDir + File.separator + message.getConversationId();
        contentImage.setLocalSave(true, localImageDir);

        ChatType chatType = message.getChatType();
        // The sender's nickname is filled only in group chats; in other chat types the text is
        // left as the layout gives it.
        if(chatType == ChatType.GroupChat){
            nicknameText.setText(name);
        }

        String poiInfoJsonStr = message.getContent();
        // The content must parse into a PoiInfo, because its getters are called on the result
        // directly.
        final PoiInfo poiInfo = JsonUtil.getObjFromJsonStr(poiInfoJsonStr, PoiInfo.class);
        String poiName = poiInfo.getName();
        String poiAddr = poiInfo.getAddr();

        poiNameText.setText(poiName);
        // A null or empty address hides the address line with GONE. Both branches set visibility
        // explicitly.
        if(TextUtils.isEmpty(poiAddr)){
            poiAddrText.setVisibility(GONE);
        } else {
            poiAddrText.setVisibility(View.VISIBLE);
            poiAddrText.setText(poiAddr);
        }

        // 给imageview设置监听事件
        contentImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AMapPoiNaviActivity.class);
                // The PoiInfo travels as the "EXTRA_NAVIDATA" extra, which requires it to be
                // Parcelable or Serializable.
                intent.putExtra("EXTRA_NAVIDATA", poiInfo);
                context.startActivity(intent);
            }
        });

        contentImage.setOnLongClickListener(new LocationReceiveLongClickListener(this, name, message, adapter, position));

        String avatarUrl = ChatMessageHelper.getMessageIconUrl(context, message);
        avatarImage.showImage(avatarUrl);

        String imgPath = poiInfo.getThumbnail();
        // A nonzero return from showLocalImage is kept and reused below as the width of the two
        // text lines.
        int imgHeight = contentImage.showLocalImage(imgPath);
        // The fallback is a 3:2 box. With a screen width of 1080 it is 642 wide and 642 * 2 / 3 =
        // 428 high, and imgHeight becomes 642 so the text lines match the box width.
        if(imgHeight == 0){
            int imgWidth = MyApplication.screenWidth;
            int imgMaxWidth = (int) (imgWidth / 1.68);
            imgHeight = imgMaxWidth;
            int imgMaxHeight = imgMaxWidth * 2 / 3;

            android.view.ViewGroup.LayoutParams params = contentImage.getLayoutParams();
            params.width = imgMaxWidth;
            params.height = imgMaxHeight;

            contentImage.setLayoutParams(params);
        }
        // 设置标题、地名的宽度
        LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) poiNameText.getLayoutParams();
        // The name and address widths follow imgHeight, whether it came from the loaded image or
        // from the fallback.
        nameParams.width = imgHeight;
        poiNameText.setLayoutParams(nameParams);
        LinearLayout.LayoutParams addrParams = (LinearLayout.LayoutParams) poiAddrText.getLayoutParams();
        addrParams.width = imgHeight;
        poiAddrText.setLayoutParams(addrParams);
    }

    /**
     * Captures the bind's values so the delete acts on the message shown when the press began.
     */
    static class LocationReceiveLongClickListener implements OnLongClickListener {
        private final LocationReceiveMessageView owner;
        private final String name;
        private final IMMessage message;
        private final MessageAdapter adapter;
        private final int position;

        LocationReceiveLongClickListener(LocationReceiveMessageView owner, String name, IMMessage message, MessageAdapter adapter, int position) {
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
            menuView.setListener(new LocationReceiveDeleteListener(this));
            menuView.show(getChatActivity(owner).findViewById(MipmapRes.chat_root));
            return true;
        }

        static class LocationReceiveDeleteListener implements MenuActionListener {
            private final LocationReceiveLongClickListener owner;

            LocationReceiveDeleteListener(LocationReceiveLongClickListener owner) {
                this.owner = owner;
            }

            @Override
            public void action(int i, String menu) {
                // Index 0 is the single delete item. The message is removed from storage and then
                // from the adapter at the captured position, bracketed by the wait dialog.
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
     * Accessor for the static nested listeners to reach the private host field.
     */
    private static ChatActivity getChatActivity(LocationReceiveMessageView view) {
        return view.chatActivity;
    }
}
