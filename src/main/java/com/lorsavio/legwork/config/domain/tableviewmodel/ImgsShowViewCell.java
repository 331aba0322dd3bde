/*
 * Read-only picture display cell. setValue splits a comma-separated string of image references and
 * passes them to MyPictureShowView for display. The cell adds nothing to the submission JSON or
 * the sync SQL, and canSubmit returns false. showIdList and isModified are plain state behind
 * accessors, and no method here reads them.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;

import com.lorsavio.lib.config.view.MyPictureShowView;

import java.util.ArrayList;
import java.util.List;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringUtils;

/***
 * 本地没表字段
 */

public class ImgsShowViewCell extends AbstractTableCell
{
    /**
     * addShowId appends without checking for duplicates.
     */
    private List<String> showIdList = new ArrayList<String>();
    private boolean isModified;


    public boolean isModified()
    {
        return isModified;
    }

    public void setModified(boolean modified)
    {
        isModified = modified;
    }

    public void addShowId(String showId){
        showIdList.add(showId);
    }

    @Override
    public CellType getType()
    {
        return CellType.PictureShowView;
    }

    public List<String> getShowIdList()
    {
        return showIdList;
    }

    public void setShowIdList(List<String> showIdList)
    {
        this.showIdList = showIdList;
    }

    @Override
    public void setValue(Context context, String value)
    {
        MyPictureShowView view =((MyPictureShowView)this.view);
        // "a,b" refreshes the view with ["a","b"]. "a," also contains a comma, but String.split
        // drops the trailing empty string, so it yields ["a"]. A single "a" becomes a one-element
        // array. A null or empty value only raises an alert and leaves the images unchanged.
        if(value!=null && value.contains(",")){
            view.refreshImgUI(value.split(","));
        }else if(StringUtils.isEmpty(value)){
            CommonTools.alert(context,"无图片信息！",2);
        }else{
            view.refreshImgUI(new String[]{value});
        }
    }

    @Override
    public boolean isStopSubmit(Context context)
    {

        return false;
    }

    @Override
    public boolean setJsonWhenSubmit(JSONObject topTabJO, String serialNumber, JSONObject untapedLocalAddsJO, JSONObject tapedLocalAddsJO,
            JSONObject changedTopTabJO, JSONObject changedLocalAddsJO, JSONObject fixedTopTabJO, JSONArray componentCellJA)
    {
        // Returns true without writing anything, so this cell never aborts the submission.
        return true;
    }

    @Override
    public boolean canSubmit()
    {
        return false;
    }

    @Override
    public void buildSyncSqlWithInsert(StringBuilder sbLeft, StringBuilder sbRight)
    {

    }

    @Override
    public void buildSyncSqlWithUpdate(StringBuilder left, List<Object> rights)
    {

    }

    @Override
    public boolean updateAction(Context context)
    {
        return true;
    }

}
