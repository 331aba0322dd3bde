package request;

/**
 * Called when a request got no answer, in place of the network-failure alert.
 */
public interface TimeoutListener {
    void doWhenTimeout();
}
