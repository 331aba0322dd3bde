/*
 * Shows the export-succeeded alert on the Activity held by the task's listener.
 */
package app.db;

import app.info.CommonTools;

class ExportSuccessNotifier
  implements Runnable
{
  final ExportDbTask task;

  ExportSuccessNotifier(ExportDbTask task)
  {
    this.task = task;
  }
  @Override
  public void run() {
    CommonTools.alert(this.task.listener.activity, "导出数据库成功。", 1);
  }
}
