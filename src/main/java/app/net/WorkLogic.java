/*
 * Sends requests to the configured mobile service as urlencoded forms or multipart bodies,
 * optionally saving them first as offline drafts, and reports outcomes to a Handler or to a
 * CloudCallback on the main thread. The request, requestJson and upload overloads fill defaults
 * and converge on the two upload(Context, UploadParams, ...) methods. Those may save or queue a
 * draft, pick /service.mobi or /service2.mobi, and send the body through execSendThread or
 * FileUploadTask. That worker posts on an AsyncTask thread, maps the reply through parseResult and
 * dispatches by state. A timeout armed by setTimeoutMills is consumed by the next request that
 * reads it.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.AbstractFileInfo;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.domain.FileDescriptorInfo;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.domain.SubmitDataInfo;
import com.lorsavio.lib.base.service.OfflineCachingService;
import com.lorsavio.net.util.NetHttpClient;
import com.lorsavio.net.util.NetPostMgr;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

import request.CloudCallback;

import app.info.CommonTools;
import app.http.NetworkManager;
import app.util.ConfigReader;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util.JsonUtil;
import app.util.StringUtils;
import app.util2.EncodingUtils;
import app.util2.NetTimeUtil;
import drafts.DraftsManager;

import res.AppRes;
import res.ResDrawables;

/**
 * Static-only helper: the only mutable shared state is the one-shot timeout below, and the demo
 * allow-list is filled once in the static block.
 */
public class WorkLogic
{
	/**
	 * Log tag for this class; getNormalEntity switches to NetworkManager's tag only when isLog is
	 * true.
	 */
	private static final String TAG = "WorkLogic";

	/**
	 * Values and field names written into every request body by getNormalEntity and
	 * initMultipartBuilder; changing one changes what is sent on every request.
	 */
	private static final String SERVICE = "mobile";

	private static final String service_key = "_service_";

	private static final String data_key = "_data_";

	/**
	 * Prefixes for multipart file part names; getSubmitKey picks one by submit type and the info's
	 * big-file flag, so _atta_ appears only for big files of types 1, 2 and 3.
	 */
	private static final String images_key = "_imgb_";// 照片b系列查询名称

	private static final String images_namekey = "_imgf_";// 文件f系列查询名称

	private static final String attach_namekey = "_atta_";// 大文件a系列查询名称

	private static final String images_timekey = "_imgt_";// 照片t系列查询名称

	/**
	 * Joined to _imgt_ for submit type 4 and every unrecognised type, so all such files in one
	 * request share the part name _imgt_imgid.
	 */
	public static final String commonImgKey = "imgid";

	private static final String tenantId_key = "_tenantid_";
	private static final String token_key = "_token_";
	private static final String userId_key = "_userid_";
	private static final String staffid_key = "_staffid_";
	private static final String code_key = "_code_";

	/**
	 * Carries the delay between saving and sending, in the units of the times subtracted in
	 * uploadOfflineOrderly; it is omitted for the one customerVersion value that sends
	 * _timeoffline_ and _netuuid_ instead.
	 */
	private static final String timespan_key = "_timespan_";
	
	private static final String timeoffline_key = "_timeoffline_";
	private static final String netuuid_key = "_netuuid_";
	
	/**
	 * Carries useEmpId as the text "true" or "false"; most overloads here pass true.
	 */
	private static final String use_empid_key = "_use_empid_";

	/**
	 * Arms a timeout in milliseconds for exactly one later request. takeTimeoutMills hands it to
	 * whichever of execSendThread, uploadOfflineOrderly or uploadSyncData reads it first and
	 * resets it to 0, so set it just before the intended call.
	 */
	public static synchronized void setTimeoutMills(int timeoutMills) {
		WorkLogic.timeoutMills = timeoutMills;
	}

	/**
	 * Read-and-clear under the class lock, so one armed value goes to one caller only. Callers
	 * divide by 1000 for NetHttpClient.getNewInstance, dropping the remainder: 15000 becomes 15
	 * and 1500 becomes 1.
	 */
	private static synchronized int takeTimeoutMills() {
		int value = timeoutMills;
		timeoutMills = 0;
		return value;
	}

	/**
	 * 0 or a negative value means no override, and callers then use the shared
	 * NetHttpClient.getInstance() client.
	 */
	private static int timeoutMills = 0;// 使用系统默认的超时时间

	/**
	 * getSubmitKey tests the raw numbers 1, 2 and 3; any other value, including 4, gets the
	 * _imgt_imgid name. The File-based helpers in this class always set 3.
	 */
	public static final int SUBMITTYPE_FILE_NONAME = 1;//使用 _imgb_ 或 _atta_ 加 key 作为参数名
	public static final int SUBMITTYPE_FILE_UNIQUENAME = 2;//使用 _imgf_ 或 _atta_ 加 uniqueName 作为参数名
	public static final int SUBMITTYPE_FILE_NORMALNAME = 3;//使用 _imgf_ 或 _atta_ 加 filename 作为参数名（URL编码）
	public static final int SUBMITTYPE_FILE_NETTIMENAME = 4;//使用 _imgt_imgid 作为参数名

	/**
	 * Request codes. Only those put into availableCmdForDemo below escape being blocked outright
	 * in demo mode, and WORKFLOW and NI_MOBILE can still be blocked by their JSON content.
	 */
	public static final String XTDL = "XTDL";

	public static final String REG = "REG";

	public static final String UNREG = "UNREG";

	public static final String UPDATE_APP = "UPDATE_APP";

	public static final String GET_INFO = "GET_INFO";

	public static final String GET_INFO2 = "GET_INFO2";
	public static final String NI_MOBILE = "NI_MOBILE";
	
	public static final String GET_INFO3 = "GET_INFO3";

	public static final String GET_BINFO = "GET_BINFO";

	public static final String GET_STOREINFO = "GET_STOREINFO";

	public static final String GET_GOODSINFO = "GET_GOODSINFO";

	public static final String GET_COMPETE_BRAND = "GET_COMPETE_BRAND";

	public static final String GET_BRANDACTIVITY = "GET_BRANDACTIVITY";

	public static final String GET_STOREFIGURE = "GET_STOREFIGURE";

	public static final String GET_GIFTSINFO = "GET_GIFTSINFO";

	public static final String CONFIG = "GET_CONFIG";

	public static final String CONFIG_RES = "GET_CONFIG_RES";
	
	public static final String GET_COMCONTACTS = "GET_COMCONTACTS";
	
	public static final String GET_MODULECONFIG = "GET_MODULECONFIG";

	public static final String GET_DROPLIST = "GET_DROPLIST";

	public static final String UPDATE_DROPLIST = "UPDATE_DROPLIST";

	public static final String MSG_SHARED_PARAM = "MSG_SHARED_PARAM";

	public static final String GET_CHECKINFO = "GET_CHECKINFO";
	
	public static final String WORKFLOW = "WORKFLOW";
	
	public static final String ROOT_MENU = "ROOT_MENU";

	public static final String MSG_PUSHED_CONFIRM = "MSG_PUSHED_CONFIRM";

	public static final String MSG_PULLED_CONFIRM = "MSG_PULLED_CONFIRM";
	
	public static final String TRACK_PLAYBACK = "TRACK_PLAYBACK";
	
	public static final String GET_UNPUSHED_MSG = "GET_UNPUSHED_MSG";
	
	public static final String MENU_MANAGER_TRAIL = "manager_menu_trail";
	
	public static final String XTBZ = "XTBZ";
	//访问计划
	public static final String VISIT_PLAN = "VISIT_PLAN";

	public static final String SUBMIT_VERSION_INFO = "SUBMIT_VERSION_INFO";

	public static final String REQUEST_LOCATE_SUBMIT = "REQUEST_LOCATE_SUBMIT";

	public static final String REQUEST_LOCATE = "REQUEST_LOCATE";

	public static final String REMIND_SETTING = "remind_setting";

	public static final String	QYGG			= "QYGG";
	public static final String	BFTX			= "BFTX";
	public static final String	BFLJ			= "BFLJ";
	public static final String	LJGH			= "LJGH";
	public static final String	SJGX			= "SJGX";

	public static final String	HHSB			= "HHSB";
	public static final String	BTXX			= "BTXX";
	public static final String	 BFQR			= "BFQR";
	public static final String	 BFJH			= "BFJH";
	public static final String	 BPCL			= "BPCL";
	public static final String	 BPJG			= "BPJG";

	public static final String	JPJG			= "JPJG";
	public static final String	JPHD			= "JPHD";
	public static final String	 CKKC			= "CKKC";
	public static final String	 JPCL			= "JPCL";
	public static final String	 RKJL			= "RKJL";
	public static final String	 XZMD			= "XZMD";

	public static final String QTXX      		= "QTXX";
	public static final String FGLDC     		= "FGLDC";

	public static final String GZSB				= "GZSB";
	public static final String YWYFB			= "YWYFB";
	public static final String TSSB				= "TSSB";
	public static final String LXSSB			= "LXSSB";
	public static final String SSLYXXSB		= "SSLYXXSB";
	public static final String SSLYXZDD		= "SSLYXZDD";
	public static final String SSLYTHSB		= "SSLYTHSB";
	public static final String GQSB				= "GQSB";
	public static final String SDHSB				= "SDHSB";
	public static final String XDHSB				= "XDHSB";
	public static final String XXDSB				= "XXDSB";
	public static final String XXSB				= "XXSB";
	public static final String XXJL				= "XXJL";
	public static final String XXTX				= "XXTX";
	public static final String GGZT				= "GGZT";

	public static final String KCSB				= "KCSB";
	public static final String KCXX				= "KCXX";
	public static final String XGMM				= "XGMM";
	public static final String DHSB				= "DHSB";
	public static final String THSB				= "THSB";
	public static final String CLSB				= "CLSB";

	public static final String SBGL 				= "SBGL";
	public static final String SBCX 				= "SBCX";
	public static final String SBTF 				= "SBTF";
	public static final String SDCJ 				= "SDCJ";
	public static final String XSGL 				= "XSGL";
	public static final String XXCJ 				= "XXCJ";
	public static final String GZRB 				= "GZRB";
	public static final String KQSB				    = "KQSB";
	public static final String LQSB				    = "LQSB";
	public static final String JGSB				    = "JGSB";
	public static final String HDFY				    = "HDFY";
	public static final String DSSB				    = "DSSB";
	public static final String XTGY				    = "XTGY";
	public static final String XTZC				    = "XTZC";
	public static final String XTSZ				    = "XTSZ";

	public static final String QYTXL    		= "QYTXL";
	public static final String JRMD     		= "JRMD";
	public static final String JRMD_TREE     	= "JRMD_TREE";
	public static final String TASK	     		= "TASK";
	public static final String TJXG	     		= "TJXG";
	public static final String FKXX	     		= "FKXX";
	public static final String KFDH	     		= "KFDH";
	public static final String M_NOTIFICATION_PUBLISH	     	= "m_notification_publish";
	public static final String TXZT	     		= "TXZT";
	public static final String HDSJ	     		= "HDSJ";
	public static final String HJKC	     		= "HJKC";
	public static final String TCMD	     		= "TCMD";
	public static final String ZDXX	     		= "ZDXX";
	public static final String XLCX	     		= "XLCX";
	public static final String YYGX	     		= "YYGX";
	public static final String TJCX	     		= "TJCX";
	public static final String XSSB	     		= "XSSB";
	public static final String TSRZ	     		= "TSRZ";
	public static final String SAVE_CARD_SINGLE	= "SAVE_CARD_SINGLE";
	public static final String SAVE_CARD_MULTI	= "SAVE_CARD_MULTI";
	public static final String PUSH_USERID    	= "PUSH_USERID";

	public static final String AGENCY_EVALINFO_SUBMIT    	= "AGENCY_EVALINFO_SUBMIT";

