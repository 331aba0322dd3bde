/*
 * Drives a configurable form screen: it fills a module view with values and then submits them,
 * saves them as a local draft, or hands them back to the calling activity. setData stores the
 * table configuration before onActivityCreated reads it, unless both are restored from the saved
 * bundle. Cells are filled from restored state, a passed simple draft, a stored draft or query
 * results. submit and saveDraft both build JSON with getSubmitJson and a summary with
 * getCachingComments. After an upload, syncData may sync on a worker thread, then afterSubmit
 * either finishes the activity through finishSelf or clears the form. mResultIntent collects
 * extras across these steps until finishSelf returns it.
 */
package com.lorsavio.lib.configuration.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.ConfigConstant;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.TableViewGroupCell;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.domain.DraftsSimpleData;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.eventbus.CachingMgrFunEvent;
import com.lorsavio.lib.configuration.fragment.cusinterface.ICusTableFragmentUI;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;
import com.lorsavio.lib.view.ImageOperateView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.business.DataMgr;
import app.business.UnreadMessageManager;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import res.AnimRes;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util.JsonUtil;
import app.util.StringUtils;
import app.util2.EventBusUtil;
import app.util2.NetTimeUtil;

import drafts.DraftSaver;
import drafts.DraftsManager;
import drafts.DraftsParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form fragment for a TableViewGroupCell configuration; it also acts as the query callback, draft
 * parser and draft saver for its host.
 */
public class TableFragment extends UpdateFragment implements QueryCompleteListener,DraftsParser,DraftSaver
{
    private static final String TAG = "TableFragment";
    /**
     * Table configuration read by almost every method; set by setData or restored from the bundle.
     */
    protected TableViewGroupCell mTableGroupInfo;
    /**
     * Draft values handed in through setDraftsData; when present they take precedence over parsing
     * mDrafts in onActivityCreated.
     */
    private DraftsSimpleData simpleDrafts;
    public final static int RESULTCODE = 1549;
    private static final String SAVEKEY_ISDELETEIMG="SAVEKEY_ISDELETEIMG";
    private static final String SAVEKEY_TABLEGROUPINFO="SAVEKEY_TABLEGROUPINFO";
    private static final String SAVEKEY_VALUEDATA="SAVEKEY_VALUEDATA";
    private static final String SAVEKEY_SIMPLEDRAFTS="SAVEKEY_SIMPLEDRAFTS";

    /**
     * When true, clear() empties the local config image directory; setData defaults it to true if
     * the intent has no extra.
     */
    private boolean mIsDeleteImg;

    /**
     * When set, afterSubmit hands its whole outcome to this listener and skips its own dialog
     * closing, alert and finishing.
     */
    private ICusTableFragmentUI mCustomListener;

    /**
     * One intent reused for the activity result; extras put by submit, save and saveDraft build up
     * here until finishSelf passes it to setResult.
     */
    private Intent mResultIntent = new Intent();
    /**
     * Draft being edited, taken from the host activity; non-null means upload uses the draft id,
     * success deletes the local draft, and saveDraft keeps its id.
     */
    private DraftsInfo mDrafts;
    /**
     * Passed as the check flag to getSubmitJson in saveDraft; starts true, and each save event
     * overwrites it for later saves too.
     */
    private boolean checkedBeforeSaveDrafts=true;

    @Override
    public void setData(BasicFragment pre, MyMenuPacelData myMenu, AbstractGroupCell groupInfo,
            Map<String, String> receivedData, Map<String, String> exchangedData,Intent dataIntent)
    {
        super.setData(pre, myMenu, groupInfo, receivedData, exchangedData,dataIntent);
        // Throws ClassCastException if the group cell is not a TableViewGroupCell, so this
        // fragment only accepts table configurations.
        mTableGroupInfo = (TableViewGroupCell) groupInfo;
        initBaseParam();
        //返回时是否需要删除图片
        mIsDeleteImg=dataIntent.getBooleanExtra("is_delete_img_when_back",true);
    }

