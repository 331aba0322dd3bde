/*
 * Turns server JSON replies into domain objects, database rows and preference values. Most methods
 * take a ResponseInfo or a raw message and parse it with JsonUtil or fastjson. They then either
 * return the parsed objects or write them through Database. Where a ResponseInfo carries the
 * result, state 1 means success and 2 means failure, and parseREG uses 3 for an exception.
 * parseInfo goes through every key of a response, then the dynamic configuration list, then the
 * requested config tables, and stops at the first failing stage. All methods are static; the only
 * state they share is the database, the default SharedPreferences and, for two methods, the
 * locating service and alarms.
 */
package app.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.ConfigResIds;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.domain.BaseObject;
import com.lorsavio.lib.base.domain.ConfigureInfo;
import com.lorsavio.lib.base.domain.ContactsInfo;
import com.lorsavio.lib.base.domain.GoodsInfo;
import com.lorsavio.lib.base.domain.LocateTimeInfo;
import com.lorsavio.lib.base.domain.NotificationsInfo;
import com.lorsavio.lib.base.domain.PushInfo;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.domain.UserInfo;
import com.lorsavio.lib.base.domain.VisitPlanShopInfo;
import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.workflow.TaskInfo;
import com.lorsavio.lib.base.factory.InitDataFactory;
import com.lorsavio.lib.base.service.ForegroundService;

import app.info.CommonTools;
import app.util.ConfigReader;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;
import app.util2.AlarmScheduler;
import app.util2.FileDownloader;
import app.util2.StringMapHelper;
import app.util2.WorkflowHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so callers never need an instance.
 */
public class BusinessDataParser {

	/**
	 * Sends every diagnostic from this class under the single tag BusinessControl so the logs can
	 * be filtered together; parseModuleInfo also writes to this tag directly.
	 */
	private static void logBusiness(String content)
	{
		DebugLog.log("BusinessControl",content);
	}
	
