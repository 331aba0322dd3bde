package scanbase;

import com.lorsavio.legwork.R;

public class ScanRawRes {
    /** The sound played when a code was read. */
    public static int beepRaw = R.raw.beep;
}
