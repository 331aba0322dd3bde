/*
 * Turns each IM command into a JSON object and hands it to MqttWorkLogic with "IM-SIG" as the
 * first argument. The object's "type" holds a code such as "IM0004", and it usually has a nested
 * "msg" object carrying the arguments. There is only ever one instance: it is created eagerly and
 * reached through getInstance, because the constructor is private. Most commands return at once
 * and report results through the supplied Handler. queryGroup can instead block and return a
 * ResponseInfo, and sendMessageWithOwnProgress returns its upload task. The static lastConnectTime
 * is the only shared state, and it throttles connectSucc.
 */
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

public class ImClientCommandImpl
  implements ImCommands
{
  /**
   * Holds the SystemClock.elapsedRealtime value of the last connectSucc call that actually sent a
   * request. It starts at 0, so a call made within 30000 ms of device boot is also skipped. For
   * example, at now = 12000 the gap is 12000, which is below the limit.
   */
  private static long lastConnectTime;
  private static ImClientCommandImpl instance = new ImClientCommandImpl();
  
  /**
   * Asynchronous send that includes a file. Both the file and fileType go to
   * MqttWorkLogic.sendMessage along with the command code.
   */
  private void sendSigMessage(String msgTypeString, JSONObject msgObj, File file, String fileType, Handler handler)
  {
    MqttWorkLogic.sendMessage("IM-SIG", msgTypeString, msgObj, file, fileType, handler, 1);
  }
  
  /**
   * Same as sendSigMessage but always passes a null file, for commands that carry only JSON.
   */
  private void sendSigNoFile(String msgTypeString, JSONObject msgObj, String fileType, Handler handler)
  {
    MqttWorkLogic.sendMessage("IM-SIG", msgTypeString, msgObj, null, fileType, handler, 1);
  }
  
  /**
   * Returns the FileUploadTask from MqttWorkLogic.sendIMMessageWithProgress so the caller can
   * track the upload, and passes isReSend through unchanged.
   */
  private FileUploadTask sendSigWithProgress(String msgTypeString, JSONObject msgObj, File file, String fileType, Handler handler, boolean isReSend)
  {
    return MqttWorkLogic.sendIMMessageWithProgress("IM-SIG", msgObj, file, fileType, handler, isReSend);
  }
  
  /**
   * Blocking variant: the caller waits for MqttWorkLogic.syncSendMessage and receives its
   * ResponseInfo directly instead of through a Handler.
   */
  private ResponseInfo syncSendSig(String msgTypeString, JSONObject msgObj, File file)
  {
    return MqttWorkLogic.syncSendMessage("IM-SIG", msgTypeString, msgObj, file, 1);
  }
  
  public static ImClientCommandImpl getInstance()
  {
    return instance;
  }
  
  @Override
  public void ackReadMessage(List<String> goalIds, Handler handler)
  {
    // Builds {"type":"IM0007","msg":{"ids":[...]}}, with the ids in list order. An empty list
    // gives an empty array, and a null list throws NullPointerException at iterator().
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("type", "IM0007");
    JSONObject childObject = new JSONObject();
    JSONArray jsonArray = new JSONArray();
    Iterator<String> idIterator = goalIds.iterator();
    while (idIterator.hasNext())
    {
      String msgId = idIterator.next();
      jsonArray.add(msgId);
    }
    childObject.put("ids", jsonArray);
    jsonObject.put("msg", childObject);
    sendSigNoFile("IM0007", jsonObject, null, handler);
  }
  
  @Override
  public void ackReceiveMessage(int chatType, List<String> goalIds, Handler handler)
  {
    // Same shape as ackReadMessage but with code IM0005, and it also puts chatType as a number
    // beside "ids".
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("type", "IM0005");
    JSONObject subObj = new JSONObject();
    JSONArray arrayObj = new JSONArray();
    Iterator<String> idIterator = goalIds.iterator();
    while (idIterator.hasNext())
    {
      String msgId = idIterator.next();
      arrayObj.add(msgId);
    }
    subObj.put("ids", arrayObj);
    subObj.put("chatType", Integer.valueOf(chatType));
    jsonObject.put("msg", subObj);
    sendSigNoFile("IM0005", jsonObject, null, handler);
  }
  
  @Override
  public void addGroupMembers(String groupId, Map<String, IMUser> members, Handler handler)
  {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("type", "IM0011");
    JSONObject subObj = new JSONObject();
    subObj.put("id", groupId);
    // Joins the map's keys, not its IMUser values, into one comma-separated string, in the map's
    // own iteration order. For keys u1 and u2 the builder holds "u1,u2,", which becomes "u1,u2"
    // once the trailing comma is removed.
    StringBuilder memberList = new StringBuilder();
    Iterator<String> userIds = members.keySet().iterator();
    while (userIds.hasNext())
    {
      String userId = userIds.next();
      memberList.append(userId);
      memberList.append(",");
    }
    // Without this guard an empty map would call deleteCharAt(-1) and throw
    // StringIndexOutOfBoundsException. With it, an empty map sends "members" as "".
    if (memberList.length() > 0) {
      memberList.deleteCharAt(-1 + memberList.length());
    }
    subObj.put("members", memberList.toString());
    jsonObject.put("msg", subObj);
    sendSigNoFile("IM0011", jsonObject, null, handler);
  }
  
  @Override
  public void connectSucc(Handler handler)
  {
    // elapsedRealtime counts from boot and ignores wall-clock changes, so changing the device time
    // cannot bypass or extend the throttle.
    long now = SystemClock.elapsedRealtime();
    long timeSpace = Math.abs(now - lastConnectTime);
    // Skip pulling unread messages when the last pull was less than 30 seconds ago
    if (timeSpace < 30000L)
    {
      DebugLog.log("ImClientCommandImpl", "主动拉取请求过于频繁，本次不拉取未读消息:" + timeSpace);
      return;
    }
    // Only accepted calls update the timestamp, so skipped calls do not push the window forward.
    // For example, if a call is accepted at 100000, one at 120000 is skipped (gap 20000) and one
    // at 131000 is accepted.
    lastConnectTime = now;
    // IM0006 is sent with only a "type" field and no "msg" object.
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("type", "IM0006");
    sendSigNoFile("IM0006", jsonObject, null, handler);
  }
  
  @Override
  public void createGroup(String groupId, String groupName, List<IMUser> members, Handler handler)
  {
    JSONObject jsonObj = new JSONObject();
    jsonObj.put("type", "IM0008");
    JSONObject childJsonObj = new JSONObject();
    childJsonObj.put("id", groupId);
    // "name" is left out of the JSON entirely when groupName is null.
    if (groupName != null) {
      childJsonObj.put("name", groupName);
    }
    // Unlike addGroupMembers, this joins each member's getMobile() value rather than a user id,
    // using the same trailing-comma removal.
    StringBuilder strBuilder = new StringBuilder();
    Iterator<IMUser> userIterator = members.iterator();
    while (userIterator.hasNext())
    {
      IMUser user = userIterator.next();
      strBuilder.append(user.getMobile());
      strBuilder.append(",");
    }
    // Guards the empty-list case, as in addGroupMembers; no members gives "mobiles" as "".
    if (strBuilder.length() > 0) {
      strBuilder.deleteCharAt(-1 + strBuilder.length());
    }
    childJsonObj.put("mobiles", strBuilder.toString());
    jsonObj.put("msg", childJsonObj);
    sendSigNoFile("IM0008", jsonObj, null, handler);
  }
  
  @Override
  public void exitGroup(String groupId, Handler handler)
  {
    JSONObject jsonObj = new JSONObject();
    jsonObj.put("type", "IM0010");
    JSONObject childObj = new JSONObject();
    childObj.put("id", groupId);
    jsonObj.put("msg", childObj);
    sendSigNoFile("IM0010", jsonObj, null, handler);
  }
  
  @Override
  public void queryAllUserDataInfo(Handler handler)
  {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("type", "IM0003");
    sendSigNoFile("IM0003", jsonObject, null, handler);
  }
  
  @Override
  public void queryAllUserVersionInfo(Handler handler)
  {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("type", "IM0002");
    sendSigNoFile("IM0002", jsonObject, null, handler);
  }
  
  @Override
  public ResponseInfo queryGroup(String groupId, Handler handler, boolean sync)
  {
    // Returns the server's ResponseInfo only when sync is true; the asynchronous path always
    // returns null.
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("type", "IM0009");
    JSONObject childObject = new JSONObject();
    childObject.put("id", groupId);
    jsonObject.put("msg", childObject);
    // The synchronous path ignores handler.
    if (sync) {
      return syncSendSig("IM0009", jsonObject, null);
    }
    sendSigNoFile("IM0009", jsonObject, null, handler);
    return null;
  }
  
  @Override
  public void removeGroupMember(String groupId, String member, Handler handler)
  {
    // The single member is sent as given under "member", with no joining, unlike addGroupMembers.
    JSONObject jSONObj = new JSONObject();
    jSONObj.put("type", "IM0012");
    JSONObject childObj = new JSONObject();
    childObj.put("id", groupId);
    childObj.put("member", member);
    jSONObj.put("msg", childObj);
    sendSigNoFile("IM0012", jSONObj, null, handler);
  }
  
  @Override
  public void renameGroup(String groupId, String name, Handler handler)
  {
    JSONObject jSONObj = new JSONObject();
    jSONObj.put("type", "IM0013");
    JSONObject childJSONObj = new JSONObject();
    childJSONObj.put("id", groupId);
    childJSONObj.put("name", name);
    jSONObj.put("msg", childJSONObj);
    sendSigNoFile("IM0013", jSONObj, null, handler);
  }
  
  @Override
  public void sendMessage(IMMessage msg, File file, String fileType, Handler handler)
  {
    // Payload layout: the outer "type" is the command code IM0004, and the inner "type" is the
    // message's own Type enum.
    JSONObject jSONObj = new JSONObject();
    jSONObj.put("type", "IM0004");
    JSONObject childJSONObj = new JSONObject();
    childJSONObj.put("id", msg.getId());
    Type msgType = msg.getType();
    childJSONObj.put("type", msgType);
    // IMAGE and VOICE messages leave "content" out; every other type includes it. The file
    // argument is passed on in all cases.
    if ((msgType != Type.IMAGE) && (msgType != Type.VOICE)) {
      childJSONObj.put("content", msg.getContent());
    }
    ChatType chatType = msg.getChatType();
    // Only ChatType.Chat addresses "toUser"; any other chat type puts the target id under "group".
    // A null chat type also falls into the else branch and then throws NullPointerException at
    // getRemarkNum.
    if (chatType == IMMessage.ChatType.Chat) {
      childJSONObj.put("toUser", msg.getToId());
    } else {
      childJSONObj.put("group", msg.getToId());
    }
    // The chat type is sent as the number from getRemarkNum, not as the enum itself.
    childJSONObj.put("chatType", Integer.valueOf(chatType.getRemarkNum()));
    childJSONObj.put("remark", msg.getRemark());
    jSONObj.put("msg", childJSONObj);
    // Routes through sendSigMessage, so file and fileType go along with the JSON.
    sendSigMessage("IM0004", jSONObj, file, fileType, handler);
  }
  
  @Override
  public FileUploadTask sendMessageWithOwnProgress(IMMessage msg, File file, String fileType, Handler handler, boolean isReSend)
  {
    // Builds exactly the same payload as sendMessage, so any change to the message fields must be
    // made in both methods.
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
    // Unlike sendMessage, the upload goes through the progress-reporting path, and the resulting
    // task is returned to the caller.
    return sendSigWithProgress("IM0004", jSONObj, file, fileType, handler, isReSend);
  }
  
  @Override
  public void uploadUserPortrait(File file, Handler handler)
  {
    // IM0001 has no "msg" object; the portrait travels as the file, with a null fileType.
    JSONObject jSONObj = new JSONObject();
    jSONObj.put("type", "IM0001");
    sendSigMessage("IM0001", jSONObj, file, null, handler);
  }

  /**
   * Private so that getInstance's shared instance is the only one.
   */
  private ImClientCommandImpl() {
  }
}
