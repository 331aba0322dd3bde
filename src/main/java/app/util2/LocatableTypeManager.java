package app.util2;

import androidx.annotation.NonNull;

import app.locate.AmapLocator;
import app.locate.BaiduLocator;
import app.locate.Locator;

import com.lorsavio.database.util.DbEditor;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.locate.support.LocateManager;

/**
 * 定位类型管理
 *
 */
public class LocatableTypeManager {

    /**
     * TYPE_SYSTEM is the default whenever no type has been stored.
     */
    private static String KEY_LOCATABLE_TYPE = "locatable_type";

    public static int TYPE_SYSTEM = 1;
    public static int TYPE_CUSTOM = 2;

    public static int getCurrLocateType() {

        return DbEditor.INSTANCE.getInt(KEY_LOCATABLE_TYPE, TYPE_SYSTEM);

    }

    public @NonNull
    static Locator initLocatable(Integer locatableType) {
        if (locatableType == null) {
            locatableType = DbEditor.INSTANCE.getInt(KEY_LOCATABLE_TYPE, TYPE_SYSTEM);
        }
        // Any value other than TYPE_SYSTEM, including unknown ones, yields a BaiduLocator.
        if (locatableType == TYPE_SYSTEM){
            return new AmapLocator();
        }else{
            return new BaiduLocator();
        }
    }

    /**
     * 重新设置定位提供商
     *
     * @param locatableType 新的定位类型
     */
    public static void refreshLocatableType(int locatableType) {
        // The type is stored first. LocateManager is rebuilt only when the type actually changes,
        // so repeating the same value does nothing.
        if(DbEditor.INSTANCE.getInt(KEY_LOCATABLE_TYPE, LocatableTypeManager.TYPE_SYSTEM) != locatableType){
            DbEditor.INSTANCE.putPromptly(KEY_LOCATABLE_TYPE,locatableType);
            Locator locatable = initLocatable(locatableType);
            LocateManager.INSTANCE.init(MyApplication.instance, locatable);
        }
    }
}
