package app.im;

import android.os.Handler;

import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMUser;

import app.net.FileUploadTask;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Each command reports its outcome through the given Handler.
 */
public abstract interface ImCommands
{
  public abstract void ackReadMessage(List<String> paramList, Handler paramHandler);
  
  /**
   * In ImClientCommandImpl, the int is sent as chatType beside the ids.
   */
  public abstract void ackReceiveMessage(int paramInt, List<String> paramList, Handler paramHandler);
  
  /**
   * In ImClientCommandImpl, only the map keys are sent, joined by commas.
   */
  public abstract void addGroupMembers(String paramString, Map<String, IMUser> paramMap, Handler paramHandler);
  
  public abstract void connectSucc(Handler paramHandler);
  
  public abstract void createGroup(String paramString1, String paramString2, List<IMUser> paramList, Handler paramHandler);
  
  public abstract void exitGroup(String paramString, Handler paramHandler);
  
  public abstract void queryAllUserDataInfo(Handler paramHandler);
  
  public abstract void queryAllUserVersionInfo(Handler paramHandler);
  
  /**
   * In ImClientCommandImpl, a true flag sends synchronously and returns the response. Otherwise it
   * returns null and the result goes to the Handler.
   */
  public abstract ResponseInfo queryGroup(String paramString, Handler paramHandler, boolean paramBoolean);
  
  public abstract void removeGroupMember(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void renameGroup(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void sendMessage(IMMessage paramIMMessage, File paramFile, String paramString, Handler paramHandler);
  
  /**
   * Returns the task, so the caller can follow the upload itself. The boolean is passed on as a
   * resend flag.
   */
  public abstract FileUploadTask sendMessageWithOwnProgress(IMMessage paramIMMessage, File paramFile, String paramString, Handler paramHandler, boolean paramBoolean);
  
  public abstract void uploadUserPortrait(File paramFile, Handler paramHandler);
}
