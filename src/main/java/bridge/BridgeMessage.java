/*
 * Pairs a callback ID with a BridgeResult body; both fields stay null until their setters run.
 */
package bridge;

public class BridgeMessage {
    private String callbackId;
    private BridgeResult body;


    public BridgeResult getBody() {
        return body;
    }

    public void setBody(BridgeResult body) {
        this.body = body;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }
}
