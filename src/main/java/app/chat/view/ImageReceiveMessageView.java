/*
 * Renders one received image message in the chat list. initView inflates the row, hides the
 * progress bar and status text and sets up the image and avatar widgets. initData binds a message,
 * points the image's local save folder at a per-conversation directory, shows the sender name in
 * group chats, and wires tap-to-zoom and long-press delete against the bound message and position.
 * The message content serves as the local path of the image file.
 */
package app.chat.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.activity.ZoomableImgShowActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.ui.activity.ChatActivity;
import com.lorsavio.lib.im.ui.activity.IMBaseActivity;
import com.lorsavio.lib.view.CommonImageView;
import com.lorsavio.lib.view.ContextMenuView;

import app.im.DrawableRes2;
import app.im.ImPaths;
import app.im.LayoutRes;
import app.im.MipmapRes;
import app.im.db.ChatMessageHelper;
import app.im.db.UserHelper;
import app.info.CommonTools;
import app.util.DebugLog;
import chat.adapter.MessageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 接收图片Item
 *
 */
public class ImageReceiveMessageView extends BaseMessageView implements ChatItemView
{
    /**
     * Host activity used by the delete menu; it is assigned only after initView passes its host
     * check.
     */
    private ChatActivity chatActivity;

    private CommonImageView imageView;
    private ProgressBar progressBar;
    private TextView statusText;
    private CommonImageView iconView;
    private TextView userNameText;

    public ImageReceiveMessageView(Context context)
    {
        super(context);
    }

    public ImageReceiveMessageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void initView()
    {
        LayoutInflater.from(context).inflate(LayoutRes.imageReceiveMessage, this);
        if (!(context instanceof IMBaseActivity))
        {
            CommonTools.alert(context, "系统异常，请联系管理员！", 2);
            DebugLog.logWhenException("ImageReceiveMessageView","聊天视图view没有加载到ChatActivity中",null);
            return;
        }
        chatActivity = (ChatActivity) context;
        imageView = (CommonImageView) findViewById(MipmapRes.chatImage);
        progressBar = (ProgressBar) findViewById(MipmapRes.imageProgress);
        iconView = (CommonImageView) findViewById(MipmapRes.headIcon);
        statusText = (TextView) findViewById(MipmapRes.imageStatus);
        timeView = (TextView) findViewById(MipmapRes.timeText);
        userNameText = (TextView)findViewById(MipmapRes.userName);

        // A received image shows no transfer state, so the progress bar and status text stay
        // hidden.
        progressBar.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);

        imageView.setDefaultImageResId(DrawableRes2.defaultImage);
        imageView.setChatMode(true);
        // The longest side of the image is limited to a third of the screen width, for example 360
        // pixels on a 1080-pixel screen.
        imageView.setImgMaxSideLength(MyApplication.screenWidth/3);

        iconView.setDefaultImageResId(DrawableRes2.defaultHead);
        iconView.setLocalSave(true,ImPaths.headDir);
    }

    @Override
    public void initData(final IMMessage message,final MessageAdapter adapter,final int position)
    {
        this.message = message;
        this.adapter = adapter;
        this.position = position;

        updateTimeVisibility();

        final String userName = UserHelper.getUserName(context,message.getFromId());

        // Each conversation saves its images in its own folder, named by conversation id, under
        // the image directory.
        String dirPath = ImPaths.imageDir + File.separator +message.getConversationId();
        imageView.setLocalSave(true, dirPath);

        // The sender name is set only for group chats; for other chat types this method leaves the
        // name text as it is.
        if (message.getChatType() == IMMessage.ChatType.GroupChat){
            userNameText.setText(userName);
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the viewer only when a file exists at the content path; that single path
                // is wrapped in a DataInfo list under the imgpaths extra.
                File file = new File(message.getContent());
                if (!file.exists()){
                    return;
                }
                Intent intent = new Intent(context, ZoomableImgShowActivity.class);
                List<String> imgList = new ArrayList<>();
                imgList.add(file.getAbsolutePath());
                DataInfo dataInfo = new DataInfo();
                dataInfo.setList(imgList);
                intent.putExtra("imgpaths",dataInfo);
                context.startActivity(intent);
            }
        });
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press offers delete: the stored message is removed, then the row at the
                // bound position, with a wait dialog around both steps; returning true consumes
                // the event so the tap handler does not run.
                ContextMenuView view = new ContextMenuView(getChatActivity(ImageReceiveMessageView.this));
                view.setTitle(userName);
                view.addMenuItem("删除");

                view.setListener(new ContextMenuView.MenuActionListener() {
                    @Override
                    public void action(int index, String value) {
                        if (index == 0){//删除
                            getChatActivity(ImageReceiveMessageView.this).showWaitDialog("删除数据中...",true);
                            ChatMessageHelper.deleteMessage(context,message);
                            adapter.removeItem(position);
                            getChatActivity(ImageReceiveMessageView.this).closeWaitDialog();
                        }
                    }
                });
                view.show(getChatActivity(ImageReceiveMessageView.this).findViewById(MipmapRes.chatRoot));
                return true;
            }
        });

        iconView.showImage(ChatMessageHelper.getMessageIconUrl(context, message));
        // A result of 0 marks the blank placeholder, which then gets a fixed square with sides a
        // third of the screen width.
        int result = imageView.showLocalImage(message.getContent());
        if (result == 0){//空白图
            int width = MyApplication.screenWidth/3;
            int height  = MyApplication.screenWidth/3;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
    }

    /**
     * Gives the anonymous listeners the host activity; it is null if initView returned before
     * assigning it.
     */
    static ChatActivity getChatActivity(ImageReceiveMessageView view){
        return  view.chatActivity;
    }
}
