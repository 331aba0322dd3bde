/*
 * Shows a name looked up from a database table in a TextView cell. setValue takes an id, queries
 * selectTabName for the row whose idKey column equals it, and shows that row's nameKey column. The
 * table and column names are spliced into the SQL text, so they must be set before setValue runs;
 * only the id is bound as a parameter. updateAction hands the same table to DataMgr.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;
import android.widget.TextView;

import com.lorsavio.lib.base.database.Database;

import app.business.DataMgr;

import java.util.List;
import java.util.Map;

public class DbTextViewCell extends TextViewCell
{
    private String selectTabName;
    private String idKey="id";
    private String nameKey="name";
    /**
     * Set only when the lookup finds a row, so a blank id or a missing row leaves the previous id
     * in place.
     */
    protected String selectId;   //选择的值

    public String getSelectTabName()
    {
        return selectTabName;
    }

    public void setSelectTabName(String selectTabName)
    {
        this.selectTabName = selectTabName;
    }

    public String getIdKey()
    {
        return idKey;
    }

    public void setIdKey(String idKey)
    {
        this.idKey = idKey;
    }

    public String getNameKey()
    {
        return nameKey;
    }

    public void setNameKey(String nameKey)
    {
        this.nameKey = nameKey;
    }


    @Override
    public CellType getType()
    {
        return CellType.DbTextView;
    }

    @Override
    public void setValue(Context context,String selectId)
    {
        // A null or empty id returns early and leaves both the view text and selectId unchanged.
        if(selectId==null || "".equals(selectId)) return;

        // With the default keys, selectTabName "dept" and id "5", this gives "select name from
        // dept where id = ?" with "5" bound.
        String sql="select "+nameKey+" from "+selectTabName+" where "+idKey+" = ?";
        List<Map<String,String>> mapList = Database.execQuery(context,sql,new String[]{selectId});
        if(!mapList.isEmpty()){
            // If several rows match, only the first one is shown.
            Map<String,String> selectMap = mapList.get(0);
            String selectValue = selectMap.get(nameKey);

            ((TextView)view).setText(selectValue);
            this.selectId = selectId;
        }else{
            ((TextView)view).setText("无");

        }
    }

    @Override
    public boolean updateAction(Context context)
    {
        return DataMgr.updateAction(context,selectTabName);
    }

}
