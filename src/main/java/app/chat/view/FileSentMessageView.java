/*
 * Renders one outgoing file message in the chat list and drives its upload from the message
 * status. initView inflates the row, looks up its widgets and wires the click and long-click
 * handlers once. initData then binds a message, parses its JSON content into fileMessage and sets
 * the widgets from the status, starting, resuming or only displaying the transfer through the host
 * ChatActivity. Status changes are written to the in-memory message and, in most paths, through
 * ChatMessageHelper to storage, and adapter.notifyDataSetChanged redraws the list afterwards. The
 * handlers read message, fileMessage and position, so they act on whatever initData last bound.
 */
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

public class FileSentMessageView extends BaseMessageView implements ChatItemView
{
    /**
     * Host activity, set only when initView finds a ChatActivity context; sending, cancelling and
     * progress refresh all go through it.
     */
    private ChatActivity chatActivity;

    private ImageView fileIcon;
    private LinearLayout contentLayout;
    private ProgressBar progressBar;
    private CommonImageView iconView;
    private TextView fileName;
    private TextView fileSize;
    private ImageView resendButton;
    private TextView statusText;

    /**
     * Parsed from the message's JSON content on each initData; its url is the local file path used
     * to resend or open the file.
     */
    private IMMessageFile fileMessage;

    /**
     * Sender's display name, looked up in initData and used as the title of the long-press menu.
     */
    private String userName;

    public FileSentMessageView(Context context)
    {
        super(context);
    }

    public FileSentMessageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Gives the anonymous listeners the host activity; it is null when initView returned early.
     */
    static ChatActivity getChatActivity(FileSentMessageView view)
    {
        return view.chatActivity;
    }

    static String getUserName(FileSentMessageView view)
    {
        return view.userName;
    }

