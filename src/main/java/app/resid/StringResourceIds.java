package app.resid;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class StringResourceIds {
    public static int configFile = R.raw.config;
    public static int defaultAlarmVoice = R.raw.voice_alarm_default;
    public static int finishLocateVoice = R.raw.voice_finish_locate;
    public static int propFile = R.raw.config;
    public static int propFileId = R.raw.config;
}
