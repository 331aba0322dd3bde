/*
 * Carries out the menu choice for a sent text message, using the view, message, adapter and
 * position held by the long-click listener that created it.
 */
package app.chat.view;

import android.content.Context;
import android.text.ClipboardManager;

import com.lorsavio.lib.view.ContextMenuView;

import app.im.db.ChatMessageHelper;
import app.info.CommonTools;

class SentMenuListener implements ContextMenuView.MenuActionListener
{
    final SentLongClickListener longClickListener;

    SentMenuListener(SentLongClickListener sentLongClickListener)
    {
        longClickListener = sentLongClickListener;
    }

    @Override
    public void action(int index, String name)
    {
        // The index follows the order in which items were added: 0 copies the message text to the
        // clipboard and 1 deletes the message.
        if(index==0)
        {
            ClipboardManager clipboard=(ClipboardManager)longClickListener.outer.context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(longClickListener.message.getContent());
            CommonTools.alert(longClickListener.outer.context,"已复制",1);
        }
        else if(index==1)
        {
            // Delete runs on the calling thread: the wait dialog opens, the row is removed from
            // the database by message id and then from the adapter at the captured position, and
            // the dialog closes.
            TextSentMessageView.getChatActivity(longClickListener.outer).showWaitDialog("删除数据中...",true);
            ChatMessageHelper.deleteTextMessage(longClickListener.outer.context,longClickListener.message.getId());
            longClickListener.adapter.removeItem(longClickListener.position);
            TextSentMessageView.getChatActivity(longClickListener.outer).closeWaitDialog();
        }
    }
}
