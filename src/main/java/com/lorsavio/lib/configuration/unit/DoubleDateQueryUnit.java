/*
 * Query-form unit for a date range that keeps a first and a last date in its cell. handleQuerySql
 * substitutes both dates into a SQL template by their keys. setJsonWhenQuery, once isStop passes,
 * appends two conditions to the query's JSON array: an inclusive lower bound on the first key and
 * an inclusive upper bound on the last key.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.querycell.AbstractQueryCell;
import com.lorsavio.legwork.configuration.domain.cell.querycell.DoubleDateQueryCell;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringUtils;

public class DoubleDateQueryUnit extends BasicUnit {

    DoubleDateQueryCell doubleCell;

    public DoubleDateQueryUnit(Context context, Fragment frag,AbstractComponentCell cell, View view) {
        super(context, frag,cell, view);
        doubleCell = (DoubleDateQueryCell)cell;
    }

    @Override
    public String handleQuerySql(String sql) {
        // The first date is substituted before the last, each under its own key.
        sql = AbstractUnit.replaceSqlValue(sql,doubleCell.getFirstKey(),doubleCell.getFirstValue());
        return AbstractUnit.replaceSqlValue(sql,doubleCell.getLastKey(),doubleCell.getLastValue());
    }

    @Override
    public boolean isEmptyValue() {
        // The range counts as empty only when the cell is mandatory and either end is missing. An
        // optional cell is never empty here, even with no dates at all.
        if(doubleCell.isMustSubmit()){
            if(StringUtils.isEmpty(doubleCell.getFirstValue()) || StringUtils.isEmpty(doubleCell.getLastValue())){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setJsonWhenQuery(Context context, JSONArray array) {
        // Cells that are not query cells add no condition and let the query continue.
        if(!(cell instanceof AbstractQueryCell)){
            return true;
        }
        try{
            // A true result from the inherited isStop alerts the user and aborts the query before
            // anything is added to the array.
            if (isStop(context)) {
                CommonTools.alert(context, "请输入查询条件！",2);
                return false;
            }
            JSONObject json0 = new JSONObject();
            json0.put("name",doubleCell.getFirstKey());
            json0.put("operation","EOGT"); // 等于或者大于
            json0.put("value",doubleCell.getFirstValue());
            array.put(json0);
            JSONObject json1 = new JSONObject();
            json1.put("name",doubleCell.getLastKey());
            json1.put("operation","EOLT"); // 等于或者小于
            json1.put("value",doubleCell.getLastValue());
            array.put(json1);
        } catch (Exception e){
            e.printStackTrace();
            CommonTools.alert(context,"执行查询操作出现异常，请联系管理员!",2);
            return false;
        }
        return true;
    }


}
