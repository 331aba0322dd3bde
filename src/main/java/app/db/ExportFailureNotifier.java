/*
 * Shows the export-failed alert on the Activity held by the task's listener.
 */
package app.db;

import app.info.CommonTools;

class ExportFailureNotifier
  implements Runnable
{
  final ExportDbTask task;
  ExportFailureNotifier(ExportDbTask task)
  {
    this.task = task;
  }

  @Override
  public void run() {
    CommonTools.alert(this.task.listener.activity, "导出数据库失败！", 2);
  }
}
