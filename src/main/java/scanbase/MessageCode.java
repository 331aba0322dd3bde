package scanbase;

import com.lorsavio.legwork.R;

/**
 * The messages between the scan's camera, decode thread and host, and the ids of the scan views.
 */
public class MessageCode {
    public static final int decode = 1;
    public static final int quit = 2;
    public static final int decodeSucceeded = 3;
    public static final int decodeFailed = 4;
    public static final int restartPreviewMsg = 5;
    public static final int autoFocus = 6;

    public static int containerId = R.id.scan_container;
    public static int backId = R.id.scan_back;
    public static int viewfinderId = R.id.scan_viewfinder;
    public static int previewId = R.id.scan_preview;
}