	// 演示模式下允许的请求码
	private static Map<String, String> availableCmdForDemo = new HashMap<String,String>();
	/**
	 * Only the keys matter: availableCmdForDemo is read solely through containsKey in
	 * isDemoRestricted, so each value just repeats its key.
	 */
	static
	{
		availableCmdForDemo.put(REG, REG);
		availableCmdForDemo.put(XTDL, XTDL);
		availableCmdForDemo.put(UNREG, UNREG);
		availableCmdForDemo.put(UPDATE_APP, UPDATE_APP);
		availableCmdForDemo.put(GET_INFO, GET_INFO);
		availableCmdForDemo.put(GET_INFO2, GET_INFO2);
		availableCmdForDemo.put(GET_INFO3, GET_INFO3);
		availableCmdForDemo.put(GET_BINFO, GET_BINFO);
		availableCmdForDemo.put(GET_STOREINFO, GET_STOREINFO);
		availableCmdForDemo.put(GET_GOODSINFO, GET_GOODSINFO);
		availableCmdForDemo.put(GET_COMPETE_BRAND, GET_COMPETE_BRAND);
		availableCmdForDemo.put(GET_BRANDACTIVITY, GET_BRANDACTIVITY);
		availableCmdForDemo.put(GET_STOREFIGURE, GET_STOREFIGURE);
		availableCmdForDemo.put(GET_GIFTSINFO, GET_GIFTSINFO);
		availableCmdForDemo.put(CONFIG, CONFIG);
		availableCmdForDemo.put(CONFIG_RES, CONFIG_RES);
		availableCmdForDemo.put(QYGG, QYGG);
		availableCmdForDemo.put(BFTX, BFTX);
		availableCmdForDemo.put(BFLJ, BFLJ);
		availableCmdForDemo.put(LJGH, LJGH);
		availableCmdForDemo.put(SJGX, SJGX);
		availableCmdForDemo.put(GET_COMCONTACTS, GET_COMCONTACTS);
		availableCmdForDemo.put(GET_MODULECONFIG, GET_MODULECONFIG);
		availableCmdForDemo.put(GET_DROPLIST, GET_DROPLIST);
		availableCmdForDemo.put(MSG_SHARED_PARAM, MSG_SHARED_PARAM);
		availableCmdForDemo.put(GET_CHECKINFO, GET_CHECKINFO);
		availableCmdForDemo.put(WORKFLOW, WORKFLOW);
		availableCmdForDemo.put(NI_MOBILE, NI_MOBILE);
		availableCmdForDemo.put(TRACK_PLAYBACK, TRACK_PLAYBACK);
	}
	/**
	 * Returns true when demo mode must block the request. Any code missing from
	 * availableCmdForDemo is blocked; WORKFLOW and NI_MOBILE are listed but can be blocked again
	 * by words in their JSON.
	 */
	private static boolean isDemoRestricted(String cmd, String json)
	{
        if(!availableCmdForDemo.containsKey(cmd))
        {
        	return true;
        }
        else if(cmd.equals(WORKFLOW))
        {
        	// Matched as case-sensitive substrings of the whole JSON text, so any field value
        	// containing 'start', such as a remark, blocks the request just like an action name.
        	if(json.contains("claim")||json.contains("start")||
        			json.contains("reject")|| json.contains("complete") ||
        					json.contains("suspend") || json.contains("restore"))
        	{
        		return true;
        	}
        }
        else if(cmd.equals(NI_MOBILE))
        {
        	// Example: an NI_MOBILE body with "code":"SUBMIT_FORM_DATA2" contains SUBMIT and is
        	// blocked, while "code":"GET_QUERY_DATA" passes.
        	if(json.contains("SUBMIT"))
        	{
        		return true;
        	}
        }
		return false;
	}

    /**
     * 针对演示模式做判断
     * @return false:请求被拦截
     */
	private static boolean isRequestAllowedInDemo(SharedPreferences sp, String cmd, String json, int what, Handler handler) {
		// Demo checks apply only while the is_demo_open preference is true; with it false or
		// absent every code passes.
		if(sp.getBoolean("is_demo_open", false))
	    {
	   	    // 判断当前是否为允许的
	    	if(isDemoRestricted(cmd, json))
	    	{
	    		if(handler == null)
	    		{
	    			return false;
	    		}else if(handler != null){
	                // A blocked request with a handler still gets a reply: a ResponseInfo with
	                // state 1101 under the caller's what. With no handler the request is dropped
	                // silently. Both cases return false, so upload stops before any draft is
	                // saved.
	                ResponseInfo responseInfo = new ResponseInfo();
	                responseInfo.setState(1101);
	                Message m = handler.obtainMessage();
	                m.what = what;
	    			m.obj = responseInfo;
	    			m.sendToTarget();
	    			return false;
	    		}
	    	}
	    }
		return true;
	}

	@SneakyThrows
	public static FormBody.Builder getNormalEntity(  final Context context,   final String requestId, final SharedPreferences sp, String code, String json,
                                                            final String timeSpan, final boolean useEmpId, final DraftsInfo draftsInfo, boolean isLog)
    {
		// Builds the urlencoded body. The JSON, UTF-8 encoded through EncodingUtils, goes in
		// _data_; the token comes from MyApplication, and the user, tenant and staff ids come from
		// preferences, empty when unset. isLog only picks the log tag and adds a print of the raw
		// JSON.
		String token = MyApplication.instance.token;
		String userid = sp.getString("userid_2","");
		String tenantid = sp.getString("orgid_2","");

		String encodedJson = EncodingUtils.encode(json.getBytes("utf-8"));
		FormBody.Builder multipartBuilder = new FormBody.Builder();

		multipartBuilder.add(service_key, SERVICE);
		multipartBuilder.add(data_key, encodedJson);
		multipartBuilder.add(token_key, token);
		multipartBuilder.add(userId_key, userid);
		multipartBuilder.add(tenantId_key, tenantid);
		multipartBuilder.add(staffid_key, sp.getString("sp_staffid",""));
		multipartBuilder.add(code_key, code);
		multipartBuilder.add(use_empid_key, String.valueOf(useEmpId));
		String tag;
		if(isLog){
			tag = NetworkManager.INSTANCE.getTag();
			if (DebugLog.debugEnabled) {
				DebugLog.print(tag, "requestId:"+requestId+", upload:"+json);
			}
		}else{
			tag = TAG;
		}

		String logStr = "requestId: "+requestId+", getNormalEntity:  code-"+code+", userid-"+userid+", tenantid-"+tenantid+", useEmpId-"+useEmpId;
		String customerVer;
		try{
			// A null context falls back to the application's resources; a missing customerVersion
			// resource becomes "undefined", which takes the _timespan_ branch.
			if(context==null){
				customerVer = MyApplication.instance.getResources().getString(AppRes.customerVersion);
			}else{
				customerVer = context.getResources().getString(AppRes.customerVersion);
			}
		}catch(Resources.NotFoundException nfe){
			nfe.printStackTrace();
			customerVer = "undefined";
		}
		// One customerVersion value replaces _timespan_ with the draft's offline time, as epoch
		// milliseconds in text, and its id; with that value and no draft, neither time field is
		// sent. Any other value, including "undefined", always sends timeSpan.
		if("examplecorp".equals(customerVer)){
			if(draftsInfo != null ) {
				multipartBuilder.add(timeoffline_key, (draftsInfo.getOfflinetime() + ""));
				logStr = logStr + " ,timeoffline-"+draftsInfo.getOfflinetime()+"-"+ DateUtils.formatDate(new Date(draftsInfo.getOfflinetime()));
				multipartBuilder.add(netuuid_key, draftsInfo.getId());
				logStr = logStr + " ,netuuid-"+draftsInfo.getId();
			}
		}else{
			multipartBuilder.add(timespan_key, timeSpan);
			logStr = logStr + " ,timespan-"+timeSpan;
		}

		if (DebugLog.debugEnabled) {
			DebugLog.print(tag, logStr);
		}
		return multipartBuilder;
	}

	//执行云接口调用
	public static void execCloudInterface(String httpUrl,String path, JSON postData, CloudCallback callback){
		// An empty or null httpUrl falls back to the cloud base URL, and path is joined onto it.
		// Unlike the other two overloads, this one sends through
		// NetPostMgr.INSTANCE.execCloudInterface rather than post; visible and the last flag are
		// always true.
		if (TextUtils.isEmpty(httpUrl)) {
			httpUrl=MyApplication.getCloudBaseUrl();
		}
		String url= StringUtils.joinUrl(httpUrl,path);

		NetPostMgr.PostRequest request= new NetPostMgr.PostRequest();
		request.setCloudUrl(url);
		if (postData!=null) {
			request.setJson(postData.toJSONString());
		}
		request.setVisible(true);
		NetPostMgr.INSTANCE.execCloudInterface(request,callback,true);
	}

	//执行云接口调用
	public static void execCloudInterface(String path,JSON postData,List<File> files,Integer fileType,CloudCallback callback){
		// Always targets the cloud base URL. The files are copied into a new ArrayList, so later
		// changes to the caller's list do not reach the request; fileType is set only when
		// non-null.
		String httpUrl=MyApplication.getCloudBaseUrl();
		String url= StringUtils.joinUrl(httpUrl,path);

		NetPostMgr.PostRequest request= new NetPostMgr.PostRequest();
		request.setCloudUrl(url);
		if (postData!=null) {
			request.setJson(postData.toJSONString());
		}
		if (files!=null) {
			request.setFiles(new ArrayList<File>(files));
		}
		if (fileType!=null) {
			request.setFileType(fileType);
		}
		request.setVisible(true);
		execCloudInterface(request,callback,true);
	}

	public static void execCloudInterface(NetPostMgr.PostRequest request, CloudCallback callback, boolean showDialog){
		// Pass-through to NetPostMgr.post, used by the file-capable overload above.
		NetPostMgr.INSTANCE.post(request,callback,showDialog);
	}

	//发起云接口，新增WF数据
	public static void execCloudInsertForWorkflow(String tableName,String id,JSONObject data,JSONObject wf, List<File> files, CloudCallback callback){
		// A null or empty id gets a random UUID as the row guid. An empty wf object is left out
		// just as a null one is, and values is omitted when data is null. Files, if any, go with
		// FILE_TYPE_TEXT to the fixed insert path under the cloud base URL.
		String guid= TextUtils.isEmpty(id)? StringUtils.getRandomUUID():id;
		String path="data-service/persist/v1/insert";
		JSONObject postData=new JSONObject();
		postData.put("tableName",tableName);
		postData.put("guid",guid);
		postData.put("tenantId",MyApplication.getTenantId());
		postData.put("empGuid",MyApplication.getUserId_2());
		if(data!=null){
			postData.put("values",data);
		}
		if (wf!=null&&wf.keySet().size()>0) {
			postData.put("wf",wf);
		}
		execCloudInterface(path,postData,files,NetPostMgr.PostRequest.FILE_TYPE_TEXT,callback);

	}

