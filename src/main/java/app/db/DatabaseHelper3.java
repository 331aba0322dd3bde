/*
 * Opens one process-wide SQLiteOpenHelper, named and versioned from a TableSpec, and hands schema
 * creation and upgrades to DatabaseCallbacks with logging around them. getHelper builds the single
 * instance lazily. close releases the database and clears that instance, so the next getHelper
 * builds a fresh one, possibly with a different TableSpec. In debug setups, initExportDbFuntion
 * also shows a button that copies a database file out to external storage.
 */
package app.db;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import java.lang.ref.WeakReference;

import app.database.DatabaseCallbacks;
import app.database.TableSpec;
import app.util.DebugLog;
import com.lorsavio.base.BaseApplication;

public class DatabaseHelper3 extends SQLiteOpenHelper
{
  /**
   * Held weakly; getContext falls back to BaseApplication.appInstance once the reference is
   * cleared or was never set.
   */
  private WeakReference contextRef;
  private TableSpec config;
  private static DatabaseHelper3 sigHelper;

  private DatabaseHelper3(Context context, TableSpec config)
  {
    // The TableSpec's table name serves as the database file name; with no config the file is
    // innerData.db at version 1.
    super(context, config == null ? "innerData.db" : config.getTableName(), null, config == null ? 1 : config.getVersion());
    this.contextRef = new WeakReference(context);
    this.config = config;
  }

  private Context getContext()
  {
    if (this.contextRef == null) {
      return BaseApplication.appInstance;
    }
    Context context = (Context)this.contextRef.get();
    return context == null ? BaseApplication.appInstance : context;
  }

  private String getLogTag()
  {
    return this.config == null ? "DatabaseHelper" : this.config.getTag();
  }

  public static void closeCurrDb()
  {
    if (sigHelper != null)
      sigHelper.close();
  }

  /**
   * Once an instance exists, later calls return it and ignore their arguments until close clears
   * it.
   */
  public static synchronized DatabaseHelper3 getHelper(Application context, TableSpec config)
  {
    if (sigHelper == null) {
      synchronized (DatabaseHelper3.class) {
        if (sigHelper == null)
          sigHelper = new DatabaseHelper3(context.getApplicationContext(), config);
      }
    }
    return sigHelper;
  }

  public static void initExportDbFuntion(Activity act, String exportName, View btnExport)
  {
    // The button is wired up only when the debug marker file exists; otherwise its visibility is
    // left as it was.
    if (DebugLog.isDebugFileExist()) {
      btnExport.setVisibility(View.VISIBLE);
      btnExport.setOnClickListener(new ExportDbClickListener(act, exportName));
    }
  }

  @Override
  public void close() {
    super.close();
    // Also reached through closeCurrDb; afterwards getHelper creates a new helper instead of
    // returning this closed one.
    sigHelper = null;
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    // Exceptions are logged and rethrown, so a failed create callback aborts the open and is
    // retried on the next open.
    try
    {
      DebugLog.log(getLogTag(), "DatabaseHelper onCreate");
      DatabaseCallbacks.onDbCreate(getContext(), db);
    } catch (Exception e) {
      e.printStackTrace();
      DebugLog.logWhenException(getLogTag(), "DatabaseHelper onCreate Exception", e);
      throw new RuntimeException(e);
    }
  }

  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    DebugLog.logWhenException(getLogTag(), "DatabaseHelper onDowngrade from " + newVersion + " to " + oldVersion);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    // As with onCreate, a failing upgrade callback is logged and rethrown, aborting the open.
    try {
      String logTag = getLogTag();
      DebugLog.log(logTag, "DatabaseHelper onUpgrade");
      DebugLog.log(logTag, "oldVersion = " + oldVersion);
      DebugLog.log(logTag, "newVersion = " + newVersion);
      DatabaseCallbacks.onDbUpgrade(getContext(), db, oldVersion, newVersion);
    } catch (Exception e) {
      e.printStackTrace();
      DebugLog.logWhenException(getLogTag(), "DatabaseHelper onUpgrade Exception", e);
      throw new RuntimeException(e);
    }
  }
}
