package webbridge;

/**
 * 桥接调用的结果回调：成功、错误、离线与超时。
 */
public interface JsCallback {

    /** 成功回调，携带结果对象。 */
    void success(Object result);

    /** 错误回调。 */
    void err(Object error);

    /** 带错误码的错误回调。 */
    void err(int errCode, Object error);

    /** 离线回调。 */
    void offline(String message);

    /** 超时回调。 */
    void timeout();
}
