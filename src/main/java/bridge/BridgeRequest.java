/*
 * Pairs a callback ID with a fastjson JSONObject of parameters; both fields stay null until their
 * setters run.
 */
package bridge;

import com.alibaba.fastjson.JSONObject;

public class BridgeRequest {
    private String callbackId;
    private JSONObject params;


    public String getCallbackId() {
        return callbackId;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
