/*
 * Handles uncaught exceptions for the whole process. init records the previous default handler and
 * installs the single instance in its place. Each uncaught throwable is turned into a stack-trace
 * string and logged, then passed to that previous handler so normal crash handling still runs.
 */
package app.util;

import com.lorsavio.utils.ErrorLog;

import java.io.PrintWriter;
import java.io.StringWriter;

//捕获未处理的异常，记录异常堆栈后再交给原来的默认处理器。
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private boolean logEnabled = true;

    private CrashHandler() {
    }

    private void handleException(Throwable e) {
        if (e != null) {
            String message = stackTraceToString(e);

            DebugLog.printLong("CrashHandler", message);

            // The trace always goes to the debug log; logEnabled only chooses the file output,
            // either ErrorLog with a timestamp or the DebugLog file with a fixed prefix.
            if (this.logEnabled) {
                ErrorLog.INSTANCE.logToFile("CRASH", DateUtils.getSysTime(), message);
            } else {
                DebugLog.writeToFile("CrashHandler", "发生未知异常\r\n" + message);
            }
        }
    }

    /**
     * 把异常最大限度的全部转换成字符串
     * 支持获得chain中的任何exception的StackTrace
     */
    static String stackTraceToString(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter errors = new StringWriter();
        PrintWriter pw = new PrintWriter(errors);
        // printStackTrace also writes the causes, so chained exceptions appear in the string.
        e.printStackTrace(pw);
        pw.flush();
        pw.close();
        return errors.toString();
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(boolean logEnabled) {
        this.logEnabled = logEnabled;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (e != null) {
            handleException(e);
            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(t, e);
            }
        }
    }
}
