package com.lorsavio.lib.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * One step of an approval's history as the server lists it: who acted, the outcome, when and
 * with what comment.
 */
public class Ag_ApprovalInfo implements Serializable {
    private static final long serialVersionUID = -1768036651283471904L;

    private String actorName;
    private String status;
    private Date endTime;
    private String comments;

    public String getActorName() {
        return actorName;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    @Override
    public String toString() {
        return "Ag_ApprovalInfo{actorName=" + actorName + ", status=" + status + ", endTime=" + endTime
                + ", comments=" + comments + "}";
    }
}