    /**
     * 发送文件
     */
    private boolean sendFile(String fileAddress)
    {
        // Returns false only when the membership check fails, the path is empty or the file is
        // missing, each after an alert; once the send is attempted it returns true whatever
        // sendFileMessage reports, and that result only toggles the resend button.
        if (chatActivity.isAvailable())
        {
            if (TextUtils.isEmpty(fileAddress))
            {
                CommonTools.alert(context, "文件不存在！", 2);
                return false;
            }
            File file = new File(fileAddress);
            if (file.exists())
            {
                // Registers this message under its id with the activity before the send starts.
                chatActivity.putResendMsg(message.getId(), message);
                // The progress bar and status text are handed to the activity together with the
                // file.
                boolean sendResult = chatActivity.sendFileMessage(message, file, progressBar, statusText);
                if (sendResult)
                {
                    resendButton.setVisibility(View.GONE);
                }
                else
                {
                    resendButton.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                CommonTools.alert(context, "文件不存在！", 2);
                return false;
            }
        }
        else
        {
            CommonTools.alert(context, "你已被移出群聊，不能发送消息！", 2);
            return false;
        }
        return true;
    }

    /**
     * Asks whether to stop an upload that is in progress or waiting; the positive button cancels
     * it, the negative one closes the dialog with no change.
     */
    private void showCancelDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(DrawableRes2.dialogIcon);
        builder.setTitle("确认取消上传?");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Marking FAIL in memory and in storage before the redraw makes the row rebind in
                // its failed state with the resend button showing.
                message.setStatus(IMMessage.Status.FAIL);
                String msgId = message.getId();
                ChatMessageHelper.turnMessageStatus(context, msgId, IMMessage.Status.FAIL);
                chatActivity.cancelTransingFileMsg(msgId);
                adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("继续", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        builder.show();
    }

    /**
     * 展示重新发送对话框
     */
    private void showResendDialog()
    {
        // The positive button resends from the stored local path; the status moves to INPROGRESS
        // only when sendFile returns true, so an empty path, a missing file or a failed membership
        // check leaves the row unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(DrawableRes2.dialogIcon);
        builder.setTitle("确认重新发送?");
        builder.setPositiveButton("发送", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                boolean sendResult = sendFile(fileMessage.getUrl());
                if (sendResult)
                {
                    message.setStatus(IMMessage.Status.INPROGRESS);
                    ChatMessageHelper.turnMessageStatus(context, message.getId(), IMMessage.Status.INPROGRESS);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        builder.show();
    }

    @Override
    protected void initView()
    {
        LayoutInflater.from(context).inflate(LayoutRes.fileSentMessage, this);
        // Views are looked up only when hosted by a ChatActivity; otherwise every field stays
        // null and the row is left as inflated.
        if (!(context instanceof ChatActivity))
        {
            CommonTools.alert(context, "系统异常，请联系管理员！", 2);
            DebugLog.logWhenException("FileSentMessageView", "聊天视图view没有加载到ChatActivity中", null);
            return;
        }
        chatActivity = (ChatActivity) context;
        fileIcon = (ImageView) findViewById(MipmapRes.fileIcon);
        progressBar = (ProgressBar) findViewById(MipmapRes.fileProgress);
        resendButton = (ImageView) findViewById(MipmapRes.resendButton);
        iconView = (CommonImageView) findViewById(MipmapRes.headIcon);
        timeView = (TextView) findViewById(MipmapRes.timeText);
        fileName = (TextView) findViewById(MipmapRes.fileName);
        fileSize = (TextView) findViewById(MipmapRes.fileSize);
        statusText = (TextView) findViewById(MipmapRes.fileStatus);

        contentLayout = (LinearLayout) findViewById(MipmapRes.fileContent);
        LinearLayout messageLayout = (LinearLayout) findViewById(MipmapRes.fileMessageLayout);

        // Avatars fall back to a default picture and are saved locally under the head directory.
        iconView.setDefaultImageResId(DrawableRes2.defaultHead);
        iconView.setLocalSave(true, ImPaths.headDir);

        resendButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showResendDialog();
            }
        });

        // The tap action depends on the live status: FAIL offers resend, INPROGRESS or SUSPEND
        // offers cancel, and SUCCESS opens the local file through an intent from FileOpenUtils;
        // CREATE and any other status do nothing.
        contentLayout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                IMMessage.Status status = message.getStatus();
                if (status == IMMessage.Status.FAIL)
                {
                    showResendDialog();
                }
                else if (status == IMMessage.Status.INPROGRESS || status == IMMessage.Status.SUSPEND)
                {
                    showCancelDialog();
                }
                else if (status == IMMessage.Status.SUCCESS)
                {
                    String fileAddress = fileMessage.getUrl();
                    if (!TextUtils.isEmpty(fileAddress))
                    {
                        File file = new File(fileAddress);
                        // A sent file that has since been removed from disk cannot be opened, so
                        // the user gets an alert instead.
                        if (!file.exists())
                        {
                            CommonTools.alert(context, "不能识别的文件！", 2);
                            return;
                        }

                        Intent intent = FileOpenUtils.getOpenFileIntent(context, file);
                        getChatActivity(FileSentMessageView.this).startActivity(intent);
                    }
                    else
                    {
                        CommonTools.alert(context, "不能识别的文件！", 2);
                    }
                }
            }
        });

        // Long press shows a one-item delete menu titled with the sender's name; returning true
        // consumes the event, so the tap handler does not also run.
        contentLayout.setOnLongClickListener(new OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                ContextMenuView view = new ContextMenuView(getChatActivity(FileSentMessageView.this));
                view.setTitle(getUserName(FileSentMessageView.this));
                view.addMenuItem("删除");

                view.setListener(new ContextMenuView.MenuActionListener()
                {
                    @Override
                    public void action(int index, String value)
                    {
                        if (index == 0)
                        {// 删除
                            // Deletion order: the wait dialog shows, the stored message is
                            // deleted, the row at the bound position leaves the adapter, any
                            // transfer under the message id is cancelled, and the dialog closes.
                            getChatActivity(FileSentMessageView.this).showWaitDialog("删除数据中...", true);
                            ChatMessageHelper.deleteMessage(context, message);
                            adapter.removeItem(position);
                            getChatActivity(FileSentMessageView.this).cancelTransingFileMsg(message.getId());
                            getChatActivity(FileSentMessageView.this).closeWaitDialog();
                        }
                    }
                });
                view.show(getChatActivity(FileSentMessageView.this).findViewById(MipmapRes.chatRoot));
                return true;
            }
        });

        // Bubble width is the screen width divided by 1.68 and truncated; a 1080-pixel screen
        // gives 642.857, so 642 pixels.
        double width = MyApplication.screenWidth / 1.68;
        ViewGroup.LayoutParams params = messageLayout.getLayoutParams();
        params.width = (int) width;
        messageLayout.setLayoutParams(params);
    }

    /**
     * Stores the binding first because the listeners wired in initView read message, adapter and
     * position.
     */
    @Override
    public void initData(IMMessage message, MessageAdapter adapter, int position)
    {
        this.message = message;
        this.adapter = adapter;
        this.position = position;

        updateTimeVisibility();

        userName = UserHelper.getUserName(context, message.getFromId());

        IMMessage.Status status = message.getStatus();
        // For example, a message stamped at 1,000,000 ms and viewed at 1,360,000 ms is 360,000 ms
        // old, which is over the 300,000 limit, so it is failed in storage and in memory, and the
        // local status follows for the switch below.
        long msgTime = message.getTime();
        long currentTime = System.currentTimeMillis();
        // 上传中超过5分钟的消息标记为失败
        if (status == IMMessage.Status.INPROGRESS && currentTime - msgTime > 300000L)
        {
            ChatMessageHelper.turnMessageStatus(context, message.getId(), IMMessage.Status.FAIL);
            message.setStatus(IMMessage.Status.FAIL);
            status = IMMessage.Status.FAIL;
        }

        String content = message.getContent();
        // The content is the JSON form of IMMessageFile; the displayed name and size come from it.
        fileMessage = JsonUtil.getObjFromJsonStr(content, IMMessageFile.class);
        fileName.setText(IMMessageFile.getShowName(fileMessage.getName()));
        fileSize.setText(fileMessage.getSize());

        // Sets the progress bar, resend button and status text from the status; default appears
        // before SUCCESS but still catches only statuses without their own case, such as
        // INPROGRESS.
        switch (status)
        {
            // A waiting upload is shown from zero progress; if the activity cannot refresh its
            // transfer, the message is marked FAIL and the list is redrawn.
            case SUSPEND:
                progressBar.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
                statusText.setText("等待上传");
                progressBar.setProgress(0);
                boolean success = chatActivity.refreshTransUI(message, progressBar, statusText);
                if (!success)
                {
                    message.setStatus(IMMessage.Status.FAIL);
                    ChatMessageHelper.turnMessageStatus(context, message.getId(), IMMessage.Status.FAIL);
                    adapter.notifyDataSetChanged();
                }

                break;
            // Works like SUSPEND but leaves the current progress and text for refreshTransUI to
            // set.
            default:
                progressBar.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
                boolean refreshSuccess = chatActivity.refreshTransUI(message, progressBar, statusText);
                if (!refreshSuccess)
                {
                    message.setStatus(IMMessage.Status.FAIL);
                    ChatMessageHelper.turnMessageStatus(context, message.getId(), IMMessage.Status.FAIL);
                    adapter.notifyDataSetChanged();
                }
                break;
            case SUCCESS:
                progressBar.setVisibility(View.GONE);
                resendButton.setVisibility(View.GONE);
                statusText.setText("已发送");
                break;
            case FAIL:
                progressBar.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                statusText.setText("发送失败");
                break;
            // A newly created message starts its upload on first bind; success sets INPROGRESS on
            // the message, failure also writes FAIL to storage, and the list is redrawn either
            // way.
            case CREATE:
                File file = new File(fileMessage.getUrl());
                boolean sendSuccess = chatActivity.sendFileMessage(message, file, progressBar, statusText);
                if (sendSuccess)
                {
                    message.setStatus(IMMessage.Status.INPROGRESS);
                }
                else
                {
                    message.setStatus(IMMessage.Status.FAIL);
                    ChatMessageHelper.turnMessageStatus(context, message.getId(), IMMessage.Status.FAIL);
                }
                adapter.notifyDataSetChanged();
                break;
        }
        iconView.showImage(ChatMessageHelper.getMessageIconUrl(context, message));
    }
}
