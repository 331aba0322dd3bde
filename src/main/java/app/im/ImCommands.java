/*
 * Declares the set of IM commands a client can issue, one method per request. ImClientCommandImpl
 * implements it. Asynchronous results go to the given Handler. Two methods differ: queryGroup can
 * return a result directly, and sendMessageWithOwnProgress returns an upload task.
 */
package app.im;

import android.os.Handler;

import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMUser;

import app.net.FileUploadTask;

import java.io.File;
import java.util.List;
import java.util.Map;

public abstract interface ImCommands
{
  public abstract void ackReadMessage(List<String> ids, Handler handler);
  
  public abstract void ackReceiveMessage(int chatType, List<String> ids, Handler handler);
  
  public abstract void addGroupMembers(String groupId, Map<String, IMUser> members, Handler handler);
  
  public abstract void connectSucc(Handler handler);
  
  public abstract void createGroup(String groupId, String groupName, List<IMUser> members, Handler handler);
  
  public abstract void exitGroup(String groupId, Handler handler);
  
  public abstract void queryAllUserDataInfo(Handler handler);
  
  public abstract void queryAllUserVersionInfo(Handler handler);
  
  /**
   * When sync is true the result is returned directly; otherwise it is delivered through handler
   * and the return value is not meaningful.
   */
  public abstract ResponseInfo queryGroup(String groupId, Handler handler, boolean sync);
  
  public abstract void removeGroupMember(String groupId, String member, Handler handler);
  
  public abstract void renameGroup(String groupId, String name, Handler handler);
  
  public abstract void sendMessage(IMMessage msg, File file, String fileType, Handler handler);
  
  /**
   * isReSend marks a repeat send of an earlier message, and the returned task exposes upload
   * progress.
   */
  public abstract FileUploadTask sendMessageWithOwnProgress(IMMessage msg, File file, String fileType, Handler handler, boolean isReSend);
  
  public abstract void uploadUserPortrait(File file, Handler handler);
}
