/*
 * Schedules FinishActivityTask for the activity 300 seconds after the most recent onActivity call;
 * each call cancels the previous countdown. The constructor starts the first one, and shutdown
 * cancels it and stops the executor.
 */
package scan;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Finishes an activity after a period of inactivity.
 */
public final class InactivityTimer {

  /**
   * One daemon thread, so a pending countdown does not keep the process alive.
   */
  private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
  private final Activity activity;
  private ScheduledFuture inactivityFuture = null;

  public InactivityTimer(Activity activity) {
    this.activity = activity;
    onActivity();
  }

  private void cancelInactivity() {
    if (inactivityFuture != null) {
      // true interrupts the task if it is already running.
      inactivityFuture.cancel(true);
      inactivityFuture = null;
    }
  }

  public void onActivity() {
    cancelInactivity();
    inactivityFuture = executor.schedule(new FinishActivityTask(activity),300,TimeUnit.SECONDS);
  }

  public void shutdown() {
    cancelInactivity();
    // After this, onActivity's schedule call is rejected with RejectedExecutionException.
    executor.shutdown();
  }

  private static final class DaemonThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable);
      thread.setDaemon(true);
      return thread;
    }
  }
}
