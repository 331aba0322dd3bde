package warning;

import com.lorsavio.lib.voicealarm.AlarmEntity;

/**
 * One warning in the voice alarm queue: the alarm it plays, and whether it was raised at the end
 * point of a route.
 */
public class WarningInfo {
    private final AlarmEntity alarm;
    private final boolean finishLocate;

    public WarningInfo(AlarmEntity alarm) {
        this(alarm, false);
    }

    public WarningInfo(AlarmEntity alarm, boolean finishLocate) {
        this.alarm = alarm;
        this.finishLocate = finishLocate;
    }

    public AlarmEntity getAlarm() {
        return alarm;
    }

    public boolean isFinishLocate() {
        return finishLocate;
    }

    @Override
    public String toString() {
        return "WarningInfo{alarm=" + alarm + ", finishLocate=" + finishLocate + "}";
    }
}