	/**
	 * 数据上传通用接口
	 * @param context
	 * @param code 请求代码
	 * @param json json串，为null时不提交
	 * @param fileInfoList 文件列表
	 * @param handler null:不执行回调
	 * @param mesWhat 请求请求码
	 * @param isBigFile 是否大文件（如音视频）
	 */
	public static <T extends AbstractFileInfo<T>> void upload(final Context context, String code, org.json.JSONObject json,
															  final Collection<T> fileInfoList, final Handler handler, final int mesWhat, final boolean isBigFile, final boolean isCaching, final boolean isVisiable, String datatype, String showName, String comments, final String uid, long timespan)
	{
		// Delegates with httpUrl null, which upload later resolves to the httpurl_action
		// preference or the configured default.
		upload(context, code, json, fileInfoList, handler, mesWhat, isBigFile, isCaching,  isVisiable,  datatype,  showName,
				 comments,  uid,  timespan,  null);
	}
	public static <T extends AbstractFileInfo<T>> void upload(final Context context, String code, org.json.JSONObject json,
			final Collection<T> fileInfoList, final Handler handler, final int mesWhat, final boolean isBigFile, final boolean isCaching, final boolean isVisiable, String datatype, String showName, String comments, final String uid, long timespan, String httpUrl)
	{

		// A null JSONObject ends here after a debug log: nothing is sent and the handler receives
		// no message, unlike the CloudCallback requestJson, which still reports onFail.
		if(json == null)
		{
			if (DebugLog.debugEnabled) {
				DebugLog.print(TAG, "传输json串为空");
			}
			return;
		}
		upload(context, code, json.toString(), fileInfoList, handler, mesWhat, isBigFile, isCaching,  isVisiable,  datatype,  showName,
				 comments,  uid,  timespan,  httpUrl);
	}
	public static <T extends AbstractFileInfo<T>> void upload(final Context context, String code, String json,
															  final Collection<T> fileInfoList, final Handler handler, final int mesWhat, final boolean isBigFile, final boolean isCaching, final boolean isVisiable, String datatype, String showName, String comments, final String uid, long timespan, String httpUrl)
	{
		// Defaults isUseBackground and isSubmitBackdata to false, so even a cached request is sent
		// at once instead of being queued.
		upload(context, code, json, fileInfoList, handler, mesWhat, isBigFile,isCaching, isVisiable,  datatype,  showName,  comments,  uid,  timespan,  httpUrl,false,false);
	}
	public static <T extends AbstractFileInfo<T>> void  upload(final Context context, String code, String json, final Collection<T> fileInfoList,
														final Handler handler, final int mesWhat, final boolean isBigFile,final boolean isCaching, final boolean isVisiable, String datatype, String showName, String comments, final String uid, long timeSpan, String httpUrl,boolean isUseBackground, boolean isSubmitBackdata) {
		// Adds tag null, useEmpId true and offlineId null; the offline time stays 0 in the next
		// step.
		upload(context,code,json,fileInfoList,handler,mesWhat,isBigFile,isCaching,isVisiable,datatype,showName,comments,null,uid,timeSpan,httpUrl,isUseBackground,isSubmitBackdata,true, null);
	}

	/**
	 * Callback variant. Unlike the Handler variant it skips the demo check, ignores bigFileMode
	 * when caching, and never uses background mode. An exception is logged and the callback gets
	 * onFail(null, null).
	 */
	public static <T extends AbstractFileInfo<T>> void  upload(final Context context, final UploadParams uploadParams,final CloudCallback callback) {
		try {

			String code=uploadParams.code;
			String json=uploadParams.json;
			Collection<T> fileInfoList=uploadParams.fileDetailInfos;
			boolean isCaching=uploadParams.caching;
			boolean isVisiable=uploadParams.visible;
			String featureCode=uploadParams.featureCode;
			String showName=uploadParams.showName;
			String comments=uploadParams.comments;
			String tag=uploadParams.tag;
			String uid=uploadParams.uid;
			long timeSpan=uploadParams.timeSpan;
			String httpUrl=uploadParams.httpUrl;
			boolean useEmpId=uploadParams.useEmpId;
			String offlineId=uploadParams.offlineId;
			long offlineTime=uploadParams.offlineTime;
			// requestId only labels log lines so a request can be matched to its reply in the log;
			// it is not put in the body.
			String requestId = StringUtils.getRandomUUID();
			if (DebugLog.debugEnabled) {
				DebugLog.print(TAG, "requestId:"+requestId+", upload:"+json);
			}
			// 提交错误日志信息
			final SubmitDataInfo submitDataInfo = new SubmitDataInfo();
			// The raw JSON is kept as errorinfo; execSendThread appends the reply message to it
			// when it reports a failed, timed-out or unexpected reply for the special
			// customerVersion value.
			submitDataInfo.setErrorinfo(json);


			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

			DraftsInfo draftsInfo = null;
			// Caching needs the isofflinecachingon preference (default true) and the caller's
			// flag. A null uid builds a new temporary draft under offlineId, generating a UUID
			// when none was given. A uid loads that draft row and becomes offlineId, so the reply
			// refreshes the same draft.
			if(sp.getBoolean("isofflinecachingon", true)&&isCaching)//离线总开关是否开启
			{
				if(uid==null)
				{
					if(offlineId==null){
						offlineId = StringUtils.getRandomUUID();
					}
					draftsInfo = new DraftsInfo();
					draftsInfo.setId(offlineId);
					draftsInfo.setCode(code);
					draftsInfo.setDataType(featureCode);
					draftsInfo.setVisible(Boolean.toString(isVisiable));
					draftsInfo.setShowname(showName);
					draftsInfo.setOrderly(true);
					draftsInfo.setFlag("temporary");
					draftsInfo.setTag(tag);
					draftsInfo.setUseEmpid(useEmpId);
				}
				else
				{
					draftsInfo = Database.query(context, DraftsInfo.class, "select * from draftsdatainfo where id = ?", new String[]{uid});
					offlineId = uid;
				}
				String isbinary = (fileInfoList!=null &&!fileInfoList.isEmpty())?"true":"false";
				// Offline time and date are stamped only when the draft is neither submiting nor
				// cached, so a draft already queued keeps its first time. A positive offlineTime
				// is used as is; 0 or less takes the current network time, and the date is that
				// time as yyyy-MM-dd.
				if(!"submiting".equals(draftsInfo.getFlag())&&!"cached".equals(draftsInfo.getFlag()))//离线数据不是提交中
				{
					long offlineTimes = offlineTime;
					if(offlineTimes<=0){
						offlineTimes = NetTimeUtil.getNetTimeWithLogin();
					}
					String offlinedate = DateUtils.getDateStrWithPattern(offlineTimes, "yyyy-MM-dd");
					draftsInfo.setOfflinetime(offlineTimes);//离线存储时间
					draftsInfo.setOfflinedate(offlinedate);
				}
				draftsInfo.setData(json);
				draftsInfo.setIsbinary(isbinary);
				draftsInfo.setComments(comments);
				// The draft, with its files, is saved before the body is built; the request below
				// is still sent immediately, and its reply refreshes the draft through offlineId.
				DraftsManager.saveDraftData(context, draftsInfo, fileInfoList, false,false);
			}
			else//离线未开启
			{
				// Without caching, a positive timeSpan marks the submit as cached. That only
				// matters when offlineId is non-null: a timeout then yields state 10 and onTimeout
				// instead of state 9 and onOffline. offlineId takes the caller's uid, so an
				// existing draft still gets refreshed.
				if(timeSpan>0){
					submitDataInfo.setCached(true);
				}
				offlineId = uid;
			}

			// The display record gets its own random id, separate from the draft id;
			// dispatchCallbackResult inserts it only after a successful reply when visible.
			submitDataInfo.setId(StringUtils.getRandomUUID());
			submitDataInfo.setVisible(isVisiable);
			submitDataInfo.setShowname(showName);
			submitDataInfo.setComments(comments);
			// Negative spans are clamped, e.g. -5 is sent as "0".
			if(timeSpan<0){
				timeSpan = 0;
			}
			// A null httpUrl resolves to the httpurl_action preference, whose default is
			// prop_baseurl_key from ConfigReader; the service path is appended in both branches
			// below.
			if(httpUrl==null) {
				httpUrl = sp.getString("httpurl_action",
						ConfigReader.getConfigPropValue(context, "prop_baseurl_key", ""));
			}

			// Any file switches to a multipart body for /service2.mobi; otherwise a urlencoded
			// form goes to /service.mobi. The callback path passes handler null and what 0 to
			// execSendThread, so the callback is the only receiver.
			if(fileInfoList!=null &&!fileInfoList.isEmpty())
			{
				httpUrl = httpUrl+"/service2.mobi";// 文件上传(二进制)
				if (DebugLog.debugEnabled) {
					DebugLog.print(TAG, "httpUrl-"+httpUrl);
				}
				MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();

				initMultipartBuilder(context, bodyBuilder, sp, code, json, Long.toString(timeSpan),useEmpId,draftsInfo);
				initFileData(sp, bodyBuilder, fileInfoList);
				// offlineId, not uid, is passed as the draft id, so a draft created just above is
				// refreshed by the reply as well.
				execSendThread(context, requestId, bodyBuilder.build(),httpUrl, null, 0, offlineId, submitDataInfo,callback);
			}
			else//无文件时使用表单提交
			{
				httpUrl = httpUrl+"/service.mobi";// 信息发送
				if (DebugLog.debugEnabled) {
					DebugLog.print(TAG, "httpUrl-"+httpUrl);
				}
				RequestBody body = getNormalEntity(context, requestId, sp, code, json, Long.toString(timeSpan),useEmpId,draftsInfo,false).build();
				execSendThread(context, requestId, body,httpUrl, null, 0, offlineId, submitDataInfo,callback);
			}

		} catch (Exception e) {
			if (DebugLog.debugEnabled) {
				log("send error");
			}
			e.printStackTrace();
			postFailureOnMain(callback);
		}
	}

	/**
	 * 上传大文件
	 * @param context
	 * @param code
	 * @param json
	 * @param fileInfoList
	 * @param handler
	 */
	public static <T extends AbstractFileInfo<T>> void uploadBigFile(final Context context, String code, org.json.JSONObject json, final Collection<T> fileInfoList, final Handler handler)
	{
		// Big-file mode with caching off: the Handler path skips drafts and hands the multipart
		// body to FileUploadTask instead of execSendThread; a null json returns early in the
		// JSONObject overload.
		upload(context, code, json, fileInfoList, handler, 0, true, false, false,null, null, null, null, 0);
	}

	/**
	 * 上传大文件（自定义界面）
	 * @param context
	 * @param code
	 * @param json
	 * @param fileInfoList
	 * @param handler
	 * @return 上传任务，异常时为null
	 */
	public static <T extends AbstractFileInfo<T>> FileUploadTask uploadBigFileWithOwnUI(final Context context, String code, String json, final Collection<T> fileInfoList, final Handler handler)
	{
		// Skips the demo gate and draft saving. The multipart body is built here with timeSpan
		// "0", useEmpId true and no draft, then posted to /service2.mobi by a FileUploadTask
		// created with an extra true argument.
		FileUploadTask task = null;
		try
		{
			if (DebugLog.debugEnabled) {
				DebugLog.print(TAG, "uploadBigFile(customUI):"+json);
			}
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			String httpUrl = sp.getString("httpurl_action", ConfigReader.getConfigPropValue(context, "prop_baseurl_key", ""));
			httpUrl = httpUrl+"/service2.mobi";// 文件上传(二进制)
			if (DebugLog.debugEnabled) {
				DebugLog.print(TAG, "httpUrl-"+httpUrl);
			}

			MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();

			initMultipartBuilder(context, bodyBuilder, sp, code, json, "0",true, null);
			initFileData(sp, bodyBuilder, fileInfoList);
			task = new FileUploadTask(context,httpUrl,bodyBuilder, handler,true);
			task.execute();
		} catch (Exception e) {
			if (DebugLog.debugEnabled) {
				log("send error");
			}
			e.printStackTrace();
		}
		return task;
	}

	public static void uploadBinary(final Context context, String code, org.json.JSONObject json, final File[] files, final Handler handler)
	{
		// Each File becomes a FileDetailInfo with submit type 3, so its part name is the
		// URL-encoded _imgf_ or _atta_ prefix plus its file name. files must be non-null; an empty
		// array sends a form to /service.mobi instead.
		List<FileDetailInfo> fileInfoList = new ArrayList<FileDetailInfo>();
		for(File file:files)
		{
			FileDetailInfo fileinfo = new FileDetailInfo();
			fileinfo.initFile(file);
			fileinfo.setSubmitType(3);
			fileInfoList.add(fileinfo);
		}
		upload(context, code, json, fileInfoList, handler, 0, false, false, false,null, null, null, null, 0);
	}

	public static void uploadBinary(final Context context, String code, org.json.JSONObject json, final File[] files, final Handler handler, String httpUrl)
	{
		// Same wrapping as above, sent to the given server; null uses the configured default.
		List<FileDetailInfo> fileInfoList = new ArrayList<FileDetailInfo>();
		for(File file:files)
		{
			FileDetailInfo fileinfo = new FileDetailInfo();
			fileinfo.initFile(file);
			fileinfo.setSubmitType(3);
			fileInfoList.add(fileinfo);
		}
		upload(context, code, json, fileInfoList, handler, 0, false, false, false,null, null, null, null, 0, httpUrl);
	}

