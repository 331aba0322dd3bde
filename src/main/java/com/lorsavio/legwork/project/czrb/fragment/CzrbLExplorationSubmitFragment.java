/*
 * Backs a workflow form that records a processing result with a location fix, photos and a written
 * description, used both for a new entry and as a read-only view of an existing record. initUI
 * binds the three views, and setData, isEmpty, getValues and getPhotoFiles all read those fields,
 * so it must have run first. With type 1, initData queries bb_processing_result_detail for
 * businessId and passes the single parsed row to setData. For a new entry, isEmpty gates
 * submission, then getValues and getPhotoFiles supply the bb_processing_results row and its photo
 * files.
 */
package com.lorsavio.legwork.project.czrb.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;
import com.lorsavio.lib.view.RemarkView;
import com.lorsavio.workflow.fragment.WorkflowFragment;

import app.business.BusinessDataParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

public class CzrbLExplorationSubmitFragment extends WorkflowFragment
{
    /**
     * Location view: on a new entry it locates live, and on an existing one it only shows the
     * stored longitude, latitude and address.
     */
    private MyLocateFrameView locateView;
    private ImageOperateView imageView;
    private RemarkView remarkView;

    @Override
    public int fetchContentViewResID()
    {
        return R.layout.czrb_fragment_explorationsubmit;
    }

    @Override
    public String getProcessKey()
    {
        // Returns null, so this form supplies no process key.
        return null;
    }

    @Override
    public String getWFType()
    {
        return "select";
    }

    @Override
    public String getBizKey()
    {
        // Fixed business key string, handed to the workflow base unchanged.
        return "DF50930EF26F45CBB744FA1E59DC9939";
    }

    @Override
    public void initData()
    {
        // type 1: an existing record is shown, so load its details
        if (type == 1)
        {
            activity.showWaitDialog("加载界面中...");
            RequestSuccListener succListener = new RequestSuccListener()
            {
                @Override
                public void doWhenSucc(String jsonStr)
                {
                    // Takes the one row of the named query out of the response; setData ignores a
                    // null result, so a missing row leaves the views empty.
                    JSONObject data = BusinessDataParser.parseUniqueJsonInfo("bb_processing_result_detail", jsonStr);
                    setData(data);
                }
            };
            ResultHandler resultHandler = new ResultHandler(activity);
            resultHandler.setSuccListener(succListener);
            // A single filter, id equal to businessId, limits the query to the record being shown.
            List<FilterCondition> filters = new ArrayList<FilterCondition>();
            FilterCondition condition = new FilterCondition();
            condition.setName("id");
            condition.setOperation(FilterOperation.EQUAL);
            condition.setValue(businessId);
            filters.add(condition);
            WorkLogic.queryData(activity, "bb_processing_result_detail", filters, resultHandler, 0);
        }
    }

    @Override
    public void initUI()
    {
        View v = getView();
        locateView = (MyLocateFrameView) v.findViewById(R.id.locateView);
        imageView = (ImageOperateView) v.findViewById(R.id.imageView);
        remarkView = (RemarkView) v.findViewById(R.id.remarkView);

        imageView.setData(0);
        remarkView.setAlert("处理结果说明");
        remarkView.setHint("请填写");

        // Existing records are display-only: locating is turned off, photos can't be changed and
        // the description is read-only. A new entry starts locating at once, so the position is
        // being fetched while the user fills in the rest.
        if (type == 1)
        {
            locateView.setCanLocate(false);
            imageView.setCanUpdate(false);
            remarkView.setReadOnly(true);
        } else
        {
            locateView.startLocate();
        }
    }

    @Override
    public void setDataList(DataInfo info)
    {

    }

    /**
     * Returns true at the first missing item, after alerting it. The order is location, photo,
     * then description, so each call shows at most one alert.
     */
    @Override
    public boolean isEmpty()
    {
        if (locateView.isEmptyLocateInfo())
        {
            activity.alertError("请先定位");
            return true;
        }

        if (imageView.isEmpty())
        {
            activity.alertError("请先拍照");
            return true;
        }

        if (TextUtils.isEmpty(remarkView.getContent()))
        {
            activity.alertError("请填写处理结果说明");
            return true;
        }

        return false;
    }

    @Override
    public String getTableName()
    {
        return "bb_processing_results";
    }

    @Override
    public JSONObject getValues()
    {
        // Submitted row: user id and tenant from the application, the located address and
        // coordinates, the description, and the photo file names under imgid.
        JSONObject data = new JSONObject();
        data.put("emp_id", MyApplication.getUserId_2());
        data.put("tenantid", MyApplication.getTenantId());
        data.put("addr", locateView.getmAddr());
        data.put("longitude", locateView.getmLng());
        data.put("latitude", locateView.getmLat());
        data.put("descr", remarkView.getContent());
        data.put("imgid", imageView.getAllFileNameList());
        return data;
    }

    @Override
    public List<File> getPhotoFiles()
    {
        // Files uploaded with the row; their names are the ones getValues puts under imgid.
        return imageView.getAllFileList1();
    }

    /**
     * Fills the views from a detail row using the descr, addr, longitude, latitude and imgid keys,
     * the same keys getValues writes. imgid goes to the photo view to show network images. A null
     * row leaves the views unchanged.
     */
    public void setData(JSONObject data)
    {
        if (data == null)
            return;

        String desc = data.getString("descr");
        String address = data.getString("addr");
        String longitude = data.getString("longitude");
        String latitude = data.getString("latitude");
        String photo = data.getString("imgid");

        remarkView.setContent(desc);
        locateView.showLocationInfo(longitude, latitude, address);
        imageView.showNormalNetImgs(photo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The null check covers a result that arrives before initUI has bound the photo view;
        // otherwise the camera result is forwarded to it.
        if (imageView != null)
        {
            imageView.afterCamera(requestCode, resultCode, data);
        }
    }
}
