package request;

/**
 * Outcome of a cloud request: onSucc with the returned text, onFail with the server's error code
 * and message, onBreak when the request was stopped (not sent, or broken off by the server),
 * onTimeout when no answer came, onOffline when the request was kept to be sent later.
 * checkCancelState is asked before sending; true skips the request.
 */
public interface CloudCallback {
    boolean checkCancelState();

    void onBreak(String code, String message);

    void onFail(String code, String message);

    void onOffline(boolean alertOffline);

    void onSucc(String result);

    void onTimeout(int code, String message);
}
