package app.im.event;

/**
 * Posted on the event bus when the conversation list must be read again.
 */
public class ConversationRefreshEvent {
}
