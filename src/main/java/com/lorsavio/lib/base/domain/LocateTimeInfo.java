package com.lorsavio.lib.base.domain;

import android.content.Context;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.Map;

import app.util.NumberUtils;

/**
 * One daily time window (start and end hour/minute) stored as a row of the locatetimeinfo table.
 */
@Table(name = LocateTimeInfo.tabname)
public class LocateTimeInfo extends BaseObject implements Cloneable {
    private static final long serialVersionUID = -2010061559412783280L;

    public static final String tabname = "locatetimeinfo";

    @Column(name = "starthour")
    private int starthour;

    @Column(name = "startminute")
    private int startminute;

    @Column(name = "endhour")
    private int endhour;

    @Column(name = "endminute")
    private int endminute;

    public static boolean isInLocateTime(Context context, int hour, int minute) {
        // A row matches when the hour lies strictly between its start and end hours, or equals the
        // start hour at or after the start minute, or equals the end hour at or before the end
        // minute; when the start and end hours are the same, both minute bounds apply.
        // For example, with a window of 8:30–17:00, the time 8:45 matches through the
        // second clause.
        String sqlTemplate = "select count(*) num from locatetimeinfo where (starthour < ? and endhour > ?) or (starthour = ? and startminute <= ? and (endhour <> ? or endminute >= ?)) or (endhour = ? and endminute >= ? and (starthour <> ? or startminute <= ?))";
        Map<String, String> record = Database.getUniqueResult(context, sqlTemplate, new String[]{hour + "", hour + "", hour + "", minute + "", hour + "", minute + "", hour + "", minute + "", hour + "", minute + ""});
        // If no result row comes back, the time counts as outside every window.
        if (record == null) {
            return false;
        }

        int num = NumberUtils.parseInt(record.get("num"));
        return num > 0;
    }

    @Override
    public Object clone() {
        Object object = null;
        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // If super.clone() throws, the exception is only printed and null is returned.
        return object;
    }

    public int getEndhour() {
        return endhour;
    }

    public int getEndminute() {
        return endminute;
    }

    public int getStarthour() {
        return starthour;
    }

    public int getStartminute() {
        return startminute;
    }

    /**
     * Widens this window so it also covers info: the earlier start and the later end win. For
     * example, 9:00–17:00 merged with 8:30–18:15 gives 8:30–18:15.
     */
    public void initAlarmTimeData(LocateTimeInfo info) {
        if (starthour > info.starthour) {
            starthour = info.starthour;
            startminute = info.startminute;
        } else if (starthour == info.starthour) {
            if (startminute > info.startminute) {
                startminute = info.startminute;
            }
        }

        if (endhour < info.endhour) {
            endhour = info.endhour;
            endminute = info.endminute;
        } else if (endhour == info.endhour) {
            if (endminute < info.endminute) {
                endminute = info.endminute;
            }
        }
    }

    /**
     * Pads the window by 30 minutes on each side without leaving the day. For example, 8:10–17:45
     * becomes 7:40–18:15, and 0:10–23:40 becomes 0:00–23:59.
     */
    public void initFinalAlarmTimeData() {
        // Move the start time 30 minutes earlier
        if (startminute >= 30) {
            startminute = startminute - 30;
        } else {
            starthour = starthour - 1;
            startminute = (startminute + 30);
        }

        // Clamp to 0:00
        if (starthour < 0) {
            starthour = 0;
            startminute = 0;
        }

        // Move the end time 30 minutes later
        if (endminute < 30) {
            endminute = (endminute + 30);
        } else {
            endhour = endhour + 1;
            endminute = (endminute - 30);
        }

        // Clamp to 23:59
        if (endhour > 23) {
            endhour = 23;
            endminute = 59;
        }
    }

    public void setEndhour(int endhour) {
        this.endhour = endhour;
    }

    public void setEndminute(int endminute) {
        this.endminute = endminute;
    }

    public void setStarthour(int starthour) {
        this.starthour = starthour;
    }

    public void setStartminute(int startminute) {
        this.startminute = startminute;
    }
}
