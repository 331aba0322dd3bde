/*
 * Maps a chat message to a small integer row id and turns that id back into a new row view, so the
 * two static methods must stay in step. getItemType yields ids 0 to 10 from the message type and
 * direction, and getMessageView builds one view class for each of those ids. Sent and received
 * variants of a type get neighbouring ids, while the command type has a single id for both
 * directions.
 */
package app.chat.view;

import android.content.Context;

import com.lorsavio.lib.im.entity.IMMessage;

import app.util.DebugLog;

public class MessageViewFactory
{
    //获取不同消息itemview的id
    public static int getItemType(IMMessage message)
    {
        IMMessage.Type type=message.getType();
        IMMessage.Direct direct=message.getDirect();
        int i=0;
        if(type== IMMessage.Type.TEXT)
        {
            if(direct== IMMessage.Direct.SEND)
            {
                i=0;
            }
            else
            {
                i=1;
            }
        }
        else if(type== IMMessage.Type.IMAGE)
        {
            if(direct== IMMessage.Direct.SEND)
            {
                i=2;
            }
            else
            {
                i=3;
            }
        }
        else if(type== IMMessage.Type.CMD)
        {
            i=4;
        }
        else if(type== IMMessage.Type.VOICE)
        {
            if(direct== IMMessage.Direct.SEND)
            {
                i=5;
            }
            else
            {
                i=6;
            }
        }
        else if(type== IMMessage.Type.LOCATION)
        {
            if(direct== IMMessage.Direct.SEND)
            {
                i=7;
            }
            else
            {
                i=8;
            }
        }
        else if(type== IMMessage.Type.FILE)
        {
            if(direct== IMMessage.Direct.SEND)
            {
                i=9;
            }
            else
            {
                i=10;
            }
        }
        return i;
    }

    /**
     * Each call builds a fresh view with no caching. Any id outside 0 to 10 is logged and null is
     * returned to the caller. Adding a row type means adding a branch here and in getItemType with
     * the same number.
     */
    public static ChatItemView getMessageView(Context context,int viewId)
    {
        ChatItemView itemView=null;
        if(viewId==0)
        {
            itemView=new TextSentMessageView(context);
        }
        else if(viewId==1)
        {
            itemView=new TextReceiveMessageView(context);
        }
        else if(viewId==2)
        {
            itemView=new ImageSentMessageView(context);
        }
        else if(viewId==3)
        {
            itemView=new ImageReceiveMessageView(context);
        }
        else if(viewId==4)
        {
            itemView=new TextMessageView(context);
        }
        else if(viewId==5)
        {
            itemView=new VoiceSentMessageView(context);
        }
        else if(viewId==6)
        {
            itemView=new VoiceReceiveMessageView(context);
        }
        else if(viewId==7)
        {
            itemView=new LocationSentMessageView(context);
        }
        else if(viewId==8)
        {
            itemView=new LocationReceiveMessageView(context);
        }
        else if(viewId==9)
        {
            itemView=new FileSentMessageView(context);
        }
        else if(viewId==10)
        {
            itemView=new FileMessageView(context);
        }
        else
        {
            DebugLog.logWhenException("MessageViewCreator","消息类型未知："+viewId,null);
        }
        return itemView;
    }
}
