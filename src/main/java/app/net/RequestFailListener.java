/*
 * Callback that receives the failure message text of a failed request.
 */
package app.net;

public interface RequestFailListener {

	public void doWhenFail(String msg);
}
