package mqtt;

/**
 * The broadcasts of the MQTT service: a message that arrived (its payload under the message key)
 * and the outcome of each connection attempt.
 */
public class MqttActions {
    public static final String ACTION_RECEIVE_IM = "com.lorsavio.mqtt.action.receive.message.im";
    public static final String ACTION_RECEIVE_PUSH = "com.lorsavio.mqtt.action.receive.message.push";
    public static final String ACTION_CONNECT_SUCCESS = "com.lorsavio.mqtt.action.connect.success";
    public static final String ACTION_CONNECT_ERROR = "com.lorsavio.mqtt.action.connect.error";

    /** The payload of a received message, as its text. */
    public static final String PARAM_MESSAGE = "message";
    public static final String KEY_MESSAGE = PARAM_MESSAGE;
}
