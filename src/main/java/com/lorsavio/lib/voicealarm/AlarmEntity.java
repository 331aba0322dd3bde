/*
 * Serializable holder for one voice alarm. It keeps a title, description, action, distance text,
 * question id, voice id and a list of locations, each with a plain getter and setter and no
 * checks.
 */
package com.lorsavio.lib.voicealarm;

import com.lorsavio.lib.base.domain.LocationInfo;

import java.io.Serializable;
import java.util.List;

public class AlarmEntity implements Serializable {
    private String action;
    private String alarmdistance;
    private String descrition;
    /**
     * Stored as a raw List; getLocationList returns it typed as List<LocationInfo> without
     * checking the elements, so callers must only store LocationInfo objects.
     */
    private List locationList;
    private String quesId;
    /**
     * Fixed serialization id, so stored forms stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = -6679382250799177449L;
    private String title;
    private String voiceId;

    public String getAction() {
        return this.action;
    }

    public String getAlarmdistance() {
        return this.alarmdistance;
    }

    public String getDescrition() {
        return this.descrition;
    }

    public List<LocationInfo> getLocationList() {
        return this.locationList;
    }

    public String getQuesId() {
        return this.quesId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVoiceId() {
        return this.voiceId;
    }

    public void setAction(String str) {
        this.action = str;
    }

    public void setAlarmdistance(String str) {
        this.alarmdistance = str;
    }

    public void setDescrition(String str) {
        this.descrition = str;
    }

    public void setLocationList(List<LocationInfo> list) {
        this.locationList = list;
    }

    public void setQuesId(String str) {
        this.quesId = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setVoiceId(String str) {
        this.voiceId = str;
    }

    /**
     * Yields only the question id, which is null until setQuesId is called.
     */
    @Override
    public String toString() {
        return this.quesId;
    }
}
