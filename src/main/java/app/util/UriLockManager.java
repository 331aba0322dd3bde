/*
 * Hands out one ReentrantLock per URI string from a process-wide singleton; callers that lock it
 * serialize their work on that URI, and the synchronized methods make get-or-create atomic.
 */
package app.util;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Threadsafe manager of lock for unique resource identified by the string.
 */
public class UriLockManager {

    private static UriLockManager sharedInstance = new UriLockManager();

    /**
     * Keys are held weakly, so an entry can vanish once no caller holds the key string, and a
     * later call with an equal string then receives a new lock.
     */
    private final Map locks = new WeakHashMap();

    private UriLockManager() {
    }

    public static UriLockManager getInstance() {
        return sharedInstance;
    }

    public synchronized void clearLock() {
        this.locks.clear();
    }

    public synchronized ReentrantLock getLockForUri(final String uri) {
        ReentrantLock lock = (ReentrantLock) this.locks.get(uri);
        if (lock == null) {
            lock = new ReentrantLock();
            this.locks.put(uri, lock);
        }

        return lock;
    }
}
