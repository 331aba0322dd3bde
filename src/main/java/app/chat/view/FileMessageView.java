package app.chat.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMMessageFile;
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
import app.util.JsonUtil;
import app.util2.FileOpenUtils;
import chat.adapter.MessageAdapter;

import java.io.File;

/**
 * File message row; a tap acts on the message status: download, cancel, or open the saved file.
 */
public class FileMessageView extends BaseMessageView implements ChatItemView {
    private ImageView fileIconView;
    private ProgressBar progressBar;
    private ImageView retryButton;
    private CommonImageView avatarView;
    private TextView userNameView;
    private TextView fileNameView;
    private TextView fileSizeView;
    private TextView statusView;
    private LinearLayout contentLayout;
    private String userName;
    private ChatActivity chatActivity;
    private IMMessageFile fileMessage;

    public FileMessageView(Context context) {
        super(context);
    }

    protected void initView() {
        LayoutInflater.from(this.context).inflate(LayoutRes.fileMessageLayout, this);
        // Views and listeners are wired only inside an IMBaseActivity; otherwise an alert is shown
        // and logged, and the view fields stay null.
        if(this.context instanceof IMBaseActivity) {
            this.chatActivity = (ChatActivity)this.context;
            this.fileIconView = (ImageView)this.findViewById(MipmapRes.fileIcon);
            this.progressBar = (ProgressBar)this.findViewById(MipmapRes.progressBar);
            this.retryButton = (ImageView)this.findViewById(MipmapRes.retryButton);
            this.avatarView = (CommonImageView)this.findViewById(MipmapRes.avatar);
            this.timeView = (TextView)this.findViewById(MipmapRes.messageTime);
            this.userNameView = (TextView)this.findViewById(MipmapRes.userName);
            this.fileNameView = (TextView)this.findViewById(MipmapRes.fileName);
            this.fileSizeView = (TextView)this.findViewById(MipmapRes.fileSize);
            this.statusView = (TextView)this.findViewById(MipmapRes.fileStatus);
            this.contentLayout = (LinearLayout)this.findViewById(MipmapRes.contentLayout);
            LinearLayout linearLayout = (LinearLayout)this.findViewById(MipmapRes.fileBubble);
            this.avatarView.setDefaultImageResId(DrawableRes2.defaultAvatar);
            // The avatar falls back to the default image and is saved locally under
            // ImPaths.headDir.
            this.avatarView.setLocalSave(true, ImPaths.headDir);
            this.retryButton.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    FileMessageView.this.triggerDownloadConfirm();
                }
            });
            this.contentLayout.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    IMMessage.Status status = FileMessageView.this.message.getStatus();
                    // CREATE and FAIL ask to download, INPROGRESS and SUSPEND ask to cancel; any
                    // other status does nothing.
                    if(status == IMMessage.Status.CREATE || status == IMMessage.Status.FAIL) {
                        FileMessageView.this.triggerDownloadConfirm();
                    } else if(status == IMMessage.Status.INPROGRESS || status == IMMessage.Status.SUSPEND) {
                        FileMessageView.this.triggerCancelConfirm();
                    } else if(status == IMMessage.Status.SUCCESS) {
                        // After SUCCESS the url is taken as a local file path; an empty path or a
                        // missing file only raises an alert.
                        String filePath = FileMessageView.this.fileMessage.getUrl();
                        if(TextUtils.isEmpty(filePath)) {
                            CommonTools.alert(FileMessageView.this.context,"不能识别的文件！",2);
                            return;
                        }
                        File file = new File(filePath);
                        if(!file.exists()) {
                            CommonTools.alert(FileMessageView.this.context,"不能识别的文件！",2);
                            return;
                        }
                        Intent intent = FileOpenUtils.getOpenFileIntent(FileMessageView.this.context, file);
                        FileMessageView.this.chatActivity.startActivity(intent);
                    }

                }
            });
            this.contentLayout.setOnLongClickListener(new android.view.View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ContextMenuView contextMenuView = new ContextMenuView(FileMessageView.this.chatActivity);
                    contextMenuView.setTitle(FileMessageView.this.userName);
                    contextMenuView.addMenuItem("删除");
                    contextMenuView.setListener(new ContextMenuView.MenuActionListener() {
                        public void action(int position, String itemName) {
                            // The menu has a single entry, so position 0 is delete.
                            if(position == 0) {
                                FileMessageView.this.chatActivity.showWaitDialog("删除数据中...", true);
                                // Removed from storage and the adapter first, then any running
                                // transfer for this id is cancelled.
                                ChatMessageHelper.deleteMessage(FileMessageView.this.context, FileMessageView.this.message);
                                FileMessageView.this.adapter.removeItem(FileMessageView.this.position);
                                FileMessageView.this.chatActivity.cancelTransingFileMsg(FileMessageView.this.message.getId());
                                FileMessageView.this.chatActivity.closeWaitDialog();
                            }
                        }
                    });
                    contextMenuView.show(FileMessageView.this.chatActivity.findViewById(MipmapRes.chatRoot));
                    // Returning true consumes the long press, so the click listener does not fire
                    // as well.
                    return true;
                }
            });
            // The file bubble takes a fixed share of the screen width
            double scrWidth = (double)MyApplication.screenWidth;
            // With MyApplication.screenWidth at 1080, the width is 1080 / 1.68 = 642.86, truncated to 642.
            double width = 1.68;
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            layoutParams.width = (int)(scrWidth/width);
            linearLayout.setLayoutParams(layoutParams);
        } else {
            CommonTools.alert(this.context,"系统异常，请联系管理员！",2);
            DebugLog.logWhenException("FileReceiveMessageView", "聊天视图view没有加载到ChatActivity中", null);
        }

    }

    /**
     * Binds a message; its status decides which of the progress bar, the retry button and the
     * status text show.
     */
    public void initData(final IMMessage message, MessageAdapter adapter, int position) {
        this.message = message;
        this.adapter = adapter;
        this.position = position;
        this.updateTimeVisibility();
        // Kept as the long-press menu title; it is shown on the row only in group chats.
        this.userName = UserHelper.getUserName(this.context, message.getFromId());
        IMMessage.Status status = message.getStatus();
        if(message.getChatType() == IMMessage.ChatType.GroupChat) {
            this.userNameView.setText(userName);
        }

        String content = message.getContent();
        // content is JSON for IMMessageFile; fileMessage must be set here before the click
        // handlers read it.
        this.fileMessage = JsonUtil.getObjFromJsonStr(content, IMMessageFile.class);
        content = this.fileMessage.getName();
        String showName = IMMessageFile.getShowName(content);
        this.fileNameView.setText(showName);
        this.fileSizeView.setText(this.fileMessage.getSize());
        switch (status){
            case CREATE:
                this.progressBar.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.GONE);
                this.statusView.setText("未下载");
                break;
            case SUCCESS:
                this.progressBar.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.GONE);
                this.statusView.setText("已下载");
                break;
            case FAIL:
                this.progressBar.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.VISIBLE);
                this.statusView.setText("下载失败");
                break;
            // A queued transfer is reattached to this row's progress bar and status text, starting
            // from 0.
            case SUSPEND:
                this.progressBar.setVisibility(View.VISIBLE);
                this.retryButton.setVisibility(View.GONE);
                this.statusView.setText("等待下载");
                this.progressBar.setProgress(0);
                boolean refreshed = this.chatActivity.refreshTransUI(message, this.progressBar, this.statusView);
                // With no live transfer to attach, mark FAIL in memory and storage, then rebind so
                // the row shows the retry button.
                if(!refreshed) {
                    message.setStatus(IMMessage.Status.FAIL);
                    ChatMessageHelper.turnMessageStatus(this.context, message.getId(), IMMessage.Status.FAIL);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Covers INPROGRESS and any other status; unlike SUSPEND, the progress is not reset.
            default:
                this.progressBar.setVisibility(View.VISIBLE);
                this.retryButton.setVisibility(View.GONE);
                boolean refreshed2 = this.chatActivity.refreshTransUI(message, this.progressBar, this.statusView);
                if(!refreshed2) {
                    message.setStatus(IMMessage.Status.FAIL);
                    ChatMessageHelper.turnMessageStatus(this.context, message.getId(), IMMessage.Status.FAIL);
                    adapter.notifyDataSetChanged();
                }
        }

        this.avatarView.showImage(ChatMessageHelper.getMessageIconUrl(this.context, message));

    }

    /**
     * Confirms cancelling a transfer; the positive button cancels it, and the negative one only
     * closes the dialog.
     */
    private void triggerCancelConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setIcon(DrawableRes2.dialogIcon);
        builder.setTitle("确认取消下载?");
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // FAIL, not CREATE, so the row shows retry and a tap offers the download again.
                FileMessageView.this.message.setStatus(IMMessage.Status.FAIL);
                String msgId = FileMessageView.this.message.getId();
                ChatMessageHelper.turnMessageStatus(FileMessageView.this.context, msgId, IMMessage.Status.FAIL);
                FileMessageView.this.chatActivity.cancelTransingFileMsg(msgId);
                FileMessageView.this.adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("继续", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    private void triggerDownloadConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setIcon(DrawableRes2.dialogIcon);
        builder.setTitle("确认下载文件?");
        builder.setPositiveButton("下载", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String msgId = FileMessageView.this.message.getId();
                // The returned flag tells whether the transfer started; only then is the message
                // INPROGRESS and registered with putResendMsg.
                boolean isSuccess = FileMessageView.this.chatActivity.recvFileMessage(msgId, FileMessageView.this.fileMessage, FileMessageView.this.progressBar, FileMessageView.this.statusView);
                if(isSuccess) {
                    FileMessageView.this.message.setStatus(IMMessage.Status.INPROGRESS);
                    ChatMessageHelper.turnMessageStatus(FileMessageView.this.context, msgId, IMMessage.Status.INPROGRESS);
                    FileMessageView.this.chatActivity.putResendMsg(msgId, FileMessageView.this.message);
                } else {
                    FileMessageView.this.message.setStatus(IMMessage.Status.FAIL);
                    ChatMessageHelper.turnMessageStatus(FileMessageView.this.context, msgId, IMMessage.Status.FAIL);
                }

                // Rebinds in both cases so the row matches the new status.
                FileMessageView.this.adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    public FileMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
