package app.im.event;

/**
 * One IM server message: its type code (IMR001, IM0004, ...), the state (1 is success), the data
 * and the remark that the sender attached.
 */
public class ImMessageEvent {
    private String type;
    private int state;
    private String value;
    private String remark;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
