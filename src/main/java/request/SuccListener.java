package request;

/**
 * Gets the returned text of a successful request, in place of the default success alert.
 */
public interface SuccListener {
    void doWhenSucc(String result);
}
