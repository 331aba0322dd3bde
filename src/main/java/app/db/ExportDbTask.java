/*
 * Copies the app's database file with the given name to the same name under CommonTools' external
 * storage path, off the UI thread. It then posts a success or failure alert back to the UI thread
 * through the listener's Activity.
 */
package app.db;

import java.io.File;

import app.info.CommonTools;
import app.util.FileUtils;

class ExportDbTask
  implements Runnable
{
  final ExportDbClickListener listener;

  ExportDbTask(ExportDbClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    File dbFile = this.listener.activity.getDatabasePath(this.listener.exportName);
    String sdPath = CommonTools.getSDPath();
    File sdFile = new File(sdPath + File.separator + this.listener.exportName);
    boolean bResult = FileUtils.copyFile(dbFile, sdFile);
    if (bResult)
      this.listener.activity.runOnUiThread(new ExportSuccessNotifier(this));
    else
      this.listener.activity.runOnUiThread(new ExportFailureNotifier(this));
  }
}
