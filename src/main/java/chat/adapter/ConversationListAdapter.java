package chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsavio.lib.im.entity.IMConversation;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.utils.SmileUtils;
import com.lorsavio.lib.view.CommonImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.im.DrawableRes2;
import app.im.IdRes2;
import app.im.ImPaths;
import app.im.LayoutRes;
import app.im.MipmapRes;
import app.im.db.ConversationUtils;
import app.im.db.DateUtils;
import app.im.db.UserHelper;
import app.util.StringUtils;

/**
 * Adapter for the conversation list. It shows a filtered view of the list passed in, and keeps a
 * copy of the full list to restore when the search key is cleared.
 */
public class ConversationListAdapter extends ArrayAdapter {
    private Context context;
    private List<IMConversation> conversations;
    private List<IMConversation> allConversations;//所有的conversations

    private LayoutInflater inflater;
    private ConversationFilter filter;

    public ConversationListAdapter(Context context, int resource, List<IMConversation> conversations) {
        super(context, resource, conversations);
        this.context = context;
        this.conversations = conversations;

        // This snapshot is taken once, at construction. Later changes to the passed list do not
        // reach it, so clearing the filter restores the list as it was then.
        allConversations = new ArrayList<IMConversation>();
        allConversations.addAll(conversations);

        inflater = LayoutInflater.from(context);
    }

    /**
     * Builds the preview line for the last message. CMD and TEXT show their content, media types
     * show a fixed label, and any other type gives an empty string.
     */
    private String previewText(IMMessage message, Context context) {
        switch (message.getType()) {
            case CMD:
                return message.getContent();
            case IMAGE:
                return "[图片]";
            case TEXT:
                return message.getContent();
            case VOICE:
                return "[语音]";
            case LOCATION:
                return "[位置]";
            case VIDEO:
                return "[视频]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and then reused. It holds the adapter's live list, not the
        // snapshot.
        if (filter == null) {
            filter = new ConversationFilter(conversations);
        }
        return filter;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(LayoutRes.conversation_list_item, parent, false);
        }

        ConversationViewHolder viewHolder = (ConversationViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ConversationViewHolder();

            viewHolder.nameView = (TextView) view.findViewById(MipmapRes.name);
            viewHolder.unreadView = (TextView) view.findViewById(MipmapRes.unread_msg_number);
            viewHolder.messageView = (TextView) view.findViewById(MipmapRes.message);
            viewHolder.timeView = (TextView) view.findViewById(MipmapRes.time);
            viewHolder.avatarView = (CommonImageView) view.findViewById(MipmapRes.avatar);
            viewHolder.failView = view.findViewById(MipmapRes.msg_state);
            viewHolder.layout = (RelativeLayout) view.findViewById(MipmapRes.list_item_layout);

            view.setTag(viewHolder);
        }

        // Rows are recycled, so the preview is cleared first. A conversation without a last
        // message then shows no text instead of the previous row's text.
        viewHolder.messageView.setText("");
        viewHolder.layout.setBackgroundResource(DrawableRes2.list_item_bg);
        viewHolder.avatarView.setLocalSave(true, ImPaths.headDir);
        IMConversation item = this.conversations.get(position);

        IMConversation.Type type = item.getType();
        String icon = item.getIcon();
        if (type == IMConversation.Type.NORMAL) {
            viewHolder.avatarView.setDefaultImageResId(DrawableRes2.default_avatar);
            viewHolder.avatarView.showImage(icon);
        } else {
            viewHolder.avatarView.setDefaultImageResId(DrawableRes2.group_icon);
            viewHolder.avatarView.showLocalImage(icon);
        }

        viewHolder.nameView.setText(item.getName());
        int unreadCount = item.getUnreadMsgCount();
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // when the count drops to zero.
        if (unreadCount > 0) {
            viewHolder.unreadView.setText(String.valueOf(unreadCount));
            viewHolder.unreadView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.unreadView.setVisibility(View.INVISIBLE);
        }
        // getLastOptime is taken as milliseconds since the epoch.
        viewHolder.timeView.setText(DateUtils.getTimestampString(new Date(item.getLastOptime())));

        IMMessage mode = item.getLastMessage(context);
        if (mode != null) {
            String text = previewText(mode, getContext());
            // An unknown message type gives an empty preview, which is shown as a single space.
            if (android.text.TextUtils.isEmpty(text)) {
                text = " ";
            }
            // The color is set on every bind because a recycled row would keep its last color.
            // Only a voice message still in CREATE status gets the highlight.
            if (mode.getType() == IMMessage.Type.VOICE && mode.getStatus() == IMMessage.Status.CREATE) {
                viewHolder.messageView.setTextColor(context.getResources().getColor(IdRes2.voice_unread_text));
            }else{
                viewHolder.messageView.setTextColor(Color.GRAY);
            }
            // Only TEXT previews go through SmileUtils for emoji spans; other types are set as
            // plain text. In group chats both add a sender prefix, e.g. "sender:hello", but only
            // when fromId and the resolved user name are both non-empty.
            if (mode.getType() == IMMessage.Type.TEXT) {
                if (type == IMConversation.Type.GROUP){
                    String fromId = mode.getFromId();
                    if (!StringUtils.isEmpty(fromId)){
                        String username = UserHelper.getUserName(context, fromId);
                        if (!StringUtils.isEmpty(username)){
                            text = username + ":" + text;
                        }
                    }
                }
                viewHolder.messageView.setText(SmileUtils.getSmiledText(getContext(), text), TextView.BufferType.SPANNABLE);
            } else {
                if (type == IMConversation.Type.GROUP){
                    String fromId = mode.getFromId();
                    if (!StringUtils.isEmpty(fromId)){
                        String username = UserHelper.getUserName(context, fromId);
                        if (!StringUtils.isEmpty(username)){
                            text = username + ":" + text;
                        }
                    }
                }
                viewHolder.messageView.setText(text);
            }
            // The failure marker is shown only for outgoing messages whose status is FAIL.
            if (mode.getDirect() == IMMessage.Direct.SEND && mode.getStatus() == IMMessage.Status.FAIL) {
                viewHolder.failView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.failView.setVisibility(View.GONE);
            }
        }
        return view;
    }

