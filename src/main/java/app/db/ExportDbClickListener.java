/*
 * Debounced click handler that starts a background thread to copy the named database file, keeping
 * the Activity for that task and its result alerts.
 */
package app.db;

import android.app.Activity;
import android.view.View;

import app.click.DebouncedClickListener;

class ExportDbClickListener extends DebouncedClickListener
{
  final Activity activity;
  final String exportName;

  ExportDbClickListener(Activity activity, String exportName)
  {
    this.activity = activity;
    this.exportName = exportName;
  }

  @Override
  public void onNoDoubleClick(View v) {
    Thread exportThread = new Thread(new ExportDbTask(this));
    exportThread.start();
  }
}
