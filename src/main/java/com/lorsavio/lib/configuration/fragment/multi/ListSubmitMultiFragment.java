/*
 * Combines a header form (a TableFragment) and a list of rows (a ListViewSubmitFragment) on one
 * screen, merges both into one JSON request, and either uploads it with images or stores it as a
 * draft. setData must run before onCreateView, because it sets the cell fields that onCreateView
 * uses to build both children. onActivityCreated wires the add and submit buttons, then either
 * replays a stored draft into the children or attaches them empty. After a successful upload,
 * submit can sync data on a worker thread and then hand back to a Handler that runs afterSubmit.
 * Event-bus events route to the same submit, save, parse and add paths.
 */
package com.lorsavio.lib.configuration.fragment.multi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.ConfigConstant;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.TableViewGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.multi.ListSubmitMultiGroupCell;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.domain.DraftsSimpleData;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.eventbus.CachingMgrFunEvent;
import com.lorsavio.lib.configuration.factorymode.ConfigCreator;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.ListViewSubmitFragment;
import com.lorsavio.lib.configuration.fragment.TableFragment;
import com.lorsavio.lib.view.ImageOperateView;

import app.business.DataMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONObject;

import drafts.DraftSaver;
import drafts.DraftsManager;
import drafts.DraftsParser;

import app.util.FileUtils;
import app.util.JsonUtil;
import app.util.StringUtils;
import app.util.DebugLog;

import app.util2.NetTimeUtil;
import app.util2.EventBusUtil;

import app.info.CommonTools;

import res.AnimIds;
import res.LayoutIds;
import res.ViewIds;

/**
 * 普通表单 +列表表单
 */
public class ListSubmitMultiFragment extends BasicFragment implements DraftsParser, DraftSaver {
    private static final String TAG = "ListSubmitMultiFragment";
    /**
     * Request code for the row-adding activity started by add(). onActivityResultAction checks it
     * before it offers any result to the children.
     */
    private static final int REQUESTCODE_ADD = 1711;

    /**
     * Set in setData. Its list cell configures the list child and the add activity, and its flags
     * choose between draft saving and single-table submission.
     */
    private ListSubmitMultiGroupCell mListMultiCell;
    /**
     * Header cell taken from mListMultiCell. It supplies the request code, sync type, table, id
     * key, model and the finish/sync/offline flags used throughout.
     */
    private TableViewGroupCell mTableGroupInfo;
    private TableFragment mTableFragment;
    private ListViewSubmitFragment mListViewFragment;

    private TextView mAddTv;
    private TextView mSubmitTv;

    // 草稿箱
    private DraftsInfo mDrafts;

    /**
     * A single intent reused for every exit path. Extras added by the submit button or by
     * saveDraft are still present when finishSelf hands it to setResult.
     */
    private Intent mResultIntent = new Intent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Both children are built from cells that setData assigned, so calling this before setData
        // fails on a null mListMultiCell.
        mTableFragment = (TableFragment)ConfigCreator.createFragment(this, CellType.TableViewFragment, mTableGroupInfo);
        mListViewFragment = (ListViewSubmitFragment)ConfigCreator.createFragment(this, CellType.ListViewSubmitFragment, mListMultiCell.getListViewCell());

        mTableFragment.setData(this, mMyMenu, mTableGroupInfo, mCellValue, mExtraMap, mIntent);
        mListViewFragment.setData(this, mMyMenu, mListMultiCell.getListViewCell(), mCellValue, mExtraMap, mIntent);

        // Inflated with no parent. The children only appear after replaceFragment puts them into
        // their containers, in onActivityCreated or parseDraftsData.
        View collectView = inflater.inflate(LayoutIds.LIST_SUBMIT_MULTI, null);
        return collectView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Paired with unRegister in clear(), which runs after submit, after saving a draft and in
        // onDestroy.
        EventBusUtil.register(this);

