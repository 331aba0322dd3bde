/*
 * Reads and writes contact records in the im_user table, where the mobile column is the key for
 * every single-user query and update. Full lists are ordered by header and then name, and
 * department lists by name alone. The header stored for the current account is the uppercase
 * pinyin header that PinyinUtil derives from the name.
 */
package app.im.db;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.im.entity.IMUser;

import java.util.List;
import java.util.Map;

import app.util2.PinyinUtil;

public class UserHelper {
    public static List<IMUser> getAllUsers(Context cxt) {
        String sql = "select * from im_user order by header,name";
        return Database.queryList(cxt, IMUser.class, sql, null);
    }

    public static IMUser getUser(Context cxt, String myImNo) {
        String sql = "select * from im_user where mobile = ?";
        String[] args = new String[]{myImNo};
        return Database.query(cxt, IMUser.class, sql, args);
    }

    /**
     * Returns null for an unknown user, whereas ChatMessageHelper.getMessageIconUrl returns an
     * empty string for the same case.
     */
    public static String getUserIconUrl(Context cxt, String imNo) {
        IMUser user = getUser(cxt, imNo);
        if (user == null) {
            return null;
        }
        return user.getIcon();
    }

    /**
     * Reads only the name column instead of loading the whole record; when no row matches, it
     * returns an empty string.
     */
    public static String getUserName(Context cxt, String imNo) {
        Map<String, String> nameMap = Database.getUniqueResult(cxt, "select name from im_user where mobile = ?", new String[]{imNo});
        if (nameMap == null) {
            return "";
        }
        return nameMap.get("name");
    }

    public static List<IMUser> getUsersByDept(Context cxt, String deptId) {
        String sql = "select * from im_user where deptid = ? order by name";
        String[] args = new String[]{deptId};
        return Database.queryList(cxt, IMUser.class, sql, args);
    }

    /**
     * Builds the record for the current account held by MyApplication, using the saved department
     * id, which defaults to an empty string when none is stored.
     */
    public static void singleInsert(Context cxt) {
        String name = MyApplication.getUserName();
        String mobile = MyApplication.getMobile();
        String orgId = PreferenceManager.getDefaultSharedPreferences(cxt).getString("sp_deptid", "");
        String header = PinyinUtil.getUpperUserHeader(name);
        IMUser user = new IMUser();
        user.setName(name);
        user.setMobile(mobile);
        user.setDeptId(orgId);
        user.setHeader(header);
        Database.singleInsert(cxt, user, 3);
    }

    public static void updateUserIcon(Context cxt, String myImNo, String icon) {
        // An unknown mobile matches no row, so nothing changes and no record is created.
        Database.execSql(cxt, "update im_user set icon = ? where mobile = ?", new Object[]{icon, myImNo});
    }
}