    private static class ConversationViewHolder {
        TextView nameView;
        TextView unreadView;
        TextView messageView;
        TextView timeView;
        CommonImageView avatarView;
        View failView;
        RelativeLayout layout;
    }

    private class ConversationFilter extends Filter{

        private List<IMConversation> conversations;

        public ConversationFilter(List<IMConversation> conversations){
            this.conversations = conversations;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (conversations == null) this.conversations = new ArrayList<IMConversation>();
            // Matching is a case-sensitive substring test on the name from ConversationUtils, not
            // on getName. It walks the adapter's current list, so a non-empty key searches
            // whatever the previous filter left. An empty or null key returns the full snapshot.
            if (constraint != null && constraint.length() != 0){
                String key = constraint.toString();
                List<IMConversation> temps = new ArrayList<IMConversation>();
                Iterator<IMConversation> iterator = conversations.iterator();
                while (iterator.hasNext()){
                    IMConversation conversation = iterator.next();
                    String name = ConversationUtils.getConversationName(context, conversation);
                    if (name.contains(key)){
                        temps.add(conversation);
                    }
                }
                results.values = temps;
                results.count = temps.size();
                return results;
            }else{
                results.values = allConversations;
                results.count = allConversations.size();
                return results;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list handed to the constructor is replaced in place, because the base
            // ArrayAdapter reads that same list.
            ConversationListAdapter.this.conversations.clear();
            ConversationListAdapter.this.conversations.addAll((List<IMConversation>)results.values);
            // An empty result invalidates the data set instead of reporting a change.
            if (results.count > 0){
                notifyDataSetChanged();
            }else{
                notifyDataSetInvalidated();
            }
        }
    }
}
