/*
 * Shows chat messages in a ListView, with a row view per message type chosen by
 * MessageViewFactory; each row is filled through ChatItemView.initData with this adapter and its
 * position. The message list belongs to the caller and is read live, so removeItem edits it and
 * refreshes. updateItem needs the ListView passed to the three-argument constructor to find voice
 * rows by tag; with the two-argument constructor it does nothing.
 */
package chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.ui.activity.ChatActivity;

import java.util.List;

import app.chat.view.ChatItemView;
import app.chat.view.MessageViewFactory;
import app.chat.view.VoiceReceiveMessageView;
import app.util.DebugLog;

public class MessageAdapter extends BaseAdapter {
    private ChatActivity chatActivity;
    private List<IMMessage> messages;
    private ListView listView;

    private final String tag = "MessageAdapter";

    public MessageAdapter(ChatActivity context, List<IMMessage> messages) {
        this.chatActivity = context;
        this.messages = messages;
    }

    public MessageAdapter(ChatActivity context, List<IMMessage> messages, ListView listView) {
        this.chatActivity = context;
        this.messages = messages;
        this.listView = listView;
    }

    /**
     * 获得消息总数
     */
    @Override
    public int getCount() {
        return messages.size();
    }

    /**
     * 获得消息
     */
    @Override
    public IMMessage getItem(int position) {
        return messages.get(position);
    }

    /**
     * 获得消息Id
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes when earlier messages are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to BaseAdapter's type, 0.
        if (this.messages != null && position < this.messages.size()) {
            return MessageViewFactory.getItemType(getItem(position));
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every type from getItemViewType to be below this count, so the
        // factory's types must stay within 0 to 10.
        return 11;
    }

    /**
     * ListView hands back a recycled view only for the same type, so it can be cast as the factory
     * made it. Any exception is logged and rethrown.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            int itemType = getItemViewType(position);
            View v = convertView;
            if (v == null) {
                v = (View)MessageViewFactory.getMessageView(chatActivity, itemType);
            }
            IMMessage message = getItem(position);
            ((ChatItemView)v).initData(message, MessageAdapter.this, position);
            return v;
        } catch (Exception e) {
            DebugLog.logWhenException(tag, "解析即时通讯消息异常：" + e, e);
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public void removeItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, before any refresh.
        messages.remove(position);
        notifyDataSetChanged();
    }
    public void updateItem(int position) {
        // Scans the messages after position for the first received voice message still in CREATE
        // status whose row is on screen, found by the tag Receive plus its id, and refreshes just
        // that row while the activity is in the foreground. For position 3 with a text at 4 and
        // such a voice message at 5, row 5 is updated and the scan stops.
        for(int i = position+1; i < messages.size(); i++) {
            IMMessage itemModel = messages.get(i);
            IMMessage.Type type = itemModel.getType();
            IMMessage.Direct direct = itemModel.getDirect();
            if(type == IMMessage.Type.VOICE && direct != IMMessage.Direct.SEND &&
                itemModel.getStatus() == IMMessage.Status.CREATE)
            {
                if(this.listView == null) continue;
                VoiceReceiveMessageView mi =
                    (VoiceReceiveMessageView)this.listView.findViewWithTag("Receive" + itemModel.getId());
                if(mi != null && chatActivity.isForeground()) {
                    mi.updateData(itemModel, MessageAdapter.this, i);
                    break;
                }
            }
        }
    }

}
