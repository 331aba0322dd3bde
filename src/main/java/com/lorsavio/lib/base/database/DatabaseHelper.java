/*
 * Opens one process-wide encrypted SQLite database through the wcdb SQLiteOpenHelper and builds or
 * migrates its schema. getHelper lazily creates a single helper on the application context with a
 * fixed byte-array key, and close clears it so the next getHelper call builds a new one. When the
 * database has no stored version, onCreate builds the whole current base schema in onBaseDbCreate,
 * seeds its lookup rows, and then passes the same connection to DbFactory for project tables. When
 * the stored version is below DB_VERSION, onUpgrade runs the guarded migration blocks of
 * onBaseDbUpgrade and then DbFactory's own upgrade. A fresh install gets its tables only from
 * onBaseDbCreate and an upgraded install only from the migration blocks, so a schema change has to
 * be written in both places.
 */
package com.lorsavio.lib.base.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.domain.CachingResultInfo;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

import java.nio.charset.Charset;
import java.util.List;

import app.util.DebugLog;
import app.util.NumberUtils;

/**
 * @description: 工程数据库帮助类
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Log tag passed to DebugLog for the creation and upgrade messages written by onCreate and
	 * onUpgrade.
	 */
	public static final String TAG = "DatabaseHelper";

	/**
	 * Despite its name this holds the database file name: the constructor passes it to the open
	 * helper as the file to open, and getDbName hands the same value to other code.
	 */
	private static final String TABLE_NAME = "innerData_sqlcipher.db";
	/**
	 * Schema version handed to the open helper, which compares it with the version stored in the
	 * file. A lower stored version triggers onUpgrade with that value as oldVersion. Every
	 * migration block tests oldVersion < N, so after raising this to 89 and adding a block guarded
	 * by oldVersion < 89, a device at 88 runs only that block, while a device at 80 runs the < 83
	 * block and then the new one.
	 */
	private static final int DB_VERSION = 88;//工程升版本号

	/**
	 * The static field keeps a helper that holds a Context; getHelper only ever stores a helper
	 * built on the application context, which lives as long as the process.
	 */
	@SuppressLint("StaticFieldLeak")
	private static DatabaseHelper instance = null;

	/**
	 * Returns the file name the helper opens, so callers can refer to the same database file
	 * without repeating the literal.
	 */
	public static String getDbName() {
		return TABLE_NAME;
	}

	/**
	 * Private so that instances come only from getHelper, which fixes the file name, key bytes and
	 * version for every helper. The remaining arguments are passed as null.
	 */
	private DatabaseHelper(Context context, byte[] password) {
		super(context, TABLE_NAME, password, null, DB_VERSION, null);
	}

	/**
	 * Static synchronized locks the DatabaseHelper class object, which is the same monitor the
	 * inner block takes again (Java monitors are reentrant). As a result, the checks and the
	 * assignment of instance run one thread at a time, and every call between two close calls
	 * returns the same helper.
	 */
	public static synchronized DatabaseHelper getHelper(Context context) {
		// The context is reduced to its application context before the null check, so a null
		// argument throws a NullPointerException even when a helper already exists. Storing the
		// application context keeps a short-lived Activity from being held by the static field.
		Context appContext = context.getApplicationContext();
		if (instance == null) {
			synchronized (DatabaseHelper.class) {
				// The key bytes are produced from a fixed string with UTF-8 on every call. A file
				// written with these bytes can only be opened again if the same string and charset
				// produce the same bytes.
				byte[] password = "DB_PASSWORD_PLACEHOLDER".getBytes(Charset.forName("UTF-8"));
				// Second null check under the class lock. The method already holds that lock, so
				// at most one helper is built for each time instance is cleared.
				if (instance == null) {
					instance = new DatabaseHelper(appContext, password);
				}
			}
		}
		// Returns the cached helper; the same object comes back on every call until close sets the
		// field back to null.
		return instance;
	}

	/**
	 * Clears the singleton before closing the underlying connections, so the next getHelper call
	 * builds and opens a new helper. Any caller still holding the old reference keeps a closed
	 * helper.
	 */
	@Override
	public synchronized void close() {
		instance = null;
		super.close();
	}

	/**
	 * Runs when the open helper finds a database with no stored version. It builds the base tables
	 * first and then lets DbFactory add project tables on the same connection, passing
	 * MyApplication.instance, which therefore has to be set before the database is first opened.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		DebugLog.log(TAG, "DatabaseHelper onCreate");

		// 基础库创建数据库表
		onBaseDbCreate(db);
		// 工程自定义创建数据库表
		DbFactory.onCustomDbCreate(MyApplication.instance, db);
	}

	/**
	 * 处理基础库数据库表创建
	 */
	private void onBaseDbCreate(SQLiteDatabase db) {
		
		// CREATE base_data table
		db.execSQL("CREATE TABLE moduleinfo (id text,type text,featurecode text,form text,position text,"
				+ " parent text,name text,icon text,sort integer,optime text,iscustommenu text,"
				+ "iconsliding text,iconcustom text,iconcommon text,customposition text,param text,"
				+ " isShowUnread text,configurecode text,param2 text,tabnum text,usable text);");// 模块信息

		// In the base schema almost every column is declared text, including ids, coordinates and
		// times. Only a few counters, versions and timestamps are integer, so comparisons on the
		// text columns follow string order.
		db.execSQL("CREATE TABLE goodsinfo (id text,code text,name text,remark text,spell text,optime text);");// 品规信息

		// Current shape of the store table; it matches the last drop-and-create of t_store_info in
		// the upgrade chain, which guards that rebuild with oldVersion < 52.
		db.execSQL("CREATE TABLE t_store_info (id text, storeno text, store_no text, storeStatus text, storeLevel text, storeFeature text, storeCommission text, storeCategory text, storeSystem text, storeSalesDept text," +
				"province text,city text,county text, township text, enterTime text, leaveTime text,factorymgrcontact text, factoryMgr text, distributor text, hasgps text, agency text, remark text, storeMgrContact text, " +
				"datatype text, storeMgr text, capacity text, name text,latitude text,longitude text,addr text,areaid text,storetype text,address text, optime text,imgId text,cussex text,cusemail text, certificate text," +
				"dept_name text,salesman_id text,salesman_name text,salesman_code text,salesman_manager_id text,salesman_manager_name text,salesman_manager_code text," +
				"sales_promoter_id text,sales_promoter_name text,sales_promoter_code text,province_name text,schema text,datatime text,cellid text" +
				",street text,tel text,userid text,gpsstate text,levels text,agencyname text,ka text,tenantid text,faren text,code text" +
				",postcode text,canalname text,kaname text,wifistate text,provincecaption text,locationtype text,agencyid text,pinci text" +
				",networkstate text,canal text,audit_uuid text,delreason text,delflag text" +
				");");

		db.execSQL("CREATE TABLE shoptype (id text,code text,name text,remark text,optime text);");// 门店类型

		db.execSQL("CREATE TABLE t_auth_area (id text, name text, parentid text);");// 授权区域表

		db.execSQL("CREATE TABLE userinfo (id text,name text,staffid text,deptid text,phoneno text,"
				+ "code text,qiye text,bumen text,dizhi text,password text,optime text);");// 用户信息表

		db.execSQL("CREATE TABLE workreport (id text,title text,content text,optime text);");// 工作汇报

		// action is written in brackets because ACTION is an SQLite keyword. The upgrade that adds
		// this column uses the same bracketed form.
		db.execSQL("CREATE TABLE message (id text,type text, [action] text, title text,content text, value text,isread text,"
				+ "time text,optime datetime);");// 推送消息表

		db.execSQL("CREATE TABLE pushedshopinfo (messageid text,planid text,shopid text,shopname text,lng text,lat text,hasgps text,isvisit text,optime text);");// 已推送门店表

		db.execSQL("CREATE TABLE commoncontacts (id text,optime text,type text);");// 常用联系人

		// name is the primary key, so each tab name is stored once. Upgraded databases get the
		// same rule through the unique index created when oldVersion < 5.
		db.execSQL("CREATE TABLE moduletabname (name text primary key,optime text);");// 模块标签

		// id is the primary key, so inserting a second plan with an existing id fails unless the
		// statement names a conflict action.
		db.execSQL("CREATE TABLE visitplaninfo (id text primary key,pathinfo text,optime text,weekinfo text);");// 拜访计划信息

		db.execSQL("CREATE TABLE visitsummaryinfo (id text,content text,optime text,visititemid text);");// 拜访总结信息

		// visititemid is the primary key here. Databases that came through the upgrade chain get
		// their uniqueness from the visititem unique index instead, because their table was
		// created without a key.
		db.execSQL("CREATE TABLE visitingshopinfo (visititemid text primary key,planid text,shopid text,shopname text,isvisit text,"
				+ "lng text,lat text,hasgps text);");// 拜访门店信息

		db.execSQL("CREATE TABLE configurecodedform (tag text,value text,type text,featurecode text);");// ConfigureForm表单信息

		db.execSQL("CREATE TABLE config_modelinfo (featurecode text,configtype text,version text,configinfo text);");// 模块配置信息

		// num defaults to 0, so a row inserted with only a featurecode starts its count at zero.
		db.execSQL("CREATE TABLE menuenterinfo (featurecode text primary key,num integer default 0);");// 菜单点击信息

		// key is bracketed because KEY is an SQLite keyword. Both version tables key one row per
		// name. The upgrade for oldVersion < 43 removes the row keyed by t_store_info from
		// dataversion_curr.
		db.execSQL("CREATE TABLE dataversion_new ([key] text primary key,version integer default 0,tabname text);");// 新版本信息

		db.execSQL("CREATE TABLE dataversion_curr ([key] text primary key,version integer default 0,tabname text);");// 当前版本信息

		// The config tables and complexdatainfo share a code primary key with an integer version
		// defaulting to 0, so a row inserted without a version reads 0.
		db.execSQL("CREATE TABLE config_formview (code text primary key,version integer default 0,configinfo text);");// 所有表单配置信息

		db.execSQL("CREATE TABLE config_queryview (code text primary key,version integer default 0,configinfo text);");// 所有查询配置信息

		db.execSQL("CREATE TABLE complexdatainfo (code text primary key,version integer default 0,info text);");// 综合数据信息

		db.execSQL("CREATE TABLE config_workflowbtn (code text primary key,version integer default 0,configinfo text);");// 工作流按钮

		// Columns planid, opflag, completetype, completetypecaption, taskcontenttype, tasktype and
		// customertel arrive in upgraded databases through separate ALTER steps, guarded by
		// oldVersion < 9, < 18, < 19 and < 22.
		db.execSQL("CREATE TABLE inspect_taskinfo (id text primary key,rid text,planid text,name text,address text,starttime text,endtime text,inspecttype text,"
				+ "executetype text,resulttype text,datestr text,remark text,showindex text,opflag text,completetype text,completetypecaption text,taskcontenttype text"
				+ ",tasktype text,customertel text);");// 巡视任务信息

		db.execSQL("CREATE TABLE inspect_equipinfo (id text primary key,rid text,customerid text,name text,address text,executetype text,resulttype text,remark text,showindex text);");// 巡视设备信息

		db.execSQL("CREATE TABLE inspect_taskresultinfo (id text primary key,addr text,longitude text,latitude text,locationtype text,resulttype text,"
				+ "resultcomments text,reinspecedate text,photo_ids text,optime datetime );");// 巡视任务结果信息

		// The composite primary key allows one result row per item within a task result. A second
		// row with the same itemid and taskresultid pair is rejected.
		db.execSQL("CREATE TABLE inspect_taskresult_item (taskresultid text,itemid text,resultid text,itemname text,resultname text,primary key (itemid,taskresultid));");// 巡视结果项目信息

		db.execSQL("CREATE TABLE inspect_resultinfo (id text,name text,remark text);");// 巡视结果信息
		// Seeds the two result choices with ids '0' and '1'. The upgrade for oldVersion < 7
		// inserts the same rows, so both kinds of install hold identical lookup data.
		db.execSQL("insert into inspect_resultinfo (id,name,remark) values ('0','正常','正常');");
		db.execSQL("insert into inspect_resultinfo (id,name,remark) values ('1','存在问题','存在问题');");

		db.execSQL("CREATE TABLE sex_info (id text,name text,remark text);");// 性别信息
		// Seeds two rows with ids '2' and '3'; the upgrade for oldVersion < 7 inserts the same
		// pair.
		db.execSQL("insert into sex_info (id,name,remark) values ('2','男','男');");
		db.execSQL("insert into sex_info (id,name,remark) values ('3','女','女');");

		db.execSQL("CREATE TABLE remind_info (id text,start text,mills text,remark text,repeat text);");// 提醒信息

		// With integer primary key autoincrement, SQLite assigns each inserted row a new id that
		// is not reused after a delete.
		db.execSQL("CREATE TABLE networkflowinfo (id integer primary key autoincrement,flowcount text,type text,isshutdown text,optime datetime );");// 网络流量信息

		db.execSQL("CREATE TABLE alarms_info (id integer primary key autoincrement, datetime text,repeat integer,alarmdate text,"
				+ "remark text,vibreate text,alarmsopen text,alarmstype text)");// 自定义提醒信息
		// Two default alarms at 09:00 and 18:00 with repeat 0, vibration 'false', the alarm
		// switched 'true' and type '1'. The upgrade for oldVersion < 10 seeds the same rows.
		db.execSQL("insert into alarms_info (datetime,repeat,alarmdate,remark,vibreate,alarmsopen,alarmstype) values ('09:00',0,'只响一次','签到提醒','false','true','1');");
		db.execSQL("insert into alarms_info (datetime,repeat,alarmdate,remark,vibreate,alarmsopen,alarmstype) values ('18:00',0,'只响一次','签退提醒','false','true','1');");

		// Draft storage. offlinetime and lastoptime are integer here, matching the rebuild done
		// when oldVersion < 44. Columns tag, offlinedate, useempid and forcesubmit are added to
		// upgraded databases later, in the < 59, < 62 and < 77 blocks.
		db.execSQL("CREATE TABLE draftsdatainfo (id text primary key,dataid text,showname text,comments text,code text,data text,imgnames text,downloadpath text,"
				+ "datatype text,visible text,offlinetime integer,optime datetime,filepaths text,flag text,isbinary text,lastoptime integer,isorderly text,tag text,offlinedate text,useempid text,forcesubmit text);");// 通用草稿信息表

		// datatype is the primary key, so each draft type maps to exactly one class name and
		// optional parameter. An insert or replace with an existing datatype overwrites that row.
		db.execSQL("CREATE TABLE draftsparaminfo (datatype text primary key,classname text,classparam text);");// 通用草稿参数
		// The two sale types share one class name and are told apart only by classparam '1' and
		// '2'.
		db.execSQL("insert into draftsparaminfo (datatype,classname,classparam) values ('jldq_chengpin_sale','com.lorsavio.legwork.activity.JldqSaleSubmitActivity','1');");
		db.execSQL("insert into draftsparaminfo (datatype,classname,classparam) values ('jldq_yangji_sale','com.lorsavio.legwork.activity.JldqSaleSubmitActivity','2');");
		// This row gives no classparam, so that column is NULL for the videoUpload type.
		db.execSQL("insert into draftsparaminfo (datatype,classname) values ('videoUpload','com.lorsavio.lib.core.video.VideoUploadActivity');");

		// Results are linked to drafts by draftsid, with no key or constraint, so several result
		// rows may exist for one draft.
		db.execSQL("CREATE TABLE cachingresultinfo (draftsid text,submittime integer,returntime integer,result text,resulttype text);");// 缓存项结果信息

		// The trigger needs both tables to exist, so it is created after them. When a draft row is
		// deleted and its flag was 'failed', every result row with that draft's id is deleted too.
		// For example, deleting draft 'a' with flag 'failed' removes all cachingresultinfo rows
		// whose draftsid is 'a', while deleting a draft with any other flag leaves its results in
		// place.
		db.execSQL("create trigger tri_afterdel_draftsdatainfo after delete on draftsdatainfo for each row "
				+ "when old.flag = 'failed' "
				+ "begin "
				+ "delete from cachingresultinfo where draftsid = old.id; "
				+ "end;");

		// Seeds three payment methods with ids '1' to '3'; the upgrade for oldVersion < 14 inserts
		// the same rows.
		db.execSQL("CREATE TABLE ws_paymethodinfo (id text,name text,remark text);");// 支付方式
		db.execSQL("insert into ws_paymethodinfo (id,name,remark) values ('1','现金','现金');");
		db.execSQL("insert into ws_paymethodinfo (id,name,remark) values ('2','支票','支票');");
		db.execSQL("insert into ws_paymethodinfo (id,name,remark) values ('3','刷卡','刷卡');");

		db.execSQL("CREATE TABLE yes_no (id text,name text)");// 是或否
		db.execSQL("insert into yes_no(id,name) values('1','是')");
		db.execSQL("insert into yes_no(id,name) values('0','否')");

		// unique(type, associatedid) allows one conversation per type and associated id, so a
		// second insert for the same pair fails unless a conflict action is given. unreadmsgcount
		// is text with default '0', and time is integer.
		db.execSQL("CREATE TABLE im_conversation (id text primary key,type text,associatedid text,unreadmsgcount text default '0',"
				+ "time integer,level text,available text,unique(type,associatedid));");// 会话表

		// time and nettime are integer here. Older upgraded databases held them as text until the
		// rebuild guarded by oldVersion < 44.
		db.execSQL("CREATE TABLE im_message (id text primary key,type text,direct text,status text,chattype text,isacked text,"
				+ "isdelivered text,time integer,nettime integer,fromid text,toid text,content text,unread text,offline text,conversationid text,remark text);");// 消息表

		db.execSQL("CREATE TABLE im_user (mobile text primary key,name text,header text,deptid text,deptname text,icon text);");// 用户表

		// isrealname defaults to the text 'false', so rows inserted without it read 'false'.
		db.execSQL("CREATE TABLE im_group (id text primary key,name text,icon text,important text,count text,creator text,isrealname text default 'false');");// 群表

		// The composite primary key stores each user and group membership once.
		db.execSQL("CREATE TABLE im_user_group (usermobile text,groupid text,primary key (usermobile,groupid));");// 用户群表

		db.execSQL("CREATE TABLE t_doc_knowledge (id text primary key,title text,keywords text,url text,path text,datatime text,uploader text);");// 销售支持，知识中心DOC

		db.execSQL("CREATE TABLE ag_approvalinfo (id text,approver text,approvalOption text,time text,state text,orderid text);");// 审批信息表

		db.execSQL("CREATE TABLE t_address_book_customer(id text,name text,sex text,profession text,deptid text,deptname text,"
				+ "mobphonenum text,phonenum text,mailbox text,qqnum text,remark text,cornet text,imgids text,imgid text,address text);");// 客户通讯录

		db.execSQL("CREATE TABLE t_report(id text,title text,createtime text,content text,url text,enddate text,depts text,"
				+ "target_empnames text,attachments text,parentFolder text);");// 汇报信息

		// id is the primary key, so each submitted item appears once. submittime is integer.
		db.execSQL("CREATE TABLE history_submitedinfo (id text primary key,showname text,comments text,submittime integer);");//最近提交信息表

		// The autoincrement id gives each memo a new id that is not reused after deletion.
		db.execSQL("CREATE TABLE memorandum_book (id integer primary key autoincrement,stime text,etime text,remark text,isRead text);");// 备忘录信息表

		// Holds start and end hours and minutes as integers, with no key, so several time ranges
		// can be stored.
		db.execSQL("CREATE TABLE locatetimeinfo (starthour integer,endhour integer,startminute integer,endminute integer);");// 轨迹的间隔时间表

		// Same column set as the store table up to agencyname, plus key_point. Upgraded databases
		// receive key_point through the ALTER step guarded by oldVersion < 69.
		db.execSQL("CREATE TABLE t_jxs_store_info (id text, storeNo text, store_no text, storeStatus text, storeLevel text, storeFeature text,"
				+ " storeCommission text, storeCategory text, storeSystem text, storeSalesDept text,province text,city text,county text," +
				" township text, enterTime text, leaveTime text,factorymgrcontact text, factoryMgr text, distributor text, hasgps text, agency text,"
				+ " remark text, storeMgrContact text, datatype text, storeMgr text, capacity text, name text,latitude text,longitude text," +
				"addr text,areaid text,storetype text,address text, optime text,imgId text,cussex text,cusemail text, certificate text,dept_name text" +
				",salesman_id text,salesman_name text,salesman_code text,salesman_manager_id text,salesman_manager_name text" +
				",salesman_manager_code text,sales_promoter_id text,sales_promoter_name text,sales_promoter_code text" +
				",province_name text,schema text,datatime text,tel text,provincecaption text,street text,canalname text,levels text," +
				"agencyname text,key_point text" +
				");");

		db.execSQL("CREATE TABLE dbeditor_datainfo (id text primary key,name text,type text,defaultname text);");// 数据库编辑器，保存的数据信息

		db.execSQL("CREATE TABLE t_doc_system_standard (id text primary key,title text,keywords text,url text,path text,datatime text,uploader text);");// 销售支持，系统标准DOC

		//以下是工程自定义
		db.execSQL("CREATE TABLE baojie_oto_keep_state (id text,personCode text,productBarcode text,code text,qrcode text,prodcutNum integer," +
				"productPrice text,productCode text,outbillno text,proname text,prospec text);");//OTO,保物关系

		// The OTO return-order table is created here for fresh installs and by the block guarded
		// by oldVersion < 65 for upgrades.
		db.execSQL("CREATE TABLE bj_oto_returninfo (orderid text,barcode text,code text,qrcode text,pronum text,proprice text,procode text,proname text,prospec text);");//OTO,退货订单

		// Includes the three pre_customer columns that upgraded databases receive in the block
		// guarded by oldVersion < 76.
		db.execSQL("CREATE TABLE xf_agency_customer(customer_id text,customer_number text,customer_name text,filiale text,pre_customer_number text,pre_customer_id text,pre_customer_name text)");//代理商对应的分公司信息

		// Same columns as t_jxs_store_info, including key_point.
		db.execSQL("CREATE TABLE t_jxs_jc_store(id text, storeNo text, store_no text, storeStatus text, storeLevel text, storeFeature text,"
				+ " storeCommission text, storeCategory text, storeSystem text, storeSalesDept text,province text,city text,county text," +
				" township text, enterTime text, leaveTime text,factorymgrcontact text, factoryMgr text, distributor text, hasgps text, agency text,"
				+ " remark text, storeMgrContact text, datatype text, storeMgr text, capacity text, name text,latitude text,longitude text," +
				"addr text,areaid text,storetype text,address text, optime text,imgId text,cussex text,cusemail text, certificate text,dept_name text" +
				",salesman_id text,salesman_name text,salesman_code text,salesman_manager_id text,salesman_manager_name text" +
				",salesman_manager_code text,sales_promoter_id text,sales_promoter_name text,sales_promoter_code text" +
				",province_name text,schema text,datatime text,tel text,provincecaption text,street text,canalname text,levels text," +
				"agencyname text,key_point text" +
				");");// 经销商稽查门店信息

		// storeid is the primary key, so each of these two tables keeps a single visitdate per
		// store.
		db.execSQL("CREATE TABLE qk_store_visitstatus_help (storeid text primary key,visitdate text);");//拜访辅助
		db.execSQL("CREATE TABLE qk_store_visitstatus_check (storeid text primary key,visitdate text);");//拜访辅助核查
		db.execSQL("CREATE TABLE bjo2o_tosettle_payrecord(requestid text,paydate text,traceno text,amount text,userno text,cardno text,expdate text,remark text)");//OTO 支付记录
		db.execSQL("CREATE TABLE qk_jc_fee(id text,name text,promotion_project text,exec_standard text,exec_start_time text,exec_end_time text,storeid text)");//稽查费

		//统计模块的点击、耗时信息
		db.execSQL("CREATE TABLE statis_model_clicktime(modelname text,onclick_times text,opdate text)");//模块被点击的次数记录
		// Both statistics tables store counts and durations as text with no key, so every insert
		// adds a row.
		db.execSQL("CREATE TABLE statis_run_duration(duration text,opdate text)");//记录前台的耗时

		//文件上传记录，以便统一上传
		db.execSQL("CREATE TABLE filepost_info(path text primary key,baseurl text,bizid text,flag text,category text,time integer,posttype text)");//记录需要上传的文件
	}

	/**
	 * Runs when the stored version is below DB_VERSION. It logs both versions, applies the base
	 * migrations, then DbFactory's project migrations on the same connection, again passing
	 * MyApplication.instance.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		DebugLog.log(TAG, "DatabaseHelper onUpgrade");
		DebugLog.log(TAG, "oldVersion = " + oldVersion);
		DebugLog.log(TAG, "newVersion = " + newVersion);

		// 基础库升级数据库表
		onBaseDbUpgrade(db,oldVersion,newVersion);
		// 工程自定义升级数据库表
		DbFactory.onCustomDbUpgrade(MyApplication.instance, db, oldVersion,newVersion);
	}

	/**
	 * 处理基础库数据库表升级
	 */
	private void onBaseDbUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){

		// Each block is a separate if, not an else-if, so a database at version N runs every block
		// whose bound is above N, top to bottom. For example, oldVersion 75 runs the < 76, < 77, <
		// 78, < 79 and < 83 blocks. The order matters because later blocks alter tables that
		// earlier blocks create, and a statement that fails throws, so no block after it runs.
		if (oldVersion < 2) {
			db.execSQL("alter table shopinfo add lat text;");
			db.execSQL("alter table shopinfo add lng text;");
			db.execSQL("CREATE TABLE visitplaninfo (id text primary key,pathinfo text,optime text,weekinfo text);");
			db.execSQL("CREATE TABLE visitsummaryinfo (id text,content text,optime text,visititemid text);");
			db.execSQL("CREATE TABLE visitingshopinfo (visititemid text,planid text,shopid text,shopname text,isvisit text,"
					+ "lng text,lat text,hasgps text);");
		}
		if (oldVersion < 3) {
			db.execSQL("CREATE TABLE configurecodedform (tag text,value text,type text,featurecode text);");
			// Gives upgraded databases uniqueness on visititemid, which onCreate provides through
			// the primary key. The index fails to build if duplicate ids were already stored.
			db.execSQL("CREATE unique index  visititem on visitingshopinfo (visititemid);");
		}
		if (oldVersion < 4) {
			db.execSQL("CREATE TABLE ag_approvalinfo (id text,approver text,approvalOption text,time text,state text,orderid text);");
			db.execSQL("alter table moduleinfo add param text");
			db.execSQL("alter table message add [action] text");
			db.execSQL("alter table userinfo add staffid text");
			db.execSQL("alter table userinfo add deptid text");
			db.execSQL("CREATE TABLE config_modelinfo (featurecode text,configtype text,version text,configinfo text);");
		}
		if (oldVersion < 5) {
			// Makes name unique for upgraded moduletabname tables, matching the primary key a
			// fresh install has.
			db.execSQL("CREATE unique index  modulename on moduletabname (name);");
			db.execSQL("alter table moduleinfo add iscustommenu text");
			db.execSQL("alter table moduleinfo add iconcustom text");
			db.execSQL("alter table moduleinfo add iconcommon text");
			db.execSQL("alter table moduleinfo add customposition text");
			db.execSQL("CREATE TABLE menuenterinfo (featurecode text primary key,num integer default 0);");
			// complexdatainfo is created here without a version column; the block guarded by
			// oldVersion < 7 adds it.
			db.execSQL("CREATE TABLE complexdatainfo (code text primary key,info text);");
		}
		if (oldVersion < 6) {
			db.execSQL("alter table giftsinfo add remark text");
			db.execSQL("alter table goodsinfo add remark text");
		}
		if (oldVersion < 7) {
			db.execSQL("alter table moduleinfo add configurecode text");
			db.execSQL("alter table moduleinfo add param2 text");
			// The default of 0 applies to rows already in the table, so existing entries read
			// version 0 after this step.
			db.execSQL("alter table complexdatainfo add version integer default 0");
			db.execSQL("CREATE TABLE dataversion_new ([key] text primary key,version integer default 0,tabname text);");
			db.execSQL("CREATE TABLE dataversion_curr ([key] text primary key,version integer default 0,tabname text);");
			db.execSQL("CREATE TABLE config_formview (code text primary key,version integer default 0,configinfo text);");
			db.execSQL("CREATE TABLE config_queryview (code text primary key,version integer default 0,configinfo text);");
			db.execSQL("CREATE TABLE config_workflowbtn (code text primary key,version integer default 0,configinfo text);");
			db.execSQL("CREATE TABLE inspect_taskinfo (id text primary key,rid text,name text,address text,starttime text,endtime text,inspecttype text,"
					+ "executetype text,resulttype text,datestr text,remark text,showindex text);");
			db.execSQL("CREATE TABLE inspect_taskresultinfo (id text primary key,addr text,longitude text,latitude text,locationtype text,resulttype text,"
					+ "resultcomments text,reinspecedate text,photo_ids text);");
			db.execSQL("CREATE TABLE inspect_taskresult_item (taskresultid text,itemid text,resultid text,itemname text,resultname text,primary key (itemid,taskresultid));");
			db.execSQL("CREATE TABLE inspect_resultinfo (id text,name text,remark text);");
			db.execSQL("insert into inspect_resultinfo (id,name,remark) values ('0','正常','正常');");
			db.execSQL("insert into inspect_resultinfo (id,name,remark) values ('1','存在问题','存在问题');");
			// offlinecachinginfo exists only in upgraded databases; onBaseDbCreate does not create
			// it.
			db.execSQL("CREATE TABLE offlinecachinginfo (id text primary key,flag text,interfacename text,interfacecode text,submitdata text,"
					+ "offlinetime text,submittime text,returntime text,result text,resulttype text);");
			db.execSQL("CREATE TABLE sex_info (id text,name text,remark text);");
			db.execSQL("insert into sex_info (id,name,remark) values ('2','男','男');");
			db.execSQL("insert into sex_info (id,name,remark) values ('3','女','女');");
		}
		if (oldVersion < 8) {
			db.execSQL("alter table offlinecachinginfo add isvisible text");
			db.execSQL("alter table moduleinfo add tabnum text");
			db.execSQL("CREATE TABLE remind_info (id text,start text,mills text,remark text,repeat text);");
			// First shape of t_store_info. It is later dropped and rebuilt in the < 12, < 16, < 43
			// and < 52 blocks, and each rebuild discards the stored rows.
			db.execSQL("CREATE TABLE t_store_info (id text, factoryMgrContact text, factoryMgr text, distributor text, hasgps text, agency text, remark text, storeMgrContact text, " +
					"datatype text, storeMgr text, capacity text, name text,latitude text,longitude text,addr text,areaid text,storetype text,address text, optime text);");
			db.execSQL("CREATE TABLE t_auth_area (id text, name text, parentid text);");
		}
		if(oldVersion < 9){
			db.execSQL("CREATE TABLE inspect_equipinfo (id text primary key,rid text,customerid text,name text,address text,executetype text,resulttype text,remark text,showindex text);");
			db.execSQL("alter table inspect_taskresultinfo add optime datetime ");
			db.execSQL("alter table inspect_taskinfo add planid text");
			db.execSQL("CREATE TABLE networkflowinfo (id integer primary key autoincrement,flowcount text,type text,isshutdown text,optime datetime );");
		}
		if(oldVersion < 10){//签到签退提醒
			db.execSQL("alter table message add optime datetime ");
			// Creates the alarm table and seeds the same two default alarms that onBaseDbCreate
			// inserts.
			db.execSQL("CREATE TABLE alarms_info (id integer primary key autoincrement, datetime text,repeat integer,alarmdate text,remark text,vibreate text,alarmsopen text,alarmstype text)");
			db.execSQL("insert into alarms_info (datetime,repeat,alarmdate,remark,vibreate,alarmsopen,alarmstype) values ('09:00',0,'只响一次','签到提醒','false','true','1');");
			db.execSQL("insert into alarms_info (datetime,repeat,alarmdate,remark,vibreate,alarmsopen,alarmstype) values ('18:00',0,'只响一次','签退提醒','false','true','1');");
			//图片离线批量上传
			db.execSQL("CREATE TABLE offlineimginfo (id text,name text,[key] text,data blob,cachingid text);");
		}
		if(oldVersion < 11){
			db.execSQL("alter table offlinecachinginfo add isbinary text");
			db.execSQL("alter table offlinecachinginfo add isdrafts text");
			db.execSQL("alter table offlinecachinginfo add opclassname text");
			db.execSQL("drop table offlineimginfo");
			// Recreated after the drop so that the trigger below has its target table.
			db.execSQL("CREATE TABLE offlineimginfo (id integer primary key autoincrement,name text,[key] text,data blob,cachingid text,offlinetime text);");
			// When an offlinecachinginfo row whose isbinary is 'true' is deleted, every image row
			// whose cachingid equals that row's id is deleted with it.
			db.execSQL("create trigger tri_after_offlinecachinginfo after delete on offlinecachinginfo for each row "
					+ "when old.isbinary = 'true' "
					+ "begin "
					+ "delete from offlineimginfo where cachingid = old.id; "
					+ "end;");
		}
		if(oldVersion < 12){//对于强业务流程界面，用于暂时保存用户新增的信息
			// First shape of the drafts table, with offlinetime as text. Later blocks add columns,
			// and the block guarded by oldVersion < 44 rebuilds it with integer time columns.
			db.execSQL("CREATE TABLE draftsdatainfo (id text primary key,dataid text,showname text,comments text,data text,imgnames text,downloadpath text,"
					+ "datatype text,visible text,offlinetime text,optime datetime);");
			db.execSQL("CREATE TABLE draftsparaminfo (datatype text primary key,classname text,classparam text);");
			db.execSQL("insert into draftsparaminfo (datatype,classname,classparam) values ('jldq_chengpin_sale','com.lorsavio.legwork.activity.JldqSaleSubmitActivity','1');");
			db.execSQL("insert into draftsparaminfo (datatype,classname,classparam) values ('jldq_yangji_sale','com.lorsavio.legwork.activity.JldqSaleSubmitActivity','2');");
			// Dropping and recreating discards every stored store row. The new shape adds storeNo
			// and related columns in one step.
			db.execSQL("DROP TABLE t_store_info");
			db.execSQL("CREATE TABLE t_store_info (id text, storeNo text, storeStatus text, storeLevel text, storeFeature text, storeCommission text, storeCategory text, storeSystem text, storeSalesDept text," +
					"province text,city text,county text, township text, enterTime text, leaveTime text,factorymgrcontact text, factoryMgr text, distributor text, hasgps text, agency text, remark text, storeMgrContact text, " +
					"datatype text, storeMgr text, capacity text, name text,latitude text,longitude text,addr text,areaid text,storetype text,address text, optime text,imgId text);");
		}
		if(oldVersion < 13){//联系人表加手机短号字段
			// contactsinfo is altered here and in the < 25 block, then dropped entirely by the
			// block guarded by oldVersion < 27.
			db.execSQL("alter table contactsinfo add cornet text");
		}
		if(oldVersion < 14){
			db.execSQL("CREATE TABLE ws_paymethodinfo (id text,name text,remark text);");
			db.execSQL("insert into ws_paymethodinfo (id,name,remark) values ('1','现金','现金');");
			db.execSQL("insert into ws_paymethodinfo (id,name,remark) values ('2','支票','支票');");
			db.execSQL("insert into ws_paymethodinfo (id,name,remark) values ('3','刷卡','刷卡');");
		}
		// Bounds skip some numbers; a bound only matters relative to oldVersion. For example, a
		// database at version 14 or 15 runs this block.
		if(oldVersion < 16){
			db.execSQL("DROP TABLE t_store_info");
			db.execSQL("CREATE TABLE t_store_info (id text, storeNo text, storeStatus text, storeLevel text, storeFeature text, storeCommission text, storeCategory text, storeSystem text, storeSalesDept text," +
					"province text,city text,county text, township text, enterTime text, leaveTime text,factorymgrcontact text, factoryMgr text, distributor text, hasgps text, agency text, remark text, storeMgrContact text, " +
					"datatype text, storeMgr text, capacity text, name text,latitude text,longitude text,addr text,areaid text,storetype text,address text, optime text,imgId text,cussex text,cusemail text);");
		}
		if(oldVersion < 18){//增加“完成情况”字段
			db.execSQL("alter table inspect_taskinfo add opflag text");
		}
		if(oldVersion < 19){//增加“完成情况”字段
			db.execSQL("alter table inspect_taskinfo add completetype text");
			db.execSQL("alter table inspect_taskinfo add completetypecaption text");
			db.execSQL("alter table inspect_taskinfo add taskcontenttype text");
			db.execSQL("alter table inspect_taskinfo add tasktype text");	
		}
		if(oldVersion < 22){//增加“电话号码”字段
			db.execSQL("alter table inspect_taskinfo add customertel text");
		}
		if(oldVersion < 23){//增加视频上传
			db.execSQL("alter table draftsdatainfo add filepaths text");
			// Registers videoUpload without a classparam. The block guarded by oldVersion < 30
			// replaces its class name.
			db.execSQL("insert into draftsparaminfo (datatype,classname) values ('videoUpload','com.lorsavio.legwork.video.VideoUploadActivity');");
		}
		if(oldVersion < 25){
			db.execSQL("alter table contactsinfo add imgids text");
		}
		if(oldVersion < 27){
			db.execSQL("drop table contactsinfo");
		}
		if(oldVersion < 28){
			db.execSQL("CREATE TABLE yes_no (id text,name text)");//是或否
			db.execSQL("insert into yes_no(id,name) values('1','是')");
			db.execSQL("insert into yes_no(id,name) values('0','否')");
		}
		if(oldVersion < 29){
			db.execSQL("alter table draftsdatainfo add flag text");
			db.execSQL("alter table draftsdatainfo add isbinary text");
			// lastoptime is added as text here. It becomes integer when the drafts table is
			// rebuilt in the < 44 block.
			db.execSQL("alter table draftsdatainfo add lastoptime text");
			db.execSQL("alter table draftsdatainfo add code text");
			db.execSQL("CREATE TABLE cachingresultinfo (draftsid text,submittime text,returntime text,result text,resulttype text);");
			// Same cascading delete trigger as onBaseDbCreate. It is created right after
			// cachingresultinfo, which its body refers to.
			db.execSQL("create trigger tri_afterdel_draftsdatainfo after delete on draftsdatainfo for each row "
					+ "when old.flag = 'failed' "
					+ "begin "
					+ "delete from cachingresultinfo where draftsid = old.id; "
					+ "end;");
		}
		if(oldVersion < 30){
			// Because datatype is the primary key, insert or replace overwrites an existing
			// videoUpload row with the new class name instead of adding a duplicate. If no such
			// row exists, it inserts one.
			db.execSQL("insert or replace into draftsparaminfo (datatype,classname) values ('videoUpload','com.lorsavio.lib.core.video.VideoUploadActivity');");
			// The chat tables are first created with time columns as text. The block guarded by
			// oldVersion < 44 drops and recreates them with integer times.
			db.execSQL("CREATE TABLE im_conversation (id text primary key,type text,associatedid text,unreadmsgcount text default '0',time text,unique(type,associatedid));");
			db.execSQL("CREATE TABLE im_message (id text primary key,type text,direct text,status text,chattype text,isacked text,isdelivered text,time text,fromid text,toid text,content text,unread text,offline text);");
			db.execSQL("CREATE TABLE im_user (mobile text primary key,name text,header text,deptid text,icon text);");
			db.execSQL("CREATE TABLE im_group (id text primary key,name text,icon text);");
			db.execSQL("CREATE TABLE im_user_group (usermobile text,groupid text,primary key (usermobile,groupid));");
		}
		if(oldVersion < 32){
			db.execSQL("alter table im_user add deptname text");
			db.execSQL("alter table commoncontacts add type text");
		}
		if(oldVersion < 33){
			db.execSQL("alter table im_conversation add level text");
			db.execSQL("alter table im_message add nettime text");
			db.execSQL("alter table im_message add conversationid text");
		}
		if(oldVersion < 34){
			db.execSQL("alter table im_group add important text");
			db.execSQL("alter table im_group add count text");
		}
		if(oldVersion < 35){
			db.execSQL("alter table im_group add creator text");
		}
		if(oldVersion < 36){
			db.execSQL("alter table im_message add remark text");
			db.execSQL("alter table im_conversation add available text");
			// The new column would be NULL for existing rows, so every conversation already stored
			// is marked 'true'.
			db.execSQL("update im_conversation set available = 'true'");
		}
		if(oldVersion < 37){
			db.execSQL("alter table im_group add isrealname text default 'false'");
			// Sets isrealname to 'false' on every group already present when the column is added.
			db.execSQL("update im_group set isrealname = 'false'");
			db.execSQL("CREATE TABLE t_doc_knowledge (id text primary key,title text,keywords text,url text,path text,datatime text,uploader text);");
		}
		if(oldVersion < 39){
			db.execSQL("alter table draftsdatainfo add isorderly text");
			// Existing drafts get isorderly 'false' so that none of them holds NULL in the new
			// column.
			db.execSQL("update draftsdatainfo set isorderly = 'false'");
		}
		if(oldVersion < 40){//重建模块表，已存在时删除并重置模块版本号
			// Checks sqlite_master first because dropping a table that does not exist throws.
			// count(1) always yields exactly one row, so moveToFirst lands on it; the count is
			// read as a string and parsed with NumberUtils.
			Cursor cursor = db.rawQuery("select count(1) countNum from sqlite_master where type = 'table' and name = ?", new String[]{"moduleinfo"});
			cursor.moveToFirst();
			int countNum = NumberUtils.parseInt(cursor.getString(0));
			cursor.close();
			if(countNum > 0){
				db.execSQL("drop table moduleinfo");
				SharedPreferences preference = PreferenceManager
						.getDefaultSharedPreferences(MyApplication.instance);
				SharedPreferences.Editor editor = preference.edit();
				// Resets the stored value under moduleversion_curr_2 to 0 whenever the old table
				// was dropped. commit writes it synchronously before the new table is created.
				editor.putInt("moduleversion_curr_2", 0);
				editor.commit();
			}
			// The table is created whether or not an old one existed, so every database leaving
			// this block has the current moduleinfo shape.
			db.execSQL("CREATE TABLE moduleinfo (id text,type text,featurecode text,form text,position text, parent text,name text,icon text,sort integer,optime text,iscustommenu text,iconsliding text,iconcustom text,iconcommon text,customposition text,param text, isShowUnread text,configurecode text,param2 text,tabnum text,usable text);");
		}
		if(oldVersion < 41){
			db.execSQL("CREATE TABLE t_address_book_customer (id text,name text,sex text,profession text,deptid text,deptname text,"
					+ "mobphonenum text,phonenum text,mailbox text,qqnum text,remark text,cornet text,imgids text,imgid text);");
		}
		if(oldVersion < 42){
			db.execSQL("CREATE TABLE t_report(id text,title text,createtime text,content text,url text,enddate text,depts text,"
					+ "target_empnames text,attachments text,parentFolder text);");
		}
		if(oldVersion < 43){
			// Deletes the dataversion_curr row keyed by t_store_info, bound as a parameter, before
			// the table's rows are discarded by the drop below.
			db.execSQL("delete from dataversion_curr where [key] = ?",new Object[]{"t_store_info"});
			db.execSQL("drop table t_store_info");
			db.execSQL("CREATE TABLE t_store_info (id text, storeNo text, store_no text, storeStatus text, storeLevel text, storeFeature text," +
					" storeCommission text, storeCategory text, storeSystem text, storeSalesDept text,province text,city text,county text," +
					" township text, enterTime text, leaveTime text,factorymgrcontact text, factoryMgr text, distributor text, hasgps text, agency text, remark text, storeMgrContact text, " +
					"datatype text, storeMgr text, capacity text, name text,latitude text,longitude text" +
					",addr text,areaid text,storetype text,address text, optime text,imgId text,cussex text,cusemail text, certificate text,dept_name text" +
					",salesman_id text,salesman_name text,salesman_code text,salesman_manager_id text,salesman_manager_name text" +
					",salesman_manager_code text,sales_promoter_id text,sales_promoter_name text,sales_promoter_code text" +
					",province_name text,schema text,datatime text" +
					");");
		}
		//草稿、缓存结果及会话、消息表重新建表，时间字段改为integer，并迁回原有的草稿和缓存结果数据
		if(oldVersion < 44){
			// Drafts and cached results are read into memory as DraftsInfo and CachingResultInfo
			// objects before their tables are dropped. They are written back at the end of this
			// block.
			List draftsInfos = Database.queryList(db, DraftsInfo.class, "select * from draftsdatainfo", null);
			List cachingResults = Database.queryList(db, CachingResultInfo.class, "select * from cachingresultinfo", null);
			// The trigger is dropped before its table and recreated after the new tables exist, so
			// that cascading deletes apply to the rebuilt drafts table.
			db.execSQL("DROP TRIGGER tri_afterdel_draftsdatainfo;");
			db.execSQL("drop table draftsdatainfo");
			db.execSQL("drop table cachingresultinfo");
			// The chat tables are dropped without reading them first, so stored conversations and
			// messages do not survive this step.
			db.execSQL("drop table im_conversation");
			db.execSQL("drop table im_message");
			db.execSQL("CREATE TABLE draftsdatainfo (id text primary key,dataid text,showname text,comments text,code text,data text,imgnames text,downloadpath text,"
					+ "datatype text,visible text,offlinetime integer,optime datetime,filepaths text,flag text,isbinary text,lastoptime integer,isorderly text);");
			db.execSQL("CREATE TABLE cachingresultinfo (draftsid text,submittime integer,returntime integer,result text,resulttype text);");
			db.execSQL("create trigger tri_afterdel_draftsdatainfo after delete on draftsdatainfo for each row "
					+ "when old.flag = 'failed' "
					+ "begin "
					+ "delete from cachingresultinfo where draftsid = old.id; "
					+ "end;");
			db.execSQL("CREATE TABLE im_conversation (id text primary key,type text,associatedid text,unreadmsgcount text default '0',time integer,level text,available text,unique(type,associatedid));");
			db.execSQL("CREATE TABLE im_message (id text primary key,type text,direct text,status text,chattype text,isacked text,"
					+ "isdelivered text,time integer,nettime integer,fromid text,toid text,content text,unread text,offline text,"
					+ "conversationid text,remark text);");
			db.execSQL("CREATE TABLE history_submitedinfo (id text primary key,showname text,comments text,submittime integer);");
			// Adds the address column to the customer book table created by the < 41 block, giving
			// it the shape onBaseDbCreate builds.
			db.execSQL("alter table t_address_book_customer add address text");
			// The saved rows go back only after both tables and the trigger exist. The trigger
			// reacts only to deletes, so these inserts do not fire it. Columns added by later
			// blocks, such as tag, are added after this reinsert.
			Database.multiInsert(db, draftsInfos, 1);
			Database.multiInsert(db, cachingResults, 1);
		}
		if(oldVersion < 46){//备忘录表的创建
			// Creates the memo table with an autoincrement id, as onBaseDbCreate does.
			db.execSQL("CREATE TABLE memorandum_book (id integer primary key autoincrement,stime text,etime text,remark text,isRead text);");
		}
		if(oldVersion < 47){//存储不同时间段的轨迹一些配置信息
			db.execSQL("CREATE TABLE locatetimeinfo (starthour integer,endhour integer,startminute integer,endminute integer);");
		}
		if(oldVersion < 48){//经销商代理商门店表
			// First shape of t_jxs_store_info, without key_point; the < 69 block adds that column.
			db.execSQL("CREATE TABLE t_jxs_store_info (id text, storeNo text, store_no text, storeStatus text, storeLevel text, storeFeature text," +
					" storeCommission text, storeCategory text, storeSystem text, storeSalesDept text,province text,city text,county text," +
					" township text, enterTime text, leaveTime text,factorymgrcontact text, factoryMgr text, distributor text, hasgps text, agency text, remark text, storeMgrContact text, " +
					"datatype text, storeMgr text, capacity text, name text,latitude text,longitude text" +
					",addr text,areaid text,storetype text,address text, optime text,imgId text,cussex text,cusemail text, certificate text,dept_name text" +
					",salesman_id text,salesman_name text,salesman_code text,salesman_manager_id text,salesman_manager_name text" +
					",salesman_manager_code text,sales_promoter_id text,sales_promoter_name text,sales_promoter_code text" +
					",province_name text,schema text,datatime text,tel text,provincecaption text,street text,canalname text,levels text," +
					"agencyname text" +
					");");
		}
		if(oldVersion < 50){//数据库编辑器数据信息表
			db.execSQL("CREATE TABLE dbeditor_datainfo (id text primary key,name text,type text,defaultname text);");
		}
		if(oldVersion < 52){//门店表
			// Last rebuild of the store table. Its column list equals the one in onBaseDbCreate,
			// and the drop discards all stored stores again.
			db.execSQL("drop table t_store_info");
			db.execSQL("CREATE TABLE t_store_info (id text, storeNo text, store_no text, storeStatus text, storeLevel text, storeFeature text," +
					" storeCommission text, storeCategory text, storeSystem text, storeSalesDept text,province text,city text,county text," +
					" township text, enterTime text, leaveTime text,factorymgrcontact text, factoryMgr text, distributor text, hasgps text, agency text, remark text, storeMgrContact text, " +
					"datatype text, storeMgr text, capacity text, name text,latitude text,longitude text" +
					",addr text,areaid text,storetype text,address text, optime text,imgId text,cussex text,cusemail text, certificate text,dept_name text" +
					",salesman_id text,salesman_name text,salesman_code text,salesman_manager_id text,salesman_manager_name text" +
					",salesman_manager_code text,sales_promoter_id text,sales_promoter_name text,sales_promoter_code text" +
					",province_name text,schema text,datatime text,cellid text" +
					",street text,tel text,userid text,gpsstate text,levels text,agencyname text,ka text,tenantid text,faren text,code text" +
					",postcode text,canalname text,kaname text,wifistate text,provincecaption text,locationtype text,agencyid text,pinci text" +
					",networkstate text,canal text,audit_uuid text,delreason text,delflag text" +
					");");
		}
		if(oldVersion < 59){
			// Adds tag to drafts after the < 44 rebuild, so drafts reinserted by that block read
			// NULL here.
			db.execSQL("alter table draftsdatainfo add tag text");
		}
		if(oldVersion < 61){//销售支持，系统标准DOC
			db.execSQL("CREATE TABLE t_doc_system_standard (id text primary key,title text,keywords text,url text,path text,datatime text,uploader text);");// 销售支持，系统标准DOC
		}
		if(oldVersion < 62){//草稿表，增加离线分配人字段
			// Both new draft columns start as NULL for every existing row.
			db.execSQL("alter table draftsdatainfo add offlinedate text");
			db.execSQL("alter table draftsdatainfo add useempid text");
		}
		if(oldVersion < 63){//新增保物关系表
			db.execSQL("CREATE TABLE baojie_oto_keep_state (id text,personCode text,productBarcode text,code text,qrcode text,prodcutNum integer," +
					"productPrice text,productCode text,outbillno text,proname text,prospec text);");
		}
		if(oldVersion < 65){//新增退货订单表
			db.execSQL("CREATE TABLE bj_oto_returninfo (orderid text,barcode text,code text,qrcode text,pronum text,proprice text,procode text,proname text,prospec text);");
		}
		if(oldVersion < 66){//新增代理商对应分公司信息表
			// Created with four columns; the < 76 block adds the three pre_customer columns that
			// onBaseDbCreate includes from the start.
			db.execSQL("CREATE TABLE xf_agency_customer(customer_id text,customer_number text,customer_name text,filiale text)");
		}
		if(oldVersion < 69){//经销商代理商门店表
			// Brings t_jxs_store_info, created by the < 48 block, up to the column set that
			// onBaseDbCreate creates.
			db.execSQL("alter table t_jxs_store_info add key_point text");
		}
		if(oldVersion < 71){//新增经销商稽查门店表
			// Same shape as the fresh-install t_jxs_jc_store, including key_point, so no later
			// step alters it.
			db.execSQL("CREATE TABLE t_jxs_jc_store(id text, storeNo text, store_no text, storeStatus text, storeLevel text, storeFeature text," +
					" storeCommission text, storeCategory text, storeSystem text, storeSalesDept text,province text,city text,county text," +
					" township text, enterTime text, leaveTime text,factorymgrcontact text, factoryMgr text, distributor text, hasgps text, agency text, remark text, storeMgrContact text, " +
					"datatype text, storeMgr text, capacity text, name text,latitude text,longitude text" +
					",addr text,areaid text,storetype text,address text, optime text,imgId text,cussex text,cusemail text, certificate text,dept_name text" +
					",salesman_id text,salesman_name text,salesman_code text,salesman_manager_id text,salesman_manager_name text" +
					",salesman_manager_code text,sales_promoter_id text,sales_promoter_name text,sales_promoter_code text" +
					",province_name text,schema text,datatime text,tel text,provincecaption text,street text,canalname text,levels text," +
					"agencyname text,key_point text" +
					");");
		}
		if(oldVersion < 74){
			// storeid is the primary key in both visit tables, matching onBaseDbCreate.
			db.execSQL("CREATE TABLE qk_store_visitstatus_help (storeid text primary key,visitdate text);");//拜访辅助
			db.execSQL("CREATE TABLE qk_store_visitstatus_check (storeid text primary key,visitdate text);");//拜访辅助核查

		}
		if(oldVersion < 76){
			// The three columns are appended in this order, matching the column order in
			// onBaseDbCreate.
			db.execSQL("alter table xf_agency_customer add pre_customer_number text");
			db.execSQL("alter table xf_agency_customer add pre_customer_id text");
			db.execSQL("alter table xf_agency_customer add pre_customer_name text");
		}
		if(oldVersion < 77){
			// Existing drafts read NULL for forcesubmit until their rows are written again.
			db.execSQL("alter table draftsdatainfo add forcesubmit text");
		}
		if(oldVersion < 78){
			// Both tables are created exactly as in onBaseDbCreate, with no keys.
			db.execSQL("CREATE TABLE bjo2o_tosettle_payrecord(requestid text,paydate text,traceno text,amount text,userno text,cardno text,expdate text,remark text)");//OTO 支付记录
			db.execSQL("CREATE TABLE qk_jc_fee(id text,name text,promotion_project text,exec_standard text,exec_start_time text,exec_end_time text,storeid text)");//稽查费
		}
		if(oldVersion < 79){
			//统计模块的点击、耗时信息
			db.execSQL("CREATE TABLE statis_model_clicktime(modelname text,onclick_times text,opdate text)");//模块被点击的次数记录
			db.execSQL("CREATE TABLE statis_run_duration(duration text,opdate text)");//记录前台的耗时
		}
		// Last base migration. A new base migration goes after this block so that it runs after
		// all earlier shapes exist.
		if(oldVersion < 83){
			//文件上传记录，以便统一上传
			db.execSQL("CREATE TABLE filepost_info(path text primary key,baseurl text,bizid text,flag text,category text,time integer,posttype text)");//记录需要上传的文件
		}
	}
}
