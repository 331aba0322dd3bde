/*
 * Carries the outcome of one outgoing send: its topic, business type, parsed ResponseInfo and
 * remark. When a send has no caller handler, the default handler in MqttWorkLogic fills a new
 * instance through these setters and posts it with EventBusUtil.
 */
package app.mqtt;

import com.lorsavio.lib.base.domain.ResponseInfo;

/**
 * 发送MQTT消息事件
 */

public class MessageEvent {
    private String topic;

    public String getImType() {
        return imType;
    }

    public void setImType(String imType) {
        this.imType = imType;
    }

    private String imType;

    private ResponseInfo ri;
    private String remark; //备注

    public MessageEvent() {

    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ResponseInfo getRi() {
        return ri;
    }

    public void setRi(ResponseInfo ri) {
        this.ri = ri;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }
}
