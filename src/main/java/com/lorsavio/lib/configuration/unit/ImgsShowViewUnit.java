/*
 * Display-only unit for a set of images. setValue splits a comma-separated URL list and hands it
 * to the picture view. The sync and submit hooks are overridden to add nothing.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.lib.view.PictureShowView;

import java.util.List;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringUtils;

public class ImgsShowViewUnit extends BasicUnit{

    public ImgsShowViewUnit(Context context, Fragment frag,AbstractComponentCell cell, View view) {
        super(context, frag,cell, view);
    }

    @Override
    public void setValue(Context context, String value) {
        // The base setValue runs first. After that, an empty value only shows a "no images" alert,
        // and the view keeps what it already shows.
        super.setValue(context,value);
        PictureShowView psv = (PictureShowView)view;
        if(StringUtils.isEmpty(value)) {
            CommonTools.alert(context, "无图片信息！", 2);
        } else {
            if(value != null && value.contains(",")) {
                // For example, "a.jpg,b.jpg" becomes two URLs, while a value without a comma is
                // wrapped as a one-element array.
                String[] imgUrls = value.split(",");
                psv.refreshImgUI(imgUrls);
            } else{
                psv.refreshImgUI(new String[]{value});
            }
        }
    }

    @Override
    public void buildSyncSqlWithInsert(StringBuilder fieldSql, StringBuilder valueSql) {

    }

    @Override
    public void buildSyncSqlWithUpdate(StringBuilder updateSql, List<Object> values) {

    }

    @Override
    public boolean afterSubmitAction(Context context, String uuid) {
        // Returns false, while the submit hook below returns true and adds nothing.
        return false;
    }

    @Override
    public boolean setJsonWhenSubmit(Context context,
                                     JSONObject buz, String insertTable,
                                     JSONObject insertData, JSONObject updateData,
                                     JSONObject secondInfo, JSONObject thirdInfo,
                                     JSONObject fourthInfo,JSONObject infoJson,
                                     JSONArray itemsArray) {
        return true;
    }
}
