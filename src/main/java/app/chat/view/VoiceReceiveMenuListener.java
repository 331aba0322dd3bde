/*
 * Deletes a received voice message when the only menu item, index 0, is chosen. The whole message
 * object, not just its id, is passed to the database helper, and the adapter row at the captured
 * position is removed next, all while a wait dialog is shown.
 */
package app.chat.view;

import com.lorsavio.lib.view.ContextMenuView;

import app.im.db.ChatMessageHelper;

class VoiceReceiveMenuListener implements ContextMenuView.MenuActionListener {

    final VoiceReceiveLongClickListener longClickListener;


    VoiceReceiveMenuListener(VoiceReceiveLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public void action(int index, String name) {
        if(index==0)
        {
            VoiceReceiveMessageView.getChatActivity(longClickListener.outer).showWaitDialog("删除数据中...",true);
            ChatMessageHelper.deleteMessage(longClickListener.outer.context,longClickListener.message);
            longClickListener.adapter.removeItem(longClickListener.position);
            VoiceReceiveMessageView.getChatActivity(longClickListener.outer).closeWaitDialog();
        }
    }
}
