/*
 * Holds an fnId and an event name. The accessors for fnId are spelled getFnid and setFnid.
 */
package bridge;

public class EventInfo {
    private String fnId;
    private String eventName;

    public String getEventName() {
        return eventName;
    }

    public String getFnid() {
        return fnId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setFnid(String fnId) {
        this.fnId = fnId;
    }
}
