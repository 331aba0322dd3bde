/*
 * Holds a numeric code, a message of any type and a separate error code. The two ints read 0 until
 * set, and the message reads null.
 */
package bridge;

public class BridgeResult {
    private int code;
    private Object message;
    private int errorCode;

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