	public static void uploadBinaryWithCaching(final Context context, String code, org.json.JSONObject json, final List<File> files, final Handler handler,  boolean isCaching, boolean isVisiable, String datatype, String showName, String comments)
	{
		// Defaults isUseBackground to false and isSubmitBackdata to true; the latter only matters
		// when background mode is on.
		uploadBinaryWithCaching( context,  code,  json,  files,  handler,  isCaching,  isVisiable,  datatype,  showName,  comments,false,true);
	}
	public static void uploadBinaryWithCaching(final Context context, String code, org.json.JSONObject json, final List<File> files, final Handler handler,  boolean isCaching, boolean isVisiable, String datatype, String showName,String comments,boolean isUseBackground, boolean isSubmitBackdata)
	{
		// Adds a null tag.
		uploadBinaryWithCaching( context,  code,  json,  files,  handler,  isCaching,  isVisiable,  datatype,  showName,  comments,null,isUseBackground,isSubmitBackdata);
	}

	public static void uploadBinaryWithCaching(final Context context, String code, org.json.JSONObject json, final List<File> files, final Handler handler,  boolean isCaching, boolean isVisiable, String datatype, String showName, String comments, String tag,boolean isUseBackground, boolean isSubmitBackdata)
	{
		// Passes tag through and fixes uid null, timeSpan 0, the default URL and useEmpId true.
		// json must be non-null because toString is called before any null check.
		List<FileDetailInfo> fileInfoList = new ArrayList<FileDetailInfo>();
		for(File file:files)
		{
			FileDetailInfo fileinfo = new FileDetailInfo();
			fileinfo.initFile(file);
			fileinfo.setSubmitType(3);
			fileInfoList.add(fileinfo);
		}
		upload(context, code, json.toString(), fileInfoList, handler, 0, false, isCaching,  isVisiable,  datatype,  showName, comments, tag,null,0,null,isUseBackground,isSubmitBackdata,true,null);
	}

	public static void uploadBinaryWithCaching(final Context context, String code, org.json.JSONObject json, final List<File> files, final Handler handler,  boolean isCaching, boolean isVisiable, String datatype, String showName, String comments, String tag,boolean isUseBackground, boolean isSubmitBackdata, long offlineTime) {
		// Adds offlineTime: when positive it becomes the draft's offline time instead of the
		// current network time, so uploadOfflineOrderly measures the span from it.
		List<FileDetailInfo> fileInfoList = new ArrayList<FileDetailInfo>();
		for(File file:files)
		{
			FileDetailInfo fileinfo = new FileDetailInfo();
			fileinfo.initFile(file);
			fileinfo.setSubmitType(3);
			fileInfoList.add(fileinfo);
		}
		upload(context, code, json.toString(), fileInfoList, handler, 0, false, isCaching,  isVisiable,  datatype,  showName, comments, tag,null,0,null,isUseBackground,isSubmitBackdata,true,null,offlineTime);
	}

	/**
	 * 上传二进制文件
	 * @param fileInfoList 文件列表
	 * @param handler null:不执行回调
	 */
	public static <T extends AbstractFileInfo<T>> void uploadBinary(final Context context, String code, org.json.JSONObject json, final Collection<T> fileInfoList, final Handler handler)
	{
		upload(context, code, json, fileInfoList, handler, 0, false, false, false,null, null, null, null, 0);
	}
	public static <T extends AbstractFileInfo<T>> void uploadBinary(final Context context, String code, org.json.JSONObject json, final Collection<T> fileInfoList, final Handler handler,boolean isVisiable, String showName)
	{
		// Visible but uncached: a successful reply is recorded under showName for display, and no
		// draft is written.
		upload(context, code, json, fileInfoList, handler, 0, false, false, isVisiable,null, showName, null, null, 0);
	}

	public static <T extends AbstractFileInfo<T>> void uploadBinaryWithCaching(final Context context, String code, org.json.JSONObject json, final Collection<T> fileInfoList, final Handler handler,  boolean isCaching, boolean isVisiable, String datatype, String showName, String comments)
	{
		// Converts json before the null-checking overloads, so json must be non-null;
		// isUseBackground defaults to false and isSubmitBackdata to true.
		upload(context, code, json.toString(), fileInfoList, handler, 0, false, isCaching,  isVisiable,  datatype,  showName,
				 comments,null,0,null,false,true);
	}
	public static <T extends AbstractFileInfo<T>> void uploadBinaryWithCaching(final Context context, String code, org.json.JSONObject json, final Collection<T> fileInfoList,final Handler handler,  boolean isCaching, boolean isVisiable, String datatype, String showName, String comments,boolean isUseBackground, boolean isSubmitBackdata)
	{
		upload(context, code, json.toString(), fileInfoList, handler, 0, false, isCaching,  isVisiable,  datatype,  showName,
				 comments,null,0,null,isUseBackground,isSubmitBackdata);
	}

