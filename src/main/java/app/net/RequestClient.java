package app.net;

/**
 * WorkLogic's request calls under the name that some screens use.
 */
public class RequestClient extends WorkLogic {
}
