/*
 * Cell for text entry whose view is an EditText. setValue writes text straight into the view, and
 * the submit and sync methods read it back from there. When isMustSubmit is set, isStopSubmit
 * rejects blank input. submitType picks which JSON object receives the trimmed text, and for type
 * 1 serialNumber decides between the top table and the detail rows. inputType and imeOptions hold
 * string keys that the static maps turn into Android InputType and EditorInfo constants.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditViewCell extends AbstractTableCell
{
    protected boolean isMustSubmit = false;
    /**
     * Key into inputTypeMap. Unknown keys have no entry there.
     */
    private String inputType = inputType_text;  //输入类型
    private String imeOptions = imeOptions_next;  //软键盘右下显示

    public static final String inputType_text = "text";
    public static final String inputType_int = "int";
    public static final String inputType_float = "float";
    public static final String inputType_password = "password";
    public static final String inputType_multi = "multi";

    /**
     * Values combine Android flags with bitwise OR. For example, "float" is TYPE_CLASS_NUMBER |
     * TYPE_NUMBER_FLAG_DECIMAL, so a decimal point is allowed, and "multi" adds the multi-line
     * flag to plain text.
     */
    public static Map<String,Integer> inputTypeMap = new HashMap<String,Integer>();
    static {
        inputTypeMap.put(inputType_text, InputType.TYPE_CLASS_TEXT);
        inputTypeMap.put(inputType_int, InputType.TYPE_CLASS_NUMBER);
        inputTypeMap.put(inputType_float, InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        inputTypeMap.put(inputType_password, InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        inputTypeMap.put(inputType_multi,InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    public static final String imeOptions_next = "next";
    public static final String imeOptions_done = "done";

    public static Map<String,Integer> imeOptionsMap = new HashMap<String,Integer>();
    static {
        // The keys here are the literal strings that imeOptions_next and imeOptions_done hold, so
        // either form of lookup finds the same entry.
        imeOptionsMap.put("next", EditorInfo.IME_ACTION_NEXT);
        imeOptionsMap.put("done", EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public CellType getType()
    {
        return CellType.EditView;
    }


    public boolean isMustSubmit()
    {
        return isMustSubmit;
    }

    public void setMustSubmit(boolean mustSubmit)
    {
        isMustSubmit = mustSubmit;
    }

    public String getInputType()
    {
        return inputType;
    }

    public void setInputType(String inputType)
    {
        this.inputType = inputType;
    }

    public String getImeOptions()
    {
        return imeOptions;
    }

    public void setImeOptions(String imeOptions)
    {
        this.imeOptions = imeOptions;
    }

    @Override
    public void setValue(Context context, String value)
    {
        ((TextView)view).setText(value);
    }

    @Override
    public boolean isStopSubmit(Context context)
    {
        if(isMustSubmit){
            EditText editText =(EditText)view;
            // Text is trimmed first, so input made only of spaces counts as empty. The alert
            // starts with this cell's remark, focus goes back to the field for correction, and
            // returning true blocks the submit.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                CommonTools.alert(context, remark + "信息不能为空", 2);
                editText.requestFocus();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setJsonWhenSubmit(JSONObject topTabJO, String serialNumber, JSONObject untapedLocalAddsJO, JSONObject tapedLocalAddsJO,
            JSONObject changedTopTabJO, JSONObject changedLocalAddsJO, JSONObject fixedTopTabJO, JSONArray componentCellJA) throws JSONException
    {
        TextView tv=(TextView)view;

        // Type 1 goes to the top-table object when serialNumber is null and to the untaped detail
        // object otherwise. Type 2 goes to tapedLocalAddsJO and type 3 to changedTopTabJO. Any
        // other type writes nothing but still returns true.
        if(this.submitType==1){
            if(serialNumber==null){
                topTabJO.put(key,tv.getText().toString().trim());
            }else{
                //局部变量属于详细表
                untapedLocalAddsJO.put(key,tv.getText().toString().trim());
            }
        }else if(this.submitType==2){
            tapedLocalAddsJO.put(key,tv.getText().toString().trim());
        }else if(this.submitType==3){
            changedTopTabJO.put(key,tv.getText().toString().trim());
        }

        return true;
    }

    @Override
    public boolean canSubmit()
    {
        return true;
    }

    @Override
    public void buildSyncSqlWithInsert(StringBuilder sbLeft, StringBuilder sbRight)
    {
        // Each cell adds one "column," to sbLeft and one matching "'value'," to sbRight, so
        // columns and values stay in step. Key "memo" with text it's gives "memo," and "'it''s',".
        // Unlike the JSON path, this text is not trimmed.
        sbLeft.append(key+",");
        // 单引号转义,避免破坏SQL字面量
        sbRight.append("'"+((TextView)view).getText().toString().replace("'", "''")+"',");
    }

    @Override
    public void buildSyncSqlWithUpdate(StringBuilder left, List<Object> rights)
    {
        // The update path binds the text as a parameter, so no quote escaping is needed here. The
        // "key= ?," fragment and its value are appended in the same order.
        left.append(key);
        left.append("= ?,");

        rights.add(((TextView)view).getText().toString());
    }

    @Override
    public boolean updateAction(Context context)
    {
        return true;
    }

}
