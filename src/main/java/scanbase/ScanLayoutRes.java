package scanbase;

import com.lorsavio.legwork.R;

public class ScanLayoutRes {
    /** ScanCodeActivity: a container (MessageCode.containerId) for the CaptureFragment. */
    public static int scanLayout = R.layout.scan_activity;
    /** The camera preview (MessageCode.previewId) under the ViewfinderView (MessageCode.viewfinderId). */
    public static int scannerViewLayout = R.layout.scanner_view;
}