        mAddTv = (TextView)getView().findViewById(ViewIds.ADD_TV);
        mSubmitTv = (TextView)getView().findViewById(ViewIds.SUBMIT_TV);

        mAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });

        mSubmitTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When the cell asks for draft saving, this button saves a draft instead of
                // uploading. getSubmitJson(false) runs first only as a check: a null result (a
                // child refused its data) stops here, and saveDraft then builds the JSON again
                // with fromCache true.
                if (mListMultiCell.isSaveDraftsInfo()) {
                    JSONObject jsonObject = getSubmitJson(false);
                    if (jsonObject == null) return;
                    mResultIntent.putExtra("result_status", "result_status_succ");
                    saveDraft();
                } else {
                    submit();
                }
            }
        });


        // Hides the add area, so no new rows can be launched through the add button for this data
        // type.
        if (mContext.isMultiDraftsDataType()) {
            getView().findViewById(ViewIds.ADD_AREA).setVisibility(View.GONE);
        }

        if (Objects.nonNull(mContext)) {
            mDrafts = mContext.getDraftsInfo(true);
        } else {
            DebugLog.logWhenException(TAG, "系统异常：非ConfigFormActivity的context", null);
        }
        // A draft found on the activity is parsed into both children, and parseDraftsData attaches
        // them itself. Otherwise they are attached blank here.
        if (null != mDrafts) {
            parseDraftsData(mDrafts);
        } else {
            replaceFragment(ViewIds.TABLE_CONTAINER, mTableFragment);
            replaceFragment(ViewIds.LIST_CONTAINER, mListViewFragment);
        }
    }

    @Override
    public boolean onActivityResultAction(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == REQUESTCODE_ADD)
        {
            // Only RESULT_OK adds a row: the returned DataInfo's map becomes one new list item.
            // Any other result code for this request is still consumed by returning true.
            if(resultCode == Activity.RESULT_OK)
            {
                DataInfo d = data.getParcelableExtra("data");
                Map<String, String> map = d.getMap();
                mListViewFragment.addItem(map);
            }
            return true;
        }
        // Other request codes go to the table first and then to the list. The first child that
        // returns true stops the search, and false means nobody handled it.
        if(mTableFragment.onActivityResultAction(requestCode, resultCode, data))
        {
            return true;
        }
        if(mListViewFragment.onActivityResultAction(requestCode, resultCode, data))
        {
            return true;
        }

        return false;
    }

    private void add()
    {
        // The add screen is started by the list cell's action string. Its menu takes the feature
        // code and uses it as configure code when the model is empty, e.g. feature "A1" with model
        // "" gives configureCode "A1".
        String action = mListMultiCell.getListViewCell().getAction();
        String code = mListMultiCell.getListViewCell().getFeatureCode();
        String model = mListMultiCell.getListViewCell().getConfigureCode();
        Intent it = new Intent(action);
        MyMenu menu  = new MyMenu();
        menu.featureCode = code;
        menu.configureCode = StringUtils.isEmpty(model)?code:model;
        DataInfo d = new DataInfo();
        d.setObjectInfo(new MyMenuPacelData(menu));
        it.putExtra("title", menu.name);
        it.putExtra("menu", d);
        mContext.startActivityForResult(it, REQUESTCODE_ADD);
        mContext.overridePendingTransition(AnimIds.ENTER, AnimIds.EXIT);
    }

    @Override
    public void clear()
    {
        // 清理掉本地预览的图片
        FileUtils.emptyDirFiles(new File(ImageOperateView.PHOTOS_ROOT_DIR + "config_img_path/"));

        mTableFragment.clear();
        mListViewFragment.clear();
        EventBusUtil.unRegister(this);
    }

    @Override
    public void onDestroy()
    {
        clear();
        super.onDestroy();
    }


    private void afterSubmit()
    {
        // Closes the wait dialog opened in submit, shows the success alert, clears both children
        // and finishes only when the header asks for it.
        mContext.closeWaitDialog();
        CommonTools.alert(mContext, "数据上报成功。", 1);
        clear();
        if (mTableGroupInfo.isNeedFinishActivityAfterSubmit()) {
            finishSelf();
        }
    }
    private void finishSelf() {
        // Returns RESULT_OK with mResultIntent, which may already carry result_status or
        // key_finish_pre_activity.
        mContext.setResult(Activity.RESULT_OK,mResultIntent);
        mContext.finish();
        mContext.overridePendingTransition(AnimIds.ENTER, AnimIds.EXIT);
    }
    /**
     * 获取上报的提交的JSON参数
     */
    private JSONObject getSubmitJson(boolean fromCache)
    {
        //最外层object
        JSONObject obj = new JSONObject();
        //value层
        JSONObject value = new JSONObject();
        //values层
        JSONObject values = new JSONObject();
        try
        {
            //判断是插入后同步还是更新后同步
            String synctype = mTableGroupInfo.getSyncType();
            // The default code comes from the sync type: "INSERT_FORM_DATA" gives
            // "SUBMIT_FORM_DATA", any other value gives "UPDATE_FORM_DATA". A non-empty header
            // code replaces either one. A null sync type throws here, is caught below and yields
            // null.
            if(synctype.equals("INSERT_FORM_DATA"))
            {
                obj.put("code", "SUBMIT_FORM_DATA");
            }
            else
            {
                obj.put("code", "UPDATE_FORM_DATA");
            }
            if (!StringUtils.isEmpty(mTableGroupInfo.getCode())) {
                obj.put("code", mTableGroupInfo.getCode());
            }

            // Single-table mode: the table writes into its own object, which is handed to the list
            // so the list fills "values". value already holds the values object, so later
            // additions show up in it. In the other mode the table writes "values" and "images"
            // into value directly, and the list then adds into values.
            if(mListMultiCell.isSingleTableSubmit())
            {
                value.put("values", values);
                JSONObject submitSingleJson = new JSONObject();
                if(!mTableFragment.getSubmitJsonData(submitSingleJson, null, null, null, null, fromCache))
                {
                    // A null return means a child fragment refused its data. Other exceptions are
                    // printed and also give a null return.
                    return null;
                }
                else
                {
                    if(!mListViewFragment.getSubmitJsonData(values, fromCache, submitSingleJson))
                    {
                        return null ;
                    }
                }
            }
            else
            {
                //表格数据
                if(!mTableFragment.getSubmitJsonData(value, "values", values, "images", null, fromCache))
                {
                    // Any child refusing its data aborts the whole request with null, so neither
                    // the upload nor the draft save proceeds.
                    return null;
                }
                if(!mListViewFragment.getSubmitJsonData(values, fromCache, null))
                {
                    return null ;
                }
            }

            // workflow is added only when the menu param is non-empty. model is always added, and
            // value is attached to the outer object last.
            if(!StringUtils.isEmpty(mMyMenu.param))
            {
                value.put("workflow", mMyMenu.param);
            }
            value.put("model", mTableGroupInfo.getModel());
            obj.put("value", value);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return obj;
    }

   /**
    * 同步本地库
    */
    private boolean localSyncDataInfo(String insertId)
    {
        // Builds SQL for the sync table from the module view's columns. The view appends each
        // column and parameter with a trailing comma, which is trimmed, e.g. "insert into T
        // (id,a," becomes "insert into T (id,a". It returns false without touching the database
        // when the view refuses.
        boolean result = false;
        String synctype = mTableGroupInfo.getSyncType();
        String tableName = mTableGroupInfo.getSyncTableName();
        String idKey = mTableGroupInfo.getSyncIdKey();
        if("INSERT_FORM_DATA".equals(synctype))
        {
            StringBuilder sql = new StringBuilder();
            StringBuilder param = new StringBuilder();
            sql.append("insert into ").append(tableName).append(" (").append(idKey).append(",");
            if(!mTableFragment.getModuleView().buildInsertSyncSqlAfterSubmit(sql, param))
            {
                return result;
            }
            sql.deleteCharAt(sql.length() - 1);
            if(param.length() > 0)
            {
                param.deleteCharAt(param.length() - 1);
            }
            // The id column's "?" is bound to insertId, the only argument passed. The remaining
            // values text is whatever the module view appended to param.
            sql.append(") ").append("values (").append("?,").append(param.toString()).append(");");
            result = Database.execSql(mContext, sql.toString(), new Object[]{insertId});
        }
        else
        {
            StringBuilder sql = new StringBuilder();
            List<Object> args = new ArrayList<Object>();
            sql.append("update ").append(tableName).append(" set ");
            if(!mTableFragment.getModuleView().buildUpdateSyncSqlAfterSubmit(sql, args))
            {
                return result;
            }
            // Drops the trailing comma left by the module view's "set" list. insertId is appended
            // last so it binds to the final "?" in the where clause.
            sql.deleteCharAt(sql.length() - 1);
            sql.append(" where ").append(idKey).append(" = ").append("?");
            args.add(insertId);
            result = Database.execSql(mContext, sql.toString(), args.toArray());
        }
        return result;
    }

    /**
     * 同步服务端
     */
    private boolean netSyncDataInfo()
    {
        try {
            // Server-side sync by table name. Any exception is printed and reported as false, and
            // submit does not use the return value.
            return DataMgr.updateData(mContext, mTableGroupInfo.getSyncTableName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setData(BasicFragment parentFrag, MyMenuPacelData menuInfo, AbstractGroupCell cellInfo, Map<String, String> selMap, Map<String, String> extraMap, Intent intent)
    {
        super.setData(parentFrag, menuInfo, cellInfo, selMap, extraMap, intent);
        // The cell must be a ListSubmitMultiGroupCell, or the cast throws. The header is read from
        // it straight away.
        mListMultiCell = (ListSubmitMultiGroupCell)cellInfo;
        mTableGroupInfo = mListMultiCell.getTableHeader();
    }

	@Override
	public void submit()
	{
        // A null request ends submit before the dialog is shown or anything is uploaded.
        JSONObject obj = getSubmitJson(false);
        if(obj == null) return;
        ResultHandler handler = new ResultHandler(mContext, new RequestSuccListener()
        {
			@Override
			public void doWhenSucc(final String result)
			{
				// A draft this screen was opened from is deleted locally once the server accepts
				// the data, and the error-detail screen is told to close.
				if (null != mDrafts) {
                    DraftsManager.notifyErrorDetailActivityToClose(mResultIntent);
                    DraftsManager.deleteLocalData(mContext, mDrafts.getId(), true);
                }
				
				mTableFragment.getModuleView().execAfterSubmitAction(mTableGroupInfo.getSyncType());
				
				// The sync runs on a worker thread. The Handler is created on the thread running
				// doWhenSucc and runs afterSubmit there. Both the normal and the exception path
				// send the message, so afterSubmit runs whether or not the sync succeeds.
				if(mTableGroupInfo.isNeedSyncAfterSubmit())
				{
				    final Handler syncHandler = new Handler(new Handler.Callback(){
                        @Override
                        public boolean handleMessage(Message msg)
                        {
                            afterSubmit();
                            return true;
                        }
				    });
				    
				    Thread syncThread = new Thread(new Runnable(){
                        @Override
                        public void run()
                        {
                            try
                            {
                                if(mTableGroupInfo.getSyncWay() == ConfigConstant.CODE_TYPE_LOCALSYNCWAY)
                                {
                                    // The server's result string is used as the row id for the
                                    // local insert or update.
                                    localSyncDataInfo(result);
                                }
                                else
                                {
                                    netSyncDataInfo();
                                }
                                syncHandler.sendEmptyMessage(0);
                            }
                            catch(Exception e)
                            {
                                syncHandler.sendEmptyMessage(0);
                                e.printStackTrace();
                            }

                        }});
				    syncThread.start();
				}
				else
				{
				    afterSubmit();
				}

			}
		}, true, true, false, new Runnable() {
            @Override
            public void run() {
                DraftsManager.notifyErrorDetailActivityToClose(mResultIntent);
                finishSelf();
            }
        },null);

        List<File> imageFileList = new ArrayList<>();
        // The files sent are the table's local images plus, when editing a draft, the draft's
        // stored images. Each one is named after its file and marked with submit type 3.
        imageFileList.addAll(TableFragment.getLocalImgFileList());
        if (null != mDrafts) {
            //获取草稿箱中的图片
            List<File> draftsImageFileList = DraftsManager.getDraftsImgList(mDrafts.getId());
            imageFileList.addAll(draftsImageFileList);
        }

        // Shown before the upload starts, and closed by afterSubmit on success.
        mContext.showWaitDialog("提交数据信息中,请稍后...", true);

        List<FileDetailInfo> infos = new ArrayList<>();
		for(File file : imageFileList) {
            FileDetailInfo info = new FileDetailInfo();
            info.initFile(file.getName(),file);
            info.setSubmitType(3);
            infos.add(info);
        }

        String dataType = mMyMenu.configureCode;
        boolean isOfflineFunAble = mTableGroupInfo.isOfflineFunAble();
        boolean offlineDataVisible = mTableGroupInfo.isOfflineDataVisible();
        String showname = mMyMenu.name;
        String comments = TableFragment.getCachingComments(mTableGroupInfo, obj);
        // Draft edits go through upload with the draft id and fixed extra arguments. New entries
        // go through uploadBinaryWithCaching with the same offline flags, data type, name and
        // comments.
        if (null != mDrafts) {
            WorkLogic.upload(mContext, "NI_MOBILE", obj, infos, handler, 0, false, isOfflineFunAble, offlineDataVisible, dataType, showname, comments,mDrafts.getId(), 0L);
        } else {
            WorkLogic.uploadBinaryWithCaching(mContext, "NI_MOBILE", obj, infos, handler, isOfflineFunAble, offlineDataVisible, dataType, showname, comments);
        }
	}

	@Override
	public void saveDraft() {
		DebugLog.log(TAG, "saveDraft");
        DraftsInfo draftsInfo = new DraftsInfo();
        draftsInfo.setCode("NI_MOBILE");
        //草稿箱修改则无须重新设置id和时间
        if (null == mDrafts) {
            String id = mContext.getOfflineId();
            draftsInfo.setId(TextUtils.isEmpty(id) ? StringUtils.getRandomUUID(): id);
            draftsInfo.setOfflinetime(NetTimeUtil.getNetTimeWithLogin());
        } else {
            draftsInfo.setId(mDrafts.getId());
            draftsInfo.setDataId(mDrafts.getDataId());
            draftsInfo.setOfflinetime(mDrafts.getOfflinetime());
        }

        // Built with fromCache true. A null result returns before anything is saved or cleared.
        JSONObject obj = getSubmitJson(true);
        if (obj == null) return;
        String dataType = mMyMenu.configureCode;
        boolean isOfflineDataVisible = mTableGroupInfo.isOfflineDataVisible();
        String showname = mMyMenu.name;
        String comments = TableFragment.getCachingComments(mTableGroupInfo, obj);

        draftsInfo.setDataType(dataType);
        draftsInfo.setData(obj.toString());
        draftsInfo.setShowname(showname);
        draftsInfo.setVisible(String.valueOf(isOfflineDataVisible));
        draftsInfo.setComments(comments);

        List<FileDetailInfo>  fileList = new ArrayList<>();
        // Only the table's local images are attached here. Unlike submit, images already stored
        // with an existing draft are not added to this list.
        for (File file : TableFragment.getLocalImgFileList()) {
            FileDetailInfo fileDetailInfo = new FileDetailInfo();
            fileDetailInfo.initFile(file);
            fileDetailInfo.setSubmitType(3);
            fileList.add(fileDetailInfo);
        }
        // After saving, the form is cleared and the error-detail screen is notified. It finishes
        // only when the header flag is set, passing the form's finish-previous-activity choice
        // back.
        DraftsManager.saveDraftData(mContext, draftsInfo, fileList, false, true,false);
        clear();
        DraftsManager.notifyErrorDetailActivityToClose(mResultIntent);
        if (mTableGroupInfo.isNeedFinishActivityAfterSubmit()) {
            mResultIntent.putExtra("key_finish_pre_activity",mContext.getmFormInfo().isFinishPreActivity());
            finishSelf();
        }
	}

	@Override
	public void parseDraftsData(DraftsInfo draftsInfo) {
	    // Expects the shape shown below. A missing "value" or "values" throws, and the exception
	    // is only printed. Both children are attached afterwards in every case, so the screen
	    // still opens with whatever was applied.
	    String jsonData = draftsInfo.getData();
        try {
            /**
             {
             "code": "SUBMIT_FORM_DATA",
             "value": {
             "values": {
             "main": {},
             "items": [
             ]
             }
             }
             }
             */
            JSONObject jsJsonObject = new JSONObject(jsonData);
            JSONObject valueJsonObject = jsJsonObject.getJSONObject("value");
            JSONObject dataJsonObject = valueJsonObject.getJSONObject("values");

            // "main" becomes the table's draft data keyed by the draft id. Each entry of "items"
            // is added to the list as one row, in order.
            if (dataJsonObject.has("main")) {
                JSONObject mainJsonObject = dataJsonObject.getJSONObject("main");
                DraftsSimpleData draftsSimpleData = new DraftsSimpleData();
                draftsSimpleData.setDraftsId(draftsInfo.getId());
                draftsSimpleData.setDataMap(JsonUtil.parseJsonObject(mainJsonObject));
                mTableFragment.setDraftsData(draftsSimpleData);
            }

            if (dataJsonObject.has("items")) {
                String itemsJsonStr = dataJsonObject.getString("items");
                List<Map<String, String>> list = JsonUtil.parseJsonMap(itemsJsonStr);
                for (Map<String,String> subMap:list) {
                    mListViewFragment.addDraftsData(draftsInfo.getId(),subMap);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        replaceFragment(ViewIds.TABLE_CONTAINER, mTableFragment);
        replaceFragment(ViewIds.LIST_CONTAINER, mListViewFragment);
	}

	public void onEventMainThread(CachingMgrFunEvent cachingMgrFunEvent) {
        // The table stops listening first, then the event type picks submit, save, parse or add.
        // Any other type only unregisters the table.
        mTableFragment.unRegisterEvent();
        int funType = cachingMgrFunEvent.getType();
        DebugLog.log(TAG , "onEventMainThread funType:" + funType);
        if (funType == CachingMgrFunEvent.FUNTYPE_SUBMIT) {
            submit();
        } else if (funType == CachingMgrFunEvent.FUNTYPE_SAVE) {
            saveDraft();
        } else if (funType == CachingMgrFunEvent.FUNTYPE_PARSE) {
            parseDraftsData(cachingMgrFunEvent.getData());
        } else if (funType == CachingMgrFunEvent.FUNTYPE_ADD) {
            add();
        }
    }

	@Override
	public Map<String, String> getFragmentValue(List<String> valueList) {
		// Both value lookups return null for this fragment.
		return null;
	}

	@Override
	public Map<String, String> getDefaultFragmentValue(
			List<String> valueList) {
		return null;
	}

}
