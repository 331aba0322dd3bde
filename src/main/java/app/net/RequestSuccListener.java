/*
 * Callback that receives the result string of a request that succeeded.
 */
package app.net;

public interface RequestSuccListener {

	public void doWhenSucc(String result);
}
