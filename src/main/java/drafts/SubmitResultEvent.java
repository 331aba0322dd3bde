package drafts;

/**
 * Posted on the event bus when drafts were saved, submitted or failed, so the draft screens
 * recount their lists. The result is "saved", "submited" or "failed", or null when not told.
 */
public class SubmitResultEvent {
    private final String result;

    public SubmitResultEvent() {
        this(null);
    }

    public SubmitResultEvent(String result) {
        this.result = result;
    }
}
