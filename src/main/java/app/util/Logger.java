package app.util;

/**
 * Where the locating code writes its log: log adds a line, enable turns the output on or off,
 * suspend and resume pause it for a while.
 */
public interface Logger {
    void suspend();

    void resume();

    void enable(boolean enabled);

    void log(String message);

    void log(String tag, String message);
}
