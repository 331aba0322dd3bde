/*
 * Long-press handler attached by updateData on a received voice bubble: it shows a one-item delete
 * menu titled with the sender name and forwards the choice to VoiceReceiveUpdateMenuListener.
 */
package app.chat.view;

import android.view.View;

import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.view.ContextMenuView;

import app.im.MipmapRes;
import chat.adapter.MessageAdapter;

class VoiceReceiveUpdateLongClickListener implements View.OnLongClickListener {

    /**
     * The message and position are fixed when updateData runs, so the delete targets that binding.
     */
    final VoiceReceiveMessageView outer;
    final String userName;
    final IMMessage message;
    final MessageAdapter adapter;
    final int position;


    VoiceReceiveUpdateLongClickListener(VoiceReceiveMessageView messageView, String userName, IMMessage message, MessageAdapter adapter, int position) {
        outer = messageView;
        this.userName = userName;
        this.message = message;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        ContextMenuView contextMenuView=new ContextMenuView(VoiceReceiveMessageView.getChatActivity(outer));
        contextMenuView.setTitle(userName);
        contextMenuView.addMenuItem("删除");
        contextMenuView.setListener(new VoiceReceiveUpdateMenuListener(this));
        contextMenuView.show(VoiceReceiveMessageView.getChatActivity(outer).findViewById(MipmapRes.chat_root));
        return true;
    }
}
