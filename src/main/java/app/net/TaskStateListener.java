/*
 * Callbacks keyed by task id for success, transfer progress and cancellation.
 */
package app.net;

public abstract interface TaskStateListener
{
  public abstract void succ(String id, String result, int code, Object data);
  
  public abstract void transing(String id, int progress);
  
  public abstract void cancel(String id);
}
