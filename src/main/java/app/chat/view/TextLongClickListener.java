/*
 * Long-press handler for a received text bubble: it opens a copy-then-delete menu titled with the
 * sender name on the view's activity, and passes the choice to TextMenuListener.
 */
package app.chat.view;

import android.view.View;

import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.view.ContextMenuView;

import app.im.MipmapRes;
import chat.adapter.MessageAdapter;

class TextLongClickListener implements View.OnLongClickListener {

    /**
     * These are fixed at bind time, so the menu acts on the message and row position that were
     * current when the listener was attached.
     */
    final TextReceiveMessageView outer;
    final String userName;
    final IMMessage message;
    final MessageAdapter adapter;
    final int position;


    TextLongClickListener(TextReceiveMessageView messageView, String userName, IMMessage message, MessageAdapter adapter, int position) {
        outer = messageView;
        this.userName = userName;
        this.message = message;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        ContextMenuView contextMenuView=new ContextMenuView(TextReceiveMessageView.getActivity(outer));
        contextMenuView.setTitle(userName);
        contextMenuView.addMenuItem("复制");
        contextMenuView.addMenuItem("删除");
        contextMenuView.setListener(new TextMenuListener(this));
        contextMenuView.show(TextReceiveMessageView.getActivity(outer).findViewById(MipmapRes.chat_root));
        return true;
    }
}
