package app.im.event;

/**
 * Posted when the number of unread chat messages may have changed, so that the main chat page
 * recounts it.
 */
public class UnreadNumChangeEvent {
}