	/**
	 * Wraps a table name in double quotes and doubles any quote inside it, which is the SQL rule
	 * for quoted identifiers. Table names here come from server data and are joined into SQL text,
	 * where placeholders cannot be used. Example: my"tab becomes "my""tab".
	 */
	private static String quoteIdentifier(String name)
	{
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
	
	/**
	 * Parses a JSON array string into instances of the given class with fastjson and bulk inserts
	 * them. The boolean is the multiInsert result, which parseInfo uses to decide whether to
	 * abort. Parse errors are not caught here, so they reach the caller.
	 */
	public static boolean insertObject(Context context,Class<? extends BaseObject> clazz,String js){
		List<? extends BaseObject> list=com.alibaba.fastjson.JSON.parseArray(js, clazz);
		return Database.multiInsert(context, list, 1);		
	}
	
	/**
	 * Builds one ContactsInfo per array element and maps server field names to setters, such as
	 * phone to phonenum, mobilephone to mobphonenum, email to mailbox and qq to qqnum. org.json
	 * getString throws when a key is absent, so an element missing any of the twelve fields ends
	 * the loop. The catch then alerts the user, and the list keeps only the contacts built before
	 * that element.
	 */
	public static List<ContactsInfo> parseCompanyContactsInfo(Context context, String msg)
	{
		List<ContactsInfo> res = new ArrayList<ContactsInfo>();
		List<JSONObject> jsonList = null;
		JSONObject json = null;
		try
		{
			jsonList = JsonUtil.parseJsonArray(msg);
			if(jsonList.isEmpty())
			{
				logBusiness("无企业通讯录数据");
			}else
			{
				for(int i=0; i<jsonList.size(); i++)
				{
					json = jsonList.get(i);
					ContactsInfo cinfo = new ContactsInfo();
					cinfo.setId(json.getString("id"));
					cinfo.setName(json.getString("name"));
					cinfo.setSex(json.getString("sex"));
					cinfo.setProfession(json.getString("profession"));
					cinfo.setPhonenum(json.getString("phone"));
					cinfo.setMobphonenum(json.getString("mobilephone"));
					cinfo.setMailbox(json.getString("email"));
					cinfo.setQqnum(json.getString("qq"));
					cinfo.setDeptid(json.getString("deptid"));
					cinfo.setDeptname(json.getString("deptname"));
					cinfo.setRemark(json.getString("remark"));
					cinfo.setCornet(json.getString("cornet"));
					res.add(cinfo);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			CommonTools.alert(context, "数据无法解析!", 2);
		}
		return res;
	}
	
	/**
	 * For each requested table name that appears as a key of the response object, replaces the
	 * whole table: it clears the table, then inserts one row per GoodsInfo with id, name, remark
	 * and the current system time as optime. Names missing from the response leave their tables
	 * untouched, and a null table list does nothing. Exceptions are only printed, and the method
	 * returns nothing.
	 */
	public static void parseConfigDataInfo(Context context, String content,List<String> cfgTables) 
	{
		try {
			Map<String, String> reponseParam = JsonUtil
					.parseJsonObject(content);
			if(cfgTables !=null ) 
			{
				for (int i = 0; i < cfgTables.size(); i++) {
					if (reponseParam.get(cfgTables.get(i)) != null) {
						List<GoodsInfo> list = JsonUtil.getListObjFromJsonStr(
								reponseParam.get(cfgTables.get(i)), GoodsInfo.class);

						// Quoting is needed because this name is joined into both the clear
						// statement and the insert statements.
						String tableName = quoteIdentifier(cfgTables.get(i));
						Database.execClear(context, tableName, null, null);

						List<String> sqls = new ArrayList<>();
						List<Object[]> params = new ArrayList<>();
						for(GoodsInfo info : list){
							String insetTelSql = "insert into " + tableName
									+ " (id,name,remark,optime) values(?,?,?,?)";
							Object[] insetTelParams = new Object[]{
									info.getId(),
									info.getName(),
									info.getRemark(),
									DateUtils.getSysTime()
							};

							sqls.add(insetTelSql);
							params.add(insetTelParams);
						}

						// Runs every insert for this table in one call. An empty item list still
						// leaves the table cleared, because the clear has already run.
						Database.execMultiSqls(context, sqls, params);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	
	/**
	 * Collects version entries from every value of the response object and upserts them into
	 * dataversion_new. Each value is a JSON array of objects with key, version and an optional
	 * tabname. Example: {"a":[{"key":"k1","version":"3"}]} gives one row (k1, 3, empty tabname).
	 * Returns true only when the batch succeeds; a missing key or version makes org.json get
	 * throw, which returns false.
	 */
	public static boolean parseGetDataVer(Context ctx, String msg) {
		List<String> sqls = new ArrayList<>();
		List<Object[]> paramsList = new ArrayList<>();
		try {
			Map<String, String> mapOne = JsonUtil.parseJsonObject(msg);
			for (String param : mapOne.values()) {
				List<JSONObject> jsonList = JsonUtil.parseJsonArray(param);
				for (JSONObject json : jsonList) {
					String key = json.get("key").toString();
					String version = json.get("version").toString();
					// tabname is optional, so an empty string is stored when it is absent instead
					// of failing the entry.
					String tabName = "";
					if (json.has("tabname")) {
						tabName = json.get("tabname").toString();
					}
					Object[] params = new Object[] { key, version, tabName };
					// With SQLite insert or replace, a row that conflicts on a unique constraint
					// is overwritten rather than rejected.
					String sql = "insert or replace into dataversion_new (key,version,tabname) values (?,?,?);";
					sqls.add(sql);
					paramsList.add(params);
				}
			}
			//必须执行sql
			 boolean isSuccess = Database.execMultiSqls(ctx, sqls,
					paramsList);
			 
			if(isSuccess)
			{
				return true;
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		return false;
	}
	
	/**
	 * Central bulk sync handler. It sets state 2 and returns at the first failing stage, so stages
	 * that ran earlier may already have written their data. State 1 is set only after every stage
	 * has completed or been skipped.
	 */
	public static ResponseInfo parseInfo(Context context, ResponseInfo responseInfo)
	{
		try
		{
			String content = responseInfo.getMsg();
			Map<String, String> reponseParam = JsonUtil.parseJsonObject(content);

			// A null map is treated as a failed response with state 2. An empty map is different:
			// it passes through every stage with nothing to do and ends in state 1.
			if(reponseParam == null) 
			{
				// 无系统信息返回
				responseInfo.setState(2);
				logBusiness("系统信息返回为null。");
				return responseInfo;
			} 
			else 
			{
				Set<String> kSets = reponseParam.keySet();
				for(String k : kSets)
				{
					logBusiness("current key:" + k);
					// Keys that InitDataFactory does not map to a class give null and are skipped
					// here. The config-list and table stages below may still use those keys.
					Class<? extends BaseObject> clazz = InitDataFactory.getBaseObjectClassWithVersion(context, k);
					if(clazz != null)
					{
						logBusiness("clazz:" + clazz.getName());
						// A failed insert for one key aborts the remaining keys and also the
						// config and table stages.
						if(insertObject(context, clazz, reponseParam.get(k)))
						{
							logBusiness("clazz succ:" + clazz.getName());
						}else
						{
							logBusiness("clazz fail:" + clazz.getName());
							//处理失败，中止并返回
							responseInfo.setState(2);
							return responseInfo;
						}	
					}
				}
				
				// The dynamic configuration list has its own key. If the key is absent, the stored
				// configuration is left alone; if it is present but the array is empty, the local
				// table is cleared.
				String configInfoData = reponseParam.get("xsb_config_res");
				if(configInfoData != null)
				{
					List<JSONObject> jsonList = JsonUtil.parseJsonArray(configInfoData);
					if(!jsonList.isEmpty())
					{
						List<ConfigureInfo> configList = new ArrayList<>();
						String baseDownLoadUrl = ConfigReader.getPropValue(context, ConfigResIds.configFileResId, "prop_baseurl_key", "");
						SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
						// The preference httpurl_downloadpic overrides the image base URL. Without
						// it, the configured base URL plus /resources/mobi/ is used, and each
						// image value is appended to that base.
						String pathStr = sp.getString("httpurl_downloadpic", baseDownLoadUrl +  "/resources/mobi/");
						for(int i=0; i<jsonList.size(); i++)
						{
							JSONObject jsonItem = jsonList.get(i);
							StringMapHelper strMapHelper = new StringMapHelper(JsonUtil.parseJsonObject(jsonItem));
							ConfigureInfo configureInfo = new ConfigureInfo();
							String featurecode = strMapHelper.get("code", "");
							String tag = strMapHelper.get("tag", "");
							String value = strMapHelper.get("value", "");
							String type = strMapHelper.get("type", "");
							// Only these two types hold a remote file name. The value returned by
							// FileDownloader replaces it before storing.
							if(type.equals("background_coded") || type.equals("imageview_coded"))
							{
								value = FileDownloader.download(context, pathStr + value);
							}
							
							configureInfo.setFeaturecode(featurecode);
							configureInfo.setTag(tag);
							configureInfo.setValue(value);
							configureInfo.setType(type);
							
							configList.add(configureInfo);
						}
						// An insert failure clears configurecodedform but does not abort, so
						// parseInfo continues and can still end in state 1.
						boolean isSuccess = Database.multiInsert(context, configList, 1);
						if(!isSuccess)
						{
							//出错时清空本地表数据
							
							logBusiness("模块动态配置信息入库异常，清空字段配置数据库。");
							Database.execClear(context, "configurecodedform", null, null);
						}
					}else
					{//无配置信息也清空本地表数据
						logBusiness("无已有模块动态配置信息，清空字段配置数据库。");
						Database.execClear(context, "configurecodedform", null, null);
					}
				}else
				{
					logBusiness("不用更新已有模块动态配置信息。");
				}
				

				//CFGTABLE
				List tableList = responseInfo.getTables();
				
				// Each element of the request's table list is a map whose name entry is both a
				// response key and a local table name. Matching tables are cleared and refilled
				// with id, name, remark and the current time, as in parseConfigDataInfo. Unlike
				// there, a failed batch here aborts with state 2.
				if(tableList !=null ) 
				{
					for (int i = 0; i < tableList.size(); i++) 
					{
						if (reponseParam.get(((Map<String, String>) tableList.get(i)).get("name")) != null) 
						{
							List<GoodsInfo> list = JsonUtil.getListObjFromJsonStr(
									reponseParam.get(((Map<String, String>) tableList.get(i)).get("name")), GoodsInfo.class);

							String tableName = quoteIdentifier(((Map<String, String>) tableList.get(i)).get("name"));
							Database.execClear(context, tableName, null, null);
							
							List<String> sqls = new ArrayList<>();
							List<Object[]> params = new ArrayList<>();
							
							for(GoodsInfo info : list)
							{
								String insetTelSql = "insert into " + tableName
										+ " (id,name,remark,optime) values(?,?,?,?)";
								Object[] insetTelParams = new Object[]{
										info.getId(),
										info.getName(),
										info.getRemark(),
										DateUtils.getSysTime()};
								
								sqls.add(insetTelSql);
								params.add(insetTelParams);
							}
							
							if(!Database.execMultiSqls(context, sqls, params))
							{
								//处理失败中止解析并返回
								responseInfo.setState(2);
								return responseInfo;
							}
						}
					}
				}
				
				// Reached only when every earlier stage succeeded or was skipped.
				responseInfo.setState(1);
				return responseInfo;
			}
		}
		catch (Exception e) 
		{
			// Any parsing or database exception in any stage, including a malformed config or
			// table payload, ends in state 2.
			e.printStackTrace();
			responseInfo.setState(2);
			return responseInfo;
		}
	}
	
	/**
	 * Reads the string under key from the top-level object and parses it as a list of string maps.
	 * Nothing is caught here, so malformed input throws to the caller.
	 */
	public static List<Map<String, String>> parseInfo2(String key,String msg)
	{
		Map<String, String> reponseParam = JsonUtil.parseJsonObject(msg);
		List<Map<String, String>> ret = JsonUtil.parseJsonMap(reponseParam.get(key));
		
		if(ret.isEmpty())
		{
			logBusiness("GET_INFO2类型接口无返回信息。");
		}
		
		return ret;
	}
	
	/**
	 * Returns the value under key as a string, read with fastjson, without catching any exception.
	 */
	public static String parseInfo3(String key,String msg)
	{
		com.alibaba.fastjson.JSONObject reponseParam =  com.alibaba.fastjson.JSON.parseObject(msg);
		String ret = reponseParam.getString(key);
		return ret;
	}
	
	/**
	 * Does the same lookup as parseInfo3, then parses the value as an array of fastjson objects.
	 * Any exception is printed and an empty list is returned, so the result is never null, as the
	 * annotation promises.
	 */
	@NonNull
	public static List<com.alibaba.fastjson.JSONObject> parseJsonInfo(String key,String msg){
		try {
			com.alibaba.fastjson.JSONObject reponseParam =  com.alibaba.fastjson.JSON.parseObject(msg);
			String ret = reponseParam.getString(key);
			return JsonUtil.parseFastJsonArray(ret);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList<>();
	}
	
	/**
	 * Deserializes the whole message as a notification list. If that throws, the user is alerted
	 * and the initial empty list is returned.
	 */
	public static List<NotificationsInfo> parseNotification(Context context, String msg) 
	{
		List<NotificationsInfo> notList = new ArrayList<NotificationsInfo>();
		try
		{
			notList = JsonUtil.getListObjFromJsonStr(msg, NotificationsInfo.class);
		}catch(Exception e)
		{
			e.printStackTrace();
			CommonTools.alert(context, "数据无法解析!", 2);
		}
		return notList;
	}
	
	/**
	 * Maps polled items to PushInfo, using producetime as the time. content and title default to
	 * empty strings, while id, time and value use the one-argument get of StringMapHelper. A null
	 * message gives an empty list; after an exception, the items built so far are returned.
	 */
	public static List<PushInfo> parsePullInfo(String msg) 
	{
		List<PushInfo> list = new ArrayList<PushInfo>();
		try
		{
			if (msg != null) 
			{
				List<JSONObject> jsonList = JsonUtil.parseJsonArray(msg);
				if(jsonList.isEmpty())
				{
					logBusiness("无可轮询数据");
				}else
				{
					for (int i = 0; i < jsonList.size(); i++) 
					{
						JSONObject jsonItem = jsonList.get(i);
						StringMapHelper strMapHelper = new StringMapHelper(JsonUtil.parseJsonObject(jsonItem));
						PushInfo map = new PushInfo();
						map.setId(strMapHelper.get("id"));
						map.setContent(strMapHelper.get("content", ""));
						map.setTitle(strMapHelper.get("title", ""));
						map.setTime(strMapHelper.get("producetime"));
						String value = strMapHelper.get("value");
						map.setValue(value);
						list.add(map);
					}
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			logBusiness("轮询数据无法解析");
		}
		return list;
	}
	
	/**
	 * Returns null for a null message or when deserialization throws; otherwise returns the
	 * PushInfo built from the whole JSON text.
	 */
	public static PushInfo parsePushInfo(Context context, String msg)
	{
		PushInfo map = null;
		if (msg == null) 
		{
			return null;
		} 
		else 
		{
			try
			{
				PushInfo info = JsonUtil.getObjFromJsonStr(msg, PushInfo.class);
				return info;
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			return map;
		}
	}
	
	/**
	 * Maps the registration reply to a UserInfo; for example, tenantid goes to orgid and
	 * tenantname to orgname. Only deptname has an empty-string default. An empty reply returns
	 * null and leaves the state unchanged, while an exception sets state 3 and also returns null,
	 * so the state tells the two null cases apart.
	 */
	public static UserInfo parseREG(Context context, ResponseInfo responseInfo)
	{
		UserInfo userinfo = new UserInfo();
		try
		{
			String content = responseInfo.getMsg();
			logBusiness( "注册返回信息：" + content);
			StringMapHelper strMapHelper = new StringMapHelper(JsonUtil.parseJsonObject(content));
			if (strMapHelper.isEmpty())
			{
				return null;
			} else
			{
				userinfo.setUserid(strMapHelper.get("userid"));
				userinfo.setStaffid(strMapHelper.get("staffid"));
				userinfo.setName(strMapHelper.get("username"));
				userinfo.setDeptname(strMapHelper.get("deptname", ""));
				userinfo.setOrgid(strMapHelper.get("tenantid"));
				userinfo.setOrgname(strMapHelper.get("tenantname"));
				userinfo.setPhoneno(strMapHelper.get("phone"));
				userinfo.setDeptid(strMapHelper.get("deptid"));
				userinfo.setIdcard(strMapHelper.get("idcard"));
			}
			return userinfo;
		} catch (Exception e)
		{
			e.printStackTrace();
			responseInfo.setState(3);
		}
		return null;
	}
	
	/**
	 * Returns the response as a flat string map. On an exception the user is alerted and the
	 * initial empty map is returned.
	 */
	public static Map<String, String> parseSimpleInfo(Context context, ResponseInfo responseInfo)
	{
		Map<String, String> map = new HashMap<String, String>();
		try
		{
			map = JsonUtil.parseJsonObject(responseInfo.getMsg());
		} catch (Exception e)
		{
			e.printStackTrace();
			CommonTools.alert(context, "数据无法解析!", 2);
		}
		return map;
	}
	
	/**
	 * Stores the parsed task list on the response and returns the same instance, without changing
	 * its state.
	 */
	public static ResponseInfo parseTaskInfo(Context context,
			ResponseInfo responseInfo) {
		responseInfo.setList(parseTaskInfo(context, responseInfo.getMsg()));
		return responseInfo;
	}
	
	/**
	 * Parses the items array into tasks and works out each task's custom statuses. Any exception
	 * drops everything parsed so far and returns a new empty list.
	 */
	public static List<TaskInfo> parseTaskInfo(Context context, String msg) 
	{
		List<TaskInfo> list = new ArrayList<TaskInfo>();
		try
		{
			Map<String, String> reponseParam = JsonUtil.parseJsonObject(msg);
			list = JsonUtil.getListObjFromJsonStr(reponseParam.get("items"), TaskInfo.class);
			for(int i=0; i<list.size(); i++)
			{
				//判断后续更新待办状态
				TaskInfo tinfo = list.get(i);
				int status = tinfo.getStatus();
				int isSuspend = tinfo.getIsSuspend();
				int processInstanceStatus = tinfo.getProcessInstanceStatus();
				int ownStatus = 0;
				// A status of -1 is always resolved from the task's own status. Otherwise the
				// process instance status is used when it is zero or more. Example: status 2 with
				// processInstanceStatus 5 passes 5 with the flag true, while status 2 with
				// processInstanceStatus -1 passes 2 with the flag false.
				if(status == -1)
				{
					ownStatus = TaskInfo.getOwnTaskStatus(isSuspend, status,false);
				}else
				{
					if(processInstanceStatus >-1)
					{
						ownStatus = TaskInfo.getOwnTaskStatus(isSuspend, processInstanceStatus,true);
					}else
					{
						ownStatus = TaskInfo.getOwnTaskStatus(isSuspend, status,false);
					}
				}
				
				// When the derived status is 19, remarkStatus keeps the raw task status. For any
				// other derived value, remarkStatus is overwritten and equals ownStatus.
				if(ownStatus != 19)
				{//非已完结
					status = ownStatus;
				}
				//重新设置自定义状态
				tinfo.setOwnStatus(ownStatus);
				tinfo.setRemarkStatus(status);
				
				//参数处理
				String paramsJsonStr = tinfo.getBizparams();
				// bizparams is parsed once here into bizparamList. A null text, or a null parse
				// result, leaves the list as it was.
				if(paramsJsonStr != null)
				{
					List<Map<String, String>> bizparamList = JsonUtil.parseJsonMap(paramsJsonStr);
					if(bizparamList != null)
					{
						tinfo.setBizparamList(bizparamList);
					}
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			list = new ArrayList<TaskInfo>();
		}
		return list;
	}
	
	/**
	 * Returns the first map from parseInfo2, or null when there is none. Exceptions from
	 * parseInfo2 reach the caller.
	 */
	public static Map<String, String> parseUniqueInfo2(String key,String msg)
	{
		List<Map<String, String>> ret = parseInfo2(key, msg);
		if(ret.isEmpty())
		{
			logBusiness("GET_INFO2类型接口无返回信息。");
			return null;
		}else
		{
			return ret.get(0);
		}
	}
	
	/**
	 * fastjson version of parseUniqueInfo2: returns the first element of the array under key, or
	 * null when the array is empty or any exception occurs.
	 */
	public static com.alibaba.fastjson.JSONObject parseUniqueJsonInfo(String key,String msg)
	{
		try {
			com.alibaba.fastjson.JSONObject reponseParam =  com.alibaba.fastjson.JSON.parseObject(msg);
			String ret = reponseParam.getString(key);
			List<com.alibaba.fastjson.JSONObject> lists = JsonUtil.parseFastJsonArray(ret);
			if(lists.isEmpty())
			{
				return null;
			}else
			{
				return lists.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Stores one visit plan header, then its shop items linked by planid. The message is replaced
	 * by the plan id before the inserts, so callers see the id even when a later step fails. The
	 * weekday text comes from visitdate formatted with pattern E, which uses the device's default
	 * locale.
	 */
	public static ResponseInfo parseVisitPlanInfo(Context context, ResponseInfo responseInfo)
	{
		try
		{
			String content = responseInfo.getMsg();
			StringMapHelper strMapHelper = new StringMapHelper(JsonUtil.parseJsonObject(content));
			//入库
			String id = strMapHelper.get("id");
			String visitDate = strMapHelper.get("visitdate");
			String pathInfo = strMapHelper.get("visitpath", "");
			SimpleDateFormat sf2 = new SimpleDateFormat("E");
			String weekInfo = sf2.format(DateUtils.stringToDate(visitDate));
			
			responseInfo.setMsg(id);
			// The header is upserted first, and if that fails no items are written. If the header
			// succeeds but the items fail, the header row stays and the state is still 2.
			if(!Database.execSql(context, "insert or replace into visitplaninfo"
					+ " (id,pathinfo,optime,weekinfo) values (?,?,?,?);", 
					new Object[]{
							id,
							pathInfo,
							visitDate,
							weekInfo
					}))
			{
				responseInfo.setState(2);
				return responseInfo;
			}
			// A missing items key becomes an empty string. Each item gets the header id before
			// insert so its row refers to this plan.
			List<VisitPlanShopInfo> listVisitPlan = JsonUtil.getListObjFromJsonStr(strMapHelper.get("items", ""), VisitPlanShopInfo.class);
			for(VisitPlanShopInfo item : listVisitPlan)
			{
				item.setPlanid(id);
			}
			if(!Database.multiInsert(context, listVisitPlan, 1))
			{
				responseInfo.setState(2);
				return responseInfo;
			}
			responseInfo.setState(1);
		}catch(Exception e)
		{
			e.printStackTrace();
			responseInfo.setState(2);
		}
		return responseInfo;
	}
	
	/**
	 * 专为GET_INFO3定制的JSONObject
	 */
	public static JSONObject produceGETINFO3Json(String[] model,JSONObject[] data)
	{
		// Builds {"value":[{"code":model[i],"data":data[i]},...]}, pairing the two arrays by
		// index; a null data entry becomes an empty string. data needs at least model.length
		// entries, because a shorter array throws an index exception that is not caught here.
		JSONObject json2 = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for(int i = 0 ; i < model.length ; i ++){
				String currentModel = model[i];
				JSONObject currentData = data[i];
				JSONObject jsonTemp = new JSONObject();
				jsonTemp.put("code", currentModel);
				logBusiness("model:" + currentModel);
				logBusiness("data:" + ((currentData == null)?"null":currentData.toString()));
				if(currentData!=null)
					jsonTemp.put("data", currentData);
				else
					jsonTemp.put("data", "");
				array.put(jsonTemp);
			}
			logBusiness("arrray:" + array.toString());
			json2.put("value", array);
			logBusiness("json:" + json2.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json2;
	}
	
	/**
	 * Applies location settings: the interval and mode go to preferences and the locating service.
	 * In TIME mode the method also stores the weekday flags and time ranges and starts a
	 * preparatory alarm. It returns true for other modes, the insert result in TIME mode, and
	 * false on any exception.
	 */
	public static boolean parseLocateTimeInfo(Context ctx, String msg) 
	{
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		try 
		{
			JSONObject mainJSON = new JSONObject(msg);
			// The server interval defaults to 10 when absent. Traced through the steps below:
			// server 0 with no local value ends as 10, and server 15 with local 5 ends as 5.
			int interval = 10;
			if(mainJSON.has("interval"))
				interval = mainJSON.getInt("interval");
			//优先取本地配置数据
			int localInterval = sp.getInt("dssb_locateinterval", 0);
			if(localInterval > 0)
			{
				interval = localInterval;
			}
			if(interval <= 0 )
			{
				interval = 10;//设置默认定位间隔
			}
			logBusiness("interval = " + interval);
			
			String type = null;
			if(mainJSON.has("type"))
				type = mainJSON.getString("type");
			// An absent or empty type means CHECK mode.
			if(TextUtils.isEmpty(type))
				type = "CHECK";
			
			logBusiness("locateType = " + type);
			// commit writes synchronously, so both values are stored before the service is reset
			// and before the TIME branch runs.
			Editor edit = sp.edit();
			edit.putInt("locate_interval", interval);
			edit.putString("locate_logictype", type);
			edit.commit();
			//立即重置新的定位参数
			ForegroundService.resetLocateParam(ctx, interval);
			/**
			 * 如果传过来的是时间段模式
			 */
			if("TIME".equals(type))
			{
				// locday is read as seven characters, where 1 turns a flag on. A shorter string
				// throws at charAt, so the method returns false. The first six characters map to
				// flags _2 through _7 and the seventh to _1; for example, 1111100 turns on _2 to
				// _6 and turns off _7 and _1.
				String locday = "0000000";
				if(mainJSON.has("locday"))
				{
					locday = mainJSON.getString("locday");
				}
				logBusiness("locday:" + locday);
				
				Editor e = sp.edit();
				e.putBoolean("isLocateTimeOn_2", locday.charAt(0) == '1');
				e.putBoolean("isLocateTimeOn_3", locday.charAt(1) == '1');
				e.putBoolean("isLocateTimeOn_4", locday.charAt(2) == '1');
				e.putBoolean("isLocateTimeOn_5", locday.charAt(3) == '1');
				e.putBoolean("isLocateTimeOn_6", locday.charAt(4) == '1');
				e.putBoolean("isLocateTimeOn_7", locday.charAt(5) == '1');
				e.putBoolean("isLocateTimeOn_1", locday.charAt(6) == '1');
				e.commit();
				
				// getJSONArray throws when timearray is missing, so TIME mode needs the key even
				// when the array is empty.
				JSONArray jsonArray = mainJSON.getJSONArray("timearray");
				
				LocateTimeInfo maxRangeInfo = null;
				List<LocateTimeInfo> timeList = new ArrayList<LocateTimeInfo>();
				
				//数组为空时，走默认定位时间段
				if(jsonArray.length() == 0)
				{
					// The default range 9:00 to 18:00 becomes both the only stored range and the
					// alarm range.
					LocateTimeInfo info = new LocateTimeInfo();
					info.setStarthour(9);
					info.setEndhour(18);
					info.setStartminute(0);
					info.setEndminute(0);
					timeList.add(info);
					maxRangeInfo = info;
				}else
				{
					for (int i = 0; i < jsonArray.length(); i++) 
					{
						// Times are H:MM strings split on the colon, and missing ones default to
						// 9:00 and 18:00. A value without a colon or with non-digits throws and
						// fails the whole update.
						JSONObject jb = (JSONObject) jsonArray.opt(i);
						String startTime = "9:00";
						if(jb.has("starttime"))
							startTime = jb.getString("starttime");
						String endTime = "18:00";
						if(jb.has("endtime"))
							endTime = jb.getString("endtime");
						int selectStartHourOfDay;
						int selectStartMinute;
						int selectEndHourOfDay;
						int selectEndMinute;
						String[] startTimeArray = startTime.split(":");

						selectStartHourOfDay = Integer.parseInt(startTimeArray[0]);
						selectStartMinute = Integer.parseInt(startTimeArray[1]);
						String[] endTimeArray = endTime.split(":");

						selectEndHourOfDay = Integer.parseInt(endTimeArray[0]);
						selectEndMinute = Integer.parseInt(endTimeArray[1]);
						
						logBusiness("selectStartHourOfDay-selectStartMinute："
								+ selectStartHourOfDay + "-"
								+ selectStartMinute);
						logBusiness("selectEndHourOfDay-selectEndMinute："
								+ selectEndHourOfDay + "-" + selectEndMinute);
						LocateTimeInfo info = new LocateTimeInfo();
						info.setStarthour(selectStartHourOfDay);
						info.setEndhour(selectEndHourOfDay);
						info.setStartminute(selectStartMinute);
						info.setEndminute(selectEndMinute);
						timeList.add(info);

						if(maxRangeInfo == null)
						{
							// The first range is cloned so that widening maxRangeInfo through
							// initAlarmTimeData does not change the entry already added to
							// timeList.
							maxRangeInfo = (LocateTimeInfo) info.clone();
						}else
						{
							maxRangeInfo.initAlarmTimeData(info);
						}
					}
				}
				
				if(maxRangeInfo!=null)
				{
					maxRangeInfo.initFinalAlarmTimeData();
					//保存定位时间段的最大范围并启动预备闹钟
					Editor e1 = sp.edit();
					e1.putInt("locatealarm_starthour", maxRangeInfo.getStarthour());
					e1.putInt("locatealarm_startminute", maxRangeInfo.getStartminute());
					e1.putInt("locatealarm_endhour", maxRangeInfo.getEndhour());
					e1.putInt("locatealarm_endminute", maxRangeInfo.getEndminute());
					e1.commit();
					
					// The alarm starts before the ranges are inserted, so it is scheduled even if
					// the insert below fails.
					AlarmScheduler.startPreAlarm(ctx, false);
				}
				
				// In TIME mode, the result is the outcome of storing the range list.
				if(Database.multiInsert(ctx, timeList, 1))
				{
					logBusiness("定位时间段配置信息 -- 入库成功");
					return true;
				}else
				{
					logBusiness("定位时间段配置信息 -- 入库失败");
					return false;
				}
			}
			return true;
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Turns the menu configuration into MenuInfo entries whose icons point to downloaded files,
	 * and collects the list types the menu forms need through WorkflowHelper. On an exception, the
	 * alert is posted through the application's main handler instead of being shown directly. The
	 * state of the response is not set here.
	 */
	public static ResponseInfo parseModuleInfo(final Context context, ResponseInfo responseInfo) {
		String baseDownLoadUrl = ConfigReader.getPropValue(context, ConfigResIds.configFileResId, "prop_baseurl_key", "");
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		
		List<MenuInfo> list = new ArrayList<MenuInfo>();
		List<String> needListSearchType = new ArrayList<String>();
		try {
			String content = responseInfo.getMsg();
			if((content != null) && (!content.equals("")))
			{
				List<MenuInfo> menuList = JsonUtil.getListObjFromJsonStr(content, MenuInfo.class);
				if(menuList.isEmpty())
				{
					logBusiness("无动态配置接口数据");
				}else
				{
					for(int i = 0; i < menuList.size(); i ++)
					{
						MenuInfo mif = menuList.get(i);
						logBusiness("配置信息：" + mif.getName());
						// The base URL is read again for each menu. Empty icon fields become empty
						// strings; otherwise the download result replaces the file name.
						String imageUrl1 = sp.getString("httpurl_downloadpic", baseDownLoadUrl + "/resources/mobi/");
						String imgUrl1 = "";
						String imgUrl2 = "";
						String imgUrl3 = "";
						String imgUrl4 = "";
						if(!StringUtils.isEmpty(mif.getIcon()))
						{
							imgUrl1 = FileDownloader.download(context, imageUrl1 + mif.getIcon());
						}
						if(!StringUtils.isEmpty(mif.getIcon_sliding()))
						{
							imgUrl2 = FileDownloader.download(context, imageUrl1 + mif.getIcon_sliding());
						}
						if(!StringUtils.isEmpty(mif.getIcon_custom()))
						{
							imgUrl3 = FileDownloader.download(context, imageUrl1 + mif.getIcon_custom());
						}
						if(!StringUtils.isEmpty(mif.getIcon_common()))
						{
							imgUrl4 = FileDownloader.download(context, imageUrl1 + mif.getIcon_common());
						}
						mif.setIcon(imgUrl1);
						mif.setIcon_sliding(imgUrl2);
						mif.setIcon_custom(imgUrl3);
						mif.setIcon_common(imgUrl4);
						list.add(mif);
						
						// For forms with a components array, each component's ctype and
						// selectlistname are passed to WorkflowHelper together with the shared
						// needListSearchType list, which is later stored as the response's tables.
						if(!TextUtils.isEmpty(mif.getForm()))
						{
							//过滤动态列表
							StringMapHelper strMapHelper = new StringMapHelper(JsonUtil.parseJsonObject(mif.getForm()));
							String componentsStr = strMapHelper.get("components", "");
							if(!componentsStr.equals(""))
							{
								List<JSONObject> compList = JsonUtil.parseJsonArray(strMapHelper.get("components"));
								if(compList != null && !compList.isEmpty())
								{
									for(int j = 0;j<compList.size();j++)
									{
										JSONObject compJson = compList.get(j);
										StringMapHelper compMapHelper = new StringMapHelper(JsonUtil.parseJsonObject(compJson));
										String code = compMapHelper.get("selectlistname", "");
										WorkflowHelper.handleConfigTable(context, compMapHelper.get("ctype"), code, needListSearchType, false);
									}
								}
							}else
							{
								DebugLog.log("BusinessControl","此模块不需要配置控件："+mif.getName());
							}
						}
						
					}
				}
				
			}else	
			{
				DebugLog.log("BusinessControl","配置信息为空，需还原默认配置。");
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			DebugLog.logWhenException("BusinessControl","数据无法解析!",e);
			
			MyApplication.instance.mainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					CommonTools.alert(context, "数据无法解析!", 2);
				}
			});
		}
		// The list and tables are set even after an exception, so callers receive the menus built
		// before the failure.
		responseInfo.setList(list);
		responseInfo.setTables(needListSearchType);
		return responseInfo;
	}


	
}
