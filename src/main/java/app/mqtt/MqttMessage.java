/*
 * Mutable bean for one message body: app key, business token, message type, content, message ID,
 * target client ID and own client ID, each with a getter and setter pair. No value is checked or
 * converted, so unset fields stay null.
 */
package app.mqtt;

/**
 * MQTT消息体
 */

public class MqttMessage {
    /**
     * Fixed at "1" with no setter, so getDeviceType returns the same value for every instance.
     */
    private final String deviceType = "1";
    /**
     * 开发者AppKey
     */
    private String appkey;
    /**
     * 业务 token
     */
    private String token;
    /**
     * 消息类型
     */
    private String type;
    /**
     * 消息报文
     */
    private String content;
    /**
     * 消息ID
     */
    private String msgId;
    /**
     * 发送消息到指定的ClientID
     */
    private String toClient;
    /**
     * 客户端ID
     */
    private String clientId;

    /**
     * Leaves every field except deviceType null until the setters are called.
     */
    public MqttMessage() {
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getToClient() {
        return toClient;
    }

    public void setToClient(String toClient) {
        this.toClient = toClient;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
