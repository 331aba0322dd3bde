package app.im;

import android.os.Handler;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMMessage.ChatType;
import com.lorsavio.lib.im.entity.IMMessage.Type;
import com.lorsavio.lib.im.entity.IMUser;

import app.mqtt.MqttWorkLogic;
import app.net.FileUploadTask;
import app.util.DebugLog;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds the IM-SIG JSON for each command. Every message carries its code both in the "type" key
 * and in the msgTypeString argument, and the two must match.
 */
public class ImClientCommandImpl
  implements ImCommands
{
  /**
   * Starts at 0. The first connectSucc is skipped as well while device uptime is still under 30 s.
   */
  private static long lastConnectTime;
  /**
   * Created eagerly. The private constructor keeps this the only instance.
   */
  private static ImClientCommandImpl instance = new ImClientCommandImpl();
  
  private void sendSigMessage(String msgTypeString, JSONObject msgObj, File file, String fileType, Handler hander)
  {
    MqttWorkLogic.sendMessage("IM-SIG", msgTypeString, msgObj, file, fileType, hander, 1);
  }
  
  private void sendSigNoFile(String msgTypeString, JSONObject msgObj, String fileType, Handler hander)
  {
    MqttWorkLogic.sendMessage("IM-SIG", msgTypeString, msgObj, null, fileType, hander, 1);
  }
  
  /**
   * msgTypeString is not passed on. The message code travels only inside msgObj.
   */
  private FileUploadTask sendSigWithProgress(String msgTypeString, JSONObject msgObj, File file, String fileType, Handler handler, boolean isReSend)
  {
    return MqttWorkLogic.sendIMMessageWithProgress("IM-SIG", msgObj, file, fileType, handler, isReSend);
  }
  
  private ResponseInfo syncSendSig(String msgTypeString, JSONObject msgObj, File file)
  {
    // Blocks until a ResponseInfo is returned, so it must not be called on the main thread.
    return MqttWorkLogic.syncSendMessage("IM-SIG", msgTypeString, msgObj, file, 1);
  }
  
  public static ImClientCommandImpl getInstance()
  {
    return instance;
  }
  
  @Override
  public void ackReadMessage(List<String> goalIds, Handler paramHandler)
  {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("type", "IM0007");
    JSONObject childObject = new JSONObject();
    JSONArray jsonArray = new JSONArray();
    // Ids are copied in list order. An empty list sends an empty array, and goalIds must not be
    // null.
    Iterator<String> id = goalIds.iterator();
    while (id.hasNext())
    {
      String msgId = id.next();
      jsonArray.add(msgId);
    }
    childObject.put("ids", jsonArray);
    jsonObject.put("msg", childObject);
    sendSigNoFile("IM0007", jsonObject, null, paramHandler);
  }
  
  @Override
  public void ackReceiveMessage(int chatType, List<String> goalIds, Handler handler)
  {
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("type", "IM0005");
    JSONObject subObj = new JSONObject();
    JSONArray arrayObj = new JSONArray();
    // Same layout as IM0007, plus chatType inside "msg".
    Iterator<String> msgId = goalIds.iterator();
    while (msgId.hasNext())
    {
      String str = msgId.next();
      arrayObj.add(str);
    }
    subObj.put("ids", arrayObj);
    subObj.put("chatType", Integer.valueOf(chatType));
    localJSONObject.put("msg", subObj);
    sendSigNoFile("IM0005", localJSONObject, null, handler);
  }
  
  @Override
  public void addGroupMembers(String goalIds, Map<String, IMUser> goalUserMap, Handler handler)
  {
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("type", "IM0011");
    JSONObject subObj = new JSONObject();
    subObj.put("id", goalIds);
    StringBuilder localStringBuilder = new StringBuilder();
    // Keys are joined in the map's iteration order. For keys a and b, this builds "a,b," and then
    // trims it to "a,b".
    Iterator<String> str = goalUserMap.keySet().iterator();
    while (str.hasNext())
    {
      String localUser = str.next();
      localStringBuilder.append(localUser);
      localStringBuilder.append(",");
    }
    // The guard keeps an empty map from calling deleteCharAt(-1). An empty map sends "".
    if (localStringBuilder.length() > 0) {
      localStringBuilder.deleteCharAt(-1 + localStringBuilder.length());
    }
    subObj.put("members", localStringBuilder.toString());
    localJSONObject.put("msg", subObj);
    sendSigNoFile("IM0011", localJSONObject, null, handler);
  }
  
  @Override
  public void connectSucc(Handler hander)
  {
    // elapsedRealtime counts from boot and is unaffected by wall-clock changes. That makes it
    // suitable for measuring intervals.
    long l = SystemClock.elapsedRealtime();
    long timeSpace = Math.abs(l - lastConnectTime);
    // Skip pulling unread messages when the last pull was less than 30 seconds ago
    if (timeSpace < 30000L)
    {
      DebugLog.log("ImClientCommandImpl", "主动拉取请求过于频繁，本次不拉取未读消息:" + timeSpace);
      return;
    }
    // The timestamp moves only when a pull is actually sent. Skipped calls therefore do not extend
    // the window. Example: last pull at 100000 ms, a call at 125000 is skipped (25000), and a call
    // at 131000 sends and stores 131000.
    lastConnectTime = l;
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("type", "IM0006");
    sendSigNoFile("IM0006", localJSONObject, null, hander);
  }
  
  @Override
  public void createGroup(String totalId, String totalName, List<IMUser> goalList, Handler paramHandler)
  {
    JSONObject jsonObj = new JSONObject();
    jsonObj.put("type", "IM0008");
    JSONObject childJsonObj = new JSONObject();
    childJsonObj.put("id", totalId);
    // "name" is left out of the JSON entirely when totalName is null.
    if (totalName != null) {
      childJsonObj.put("name", totalName);
    }
    StringBuilder strBuilder = new StringBuilder();
    // Mobiles are comma-joined in list order, with the trailing comma trimmed. An empty list sends
    // "".
    Iterator<IMUser> imuser = goalList.iterator();
    while (imuser.hasNext())
    {
      IMUser localIMUser = imuser.next();
      strBuilder.append(localIMUser.getMobile());
      strBuilder.append(",");
    }
    if (strBuilder.length() > 0) {
      strBuilder.deleteCharAt(-1 + strBuilder.length());
    }
    childJsonObj.put("mobiles", strBuilder.toString());
    jsonObj.put("msg", childJsonObj);
    sendSigNoFile("IM0008", jsonObj, null, paramHandler);
  }
  
  @Override
  public void exitGroup(String paramString, Handler paramHandler)
  {
    JSONObject jsonObj = new JSONObject();
    jsonObj.put("type", "IM0010");
    JSONObject childObj = new JSONObject();
    childObj.put("id", paramString);
    jsonObj.put("msg", childObj);
    sendSigNoFile("IM0010", jsonObj, null, paramHandler);
  }
  
  @Override
  public void queryAllUserDataInfo(Handler paramHandler)
  {
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("type", "IM0003");
    sendSigNoFile("IM0003", localJSONObject, null, paramHandler);
  }
  
  @Override
  public void queryAllUserVersionInfo(Handler paramHandler)
  {
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("type", "IM0002");
    sendSigNoFile("IM0002", localJSONObject, null, paramHandler);
  }
  
  @Override
  public ResponseInfo queryGroup(String paramString, Handler paramHandler, boolean paramBoolean)
  {
    JSONObject localJSONObject1 = new JSONObject();
    localJSONObject1.put("type", "IM0009");
    JSONObject localJSONObject2 = new JSONObject();
    localJSONObject2.put("id", paramString);
    localJSONObject1.put("msg", localJSONObject2);
    // The synchronous path ignores paramHandler.
    if (paramBoolean) {
      return syncSendSig("IM0009", localJSONObject1, null);
    }
    sendSigNoFile("IM0009", localJSONObject1, null, paramHandler);
    return null;
  }
  
  @Override
  public void removeGroupMember(String paramString1, String paramString2, Handler paramHandler)
  {
    JSONObject jSONObj = new JSONObject();
    jSONObj.put("type", "IM0012");
    JSONObject childObj = new JSONObject();
    childObj.put("id", paramString1);
    childObj.put("member", paramString2);
    jSONObj.put("msg", childObj);
    sendSigNoFile("IM0012", jSONObj, null, paramHandler);
  }
  
  @Override
  public void renameGroup(String paramString1, String paramString2, Handler paramHandler)
  {
    JSONObject jSONObj = new JSONObject();
    jSONObj.put("type", "IM0013");
    JSONObject childJSONObj = new JSONObject();
    childJSONObj.put("id", paramString1);
    childJSONObj.put("name", paramString2);
    jSONObj.put("msg", childJSONObj);
    sendSigNoFile("IM0013", jSONObj, null, paramHandler);
  }
  
  @Override
  public void sendMessage(IMMessage msg, File paramFile, String filePhat, Handler paramHandler)
  {
    JSONObject jSONObj = new JSONObject();
    jSONObj.put("type", "IM0004");
    JSONObject childJSONObj = new JSONObject();
    childJSONObj.put("id", msg.getId());
    Type msgType = msg.getType();
    childJSONObj.put("type", msgType);
    // IMAGE and VOICE messages carry no "content" key.
    if ((msgType != Type.IMAGE) && (msgType != Type.VOICE)) {
      childJSONObj.put("content", msg.getContent());
    }
    ChatType chatType = msg.getChatType();
    // Chat sends the target as "toUser". Every other chat type sends it as "group".
    if (chatType == IMMessage.ChatType.Chat) {
      childJSONObj.put("toUser", msg.getToId());
    } else {
      childJSONObj.put("group", msg.getToId());
    }
    // chatType is sent as its numeric form from getRemarkNum, not as the enum.
    childJSONObj.put("chatType", Integer.valueOf(chatType.getRemarkNum()));
    childJSONObj.put("remark", msg.getRemark());
    jSONObj.put("msg", childJSONObj);
    sendSigMessage("IM0004", jSONObj, paramFile, filePhat, paramHandler);
  }
  
  @Override
  public FileUploadTask sendMessageWithOwnProgress(IMMessage msg, File paramFile, String filePhat, Handler paramHandler, boolean paramBoolean)
  {
    JSONObject jSONObj = new JSONObject();
    jSONObj.put("type", "IM0004");
    JSONObject childJSONObj = new JSONObject();
    childJSONObj.put("id", msg.getId());
    Type msgType = msg.getType();
    childJSONObj.put("type", msgType);
    if ((msgType != Type.IMAGE) && (msgType != Type.VOICE)) {
      childJSONObj.put("content", msg.getContent());
    }
    ChatType chatType = msg.getChatType();
    if (chatType == IMMessage.ChatType.Chat) {
      childJSONObj.put("toUser", msg.getToId());
    } else {
      childJSONObj.put("group", msg.getToId());
    }
    childJSONObj.put("chatType", Integer.valueOf(chatType.getRemarkNum()));
    childJSONObj.put("remark", msg.getRemark());
    jSONObj.put("msg", childJSONObj);
    return sendSigWithProgress("IM0004", jSONObj, paramFile, filePhat, paramHandler, paramBoolean);
  }
  
  @Override
  public void uploadUserPortrait(File paramFile, Handler paramHandler)
  {
    JSONObject jSONObj = new JSONObject();
    jSONObj.put("type", "IM0001");
    // The file type is passed as null.
    sendSigMessage("IM0001", jSONObj, paramFile, null, paramHandler);
  }

  private ImClientCommandImpl() {
  }
}
