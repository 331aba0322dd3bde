/*
 * Callback with no arguments, run when a request times out.
 */
package app.net;

public interface RequestTimeoutListener {

	public void doWhenTimeout();
}
