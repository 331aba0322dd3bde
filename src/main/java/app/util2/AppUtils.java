/*
 * Static helpers for an Android app: ActivityManager checks for a running process or the top
 * activity, login and exit times kept in SharedPreferences, a click debounce, applying per-feature
 * view settings read from a local database table, building PL/SQL script text, and reading
 * manifest meta-data. The methods do not call each other. The only shared state is the static
 * lastClickTime, which isFastDoubleClick reads and updates.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.base.database.Database;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.DateUtils;
import app.util.StringUtils;

public class AppUtils {

	/**
	 * Returns true as soon as a running process has exactly the name pName, and false if none
	 * does.
	 */
	public static boolean checkProcessState(Context context, String pName) {
		boolean isAppRunning = false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> info = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo rapi : info) {
			if (rapi.processName.equals(pName)) {
				isAppRunning = true;
				break;
			}
		}
		return isAppRunning;
	}
	/**
	 * A null sp means the default shared preferences are used. commit writes synchronously, so
	 * lastLoginTime is saved before the LOGOUT request is sent.
	 */
	public static void refreshLastLoginTime(final Context context, SharedPreferences sp) {
		SharedPreferences spf = null;
		if (sp == null) {
			spf = PreferenceManager.getDefaultSharedPreferences(context);
		} else {
			spf = sp;
		}
		// The current login time becomes the previous one. If no currLoginTime was ever stored, a
		// fixed placeholder text is copied instead.
		String curLoginTime = spf.getString("currLoginTime", "无历史登录记录");
		SharedPreferences.Editor editor = spf.edit();
		editor.putString("lastLoginTime", curLoginTime);
		editor.commit();
		
		//更新服务器操作日志信息
		JSONObject resultObj = new JSONObject();
		try {
			resultObj.put("code", "LOGOUT");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sends the LOGOUT code through WorkLogic under the request name NI_MOBILE. This runs on
		// every call, whether or not the preferences held a login time.
		WorkLogic.requestJson(context, "NI_MOBILE", resultObj, null, 0);
	}
	/**
	 * Takes the same null-sp fallback as refreshLastLoginTime and stores the current system time
	 * as lastExitTime.
	 */
	public static void refreshLastExitTime(final Context context, SharedPreferences sp) {
		SharedPreferences spf = null;
		if (sp == null) {
			spf = PreferenceManager.getDefaultSharedPreferences(context);
		} else {
			spf = sp;
		}
		String curExitTime = DateUtils.getSysTime();
		SharedPreferences.Editor editor = spf.edit();
		editor.putString("lastExitTime", curExitTime);
		editor.commit();
	}
	/**
	 * Debounces clicks with an 888 ms window. Only an accepted click moves lastClickTime. Example:
	 * accepted at 1000, a click at 1500 is rejected and 1000 stays; a click at 1900 (difference
	 * 900) is accepted.
	 */
	public static boolean isFastDoubleClick() {
		long curTime = System.currentTimeMillis();
		long timeD = curTime - lastClickTime;
		// A difference of zero or less, as on the very same millisecond or after the clock goes
		// back, is not treated as fast, so such a click is accepted.
		if (0 < timeD && timeD < 888) {
			DebugLog.log("Utils", "点击速度过快，此次点击无效");
			return true;
		}
		lastClickTime = curTime;
		return false;
	}
	/**
	 * Returns false for a null context or an empty class name. Otherwise it returns true unless
	 * the top activity of the most recent task has exactly this class name, so the fully qualified
	 * name must be passed.
	 */
	public static boolean isActivityBackgroud(final Context context, final String acvityClz) {
		if (context == null || StringUtils.isEmpty(acvityClz))
			return false;

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the most recent task is fetched. An empty list counts as being in the background.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks.isEmpty()) {
			return true;
		}
		ComponentName topActivity = tasks.get(0).topActivity;
		if (!acvityClz.equals(topActivity.getClassName())) {
			return true;
		}
		return false;
	}
	/**
	 * Looks up every row for featureCode in configurecodedform and applies each one to the view
	 * tree under v. Rows are matched to child views by their tag column, and the type column
	 * decides what is set.
	 */
	public static void config(final Context ctx, final View v, final String featureCode){
		if(DebugLog.debugEnabled)
			DebugLog.log("Utils", "当前配置模块："+featureCode);
		// Each row is a column-to-value map. The keys used are tag, value and type.
		List<Map<String,String>> datas = Database.execQuery(ctx, "select * from configurecodedform where featurecode = ?", new String[]{featureCode});
		try{
			if(!datas.isEmpty()){
				for(int i=0,size = datas.size();i<size;i++){
					Map<String,String> map = datas.get(i);
					String tag = map.get("tag");
					String value = map.get("value");
					String type = map.get("type");
					// A null type, or a view at the tag that is not of the expected class, throws.
					// The catch below then skips every row that follows.
					if(type.equals("textview_coded")){
						TextView tv = (TextView)v.findViewWithTag(tag);
						if(tv == null){
							if(DebugLog.debugEnabled)
								DebugLog.log("Utils", "当前tag无对应控件："+tag);
						}else{
							tv.setText(value);
						}
					}else if(type.equals("imageview_coded")){
						ImageView iv = (ImageView)v.findViewWithTag(tag);
						if(iv == null){
							if(DebugLog.debugEnabled)
								DebugLog.log("Utils", "当前tag无对应控件："+tag);
						}else{
							iv.setImageURI(Uri.parse(value));
						}
					}else if(type.equals("background_coded")){
						// The background type ignores tag: value is read as a file path, and the
						// decoded bitmap becomes the background of v itself.
						Bitmap b = BitmapFactory.decodeFile(value);
						BitmapDrawable draw = new BitmapDrawable(b);
						v.setBackgroundDrawable(draw);
					}else{
						if(DebugLog.debugEnabled)
							DebugLog.log("Utils", "不支持的控件配置类型："+type);
					}
				}
			}else{
				if(DebugLog.debugEnabled)
					DebugLog.log("Utils", "无控件配置信息，不用进行配置："+featureCode);
			}
		}catch(Exception e){
			e.printStackTrace();
			if(DebugLog.debugEnabled)
				DebugLog.log("Utils", "解析控件配置字段信息异常！");
		}
	}
	/**
	 * Builds the text of an Oracle PL/SQL script. path goes into a CLOB variable and is followed
	 * by a space. The script inserts one row into cfg_form_mobile with code tag, version 1 and
	 * remark (after a leading space), then ends with a slash line and commit. Arguments are pasted
	 * in as they are, with no quote escaping.
	 */
	public static String buildInsertScript(final String tag, final String path, final String remark){
		StringBuilder sb = new StringBuilder();
		sb.append("declare \nv_clob clob :='");
		sb.append(path);
		sb.append(" '; \n");
		sb.append("begin\n");
		sb.append("insert into cfg_form_mobile(id,code,config,version,remark) ");
		sb.append("values(cfg_form_mobile_S.nextval,'");
		sb.append(tag);
		sb.append("',v_clob,1,' ");
		sb.append(remark);
		sb.append("'); \nend; \n");
		sb.append("/ \n");
		sb.append("commit; \n");
		return sb.toString();
	}
	/**
	 * Same script form as buildInsertScript, but it updates config for the existing rows whose
	 * code equals tag.
	 */
	public static String buildUpdateScript(final String tag, final String path){
		StringBuilder sb = new StringBuilder();
		sb.append("declare \nv_clob clob :='");
		sb.append(path);
		sb.append(" '; \n");
		sb.append("begin\n");
		sb.append("update cfg_form_mobile set config = v_clob where code='");
		sb.append(tag);
		sb.append("'; \nend; \n");
		sb.append("/ \n");
		sb.append("commit; \n");
		return sb.toString();
	}
	/**
	 * Reads a string from the application's manifest meta-data. It returns null for a null context
	 * or key, an unknown package, no meta-data, or a missing key.
	 */
	public static String getMetaValue(final Context ctx,
			final String metaKey) {
		if (ctx == null || metaKey == null) {
			return null;
		}
		String metaValue = null;
		try {
			ApplicationInfo appInfo = ctx.getPackageManager()
					.getApplicationInfo(ctx.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = appInfo != null ? appInfo.metaData : null;
			if (bundle != null) {
				// Bundle.getString returns null when the stored value is not a String, such as a
				// numeric meta-data entry.
				metaValue = bundle.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException ignore) {
		}
		return metaValue;
	}
	/**
	 * Time of the last accepted click in milliseconds, starting at 0. It is read and written only
	 * by isFastDoubleClick.
	 */
	private static long lastClickTime;
}
