package request;

/**
 * Gets the error code and message of a failed request, in place of the default alert.
 */
public interface FailListener {
    void doWhenFail(String code, String msg);
}