	/**
	 * 离线排队提交数据
	 * @param context
	 * @param draftsInfo
	 * @return 提交结果，异常时为null
	 */
	public static ResponseInfo uploadOfflineOrderly(final Context context, final DraftsInfo draftsInfo)
	{
		// Blocks the calling thread for the whole request; BackgroundSubmitTask calls it from an
		// AsyncTask worker. The demo gate is not applied.
		ResponseInfo responseInfo = null;
		try {
			final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			String draftInfoid = draftsInfo.getId();
			String draftInfoshowname = draftsInfo.getShowname();
			String code = draftsInfo.getCode();
			String data = draftsInfo.getData();
			String fileDetailInfosStr = draftsInfo.getFileDescribeInfosStr();

			//离线间隔时间：当前网络时间 - 数据离线时间
			long offlinetime = draftsInfo.getOfflinetime();
			long currenttime = NetTimeUtil.getNetTimeWithLogin();
			// Example: saved at 1000 ms with network time now 61000 gives a timeSpan of 60000; a
			// network time earlier than the save time is clamped to 0.
			long timeSpan = currenttime - offlinetime;
			if (timeSpan < 0) {
				timeSpan = 0;
			}
			String flag = "submiting";
			// The row is marked submiting with the current time before sending; upload checks this
			// flag and will not restamp the offline time of a draft in this state. A failed update
			// is only logged, and the send goes ahead.
			boolean isSuccess = Database.execSql(context, "update draftsdatainfo set lastoptime = ?,flag = ? where id = ?", new Object[]{Long.toString(currenttime), flag, draftInfoid});
			if(isSuccess){
				DebugLog.log(TAG, "缓存数据提交中 submiting:" + draftInfoid + "-" + draftInfoshowname);
			}else{
				DebugLog.logWhenException(TAG,"修改缓存数据提交状态失败:" + draftInfoid + "-" + draftInfoshowname,null);
			}

			// The stored descriptor JSON is parsed back into FileDescriptorInfo objects for
			// initFileData, which substitutes the default image for any file that no longer
			// exists.
			List<FileDescriptorInfo> fileInfoList = JsonUtil.getListObjFromJsonStr(
					fileDetailInfosStr, FileDescriptorInfo.class);

			NetHttpClient netUtil = null;
			// Consumes any armed one-shot timeout; whichever request reads it first takes it.
			int timeoutValue = takeTimeoutMills();
			if (timeoutValue > 0) {
				long timeout = timeoutValue / 1000;
				netUtil = NetHttpClient.getNewInstance(timeout, timeout);
			} else {
				netUtil = NetHttpClient.getInstance();
			}
			String httpUrl = sp.getString("httpurl_action",
					ConfigReader.getConfigPropValue(context, "prop_baseurl_key", ""));
			// Queued drafts always go as multipart to /service2.mobi, even when they have no
			// files.
			httpUrl = httpUrl + "/service2.mobi";// 文件上传(二进制)

			String result = null;
			String requestId = StringUtils.getRandomUUID();
			if (DebugLog.debugEnabled) {
				DebugLog.print(TAG, "requestId:"+requestId+", httpUrl-" + httpUrl);
				DebugLog.print(TAG, "requestId:"+requestId+", data-" + data);
			}
			MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
			initMultipartBuilder(context, bodyBuilder, sp, code, data, Long.toString(timeSpan), draftsInfo.isUseEmpid(),draftsInfo);
			initFileData(sp, bodyBuilder, fileInfoList);
			result = netUtil.httpRequestPostSync(httpUrl,
					bodyBuilder, null);

			// An invisible draft returns right after parsing, with no display record. For a
			// visible one, only state 1 adds a SubmitDataInfo row, and a failed insert is only
			// logged. An exception before parsing returns null; one after it returns the parsed
			// result.
			responseInfo = parseResult(requestId, result);
            boolean isVisible = false;
            if("true".equals(draftsInfo.getVisible())){
            	isVisible = true;
            }
			if(!isVisible){
                return responseInfo;
            }
			if (responseInfo.getState() == 1) {// 提交成功
				SubmitDataInfo submitDataInfo = new SubmitDataInfo();
				submitDataInfo.setId(StringUtils.getRandomUUID());
				submitDataInfo.setShowname(draftInfoshowname);
				submitDataInfo.setComments(draftsInfo.getComments());
				submitDataInfo.setSubmittime(NetTimeUtil.getNetTimeWithLogin());
				if(!Database.singleInsert(context, submitDataInfo, 3)){
					log("提交展示数据插入数据库失败");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return responseInfo;
	}


	/**
	 * 同步提交数据
	 * @param context
	 * @param cmd 请求代码
	 * @param json json 串
	 * @return responseInfo 直接同步返回结果
	 */
	public static ResponseInfo uploadSyncData(final Context context, String cmd, org.json.JSONObject json) {
		// The preset state 3 and 'internal exception' are returned only when something throws
		// before the reply is parsed, including a null json at toString. Otherwise parseResult's
		// mapping is returned, e.g. state 4 for a null reply.
		ResponseInfo responseInfo = new ResponseInfo();

		responseInfo.setState(3);
		responseInfo.setMsg("internal exception");
		try {

			String requestId = StringUtils.getRandomUUID();
			DebugLog.log(TAG, "requestId:" + requestId + ", uploadSyncData:" + json.toString());
			NetHttpClient netUtil = null;
			int timeoutValue = takeTimeoutMills();
			if (timeoutValue > 0) {
				long timeout = timeoutValue / 1000;
				netUtil = NetHttpClient.getNewInstance(timeout, timeout);
			} else {
				netUtil = NetHttpClient.getInstance();
			}

			String httpUrl = ConfigReader.getConfigPropValue(context, "prop_baseurl_key", "");
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

			// The httpurl_action preference wins, and prop_baseurl_key is only its default. The
			// form is sent with timeSpan "0", useEmpId true, no draft and no demo check.
			httpUrl = sp.getString("httpurl_action", httpUrl)+"/service.mobi";
			FormBody.Builder body = getNormalEntity(context, requestId, sp, cmd, json.toString(), "0",true,null,false);

			return parseResult(requestId,netUtil.httpRequestPostSync(httpUrl,body, null));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseInfo;
	}

	/**
	 * 发送错误请求到服务端
	 * @param errorInfo 错误信息
	 */
	public static void submitErrorData(final Context context, String errorInfo) {
		// Wraps the text as {code: SUBMIT_FORM_DATA2, value: {model: log_error_info, values:
		// {empid, error_json}}} and sends it as NI_MOBILE through uploadSyncData, blocking until
		// the reply, which is discarded. execSendThread calls it from its worker thread.
		try {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			org.json.JSONObject json = new org.json.JSONObject();
			json.put("code", "SUBMIT_FORM_DATA2");

			org.json.JSONObject valueJson = new org.json.JSONObject();
			// valueJson is attached before it is filled; org.json keeps the reference, so the
			// later puts still appear when the outer object is turned to text.
			json.put("value",valueJson);
			valueJson.put("model", "log_error_info");

			org.json.JSONObject valsJson = new org.json.JSONObject();
			valueJson.put("values",valsJson);
			valsJson.put("empid", sp.getString("userid_2",""));
			valsJson.put("error_json", errorInfo);
			WorkLogic.uploadSyncData(context, NI_MOBILE, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化MultipartBuilder
	 * @param sp
	 * @param bodyBuilder
	 * @param code
	 * @param json
	 * @param timeSpan
	 * @param useEmpId
	 * @throws UnsupportedEncodingException
	 */
	public static void initMultipartBuilder(final Context context, MultipartBody.Builder bodyBuilder, SharedPreferences sp, String code, String json, final String timeSpan, final boolean useEmpId,final DraftsInfo draftsInfo)
			throws UnsupportedEncodingException {
		// Multipart twin of getNormalEntity: the same fields in the same order as form-data parts,
		// with the same customerVersion switch between _timespan_ and the draft's offline time and
		// id. Unlike getNormalEntity, context must be non-null here, and the encoding exception is
		// declared.
		String token = MyApplication.instance.token;
		String userid = sp.getString("userid_2","");
		String tenantid = sp.getString("orgid_2","");

		bodyBuilder.addFormDataPart(service_key, SERVICE);
		bodyBuilder.addFormDataPart(data_key, EncodingUtils.encode(json.getBytes("utf-8")));
		bodyBuilder.addFormDataPart(token_key, token);
		bodyBuilder.addFormDataPart(userId_key, userid);
		bodyBuilder.addFormDataPart(tenantId_key, tenantid);
		bodyBuilder.addFormDataPart(staffid_key, sp.getString("sp_staffid",""));
		bodyBuilder.addFormDataPart(code_key, code);
		bodyBuilder.addFormDataPart(use_empid_key, String.valueOf(useEmpId));
		String logStr = "initMultipartBuilder: code-"+code+", userid-"+userid+", tenantid-"+tenantid+", useEmpId-"+useEmpId;
		String customerVer;
		try{
			customerVer = context.getResources().getString(AppRes.customerVersion);
		}catch(Resources.NotFoundException nfe){
			nfe.printStackTrace();
			customerVer = "undefined";
		}
		if("examplecorp".equals(customerVer)){
			if(draftsInfo != null)
			{
				bodyBuilder.addFormDataPart(timeoffline_key, (draftsInfo.getOfflinetime()+""));
				logStr = logStr + " ,timeoffline-"+draftsInfo.getOfflinetime()+"-"+ DateUtils.formatDate(new Date(draftsInfo.getOfflinetime()));
				bodyBuilder.addFormDataPart(netuuid_key, draftsInfo.getId());
				logStr = logStr + " ,netuuid-"+draftsInfo.getId();
			}
		}else{
			bodyBuilder.addFormDataPart(timespan_key, timeSpan);
			logStr = logStr + " ,timespan-"+timeSpan;
		}
		if (DebugLog.debugEnabled) {
			 log(logStr);
		}
	}

	/**
	 * 初始化二进制文件数据
	 * @param sp
	 * @param bodyBuilder
	 * @param fileInfoList
	 * @throws UnsupportedEncodingException
	 */
	public static <T extends AbstractFileInfo<T>> void initFileData(SharedPreferences sp, MultipartBody.Builder bodyBuilder, final Collection<T> fileInfoList)
			throws UnsupportedEncodingException {

		// Adds one part per file info, named by getSubmitKey and carrying getFileName as its file
		// name. A null list adds nothing.
		if(fileInfoList!=null)
		{
			RequestBody fileRequestBody = null;
			for(T fileInfo:fileInfoList)
			{
				String fileName = fileInfo.getFileName();
				String submitKey = getSubmitKey(fileInfo);

				File file = fileInfo.fetchFile();
				// An existing file is streamed with a MIME type guessed from its name. Otherwise
				// the bundled default image is sent as application/octet-stream and the loss is
				// logged, so the part name still appears in the body.
				if(file != null && file.exists()){
					if(DebugLog.debugEnabled) {
						DebugLog.print(TAG, "uploadBinary filePath:"+file.getPath());
					}
					// 图片作为二进制流上传
					fileRequestBody = RequestBody.create(MediaType.parse(NetHttpClient.guessMimeType(fileName)),file);
				}else{
					fileRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"),
							FileUtils.toByteArray(MyApplication.instance.getResources().openRawResource(ResDrawables.defaultImage)));//提交默认图片
					DebugLog.logWhenException(TAG,"图片丢失，提交默认图片",null);
				}

				// A null key only logs and skips this part; the request is still sent without it.
				if(submitKey==null)
				{
					DebugLog.logWhenException(TAG, "系统方法调用异常:submitKey==null", null);
				}
				else
				{
					bodyBuilder.addFormDataPart(submitKey,fileName,fileRequestBody);
				}
			}
		}
	}

	/**
	 * 根据提交类型生成文件的参数名
	 */
	private static String getSubmitKey(AbstractFileInfo fileInfo) throws UnsupportedEncodingException {
		// Names are reduced with FileUtils.getSimpleName unless isFullName is true. Type 1 uses
		// getKey, type 2 the unique name, type 3 the file name URL-encoded together with its
		// prefix, and any other type the fixed _imgt_imgid.
		String uniqueName = fileInfo.getUniqueName();
		String fileName = fileInfo.getFileName();
		if (DebugLog.debugEnabled) {
			DebugLog.print(TAG, "uploadBinary uniqueName:"+uniqueName);
			DebugLog.print(TAG, "uploadBinary fileName:"+fileName);
		}
		if(!fileInfo.isFullName()){
			uniqueName = FileUtils.getSimpleName(uniqueName);
			fileName = FileUtils.getSimpleName(fileName);
		}

		int submitType = fileInfo.getSubmitType();
		String submitKey;
		if(submitType==1){
			if(fileInfo.isBigFile()){
				submitKey = attach_namekey + fileInfo.getKey();
			}else{
				submitKey = images_key + fileInfo.getKey();
			}
		}else if(submitType==3){
			// Only this branch URL-encodes. Example with isFullName true: file name 'a b.jpg', not
			// big, gives '_imgf_a+b.jpg'; type 2 with a big file and unique name 'u1' gives
			// '_atta_u1'.
			submitKey = URLEncoder.encode(fileInfo.isBigFile() ? attach_namekey + fileName : images_namekey + fileName,"utf-8");
		}else if(submitType==2){
			if(fileInfo.isBigFile()){
				submitKey = attach_namekey + uniqueName;
			}else{
				submitKey = images_namekey + uniqueName;
			}
		}else{
			submitKey = images_timekey + commonImgKey;
		}

		if (DebugLog.debugEnabled) {
			DebugLog.print(TAG, "uploadBinary submitType:"+submitType);
			DebugLog.print(TAG, "uploadBinary submitKey:"+submitKey);
		}
		return submitKey;
	}

	private static void submitDraftInBackground(final Context context, final DraftsInfo draftsInfo){
		// AsyncTask.execute uses the shared serial executor, the same one execSendThread uses, so
		// a background draft submit waits for earlier requests and delays later ones.
		AsyncTask.execute(new BackgroundSubmitTask(draftsInfo,context));
	}

	private static void showSystemErrorAlert(final Context context,
			final Handler handler) {

		// The alert and the dialog close are posted to the caller's handler, so they run on that
		// handler's thread rather than the worker. A null handler shows nothing, and only a
		// BaseStatusActivity context gets its wait dialog closed.
		if(handler != null) {
			Runnable run = new Runnable() {
				@Override
				public void run() {
					CommonTools.alert(context, "系统异常，请联系管理员！",
							2);
					if(context instanceof BaseStatusActivity)
					{
						((BaseStatusActivity)context).closeWaitDialog();
					}
				}
			};

			handler.post(run);
		}

	}

	public static void log(String info) {
		DebugLog.log(TAG, info);
	}

	/**
	 * 解析服务端返回结果
	 * @param requestId 请求标识
	 * @param result 返回串，为null时视为超时
	 */
	@NonNull
	public static ResponseInfo parseResult(String requestId, String result) {
		// Maps the reply to a state. Code "0" gives 1; code "1" gives 1 only with errorCode
		// "1001", otherwise 2 with that errorCode kept. Any other code, malformed JSON or a
		// missing code or errorCode gives 3; a null reply gives 4. msg is the results field or "".
		// Example: {"code":"1","errorCode":"2002","results":"x"} gives state 2, errorCode 2002,
		// msg x.
		ResponseInfo responseInfo = new ResponseInfo();
		try {
			if (result != null) {
				if (DebugLog.debugEnabled) {
					// Replies of 10000 characters or more are logged by their first 1000
					// characters only.
					if (result.length() < 10000) {
						log("requestId:" + requestId + ", return--> " + result);
					} else {
						log("requestId:" + requestId + ", return str is too large");
						log("requestId:" + requestId + ", return--> " + result.substring(0, 1000));
					}
				}
				org.json.JSONObject json = new org.json.JSONObject(result);
				responseInfo.setMsg(json.has("results") ? json.getString("results") : "");
				String code = json.getString("code");
				if ("1".equals(code)) {
					String errorCode = json.getString("errorCode");
					if ("1001".equals(errorCode)) {
						responseInfo.setState(1);
					} else {
						responseInfo.setState(2);
					}
					responseInfo.setErrorCode(errorCode);
					return responseInfo;
				}
				if ("0".equals(code)) {
					responseInfo.setState(1);
					return responseInfo;
				}
				responseInfo.setState(3);
				return responseInfo;
			}
			responseInfo.setState(4);
			return responseInfo;
		} catch (Exception e) {
			e.printStackTrace();
			responseInfo.setState(3);
			if (DebugLog.debugEnabled) {
				log(e.toString());
			}
			return responseInfo;
		}
	}

	public static void request(final Context context, String code, final Map<String, String> params, final Handler handler,
							   final int mesWhat)
	{
		// Sends params as the value object with no model or images, no caching, the default URL
		// and useEmpId true.
		request(context, code, null, params,null, handler, mesWhat, false, false, null, null, null,null,false,false);
	}

	public static void request(final Context context, String code, final Map<String, String> params, final Handler handler,
			final int mesWhat,  String httpUrl)
	{
		request(context, code, null, params,null, handler, mesWhat, false, false, null, null, null,httpUrl,false,false);
	}

	/**
	 * 列表数据请求
	 * @param context 上下文
	 * @param code  请求代码
	 * @param params  参数
	 * @param paramsList 列表数据
	 * @param handler  null:不执行回调
	 * @param mesWhat  请求请求码
	 */
	public static void requestMulti(final Context context, String code, final Map<String, String> params, final List<Map<String, String>> paramsList, final Handler handler,
									final int mesWhat)
	{
		// Passes model null, so the wrapper holds only value; no caching.
		requestMulti(context, code, null, params, paramsList, handler, mesWhat,false, false, null, null, null);
	}

	public static void requestMulti(final Context context, String code, String model, final Map<String, String> params, final List<Map<String, String>> paramsList, final Handler handler,
									final int mesWhat)
	{
		requestMulti(context, code, model, params, paramsList, handler, mesWhat,false, false, null, null, null);
	}

	/**
	 * 特定请求接口
	 * @param context 上下文
	 * @param code  请求代码
	 * @param params  参数
	 * @param handler  null:不执行回调
	 * @param mesWhat  请求请求码
	 */
	public static void requestJson(final Context context, String code, org.json.JSONObject params, final Handler handler,
								   final int mesWhat)
	{
		// Goes through requestJsonWithCaching with caching and visibility off, which skips a null
		// params with a log.
		requestJsonWithCaching(context, code, params, handler, mesWhat, false, false, null, null, null);
	}

	public static void requestJson(final Context context, String code, org.json.JSONObject params, final Handler handler,
								   final int mesWhat, String httpUrl)
	{
		// Calls upload directly so the server can be chosen; a null params is skipped there with a
		// log.
		upload(context, code, params, null, handler, mesWhat, false, false, false, null, null, null, null, 0, httpUrl);
	}

	/**
	 * A null json leaves the payload unset. Building the body then throws inside upload, nothing
	 * is sent, and the callback gets onFail(null, null).
	 */
	public static void requestJson(final Context context, String code, JSONObject json, final CloudCallback callback)
	{
		UploadParams uploadParams = new UploadParams();
		uploadParams.code = code;
		// fastjson's toJSONString supplies the text. Caching stays off by default in UploadParams,
		// so no draft is written, and useEmpId stays true.
		if (json != null) {
			uploadParams.json = json.toJSONString();
		}
		upload(context, uploadParams, callback);
	}

	public static void requestJson(final Context context, String code, JSONObject json, final List<File> files, final CloudCallback callback)
	{
		UploadParams uploadParams = new UploadParams();
		uploadParams.code = code;
		if (json != null) {
			uploadParams.json = json.toJSONString();
		}
		// A null or empty list leaves fileDetailInfos null, which sends a form to /service.mobi;
		// otherwise every file gets submit type 3.
		if (files != null && !files.isEmpty()) {
			List<FileDetailInfo> fileInfoList = new ArrayList<FileDetailInfo>();
			for (File file : files) {
				FileDetailInfo fileinfo = new FileDetailInfo();
				fileinfo.initFile(file);
				fileinfo.setSubmitType(3);
				fileInfoList.add(fileinfo);
			}
			uploadParams.fileDetailInfos = fileInfoList;
		}
		upload(context, uploadParams, callback);
	}

	public static void requestJsonWithCaching(final Context context, String code, org.json.JSONObject params, final Handler handler,
											  final int mesWhat, boolean isCaching, boolean isVisiable, String datatype, String showName, String comments)
	{
		// Defaults isUseBackground to false and isSubmitBackdata to true.
		requestJsonWithCaching( context,  code,  params, handler, mesWhat,  isCaching,  isVisiable,  datatype,  showName,  comments,
				false,true);
	}

	public static void requestJsonWithCaching(final Context context, String code, org.json.JSONObject params, final Handler handler,
			final int mesWhat, boolean isCaching, boolean isVisiable, String datatype, String showName, String comments,boolean isUseBackground,boolean isSubmitBackdata)
	{
		// Adds a null tag before reaching the overload that sends.
		requestJsonWithCaching( context,  code,  params, handler, mesWhat,  isCaching,  isVisiable,  datatype,  showName,  comments,
				null,isUseBackground,isSubmitBackdata);
	}

	/**
	 * 通用请求接口（有图片base64编码格式）
	 * @param context 上下文
	 * @param code  请求代码
	 * @param model 模块名称
	 * @param params  参数
	 * @param images 图片
	 * @param handler  null:不执行回调
	 * @param mesWhat  请求请求码
	 */
	public static void request(final Context context, String code, String model, final Map<String, String> params, final Map<String, String> images, final Handler handler,
							   final int mesWhat) {
		request(context, code, model, params, images, handler, mesWhat,false, false, null, null, null,null,false,false);
	}

	/**
	 * 通用请求接口（有图片base64编码格式）
	 * @param context 上下文
	 * @param code  请求代码
	 * @param model 模块名称
	 * @param params  参数
	 * @param images 图片
	 * @param handler  null:不执行回调
	 * @param mesWhat  请求请求码
	 */
	public static void request(final Context context, String code, String model, final Map<String, String> params, final Map<String, String> images, final Handler handler,
							   final int mesWhat, boolean isVisiable) {
		request(context, code, model, params, images, handler, mesWhat,false, isVisiable, null, null, null,null,false,false);
	}

	/**
	 * 通用请求接口（有图片base64编码格式）
	 * @param context 上下文
	 * @param code  请求代码
	 * @param model 模块名称
	 * @param params  参数
	 * @param images 图片
	 * @param handler  null:不执行回调
	 * @param mesWhat  请求请求码
	 * @param isCaching 是否离线存储
	 * @param isVisiable 是否可见
	 * @param datatype 数据类型
	 * @param showName 展示数据名称
	 */
	public static void request(final Context context, String code, String model, final Map<String, String> params, final Map<String, String> images, final Handler handler,
							   final int mesWhat, boolean isCaching, boolean isVisiable, String datatype, String showName, String comments) {
		request(context, code, model, params, images, handler, mesWhat, isCaching, isVisiable,  datatype,  showName,  comments,null,false,false);
	}
	/**
	 * 通用请求接口,不需要在建立json串
	 * @param context 上下文
	 * @param code 	  请求代码
	 * @param model 	 模块名称
	 * @param params    参数
	 * @param images    图片(base64编码)
	 * @param handler 	 null:不执行回调
	 * @param mesWhat	 请求请求码
	 * @param httpUrl 服务器地址，null:使用默认服务器地址
	 */
	public static void request(final Context context, String code, String model, final Map<String, String> params, final Map<String, String> images, final Handler handler,
							   final int mesWhat, boolean isCaching, boolean isVisiable, String datatype, String showName, String comments, String httpUrl,boolean isUseBackground,boolean isSubmitBackdata) {
		// Builds {img:[...], value:{...}, model}. img holds only the image map's values in
		// iteration order, with the keys appearing just in debug logs. A null params, images or
		// model omits its field. Example: params {a=1} and model m give
		// {"value":{"a":"1"},"model":"m"}.
		org.json.JSONObject json = new org.json.JSONObject();
		try {
			if(images!= null)
			{
				JSONArray array = new JSONArray();
				for(Map.Entry<String, String> map:images.entrySet())
				{
					String val = map.getValue();
					String key = map.getKey();
					array.put(val);
					if (DebugLog.debugEnabled) {
						log(key+":"+val);
					}
				}
				json.put("img",array);
			}

			if(params!= null)
			{
				org.json.JSONObject j = new org.json.JSONObject();
				for(Map.Entry<String, String> map:params.entrySet())
				{
					j.put(map.getKey(), map.getValue());
				}
				json.put("value",j);
			}


			if(model!= null)
			{
				json.put("model",model);
			}

			// Sent with uid null and timeSpan 0; if building threw a JSONException above, this
			// line is not reached and the caller gets no reply.
			upload(context, code, json.toString(), null, handler, mesWhat, false, isCaching,  isVisiable,  datatype,  showName,  comments,null,0,httpUrl,isUseBackground,isSubmitBackdata);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static void requestJsonWithCaching(final Context context, String code, org.json.JSONObject json, final Handler handler,
											   final int mesWhat, boolean isCaching, boolean isVisiable,
											   String datatype, String showName, String comments, String tag,boolean isUseBackground,boolean isSubmitBackdata)
	{
		// The other two requestJsonWithCaching overloads end here. A null json returns after a
		// debug log, so no draft or message is produced.
		if(json==null)
		{
			if (DebugLog.debugEnabled) {
				DebugLog.print(TAG, "传输json串为空");
			}
			return;
		}
		upload(context, code, json.toString(), null,handler, mesWhat, false, isCaching,  isVisiable,  datatype,  showName, comments,tag,null,0,null,isUseBackground,isSubmitBackdata,true,null);
	}

	/**
	 * 列表数据请求
	 * @param context
	 * @param code
	 * @param model 模块名
	 * @param params 参数
	 * @param paramsList 列表数据
	 * @param handler
	 * @param mesWhat
	 * @param isCaching
	 * @param isVisiable
	 * @param datatype
	 * @param showName
	 * @param comments
	 */
	public static void requestMulti(final Context context, String code, String model, final Map<String, String> params, final List<Map<String, String>> paramsList, final Handler handler,
									final int mesWhat, boolean isCaching, boolean isVisiable, String datatype, String showName, String comments) {
		// Builds {model, value:{items:[...], main:{...}}}: each paramsList map becomes one object
		// in items, and params becomes main. Example: paramsList [{q=2}] and params {d=x} give
		// value {"items":[{"q":"2"}],"main":{"d":"x"}}.
		org.json.JSONObject json = new org.json.JSONObject();
		try {
			if(paramsList!= null)
			{
				JSONArray array = new JSONArray();
				for(Map<String, String> map:paramsList)
				{
					org.json.JSONObject j = new org.json.JSONObject();
					for(String key:map.keySet())
					{
						j.put(key, map.get(key));
					}
					array.put(j);
				}
				json.put("items",array);
			}

			if(params!= null)
			{
				org.json.JSONObject j = new org.json.JSONObject();
				for(String key:params.keySet())
				{
					j.put(key, params.get(key));
				}
				json.put("main",j);
			}

			org.json.JSONObject wrapper = new org.json.JSONObject();
			if(model!= null)
			{
				wrapper.put("model",model);
			}
			wrapper.put("value",json);
			if (DebugLog.debugEnabled) {
				log("requestMulti code = " + code);
			}

			// Goes through the JSONObject upload overload with uid null, timeSpan 0 and the
			// default URL.
			upload(context, code, wrapper, null, handler, mesWhat, false, isCaching,  isVisiable,  datatype,  showName,  comments, null, 0, null);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Posts onFail(null, null) to the main looper, so the callback runs on the UI thread even when
	 * called from the AsyncTask worker; a null callback is ignored.
	 */
	private static void postFailureOnMain(final CloudCallback callback){
		if(callback != null)
		{
			Runnable run = new Runnable() {
				@Override
				public void run() {
					callback.onFail(null,null);
				}
			};
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(run);
		}
	}

	/**
	 * For a draft, the refresh uses type 4 with no message or state. The handler receives the
	 * parsed ResponseInfo, whose state 4 becomes 10 if the submit was marked cached or 9
	 * otherwise, but only when a draft id exists; without one the handler sees 4.
	 */
	private static void dispatchTimeoutToHandler(final Context context, final String offlineId, final Handler handler, int mesWhat,final ResponseInfo responseInfo,final SubmitDataInfo submitDataInfo) {
		if(offlineId != null)
		{
			OfflineCachingService.doRefreshInfo(context, 4, offlineId, null, null,submitDataInfo.isVisible());
		}
		// 提交超时
		if (handler != null) {
			Message m = handler.obtainMessage();
			m.what = mesWhat;
			m.obj = responseInfo;
			if(offlineId != null)
			{
				if(submitDataInfo.isCached()){
					responseInfo.setState(10);
				}else{
					responseInfo.setState(9);
				}
			}
			m.sendToTarget();
		}
	}

	/**
	 * A visible success is first stamped with network time and inserted as a display record, and a
	 * failed insert is only logged. Then the draft, if any, is refreshed with type 2 and the
	 * reply's message and state. Finally onSucc(msg) or onFail(errorCode, msg) is posted to the
	 * main thread.
	 */
	private static void dispatchCallbackResult(final Context context, final String offlineId, final ResponseInfo responseInfo, final CloudCallback callback,final SubmitDataInfo submitDataInfo,final boolean isSucc) {

		if(isSucc&&submitDataInfo.isVisible()){// 提交成功
			submitDataInfo.setSubmittime(NetTimeUtil.getNetTimeWithLogin());
			if(!Database.singleInsert(context, submitDataInfo, 3)){
				log("提交展示数据插入数据库失败");
			}
		}

		if(offlineId != null)
		{
			OfflineCachingService.doRefreshInfo(context, 2, offlineId, responseInfo.getMsg(), responseInfo.getState(),submitDataInfo.isVisible());
		}
		if(callback != null)
		{
			Runnable run = new Runnable() {
				@Override
				public void run() {
					if(isSucc){
						callback.onSucc(responseInfo.getMsg());
					}else{
						callback.onFail(responseInfo.getErrorCode(),responseInfo.getMsg());
					}

				}
			};
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(run);
		}
	}

	/**
	 * With a draft id, a submit marked cached gets state 10 and onTimeout(0, ""), otherwise state
	 * 9 and onOffline(true); without one it always gets onTimeout(0, ""). The draft refresh with
	 * type 4 runs here first, and the state is rewritten inside the posted Runnable on the main
	 * thread.
	 */
	private static void dispatchTimeoutToCallback(final Context context, final String offlineId, final CloudCallback callback,final ResponseInfo responseInfo,final SubmitDataInfo submitDataInfo) {
		if(offlineId != null)
		{
			OfflineCachingService.doRefreshInfo(context, 4, offlineId, null, null,submitDataInfo.isVisible());
		}
		if(callback != null)
		{
			Runnable run = new Runnable() {
				@Override
				public void run() {
					if(offlineId != null)
					{
						if(submitDataInfo.isCached()){
							responseInfo.setState(10);
							callback.onTimeout(0,"");
						}else{
							responseInfo.setState(9);
							callback.onOffline(true);
						}
					}else{
						callback.onTimeout(0,"");
					}

				}
			};
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(run);
		}
	}

	//查询数据
	public static void queryData(Context context,String model,List<FilterCondition> filterList,Handler handler,int what){
		// Builds {code: GET_QUERY_DATA, value: {model, filters: [{name, operation, value}, ...]}}
		// and sends it as NI_MOBILE, which demo mode allows unless a filter contains SUBMIT. A
		// null or empty list still sends an empty filters array, and a JSONException while
		// building is printed and the partial object is sent.
		String code = "GET_QUERY_DATA";
		String cmd = "NI_MOBILE";


		org.json.JSONObject json = new org.json.JSONObject();
		org.json.JSONObject wrapper1 = new org.json.JSONObject();
		JSONArray filters = new  JSONArray();
		try {
			json.put("code",code);

			wrapper1.put("model",model);

			if (filterList!=null&&!filterList.isEmpty()) {
				for (FilterCondition filterCondition:filterList) {
					org.json.JSONObject filter = new  org.json.JSONObject();
					filter.put("name",filterCondition.getName());
					filter.put("operation",filterCondition.getOperation());
					filter.put("value",filterCondition.getValue());
					filters.put(filter);
				}
			}

			wrapper1.put("filters",filters);
			json.put("value",wrapper1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestJson( context,  cmd, json, handler, what);
	}

	/**
	 * 数据上传通用接口
	 * @param context 上下文
	 * @param code 请求代码
	 * @param json json串
	 * @param fileInfoList 文件列表
	 * @param handler null:不执行回调
	 * @param mesWhat 请求请求码
	 * @param isBigFile 是否大文件(如音视频等二进制文件)
	 * @param isCaching 是否缓存
	 * @param isVisiable 是否可见
	 * @param datatype 数据类型
	 * @param showName 展示名称
	 * @param comments 备注
	 * @param tag 标签
	 * @param uid 草稿ID
	 * @param timeSpan 上送时间间隔
	 * @param httpUrl 服务器地址，null:使用默认服务器地址
	 * @param isUseBackground 是否使用后台提交
	 * @param isSubmitBackdata 是否执行后台离线提交
	 * @param useEmpId 是否使用empid
	 * @param offlineId 离线id
	 */
	public static  <T extends AbstractFileInfo<T>> void  upload(final Context context, String code, String json, final Collection<T> fileInfoList,
			final Handler handler, final int mesWhat, final boolean isBigFile,final boolean isCaching, final boolean isVisiable, String datatype, String showName, String comments, final String tag, final String uid, long timeSpan,  String httpUrl, boolean isUseBackground,final boolean isSubmitBackdata,boolean useEmpId,String offlineId)
	 {
		// Copies the arguments into UploadParams and delegates; offlineTime stays 0, so a new
		// draft is stamped with the current network time.
		UploadParams uploadParams = new UploadParams();
		uploadParams.code = code;
		uploadParams.json = json;
		uploadParams.fileDetailInfos = fileInfoList;
		uploadParams.bigFileMode = isBigFile;
		uploadParams.caching = isCaching;
		uploadParams.visible = isVisiable;
		uploadParams.featureCode = datatype;
		uploadParams.showName = showName;
		uploadParams.comments = comments;
		uploadParams.tag = tag;
		uploadParams.uid = uid;
		uploadParams.timeSpan = timeSpan;
		uploadParams.httpUrl = httpUrl;
		uploadParams.useBackgroundSubmit = isUseBackground;
		uploadParams.submitBackDataDirectly = isSubmitBackdata;
		uploadParams.useEmpId = useEmpId;
		uploadParams.offlineId = offlineId;
		upload(context, uploadParams, handler, mesWhat);
	 }

	public static  <T extends AbstractFileInfo<T>> void  upload(final Context context, String code, String json, final Collection<T> fileInfoList,
			final Handler handler, final int mesWhat, final boolean isBigFile,final boolean isCaching, final boolean isVisiable, String datatype, String showName, String comments, final String tag, final String uid, long timeSpan,  String httpUrl, boolean isUseBackground,final boolean isSubmitBackdata,boolean useEmpId,String offlineId, long offlineTime)
	 {
		// Same as above, except offlineTime is passed on and used as the draft time whenever it is
		// positive and the draft gets stamped.
		UploadParams uploadParams = new UploadParams();
		uploadParams.code = code;
		uploadParams.json = json;
		uploadParams.fileDetailInfos = fileInfoList;
		uploadParams.bigFileMode = isBigFile;
		uploadParams.caching = isCaching;
		uploadParams.visible = isVisiable;
		uploadParams.featureCode = datatype;
		uploadParams.showName = showName;
		uploadParams.comments = comments;
		uploadParams.tag = tag;
		uploadParams.uid = uid;
		uploadParams.timeSpan = timeSpan;
		uploadParams.httpUrl = httpUrl;
		uploadParams.useBackgroundSubmit = isUseBackground;
		uploadParams.submitBackDataDirectly = isSubmitBackdata;
		uploadParams.useEmpId = useEmpId;
		uploadParams.offlineId = offlineId;
		uploadParams.offlineTime = offlineTime;
		upload(context, uploadParams, handler, mesWhat);
	 }

	public static  <T extends AbstractFileInfo<T>> void  upload( Context context,final UploadParams uploadParams,final Handler handler,final int mesWhat){
		// Handler-path pipeline: demo gate, optional draft save or background hand-off, then body
		// build and send. Everything up to the send runs on the calling thread, and any exception
		// is only printed, so the handler then gets no message.
		try {

			String code=uploadParams.code;
			String json=uploadParams.json;
			Collection<T> fileInfoList=uploadParams.fileDetailInfos;
			boolean isBigFile=uploadParams.bigFileMode;
			boolean isCaching=uploadParams.caching;
			boolean isVisiable=uploadParams.visible;
			String datatype=uploadParams.featureCode;
			String showName=uploadParams.showName;
			String comments=uploadParams.comments;
			String tag=uploadParams.tag;
			String uid=uploadParams.uid;
			long timeSpan=uploadParams.timeSpan;
			String httpUrl=uploadParams.httpUrl;
			boolean isUseBackground=uploadParams.useBackgroundSubmit;
			boolean isSubmitBackdata=uploadParams.submitBackDataDirectly;
			boolean useEmpId=uploadParams.useEmpId;
			String offlineId=uploadParams.offlineId;
			long offlineTime=uploadParams.offlineTime;
			String requestId = StringUtils.getRandomUUID();
			if (DebugLog.debugEnabled) {
				DebugLog.print(TAG, "requestId:"+requestId+", upload:"+json);
			}
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(context);
			// The demo gate runs before any draft is touched, so a blocked request leaves nothing
			// saved.
			if(!isRequestAllowedInDemo( sp,  code,  json,  mesWhat,  handler))
			{
				return;
			}

			// 提交错误日志信息
			final SubmitDataInfo submitDataInfo = new SubmitDataInfo();
			submitDataInfo.setErrorinfo(json);


			DraftsInfo draftsInfo = null;
			// Big-file uploads are never saved as drafts here, whatever isCaching says.
			if (sp.getBoolean("isofflinecachingon", true) && isCaching && !isBigFile)// 离线总开关是否开启
			{
				if (uid == null) {
					if(offlineId == null){
						offlineId = StringUtils.getRandomUUID();
					}
					draftsInfo = new DraftsInfo();
					draftsInfo.setId(offlineId);
					draftsInfo.setCode(code);
					draftsInfo.setDataType(datatype);
					draftsInfo.setVisible(Boolean.toString(isVisiable));
					draftsInfo.setShowname(showName);
					draftsInfo.setOrderly(true);
					draftsInfo.setFlag("temporary");
					draftsInfo.setTag(tag);
					draftsInfo.setUseEmpid(useEmpId);
				} else {
					draftsInfo = Database.query(context, DraftsInfo.class,
							"select * from draftsdatainfo where id = ?",
							new String[] { uid });
					offlineId = uid;
				}
				String isbinary = (fileInfoList != null&& !fileInfoList.isEmpty()) ? "true" : "false";
				if (!"submiting".equals(draftsInfo.getFlag())&& !"cached".equals(draftsInfo.getFlag()))// 离线数据不是提交中
				{
					long offlineTimes = offlineTime;
					if (offlineTimes <= 0) {
						offlineTimes = NetTimeUtil.getNetTimeWithLogin();
					}

					// uid is set to the draft id on both branches, so execSendThread refreshes
					// this draft when the reply arrives.
					uid = offlineId;
					String offlinedate = DateUtils.getDateStrWithPattern(offlineTimes, "yyyy-MM-dd");
					draftsInfo.setOfflinetime(offlineTimes);// 离线存储时间
					draftsInfo.setOfflinedate(offlinedate);
				}
				else
				{
					uid = offlineId;
				}
				draftsInfo.setData(json);
				draftsInfo.setIsbinary(isbinary);
				draftsInfo.setComments(comments);
				// Background mode marks the draft cached and restamps its time even when it was
				// already submiting or cached, so the span later measured by uploadOfflineOrderly
				// starts now, or at a positive offlineTime.
				if(isUseBackground){
					draftsInfo.setFlag("cached");
					long offlineTimes = offlineTime;
					if(offlineTimes<=0){
						offlineTimes = NetTimeUtil.getNetTimeWithLogin();
					}
					String offlinedate = DateUtils.getDateStrWithPattern(offlineTimes, "yyyy-MM-dd");
					draftsInfo.setOfflinetime(offlineTimes);//离线存储时间
					draftsInfo.setOfflinedate(offlinedate);
				}
				if(isUseBackground)
				{//后台提交模式：数据先存入草稿，回调缓存状态
					// In background mode the caller is answered at once with state 10, and this
					// method sends nothing itself. With isSubmitBackdata a BackgroundSubmitTask is
					// queued before the draft is saved; otherwise the draft is only saved, with
					// forceSubmit false.
					if (handler != null) {
						Message m = handler.obtainMessage();
						m.what = mesWhat;
						ResponseInfo responseInfo = new ResponseInfo();
						m.obj = responseInfo;
						responseInfo.setState(10);
						m.sendToTarget();
					}
					if(isSubmitBackdata)
					{//执行后台提交
						submitDraftInBackground(context, draftsInfo);
					}
					else
					{
						draftsInfo.setForceSubmit(false);
					}

					// Saved after the task is queued; the task holds this same in-memory draft
					// object.
					DraftsManager.saveDraftData(context, draftsInfo, fileInfoList, false,false);
					return;
				}
				else
				{
					DraftsManager.saveDraftData(context, draftsInfo, fileInfoList, false,false);
				}

			} else {// 离线未开启
				// uid keeps the caller's value, so an existing draft id still receives the reply's
				// refresh; the cached flag affects timeouts as in the callback path.
				if (timeSpan > 0) {
					submitDataInfo.setCached(true);
				}
			}

			submitDataInfo.setId(StringUtils.getRandomUUID());
			submitDataInfo.setVisible(isVisiable);
			submitDataInfo.setShowname(showName);
			submitDataInfo.setComments(comments);
			if (timeSpan < 0) {
				timeSpan = 0;
			}

			if (httpUrl == null) {
				httpUrl = sp.getString("httpurl_action", ConfigReader
						.getConfigPropValue(context, "prop_baseurl_key", ""));
			}

			if (fileInfoList != null && !fileInfoList.isEmpty()) {
				httpUrl = httpUrl + "/service2.mobi";// 文件上传(二进制)
				if (DebugLog.debugEnabled) {
					DebugLog.print(TAG, "httpUrl-" + httpUrl);
				}
				MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();

				// Big files go to FileUploadTask with the handler and do not pass through
				// execSendThread, so none of its dispatch code runs for them.
				if(isBigFile)//大文件使用独立的异步任务提交
				{
					initMultipartBuilder(context, bodyBuilder, sp, code, json,
							Long.toString(timeSpan), useEmpId, draftsInfo);
					initFileData(sp, bodyBuilder, fileInfoList);
					FileUploadTask task = new FileUploadTask(context, httpUrl,
							bodyBuilder, handler);
					task.execute();
				}
				else
				{
					initMultipartBuilder(context, bodyBuilder, sp, code, json,
							Long.toString(timeSpan), useEmpId, draftsInfo);
					initFileData(sp, bodyBuilder, fileInfoList);
					// uid, not offlineId, is passed as the draft id; it is non-null only for a
					// cached draft or a caller-supplied uid.
					execSendThread(context, requestId, bodyBuilder.build(), httpUrl, handler, mesWhat, uid, submitDataInfo, null);
				}
			} else
			// 无文件时使用表单提交
			{
				httpUrl = httpUrl + "/service.mobi";// 信息发送
				if (DebugLog.debugEnabled) {
					DebugLog.print(TAG, "httpUrl-" + httpUrl);
				}
				// The draft, if any, is passed along so the special customerVersion value can send
				// its offline time and id in the form.
				RequestBody body = getNormalEntity(context, requestId, sp, code, json, Long.toString(timeSpan), useEmpId, draftsInfo,false).build();

				execSendThread(context, requestId, body, httpUrl, handler, mesWhat, uid, submitDataInfo, null);
			}

		} catch (Exception e) {
			if (DebugLog.debugEnabled) {
				log("send error");
			}
			e.printStackTrace();
		}
	 }

	 /**
	  * Parameter bag read field by field by the two upload(Context, UploadParams, ...) methods;
	  * cloudUrl and showClass are not read there. Defaults: submitBackDataDirectly and useEmpId
	  * true, other flags false, numbers 0, references null. fileDetailInfos is a raw Collection,
	  * so element types are only checked when initFileData iterates it.
	  */
	 public static class UploadParams {
		 private String httpUrl;//指定服务器地址
		 private String cloudUrl;//指定云服务地址
		 private String code;
		 private String json;
		 private Collection fileDetailInfos;
		 private String uid;//修改草稿箱用
		 private long timeSpan;//上送时间间隔
		 private boolean bigFileMode;//是否大文件
		 private boolean caching;	//是否离线缓存
		 private boolean visible;	//是否可见
		 private String featureCode;//数据类型
		 private String showName;//展示名称
		 private String comments;	//备注
		 private String tag;
		 private String showClass;//展示类别.分类
		 private boolean useBackgroundSubmit;//是否使用后台提交
		 private String offlineId;//离线id
		 /**
		  * 0 or negative means the draft is stamped with the current network time.
		  */
		 private long offlineTime;
		 private boolean submitBackDataDirectly = true;//使用后台提交时，是否立即执行后台提交
		 private boolean useEmpId = true;//是否使用empid
		public String getCloudUrl() {
			return cloudUrl;
		}

		public void setCloudUrl(String cloudUrl) {
			this.cloudUrl = cloudUrl;
		}

		public long getOfflineTime() {
			return offlineTime;
		}

		 public void setOfflineTime(long offlineTime) {
			 this.offlineTime = offlineTime;
		 }

		 public String getOfflineId() {
			 return offlineId;
		 }

		 public void setOfflineId(String offlineId) {
			 this.offlineId = offlineId;
		 }

		public String getCode() {
			return code;
		}
		public String getJson() {
			return json;
		}

		public boolean isUseEmpId() {
			return useEmpId;
		}

		public String getTag() {
			return tag;
		}

		 public String getUid() {
			 return uid;
		 }

		public boolean isSubmitBackDataDirectly() {
			return submitBackDataDirectly;
		}

		public String getShowName() {
			return showName;
		}
		public void setShowName(String showName) {
			this.showName = showName;
		}

	 	public boolean isVisible() {
			return visible;
		}

		/**
		 * Exposes the raw field as Collection<Object>; the upload methods read the field directly
		 * and cast it to Collection<T> without a check.
		 */
		public Collection<Object> getFileDetailInfos() {
			return fileDetailInfos;
		}

	 	public String getComments() {
			return comments;
		}

		 public void setShowClass(String showClass) {
			 this.showClass = showClass;
		 }

	 	public String getFeatureCode() {
			return featureCode;
		}

		 public long getTimeSpan() {
			 return timeSpan;
		 }

		 public String getHttpUrl() {
			return httpUrl;
		}

		 public boolean isUseBackgroundSubmit() {
			 return useBackgroundSubmit;
		 }

		 public void setUseEmpId(boolean useEmpId) {
			 this.useEmpId = useEmpId;
		 }

		 public void setTag(String tag) {
			 this.tag = tag;
		 }

		 public String getShowClass() {
			 return showClass;
		 }

		 public boolean isBigFileMode() {
			return bigFileMode;
		}

		 public boolean isCaching() {
			return caching;
		}

		 public void setCode(String code) {
			 this.code = code;
		 }

	 	public void setBigFileMode(boolean bigFileMode) {
			this.bigFileMode = bigFileMode;
		}

	 	public void setCaching(boolean caching) {
			this.caching = caching;
		}
		 public void setSubmitBackDataDirectly(boolean submitBackDataDirectly) {
			 this.submitBackDataDirectly = submitBackDataDirectly;
		 }

	 	public void setVisible(boolean visible) {
			this.visible = visible;
		}

		 public void setJson(String json) {
			 this.json = json;
		 }

	 	public void setFeatureCode(String featureCode) {
			this.featureCode = featureCode;
		}

		 public void setHttpUrl(String httpUrl) {
			 this.httpUrl = httpUrl;
		 }

	 	public void setComments(String comments) {
			this.comments = comments;
		}

	 	public void setFileDetailInfos(Collection<Object> fileDetailInfos) {
			this.fileDetailInfos = fileDetailInfos;
		}

		 public void setUid(String uid) {
			 this.uid = uid;
		 }

		 public void setTimeSpan(long timeSpan) {
			 this.timeSpan = timeSpan;
		 }

		 public void setUseBackgroundSubmit(boolean useBackgroundSubmit) {
			 this.useBackgroundSubmit = useBackgroundSubmit;
		 }
	 }

	/**
	 *
	 * @param context
	 * @param requestId 请求标识
	 * @param bodyBuilder 请求body数据
	 * @param httpUrl 发送请求url
	 * @param handler
	 * @param what 消息标识
	 * @param draftInfoId 草稿ID
	 * @param submitDataInfo 请求数据信息
	 * @param callback 为null时使用handler回调
     */
	public static void execSendThread(final Context context, final String requestId, final RequestBody bodyBuilder, final String httpUrl, final Handler handler, final int what, final String draftInfoId, final SubmitDataInfo submitDataInfo, final CloudCallback callback){
		// Sends the prepared body on an AsyncTask worker with a blocking post and maps the reply
		// with parseResult. States 1 and 2 go to dispatchHandlerResult or dispatchCallbackResult,
		// and 4 to the timeout dispatchers. Anything else goes to the error alert or onFail(null,
		// null). A non-null callback always takes precedence over the handler. For every state but
		// 1, when customerVersion has the one special value, the request JSON and reply message
		// also go to submitErrorData from this worker.
		final int timeoutValue = takeTimeoutMills();
		AsyncTask.execute(new Runnable(){
			@Override
			public void run() {

				String result = null;
				NetHttpClient netUtil = null;
				// The timeout is taken and reset when this is called, not when the task runs.
				if(timeoutValue>0)
				{
					long timeout = timeoutValue/1000;
					netUtil = NetHttpClient.getNewInstance(timeout, timeout);
				}
				else
				{
					netUtil = NetHttpClient.getInstance();
				}

				// bodyBuilder is already a built RequestBody; a null result becomes state 4 in
				// parseResult.
				result = netUtil.httpRequestPostSync(httpUrl, bodyBuilder, null);
				ResponseInfo responseInfo = new ResponseInfo();

				responseInfo.setState(3);
				responseInfo.setMsg("internal exception");

				responseInfo = parseResult(requestId, result);

				int state = responseInfo.getState();
				if(state == 1){ // 提交成功
					if(callback==null){
						dispatchHandlerResult( context, draftInfoId,  responseInfo, handler,  what,  submitDataInfo, true);
					}else{
						dispatchCallbackResult( context, draftInfoId,  responseInfo, callback,   submitDataInfo, true);
					}
					return;
				}
				// Starts as "undefined", so when the resource is missing no error report is sent.
				String customerVer = "undefined";
				if(state == 4){// 超时
					if(callback==null){
						dispatchTimeoutToHandler( context,   draftInfoId,  handler,  what,  responseInfo,  submitDataInfo);
					}else{
						dispatchTimeoutToCallback( context,   draftInfoId,  callback,  responseInfo,  submitDataInfo);
					}
					try{
						customerVer = context.getResources().getString(AppRes.customerVersion);
					}catch(Resources.NotFoundException nfe){
						nfe.printStackTrace();
					}
					if("examplecorp".equals(customerVer)){
						submitErrorData(context, submitDataInfo.getErrorinfo() + "超时返回信息：" + responseInfo.getMsg());
					}
				}else if(state == 2){ // 提交失败
					if(callback==null){
						dispatchHandlerResult( context, draftInfoId,  responseInfo, handler,  what,  submitDataInfo, false);
					}else{
						dispatchCallbackResult( context, draftInfoId,  responseInfo, callback,   submitDataInfo, false);
					}
					try{
						customerVer = context.getResources().getString(AppRes.customerVersion);
					}catch(Resources.NotFoundException nfe){
						nfe.printStackTrace();
					}
					if("examplecorp".equals(customerVer)){
						submitErrorData(context, submitDataInfo.getErrorinfo() + "失败返回信息：" + responseInfo.getMsg());
					}
				}else{ // 其他异常
					if(callback==null){
						// Without a callback, states other than 1, 2 and 4 only show the error
						// alert through the handler; no Message with what is sent.
						showSystemErrorAlert(context,  handler);
					}else{
						postFailureOnMain(callback);
					}
					try{
						customerVer = context.getResources().getString(AppRes.customerVersion);
					}catch(Resources.NotFoundException nfe){
						nfe.printStackTrace();
					}
					if("examplecorp".equals(customerVer)){
						submitErrorData(context, submitDataInfo.getErrorinfo() + "未知异常返回信息：" + responseInfo.getMsg());
					}
				}
			}
		});
	}


	/**
	 * Same record-then-refresh order as dispatchCallbackResult, but the message is sent from the
	 * worker thread with sendToTarget and carries the ResponseInfo for both outcomes; the receiver
	 * tells them apart by its state.
	 */
	private static void dispatchHandlerResult(final Context context, final String draftInfoId, final ResponseInfo responseInfo, final Handler handler, final int mesWhat, final SubmitDataInfo submitDataInfo, final boolean isSucc) {

		if(isSucc&&submitDataInfo.isVisible()){// 提交成功
			submitDataInfo.setSubmittime(NetTimeUtil.getNetTimeWithLogin());
			if(!Database.singleInsert(context, submitDataInfo, 3)){
				log("提交展示数据插入数据库失败");
			}
		}

		if(draftInfoId != null)
		{
			OfflineCachingService.doRefreshInfo(context, 2, draftInfoId, responseInfo.getMsg(), responseInfo.getState(),submitDataInfo.isVisible());
		}
		if(handler != null)
		{
			Message m = handler.obtainMessage();
			m.what = mesWhat;
			m.obj = responseInfo;
			m.sendToTarget();
		}
	}

	public static void requestJson(final Context context, String code, org.json.JSONObject params, final Handler handler,
			final int mesWhat,  boolean isVisiable, String showName)
	{
		// Visible but uncached: a successful reply is recorded under showName, no draft is
		// written, and a null params is skipped with a log.
		requestJsonWithCaching(context, code, params, handler, mesWhat, false, isVisiable, null, showName, null);
	}
	
}
