/*
 * Renders each row map into a fixed item layout with a pre-title, title, after-title, two content
 * lines, two remark lines and an arrow, all driven by one ListViewQuickItem configuration. For
 * each slot the configuration sets the visibility, a default label text and an optional left icon.
 * The icon is found by looking up a field with that name on DrawableRes2 through reflection. The
 * row's value for the slot's key then replaces the label whenever it is present. Any exception
 * during binding is printed, and the rest of that row's binding is skipped.
 */
package com.lorsavio.lib.configuration.adapter;

import res.DrawableRes2;
import res.LayoutIds;
import res.ViewIds;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.util.DebugLog;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.ListViewQuickItem;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.view.IconTextView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * 快速grid  adapter
 */
public class ListViewQuickAdapter extends BaseHelperAdapter<Map<String, String>> {

    /**
     * One configuration shared by all rows, so every item has the same visible slots, labels and
     * icons.
     */
    ListViewQuickItem mQuickItem;

    public ListViewQuickAdapter(Context context, ListViewQuickItem quickItem, List<Map<String, String>> mDatas) {
        super(context, LayoutIds.listQuickItem, mDatas);
        mQuickItem = quickItem;
    }
    // 通过反射按名称查找图片资源id，找不到时返回-1
    private  int getResourceImageId(String name){
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        int num=-1;
        try {
            Field field=DrawableRes2.class.getDeclaredField(name);
            num=field.getInt(null);
        } catch (NoSuchFieldException e) {
            DebugLog.log("ListViewQuickAdapter","没有找到name对应的图片id, name="+name);
            return num;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return num;
    }
    /**
     * An empty icon name leaves the view untouched. Otherwise the drawable is placed only in the
     * left (start) position and the other three sides are cleared. The slot view must be an
     * IconTextView or a ClassCastException is thrown, which the adapter's catch-all then absorbs.
     */
    private void setIconText(BaseAdapterHelper holder ,int id,String icon){
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        try {
            IconTextView textView = (IconTextView) holder.getView(id);
            int resourceID = getResourceImageId(icon);
            if (resourceID!=-1) {
               textView.setCompoundDrawablesWithIntrinsicBounds(resourceID,0,0,0);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void convert(BaseAdapterHelper holder, Map<String,String> map) {
        try {
            // Each container is shown if either of its two children is visible, for example a
            // hidden first content line with a visible second one still shows the content panel.
            holder.setVisible(ViewIds.preTitle, mQuickItem.getPreTitleLabel().isVisible());
            holder.setVisible(ViewIds.title, mQuickItem.getTitleLabel().isVisible());
            holder.setVisible(ViewIds.afterTitle, mQuickItem.getAfterTitleLabel().isVisible());
            holder.setVisible(ViewIds.contentPanel, mQuickItem.getFirstContentLabel().isVisible() || mQuickItem.getSecondContentLabel().isVisible());
            holder.setVisible(ViewIds.firstContent, mQuickItem.getFirstContentLabel().isVisible());
            holder.setVisible(ViewIds.secondContent, mQuickItem.getSecondContentLabel().isVisible());
            holder.setVisible(ViewIds.remarkPanel, mQuickItem.getFirstRemarkLabel().isVisible() || mQuickItem.getSecondRemarkLabel().isVisible());
            holder.setVisible(ViewIds.firstRemark, mQuickItem.getFirstRemarkLabel().isVisible());
            holder.setVisible(ViewIds.secondRemark, mQuickItem.getSecondRemarkLabel().isVisible());
            holder.setVisible(ViewIds.rightArrow, mQuickItem.isShowRightArrow());
            //初始字典数据
            holder.setText(ViewIds.preTitle, mQuickItem.getPreTitleLabel().getLabel());
            holder.setText(ViewIds.title, mQuickItem.getTitleLabel().getLabel());
            holder.setText(ViewIds.afterTitle, mQuickItem.getAfterTitleLabel().getLabel());
            holder.setText(ViewIds.firstContent, mQuickItem.getFirstContentLabel().getLabel());
            holder.setText(ViewIds.secondContent, mQuickItem.getSecondContentLabel().getLabel());
            holder.setText(ViewIds.firstRemark, mQuickItem.getFirstRemarkLabel().getLabel());
            holder.setText(ViewIds.secondRemark, mQuickItem.getSecondRemarkLabel().getLabel());

            //设置 icon
            setIconText(holder,ViewIds.title,mQuickItem.getTitleLabel().getIcon());
            // The pre-title is the only text slot that is never given an icon.
            setIconText(holder,ViewIds.afterTitle,mQuickItem.getAfterTitleLabel().getIcon());
            setIconText(holder,ViewIds.firstContent,mQuickItem.getFirstContentLabel().getIcon());
            setIconText(holder,ViewIds.secondContent,mQuickItem.getSecondContentLabel().getIcon());
            setIconText(holder,ViewIds.firstRemark,mQuickItem.getFirstRemarkLabel().getIcon());
            setIconText(holder,ViewIds.secondRemark,mQuickItem.getSecondRemarkLabel().getIcon());
            // Only a null value keeps the default label, so an empty string in the row still
            // replaces the label with blank text.
            if (map.get(mQuickItem.getPreTitleLabel().getKey()) != null) {
                holder.setText(ViewIds.preTitle, map.get(mQuickItem.getPreTitleLabel().getKey()));
            }
            if (map.get(mQuickItem.getTitleLabel().getKey()) != null) {
                holder.setText(ViewIds.title, map.get(mQuickItem.getTitleLabel().getKey()));

            }
            if (map.get(mQuickItem.getAfterTitleLabel().getKey()) != null) {
                holder.setText(ViewIds.afterTitle, map.get(mQuickItem.getAfterTitleLabel().getKey()));

            }
            if (map.get(mQuickItem.getFirstContentLabel().getKey()) != null) {
                holder.setText(ViewIds.firstContent, map.get(mQuickItem.getFirstContentLabel().getKey()));
            }
            if (map.get(mQuickItem.getSecondContentLabel().getKey()) != null) {
                holder.setText(ViewIds.secondContent, map.get(mQuickItem.getSecondContentLabel().getKey()));
            }

            if (map.get(mQuickItem.getFirstRemarkLabel().getKey()) != null) {
                holder.setText(ViewIds.firstRemark, map.get(mQuickItem.getFirstRemarkLabel().getKey()));
            }
            if (map.get(mQuickItem.getSecondRemarkLabel().getKey()) != null) {
                holder.setText(ViewIds.secondRemark, map.get(mQuickItem.getSecondRemarkLabel().getKey()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