    private void initBaseParam()
    {
        // Copies the configured flag into the inherited field that the isAlertWhenGoback override
        // combines with the form state.
        isAlertWhenGoback = mTableGroupInfo.isAlertWhenGoback();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        try
        {
            // The super call sits inside the try, so a failure in base setup also ends in the
            // reload alert below.
            super.onActivityCreated(savedInstanceState);
            if(DebugLog.debugEnabled)
            {
                DebugLog.log(TAG,"TableFragment onActivityCreated:"+this);
            }
            //如果savedInstanceState 是非空，那么就从自身属性中获取参数。
            if(savedInstanceState!=null)
            {
                DebugLog.log(TAG,"开始恢复界面:"+this);
                // After recreation setData is not run again, so the configuration and simple draft
                // come back from the bundle written in onSaveInstanceState.
                mTableGroupInfo = (TableViewGroupCell) savedInstanceState.getSerializable(SAVEKEY_TABLEGROUPINFO);
                simpleDrafts = (DraftsSimpleData) savedInstanceState.getSerializable(SAVEKEY_SIMPLEDRAFTS);

                mIsDeleteImg=savedInstanceState.getBoolean(SAVEKEY_ISDELETEIMG);

                initBaseParam();
                //获取值的Map
                DataInfo dataInfo = savedInstanceState.getParcelable(SAVEKEY_VALUEDATA);
                // Form values saved as a DataInfo parcelable are unpacked and pushed to every
                // cell, with the draft id when a draft exists.
                Map<String, String> formData = dataInfo.getMap();
                if(mContext!=null)
                {
                    mDrafts = mContext.getDraftsInfo(false);
                }
                if(mDrafts!=null)
                {
                    mModuleView.refreshAllCellViews(formData,mDrafts.getId());
                }else
                {
                	mModuleView.refreshAllCellViews(formData,null);
                }
            }
            else
            {
                DebugLog.log(TAG,"开始初始化界面:"+this);
            }
            //按配置接收eventbus事件
            if(mTableGroupInfo.isReceiveEventBus())
            {
                // Registration follows the configuration, while unRegisterEvent is called in clear
                // and in finishSelf whether or not registration happened.
                EventBusUtil.register(this);
            }
            // Query results arrive through onComplete on this fragment.
            registerQueryCompleteListener(this);//注册回调器

            if(mContext!=null)
            {
            	// The draft is read again on every path, so a fresh start also knows whether it is
            	// editing a draft.
            	mDrafts = mContext.getDraftsInfo(false);
            }
            // A simple draft wins; a stored draft is parsed only on a fresh start, because a
            // restore already refilled the cells from the saved map.
            if(simpleDrafts!=null)
            {
            	initDraftsData(simpleDrafts.getDataMap(), simpleDrafts.getDraftsId());
            }
            else if(mDrafts != null && savedInstanceState == null)
            {
            	parseDraftsData(mDrafts);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
            DebugLog.logWhenException(TAG,"界面加载异常:"+e.toString(),e);
            // Any failure during setup ends in an alert asking the user to log in again.
            CommonTools.alert(mContext,"界面加载异常,请重新登录！", 2);
        }
    }
    
    /**
     * Refreshes every cell from a flat key to value map, tying it to the given draft id.
     */
    private void initDraftsData(Map<String, String> formData, String draftId)
    {
    	mModuleView.refreshAllCellViews(formData,draftId);
    }

    /**
     * 释放资源：按需删除本地图片，清空或重置表单数据，并注销事件。
     */
    @Override
    public void clear()
    {
        DebugLog.log(TAG,"clear");
        // Emptying the directory removes the same files that getLocalImgFileList lists.
        if(mIsDeleteImg)
        {
            DebugLog.log(TAG,"delete all local img");
            FileUtils.emptyDirFiles(new File(ImageOperateView.PHOTOS_ROOT_DIR+"config_img_path/"));
        }
        if(mModuleView!=null)
        {
            mModuleView.clearAllImgs(true);
            // Screens that finish after submit wipe the view; screens that stay open reset it to
            // its initial data, so switching screens does not lose it.
            if(mTableGroupInfo.isNeedFinishActivityAfterSubmit())
            {
                mModuleView.clear();
            }else
            {
                //重新还原数据，使得切换界面的时候，不会把数据清空。
                mModuleView.reSetData();
            }

        }
        unRegisterEvent();
    }

    /**
     * Does nothing; state is written in the onSaveInstanceState override instead.
     */
    @Override
    public void saveInstanceState(Bundle outState)
    {
    }

    @Override
    public void submit()
    {
        DebugLog.log(TAG,"submit");
        //获取数据的json
        JSONObject jsonObject = getSubmitJson(false);
        // getSubmitJson returns null when values cannot be collected, so nothing is uploaded and
        // no wait dialog is shown.
        if (jsonObject == null) return;

        mContext.showWaitDialog("提交数据信息中,请稍后...", true);

        // On server success: a draft is removed, post-submit actions run, unread counts are
        // refreshed if configured, and the returned text is passed to syncData as the data id.
        RequestSuccListener succListener = new RequestSuccListener()
        {

            @Override
            public void doWhenSucc(final String submitResult) {
                if(mDrafts!=null){
                    //因为对于草稿，提交成功后，清除对应草稿
                    DraftsManager.notifyErrorDetailActivityToClose(mResultIntent);
                    DraftsManager.deleteLocalData(mContext,mDrafts.getId(),true);
                }
                //执行提交成功动作
                mModuleView.execAfterSubmitAction(mTableGroupInfo.getSyncType());
                //刷新未读消息
                if(mTableGroupInfo.isNeedUpdateUnread()) new UnreadMessageManager(mContext).refresh(mTableGroupInfo.getModel());
                //同步数据
                syncData(false, submitResult);
            }
        };

        // The Runnable given to the handler calls syncData with isOffline true and no id, which
        // ends in afterOfflineSubmit.
        ResultHandler handler = new ResultHandler(mContext,succListener,true,true,false,new Runnable()
        {

            @Override
            public void run() {
                syncData(true, null);
            }
        },null);

        // Offline, background and empid settings are read from the configuration and passed to the
        // plain upload below.
        String configCode = mMyMenu.configureCode;
        boolean isEnable = mTableGroupInfo.isOfflineFunAble();
        boolean isVisible = mTableGroupInfo.isOfflineDataVisible();
        boolean isUseBackgroundSubmit = mTableGroupInfo.isUseBackgroundSubmit();
        boolean isSubmitBackDataDirectly = mTableGroupInfo.isSubmitBackDataDirectly();
        boolean isUseEmpidWhenSubmit = mTableGroupInfo.isUseEmpidWhenSubmit();
        String showname = mMyMenu.name;
        String comments = getCachingComments(mTableGroupInfo,jsonObject);
        String offlineTag = mTableGroupInfo.getOfflineTag();
        // The progress upload receives only the JSON and file infos; the offline settings,
        // comments and draft id are not passed on that path.
        if(mModuleView.isSubmitWithProgress())
        {
            //需要显示进度时带进度条提交
            WorkLogic.uploadBigFile(mContext, "NI_MOBILE", jsonObject,mModuleView.getFileInfos(), handler);
        }else
        {
        	// A new record passes the host's offline id and no draft id; an edited draft passes
        	// its own id and a null offline id.
        	if(mDrafts == null)
        	{
        		String offlineId = mContext.getOfflineId();
        		WorkLogic.upload(mContext, "NI_MOBILE",
                        jsonObject.toString(), mModuleView.getFileInfos(), handler, 0, false, isEnable, isVisible, configCode, showname, comments,offlineTag,null,0L,null,isUseBackgroundSubmit,isSubmitBackDataDirectly,isUseEmpidWhenSubmit,offlineId);
        	}
        	else
        	{
        		WorkLogic.upload(mContext, "NI_MOBILE",
                        jsonObject.toString(), mModuleView.getFileInfos(), handler, 0, false, isEnable, isVisible, configCode, showname, comments,offlineTag,mDrafts.getId(),0L,null,isUseBackgroundSubmit,isSubmitBackDataDirectly,isUseEmpidWhenSubmit,null);
        	}
        }
    }

    /**
     * Always reports RESULT_OK with a success status; isAfterSaved true only unregisters events,
     * false clears the host activity before finishing.
     */
    private void finishSelf(boolean isAfterSaved)
    {
        mResultIntent.putExtra("result_status","result_status_succ");
        mContext.setResult(Activity.RESULT_OK,mResultIntent);
        if(isAfterSaved)
        {
            unRegisterEvent();
        }else
        {
            mContext.clear();
        }
        mContext.finish();
        mContext.overridePendingTransition(AnimRes.enterAnim,AnimRes.exitAnim);
    }

    /**
     * 提交后将数据同步到本地表
     * @param uuid
     */
    private boolean localSyncDataInfo(String uuid)
    {
        // Writes the submitted values into a local table after submit; returns true at once when
        // no sync table is configured, false if building or executing the SQL fails.
        String syncType = mTableGroupInfo.getSyncType();
        String tableName = mTableGroupInfo.getSyncTableName();
        if(StringUtils.isEmpty(tableName))
        {
            return true;
        }
        String idKey = mTableGroupInfo.getSyncIdKey();
        if("INSERT_FORM_DATA".equals(syncType))
        {
            //如果是输入同步
            //同步SQL语句
            StringBuilder sql = new StringBuilder();
            StringBuilder sqlVal = new StringBuilder();
            // The id column comes first and is bound through the single ? placeholder to uuid; the
            // module view appends the remaining columns and values.
            sql.append("insert into ").append(tableName).append(" (").append(idKey).append(",");
            if(!mModuleView.buildInsertSyncSqlAfterSubmit(sql, sqlVal))
            {
                return false;
            }
            // Each builder's last character is dropped as the separator left after the last
            // appended item before closing the parentheses.
            sql.deleteCharAt(sql.length() - 1);
            if(sqlVal.length() > 0)
            {
                sqlVal.deleteCharAt(sqlVal.length() - 1);
            }
            sql.append(") ").append("values (").append("?,").append(sqlVal.toString()).append(");");
            if(!Database.execSql(mContext, sql.toString(), new Object[]{uuid}))
            {
                return false;
            }
        }else
        {
            //否则，都同步更新数据
            StringBuilder sql = new StringBuilder();
            List<Object> sqlVal = new ArrayList<Object>();
            // Update path: the module view appends the set clauses and their values, and uuid is
            // added last so it binds to the where placeholder.
            sql.append("update ").append(tableName).append(" set ");
            if(!mModuleView.buildUpdateSyncSqlAfterSubmit(sql, sqlVal))
            {
                return false;
            }
            sql.deleteCharAt(sql.length() - 1);
            sql.append(" where ").append(idKey).append(" = ?");
            sqlVal.add(uuid);
            if(!Database.execSql(mContext, sql.toString(), sqlVal.toArray()))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * 提交后通过网络同步数据
     * @return
     */
    private boolean netSyncDataInfo()
    {
        try {
            // Network sync of the configured table; any exception is turned into false.
            return DataMgr.updateData(mContext, mTableGroupInfo.getSyncTableName());
        }catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Picks the data id and optionally syncs it before finishing. A non-empty value in the
     * configured primary uuid cell overrides the server result, e.g. result abc with cell value
     * xyz syncs xyz; with no id at all the sync is skipped.
     */
    private void syncData(final boolean isOffline, String dataId)
    {
        //如果需要指定上传的数据id以指定数据进行同步则以指定key的控件值为准
        String uuidKey = mTableGroupInfo.getPrimaryUuidKey();

        String result=null;

        if(!TextUtils.isEmpty(uuidKey))
        {
            AbstractUnit pirmaryUnit = mModuleView.getViewUnitByKey(uuidKey);
            if(pirmaryUnit != null)
            {
                result=pirmaryUnit.getValue();
            }
        }
        if(!TextUtils.isEmpty(result)){
            dataId=result;
        }
        if(TextUtils.isEmpty(dataId))
        {
            if (isOffline) {
                afterOfflineSubmit(null);
            } else {
                afterSubmit(true,null);
            }
            return;
        }

        if (mTableGroupInfo.isNeedSyncAfterSubmit())
        {
            //需要提交后同步数据的，在子线程中同步
            final String finalResult = dataId;
            // Sync runs off the UI thread; its boolean result is ignored, and the follow-up is
            // posted back with runOnUiThread because it touches dialogs and views.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only the local sync way constant writes locally; any other value syncs
                        // over the network.
                        if(mTableGroupInfo.getSyncWay()==ConfigConstant.CODE_TYPE_LOCALSYNCWAY){
                            localSyncDataInfo(finalResult);
                        }else{
                            netSyncDataInfo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isOffline) {
                                afterOfflineSubmit(finalResult);
                            } else {
                                afterSubmit(true, finalResult);
                            }
                        }
                    });
                }
            }).start();
            return;
        }

        if (isOffline) {
            afterOfflineSubmit(dataId);
        } else {
            afterSubmit(true,dataId);
        }
    }

    /**
     * Offline outcome: closes any error detail screen, then calls afterSubmit without the success
     * toast, first showing the configured background message if there is one.
     */
    private void afterOfflineSubmit(String result)
    {
        DraftsManager.notifyErrorDetailActivityToClose(mResultIntent);
        //然后再提醒后台提交的信息
        String alertStrWhenBackground = mTableGroupInfo.getAlertStrWhenBackground();
        if(StringUtils.isEmpty(alertStrWhenBackground))
        {
            //没有提示信息就直接处理
            afterSubmit(false, result);
        }else
        {
            //有，就先提示，用户点击后再处理
            final String resultClone = result;
            // The dialog's Runnable carries afterSubmit, so the form stays until the user
            // dismisses the message.
            BaseActivity.showAlertDialog(mContext, null, alertStrWhenBackground, false, new Runnable() {
                @Override
                public void run() {
                    afterSubmit(false, resultClone);
                }
            });
        }
    }

    /**
     * Closes the wait dialog, optionally shows the success toast, and either returns the submitted
     * values and result through the result intent and finishes, or clears the form for another
     * entry.
     */
    private void afterSubmit(final boolean isShowAlert, final String resultData)
    {
        if(mCustomListener==null)
        {
        	//关闭等待框
		    mContext.closeWaitDialog();
            if(isShowAlert) CommonTools.alert(mContext, "数据上报成功。", 1);
            if(mTableGroupInfo.isNeedFinishActivityAfterSubmit())
            {
                HashMap<String,String> retMap = new HashMap<String,String>();
                // Submitted values are attached only when collecting them succeeds; the result
                // text and flags are always added.
                if(mModuleView.getMapWhenSave(retMap,true))
                {
                    DataInfo info = new DataInfo();
                    info.setMap(retMap);
                    mResultIntent.putExtra("result_submit_data",info);
                }
                mResultIntent.putExtra("result_submit_result", resultData);
                mResultIntent.putExtra("key_finish_pre_activity", mContext.getmFormInfo().isFinishPreActivity());
                mResultIntent.putExtra("result_status","result_status_succ");//提交成功
                // false makes finishSelf also clear the host activity.
                finishSelf(false);
            }else
            {
                clear();
            }
        }else
        {
            mCustomListener.afterSubmit(isShowAlert,resultData);
        }
    }

    public void setCustomUIListener(ICusTableFragmentUI listener)
    {
        mCustomListener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Current values are collected without checks and packed into a DataInfo parcelable, which
        // onActivityCreated unpacks on restore.
        super.onSaveInstanceState(outState);
        DebugLog.log(TAG, "TableFragment onSaveInstanceState");
        outState.putBoolean(SAVEKEY_ISDELETEIMG, mIsDeleteImg);
        outState.putSerializable(SAVEKEY_TABLEGROUPINFO,mTableGroupInfo);
        outState.putSerializable(SAVEKEY_SIMPLEDRAFTS, simpleDrafts);
        DataInfo info = new DataInfo();
        HashMap<String, String> dataMap = new HashMap<String, String>();
        mModuleView.getMapWhenSave(dataMap, false);
        info.setMap(dataMap);
        outState.putParcelable(SAVEKEY_VALUEDATA,info);
    }

    @Override
    public boolean onComplete(List<Map<String, String>> result)
    {
        // Only the first row of the query result fills the cells, using the inherited draftsId; an
        // empty or null result leaves them unchanged.
        mDataInfo = result;
        if(mDataInfo != null && !mDataInfo.isEmpty())
        {
            mModuleView.refreshAllCellViews(mDataInfo.get(0),draftsId);
        }
        return false;
    }
    
    public TableViewGroupCell getTableGroupInfo()
    {
    	return mTableGroupInfo;
    }

    public void setTableGroupInfo(TableViewGroupCell tableGroupInfo)
    {
        mTableGroupInfo = tableGroupInfo;
    }

    public void setDraftsData(DraftsSimpleData draftsData)
    {
        simpleDrafts = draftsData;
    }

    /**
     * Lets callers fill their own JSON objects from the form, with the same arguments
     * getSubmitJson uses.
     */
    public boolean getSubmitJsonData(JSONObject valuesJson, String valuesKey, JSONObject imagesJson, String imagesKey,
            JSONObject extraJson, boolean isNeedCheck)
    {
        return mModuleView.getTableJsonData(valuesJson, valuesKey, imagesJson, imagesKey, extraJson, isNeedCheck);
    }

    @Override
    public boolean isAlertWhenGoback()
    {
        // Warns on back only when the configuration asks for it and the form has at least one
        // value to submit.
        return isAlertWhenGoback && (mModuleView != null && mModuleView.hasSubmitValue());
    }

    /**
     * 处理草稿箱管理事件：提交、保存草稿、加载草稿数据
     */
    public void onEventMainThread(CachingMgrFunEvent event)
    {
        // Dispatches draft manager events on the main thread; types other than submit, save and
        // parse are ignored.
        int type = event.getType();
        DebugLog.log(TAG, "onEventMainThread funType:" + type);
        if (CachingMgrFunEvent.FUNTYPE_SUBMIT == type)
        {
        	submit();
        } else if (CachingMgrFunEvent.FUNTYPE_SAVE == type)
        {
        	// The event's check flag is kept and used by this and later saveDraft calls.
        	checkedBeforeSaveDrafts = event.isCheck();
        	saveDraft();
        } else if (CachingMgrFunEvent.FUNTYPE_PARSE == type)
        {
            parseDraftsData(event.getData());
        }
    }
    
    /**
     * Builds the upload JSON: code, then a value object with the form values plus workflow and
     * model. Sync type INSERT_FORM_DATA gives code SUBMIT_FORM_DATA, any other UPDATE_FORM_DATA,
     * and a non-empty configured code replaces either.
     */
    private JSONObject getSubmitJson(boolean isNeedCheck)
    {
        JSONObject jsonObject = new JSONObject();// 把所有的用前面取到的参数封装起来的类
        JSONObject valuesJson = new JSONObject();// 独立出来的,这里面的是我的值
        JSONObject imagesJson = new JSONObject();
        try
        {
            if(mTableGroupInfo.getSyncType().equals("INSERT_FORM_DATA")){
                jsonObject.put("code", "SUBMIT_FORM_DATA");
            }else{
                jsonObject.put("code", "UPDATE_FORM_DATA");
            }

            if(!TextUtils.isEmpty(mTableGroupInfo.getCode()))
            {
            	jsonObject.put("code", mTableGroupInfo.getCode());
            }
            // A false return from the module view, such as failed checks, yields null so callers
            // stop.
            if(mModuleView.getTableJsonData(valuesJson, "values", imagesJson, "images",null,isNeedCheck))
            {
                if(!TextUtils.isEmpty(this.mMyMenu.param))
                {
                    valuesJson.put("workflow", this.mMyMenu.param);
                }
                String model = mTableGroupInfo.getModel();
                valuesJson.put("model", model);
                jsonObject.put("value", valuesJson);
                return jsonObject;
            }else 
            {
            	DebugLog.logWhenException(TAG, "获取提交json串时异常", null);
            	return null;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the form values to the caller in the data extra instead of uploading; if collecting
     * them fails nothing else happens.
     */
    public void save()
    {
        try
        {
            // 获取表单数据，放入结果Intent中返回
            DataInfo info = new DataInfo();
            HashMap<String,String> retMap = new HashMap<String,String>();
            // Values are read before images and cell data are cleared, since clearing first would
            // leave an empty map.
            if(!mModuleView.getMapWhenSave(retMap,true)) return;//保存数据map
            mModuleView.clearAllImgs(false);//清除所有的图片
            mModuleView.clear();//然后清除数据。
            info.setMap(retMap);
            mResultIntent.putExtra("data", info);

            DraftsManager.notifyErrorDetailActivityToClose(mResultIntent);
            unRegisterEvent();
            finishSelf(true);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public ModuleView getModuleView()
    {
        return mModuleView;
    }

    /**
     * Changes the configuration flag that decides whether clear, afterSubmit and saveDraft finish
     * the activity or reset the form.
     */
    public void isFinishAfterSubmit(boolean b)
    {
        mTableGroupInfo.setNeedFinishActivityAfterSubmit(b);
    }

    /**
     * Lists files in the directory that clear() empties; returns an empty list when the directory
     * is missing or cannot be read.
     */
    public static ArrayList<File> getLocalImgFileList()
    {
        ArrayList<File> moduleViewFileInfos = new ArrayList<File>();
        File picDir = new File(ImageOperateView.PHOTOS_ROOT_DIR + "config_img_path/");
        File[] imgFiles = picDir.listFiles();
        if (imgFiles != null)
        {
            for (File tmpFile : imgFiles)
                moduleViewFileInfos.add(tmpFile);
        }
        return moduleViewFileInfos;
    }

    /**
     * 按配置的key从缓存的json数据中取值，以逗号拼接为缓存说明
     * @param groupCell 配置参数
     * @param jsonObject 缓存的json数据
     * @return
     */
    public static String getCachingComments(TableViewGroupCell groupCell, JSONObject jsonObject)
    {
        // Example: keys [a, b] with values a = X and b empty give X; missing keys are skipped. A
        // JSONException keeps whatever was collected so far.
        List<String> cachingCommentsList = groupCell.getOfflineCommentsKeys();
        StringBuilder result = new StringBuilder();
        try
        {
            JSONObject inside = jsonObject.getJSONObject("value").getJSONObject("values");
            for(String key : cachingCommentsList)
            {
                if(inside.has(key))
                {
                    String keyValue = inside.getString(key);
                    if(!StringUtils.isEmpty(keyValue))
                    {
                        result.append(keyValue);
                        result.append(",");
                    }
                }
            }
            if(result.length() > 0)
            {
                result = result.deleteCharAt(result.length() - 1);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result.toString();
    }

    public void unRegisterEvent() {
        EventBusUtil.unRegister(this);
    }

    /**
     * 解析草稿箱的数据
     */
    @Override
    public void parseDraftsData(DraftsInfo draftsInfo)
    {
        // Draft data is the JSON that saveDraft stored from getSubmitJson, so fields are read back
        // from value.values.
        String data = draftsInfo.getData();
        try
        {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject valueJsonObject = jsonObject.getJSONObject("value");
            if(valueJsonObject.has("workflow"))
            {
                // Restoring workflow into the menu param means a resubmit puts it back into the
                // values.
                mMyMenu.param = valueJsonObject.getString("workflow");
            }
            JSONObject value = valueJsonObject.getJSONObject("values");
            String addr = null;
            // 兼容addr和address两种key值
            if (value.has("addr"))
            {
                addr = value.getString("addr");
                // Location keys are taken out of the values before the cells are filled and shown
                // through the location display instead.
                value.remove("addr");
            } else if (value.has("address"))
            {
                addr = value.getString("address");
                value.remove("address");
            }
            String longitude = null;
            if (value.has("longitude"))
            {
                longitude = value.getString("longitude");
                value.remove("longitude");
            }
            String latitude = null;
            if (value.has("latitude"))
            {
                latitude = value.getString("latitude");
                value.remove("latitude");
            }
            // A missing, empty or 0 latitude starts a fresh location fix instead of showing the
            // stored one.
            if (StringUtils.isEmpty(latitude) || "0".equals(latitude))
            {
                // 定位初始化
                mModuleView.startLocate();
            } else
            {
                mModuleView.showLocationInfo(longitude, latitude, addr);
            }
            initDraftsData(JsonUtil.parseJsonObject(value),draftsInfo.getId());
        } catch (Exception e)
        {
            // Any parse failure leaves the cells as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void saveDraft()
    {
        DebugLog.log(TAG, "saveDraft");
        // A new draft takes the host's offline id, or a random UUID when that is empty, with
        // network time; an existing draft keeps its id, data id and time.
        DraftsInfo draftsInfo = new DraftsInfo();
        draftsInfo.setCode("NI_MOBILE");// type
        if (mDrafts == null)
        {
            // ID没有，则新建
        	String offlineId = mContext.getOfflineId();
        	draftsInfo.setId(TextUtils.isEmpty(offlineId)?StringUtils.getRandomUUID():offlineId);

            draftsInfo.setOfflinetime(NetTimeUtil.getNetTimeWithLogin());
        } else
        {
        	draftsInfo.setId(mDrafts.getId());
        	draftsInfo.setDataId(mDrafts.getDataId());
        	draftsInfo.setOfflinetime(mDrafts.getOfflinetime());
        }
        // Failed checks return here, before anything is stored or the screen changes.
        JSONObject jsonObject = getSubmitJson(checkedBeforeSaveDrafts);
        if (jsonObject == null) return;

        String dataType = mMyMenu.configureCode;
        boolean isOfflineDataVisible = mTableGroupInfo.isOfflineDataVisible();
        String showname = mMyMenu.name;
        String comments = getCachingComments(mTableGroupInfo,jsonObject);
        draftsInfo.setDataType(dataType);
        draftsInfo.setData(jsonObject.toString());
        draftsInfo.setShowname(showname);
        draftsInfo.setVisible(String.valueOf(isOfflineDataVisible));
        draftsInfo.setComments(comments);
        DraftsManager.saveDraftData(mContext,draftsInfo,mModuleView.getFileInfos(), false,true,false);

        // After saving, the same finish or reset rule as after submit applies.
        if(mTableGroupInfo.isNeedFinishActivityAfterSubmit())
        {
            mResultIntent.putExtra("key_finish_pre_activity", mContext.getmFormInfo().isFinishPreActivity());
            finishSelf(false);
        }else
        {
            clear();
        }
    }
}
