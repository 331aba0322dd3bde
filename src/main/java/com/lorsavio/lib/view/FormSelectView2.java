/*
 * A form row that shows a label and a chosen value, which the user picks in one of three ways: a
 * single-choice wheel dialog built from a string list, a select screen started for a result, or a
 * multi-select screen. A single pick keeps an id in value and shows a display text in the content
 * view. Multi picks live in multiValueMap, an insertion-ordered map from id to a small map keyed
 * by idKey and nameKey, and the content view shows their names joined by commas. The host passes
 * activity results to onActivityResult or onActivityResult_2, which match them against the stored
 * requestCode. Other methods validate the row, write it to or read it from JSON, and restyle the
 * layout.
 */
package com.lorsavio.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorsavio.lib.activity.SelectInfoActivity;

import app.click.DebouncedClickListener;
import app.form.ContentSetter;
import app.form.FormField;
import app.info.CommonTools;
import app.res2.ColorRes2;
import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DensityUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FormSelectView2 extends LinearLayout implements ContentSetter, FormField
{
    private TextView requiredView;
    private TextView labelView;
    private TextView contentView;
    private TextView dividerView;
    private ImageView iconView;
    private LinearLayout container;
    private OptionsPickerView pickerView;
    private List<String> pickerItems;
    /**
     * Id of the single selection; setValue stores only String arguments here and stores any other
     * type as an empty string.
     */
    private String value = null;
    private String submitKey;
    private boolean readOnly;
    private boolean required;
    private String labelText;
    private String hint;
    /**
     * Request code from the last launcher call; results that carry any other code are ignored.
     */
    private int requestCode;
    private boolean multiSelect;
    /**
     * Raw map from selected id to a map holding that id under idKey and the name under nameKey;
     * insertion order sets the order of the joined names and ids.
     */
    private LinkedHashMap multiValueMap;
    /**
     * Key names used inside each multiValueMap entry; they stay null until setIdNameKey runs.
     */
    private String idKey, nameKey;
    
    /**
     * Resolved once in initViews and applied only by setViewEnabled.
     */
    private int enabledColor;
    private int disabledColor;
    
    public interface SelectListener
    {

    }
    
    public FormSelectView2(Context context)
    {
        this(context, null);
    }

    public FormSelectView2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context, attrs);
    }
    
    /**
     * Inflates the layout with attach set to true, so its children become children of this row,
     * and then caches them for every other method.
     */
    private void initViews(Context context, AttributeSet attrs) 
    {
        this.enabledColor=context.getResources().getColor(ColorRes2.formTextEnabled);  
        this.disabledColor=context.getResources().getColor(ColorRes2.formTextDisabled);
        LayoutInflater.from(context).inflate(LayoutRes.form_select_view2, this, true);
        container=(LinearLayout)findViewById(DrawableRes2.container);
        requiredView = (TextView) findViewById(DrawableRes2.required_view);
        labelView = (TextView) findViewById(DrawableRes2.label_view);
        contentView = (TextView) findViewById(DrawableRes2.content_view);
        dividerView = (TextView) findViewById(DrawableRes2.divider_view);
        iconView=(ImageView)findViewById(DrawableRes2.icon_view);
    }
    
    /**
     * The flag drives checkRequired; INVISIBLE keeps the marker's space in the layout when the row
     * is not required.
     */
    public void setRequired(boolean required) 
    {
        this.required = required;
        if (required) {
            requiredView.setVisibility(VISIBLE);
        } else {
            requiredView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setSubmitKey(String submitKey) 
    {
        this.submitKey = submitKey;
    }

    /**
     * Disabling also sets readOnly, which makes each launcher that checks it return early;
     * setReadOnly alone leaves the text colors unchanged.
     */
    public void setViewEnabled(boolean enabled)
    {
        this.setReadOnly(!enabled);
        if (enabled) {
            this.labelView.setTextColor(this.enabledColor);
            this.contentView.setTextColor(this.enabledColor);
        } else {
            this.labelView.setTextColor(this.disabledColor);
            this.contentView.setTextColor(this.disabledColor);
        }
    }
    
    /**
     * Only the content view is disabled here; click listeners on this row still fire, and the
     * readOnly checks in showSelectDialog, gotoSelectAction and gotoMulteSelect then stop them.
     */
    @Override
    public void setReadOnly(boolean readOnly) 
    {
        this.readOnly = readOnly;
        if (readOnly) 
        {
            contentView.setEnabled(false);
        } else 
        {
            contentView.setEnabled(true);
        }
    }

    /**
     * In multi mode only the map counts. In single mode both a stored id and visible text are
     * needed, so text set through setContent alone, without setValue, still reads as empty.
     */
    public boolean isEmpty() 
    {
        if(multiSelect)
        {
        	return multiValueMap==null || multiValueMap.isEmpty();
        }
        else
        {
        	return (value == null || TextUtils.isEmpty(getContent()));
        }
     }

    @Override
    public boolean checkRequired() 
    {
        return checkRequired("");
    }

    /**
     * A row that is not required always passes. A required row fails when the trimmed text is
     * empty or equals the fixed prompt string, and it then shows an alert built from a fixed
     * prefix, preStr and the label.
     */
    public boolean checkRequired(String preStr) 
    {
        if (required) 
        {
            if (TextUtils.isEmpty(getContent()) || "点击选择".equals(getContent()))
            {
                if(labelText == null) 
                {
                    labelText = "数据";
                }
                
                // Drops one trailing ASCII or full-width colon, so a label "Type:" appears as
                // "Type" in the message; labelText keeps the shortened form for later calls, while
                // labelView still shows the colon.
                if(labelText.endsWith(":") || labelText.endsWith("："))
                {
                    labelText = labelText.substring(0,labelText.length()-1);
                }
                if(preStr == null)
                {
                    preStr = "";
                }
                CommonTools.alertError(getContext(), "请选择" + preStr + labelText);
                return false;
            }
        }
        
        return true;
    }

    /**
     * The content view shows String.valueOf(v), so an Integer 5 stores an empty id but displays
     * "5".
     */
    public void setValue(Object v) 
    {
        if (v instanceof String) 
        {
            this.value = (String) v;
        } else 
        {
            this.value = "";
        }
        
        this.setContent(String.valueOf(v));
    }

    /**
     * With submitNameValue set, returns the displayed text instead of the stored id.
     */
    public String getValue() 
    {
        if(submitNameValue)
        {
            return getContent();
        }
        else
        {
            return value;
        }
    }

    /**
     * Null and empty input both clear the text.
     */
    @Override
    public void setContent(String v) 
    {
        if (TextUtils.isEmpty(v))
        {
            contentView.setText("");
        } else 
        {
            contentView.setText(v);
        }
    }

    /**
     * Trimmed, so whitespace-only text, such as the single space that turnStyle4 writes, counts as
     * empty in isEmpty and checkRequired.
     */
    public String getContent() 
    {
        return contentView.getText().toString().trim();
    }

    public void setLabel(String label) 
    {
        this.labelText = label;
        labelView.setText(label);
    }
    
    public TextView getLabelView()
    {
        return labelView;
    }
    
    public void setDividerViewVisible(boolean visible) 
    {
        if(visible)
        {
            this.dividerView.setVisibility(VISIBLE);
        }
        else
        {
            this.dividerView.setVisibility(GONE);
        }
    }

    
    public void setHint(String v) 
    {
        hint = v;
        contentView.setHint(v);
    }

    @Override
    public String getSubmitKey() 
    {
        return submitKey;
    }

    /**
     * Writes the displayed text, not the stored id, under the given key; empty text or the prompt
     * string is written as "".
     */
    @Override
    public void initSubmitJson(JSONObject jsonObject, String key) 
    {
        String value = getContent();
        if (TextUtils.isEmpty(value) || "点击选择".equals(value))
        {
            jsonObject.put(key, "");
        } else {
            jsonObject.put(key, value);
        }
    }

    /**
     * Sets the text directly instead of calling setValue, so the stored id stays unchanged; a
     * missing key makes getString return null, which clears the text.
     */
    @Override
    public void readFrom(JSONObject json, String key) 
    {
        if (json != null) 
        {
            String value = json.getString(key);
            contentView.setText(value);
        }
    }

    public TextView getContentView()
    {
        return contentView;
    }
    
    public void gotoSelectAction(Activity activity, String tableName, String displayField, String valueField, String searchFilter, int requestCode, String orderField)
    {
        gotoSelectAction(activity, tableName, displayField, valueField, searchFilter, requestCode, orderField, false);
    }
    
    /**
     * Stores requestCode before launching, so the result can later be matched in onActivityResult;
     * does nothing while read-only.
     */
    public void gotoSelectAction(Activity activity, String tableName, String displayField, String valueField, String searchFilter, int requestCode, String orderField, boolean multiSelect) {
        if (readOnly)
        {
            return;
        }
        this.requestCode = requestCode;

        SelectInfoActivity.gotoCommonSelect(activity, tableName, displayField, valueField, searchFilter, requestCode, orderField, multiSelect);
    }
    
    
    /**
     * 多选相关
     */
    private boolean submitNameValue=false;
    /**
     * Makes getValue return the displayed names instead of the id.
     */
    public void setSubmitNameValue(boolean submitNameValue)
    {
        this.submitNameValue = submitNameValue;
    }
    
    /**
     * Turns on multi mode for good, stores the request code for result matching, and makes a tap
     * on the row open the multi-select screen with the given list.
     */
    public void setMultiSelect(final List<Map<String, String>> list,final Integer requestCode,final String orderField)
    {
        this.multiSelect=true;
        this.requestCode=requestCode;
        setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onNoDoubleClick(View v)
            {
                gotoMulteSelect(list, requestCode, orderField);
            }
        });
        
        //退出销毁缓存
        Context context = getContext();
        // Each call adds a new observer, so calling this method twice makes
        // SelectInfoActivity.clear run twice when the owner is destroyed.
        if(context instanceof LifecycleOwner)
        {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy(){
                    SelectInfoActivity.clear();
                }
            });
        }
    }
    
    /**
     * Creates the map on first use and passes it together with the current idKey and nameKey,
     * which stay null unless setIdNameKey has run.
     */
    public void gotoMulteSelect(List<Map<String, String>> list, Integer requestCode, String orderField)
    {
        if (this.readOnly)
        {
            return;
        }
        if(multiValueMap==null)
        {
            this.multiValueMap=new LinkedHashMap();
        }
        SelectInfoActivity.gotoMutliSelect(this.getContext(), list, multiValueMap, this.idKey, this.nameKey, requestCode, orderField);
    }
    
    /**
     * Null arguments fall back to "guid" for the id key and "name" for the name key.
     */
    public void setIdNameKey(String id, String name) 
    {
        if (name == null) 
        {
            name = "name";
        }
        if (id == null) 
        {
            id = "guid";
        }

        this.idKey = id;
        this.nameKey = name;
    }
    
    /**
     * 多选相关结束
     */
    
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) 
    {
        // Returns true only when both the code and RESULT_OK match. In multi mode the map comes
        // from SelectInfoActivity.getSelectedMap only if none exists yet, and entries named A and
        // B display "A,B"; an empty map leaves the old text in place.
        if (requestCode == this.requestCode) 
        {
            if (resultCode == Activity.RESULT_OK) 
            {
                if(multiSelect)
                {
                    if(this.multiValueMap==null)
                    {
                        this.multiValueMap=SelectInfoActivity.getSelectedMap();
                    }
                    if(multiValueMap!=null && !multiValueMap.isEmpty())
                    {
                        StringBuilder sb = new StringBuilder();
                        for (Object object : multiValueMap.values())
                        {
                            Map<String, String> map = (Map<String, String>) object;
                            String name = map.get(this.nameKey);
                            sb.append(name);
                            sb.append(",");
                        }
                        
                        // Removes the trailing comma that the loop leaves.
                        if (sb.length() > 0)
                        {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        setContent(sb.toString());
                    }
                    
                    return true;
                }
                else if(data!=null)
                {
                    // Reads the id and name from the "infoid" and "infoname" extras. setValue
                    // first writes the id as text and setContent then replaces it with the name,
                    // so this order decides what the user sees.
                    String selId = data.getStringExtra("infoid");
                    String selName = data.getStringExtra("infoname");
                    setValue(selId);
                    setContent(selName);
                    
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Matches and updates the view the same way as onActivityResult_2, so a change to one needs
     * the same change in the other.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, String viewTitle)
    {
        boolean result=false;
        
        if (requestCode == this.requestCode) 
        {
            if (resultCode == Activity.RESULT_OK) 
            {
                if(multiSelect)
                {
                    if(this.multiValueMap==null)
                    {
                        this.multiValueMap=SelectInfoActivity.getSelectedMap();
                    }
                    if(multiValueMap!=null && !multiValueMap.isEmpty())
                    {
                        StringBuilder sb = new StringBuilder();
                        for (Object object : multiValueMap.values())
                        {
                            Map<String, String> map = (Map<String, String>) object;
                            String name = map.get(this.nameKey);
                            sb.append(name);
                            sb.append(",");
                        }
                        
                        if (sb.length() > 0)
                        {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        setContent(sb.toString());
                    }
                    
                    result=true;
                }
                else if(data!=null)
                {
                    String selId = data.getStringExtra("infoid");
                    String selName = data.getStringExtra("infoname");
                    String submitValue = data.getStringExtra("RESULT_DATA");
                    
                    setValue(selId);
                    setContent(selName);
                    
                    result=true;
                }
            }
        }
        
        return result;
    }
    
    /**
     * Sets a left margin of 6dp converted to pixels; the cast requires the container's layout
     * params to be LinearLayout params.
     */
    public void turnStyle()
    {
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)container.getLayoutParams();
        params.leftMargin= DensityUtil.dip2px(getContext(),6.0f);
        container.setLayoutParams(params);
    }
    
    /**
     * The margin is in pixels and applies to both the left and right sides.
     */
    public void setDividerMargin(int margin)
    {
        LinearLayout.LayoutParams dividerParams=(LinearLayout.LayoutParams)dividerView.getLayoutParams();
        dividerParams.leftMargin=margin;
        dividerParams.rightMargin=margin;
        dividerView.setLayoutParams(dividerParams);
    }
    
    /**
     * Lets the label take its text width instead of a weighted share, left-aligns the content, and
     * hides the icon and the marker with GONE; a later setRequired(true) shows the marker again.
     */
    public void turnStyle2()
    {
        labelView.setMaxWidth(Integer.MAX_VALUE);
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)labelView.getLayoutParams();
        params.weight=0;
        params.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        labelView.setLayoutParams(params);
        contentView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        iconView.setVisibility(GONE);
        requiredView.setVisibility(GONE);
    }
    
    /**
     * Same as turnStyle2, plus 15dp text for both label and content.
     */
    public void turnStyle3()
    {
        labelView.setMaxWidth(Integer.MAX_VALUE);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)labelView.getLayoutParams();
        params.weight=0;
        params.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        labelView.setLayoutParams(params);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        contentView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        iconView.setVisibility(GONE);
        requiredView.setVisibility(GONE);
    }
    
    /**
     * Right-aligns grey content that holds a single space, swaps in the arrow image and zeroes the
     * divider margins; the space trims to empty, so the row still counts as unfilled.
     */
    public void turnStyle4()
    {
        labelView.setMaxWidth(Integer.MAX_VALUE);
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)labelView.getLayoutParams();
        params.weight=0;
        params.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        labelView.setLayoutParams(params);
        contentView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        contentView.setTextColor(this.getContext().getResources().getColor(ColorRes2.formTextDisabled));
        contentView.setText(" ");
        iconView.setImageResource(DimenRes.form_select_arrow);
        requiredView.setVisibility(GONE);
        setDividerMargin(0);
    }
    
    /**
     * Unlike the other styles, it keeps the marker's space with INVISIBLE and right-aligns the
     * content.
     */
    public void turnStyle0()
    {
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)labelView.getLayoutParams();
        params.weight=0;
        params.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        labelView.setLayoutParams(params);
        contentView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        requiredView.setVisibility(INVISIBLE);
    }
    
    public void setIconView(int imgRes)
    {
        iconView.setImageResource(imgRes);
        iconView.setVisibility(VISIBLE);
    }
    
    public void setIconViewVisible(boolean visible)
    {
        iconView.setVisibility(visible?VISIBLE:GONE);
    }
    
    /**
     * Ids joined by commas in insertion order, so ids 7 and 9 give "7,9"; returns null when
     * nothing is selected.
     */
    public String getMultiValueIdStr()
    {
        if(multiValueMap==null || multiValueMap.isEmpty())
        {
            return null;
        }
        StringBuilder sb=new StringBuilder();
        for (Object object : multiValueMap.values())
        {
            Map<String,String> map=(Map)object;
            String id=map.get(this.idKey);
            sb.append(id);
            sb.append(",");
        }
        if(sb.length()>0)
        {
            sb.deleteCharAt(sb.length()-1);
        }
        
        return sb.toString();
    }
    
    /**
     * Returns the live map rather than a copy, so changes made by the caller change this row's
     * selection.
     */
    public LinkedHashMap<String,Map<String,String>> getMultiValue()
    {
        return multiValueMap;
    }

    /**
     * Splits both strings on commas and pairs the parts by index, stopping at the shorter list, so
     * ids "1,2,3" with names "A,B" add two entries. Entries merge into any existing map, a
     * repeated id replaces its older entry, and the text lists only the names from this call.
     */
    public void setMultiValue(String ids, String names)
    {
        if(names == null)
        {
            names = "";
        }
        if(ids == null)
        {
            ids = "";
        }
        String[] idArr = ids.split(",");
        String[] nameArr = names.split(",");
        int count = Math.min(idArr.length, nameArr.length);
        if(multiValueMap==null)
        {
            this.multiValueMap=new LinkedHashMap();
        }
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < count; i++)
        {
            String id=idArr[i];
            String name=nameArr[i];
            // Stored under the current idKey and nameKey, the same keys that the getters and
            // submit methods read back.
            Map<String,String> map=new HashMap<>();
            map.put(this.idKey, id);
            map.put(this.nameKey, name);
            multiValueMap.put(id, map);
            sb.append(name);
            sb.append(",");
        }
        if(sb.length()>0)
        {
            sb.deleteCharAt(sb.length()-1);
        }
        contentView.setText(sb.toString());
    }

    /**
     * A null or empty array clears both the map and the text. Otherwise each item is read with
     * idField and nameField, stored under this view's own idKey and nameKey, and merged into any
     * existing map.
     */
    public void setMultiValue(JSONArray array, String idField, String nameField)
    {
        if(array==null || array.isEmpty())
        {
            this.multiValueMap=null;
            contentView.setText("");
            return;
        }
        if(multiValueMap==null)
        {
            this.multiValueMap=new LinkedHashMap();
        }
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < array.size(); i++)
        {
            JSONObject item=array.getJSONObject(i);
            String id=item.getString(idField);
            String name=item.getString(nameField);
            Map<String,String> map=new HashMap<>();
            map.put(this.idKey, id);
            map.put(this.nameKey, name);
            multiValueMap.put(id, map);
            sb.append(name);
            sb.append(",");
        }
        if(sb.length()>0)
        {
            sb.deleteCharAt(sb.length()-1);
        }
        contentView.setText(sb.toString());
    }

    
    /**
     * Adds one element per entry: its id and name under the caller's key names.
     */
    public JSONArray getMultiValueArray(String idKey, String nameKey)
    {
        if(multiValueMap==null || multiValueMap.isEmpty())
        {
            return null;
        }
        JSONArray array=new JSONArray();
        for (Object object : multiValueMap.values())
        {
            Map<String,String> map=(Map<String,String>)object;
            String id=map.get(this.idKey);
            String name=map.get(this.nameKey);
            
            JSONObject idNameMap=new JSONObject();
            idNameMap.put(idKey, id);
            idNameMap.put(nameKey, name);
            array.add(idNameMap);
        }
        
        return array;
    }
    
    /**
     * Writes comma-joined ids and names under the caller's keys, so two entries give "1,2" and
     * "A,B"; with no selection, both keys get "".
     */
    public void initMultiSubmitJson(JSONObject jobj,String idKey,String nameKey)
    {
        if(multiValueMap==null || multiValueMap.isEmpty())
        {
            jobj.put(idKey, "");
            jobj.put(nameKey, "");
            return;
        }
        
        StringBuilder idStr=new StringBuilder();
        StringBuilder nameStr=new StringBuilder();
        
        for (Object object : multiValueMap.values())
        {
            Map<String,String> map=(Map<String,String>)object;
            String id=map.get(this.idKey);
            String name=map.get(this.nameKey);
            idStr.append(id);
            idStr.append(",");
            nameStr.append(name);
            nameStr.append(",");
        }

        if(idStr.length()>0)
        {
            idStr.deleteCharAt(idStr.length()-1);
        }
        if(nameStr.length()>0)
        {
            nameStr.deleteCharAt(nameStr.length()-1);
        }
        
        jobj.put(idKey, idStr.toString());
        jobj.put(nameKey, nameStr.toString());
    }
    
    /**
     * The picker is built on the first call only and then reused, so the title from that first
     * call stays, while later calls just swap the items through setPicker.
     */
    public void showSelectDialog(Activity activity,String lableStr,final List<String> items)
    {
        if (readOnly) 
        {
            return;
        }
        if(items == null || items.isEmpty())
        {
            CommonTools.alertError(activity, "无数据");
            return;
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(activity,
                    new OnOptionsSelectListener() 
                {
            @Override
            public void onOptionsSelect(int pos1, int pos2, int pos3, View v1) 
            {
                // Reads the field rather than the captured list, so the reused picker looks up the
                // index in the most recent items.
                String selValue = pickerItems.get(pos1);
                setValue(selValue);
                setContent(selValue);
            }
        });
        builder.setTitleText(lableStr);
        builder.setCyclic(false, false, false);
        if (pickerView == null) 
        {
            pickerView = builder.build();
        }
        pickerItems = items;
        pickerView.setPicker(items);
        // Hides the soft keyboard before showing; a picker that is already showing only gets its
        // items refreshed.
        if (!pickerView.isShowing()) 
        {
            CommonTools.hideSoftInputKeybord(activity);
            pickerView.show();
        }
    }

    /**
     * After this, a tap opens the wheel dialog with these items.
     */
    public void setData3(Activity activity,final List<String> items,final String lableStr)
    {
        setOnClickListener(new DebouncedClickListener() 
        {
            @Override
            public void onNoDoubleClick(View v) 
            {
                showSelectDialog(activity, lableStr, items);
            }
        });
    }
    
    /**
     * After this, a tap starts the single-select screen; the Integer requestCode is unboxed when
     * the click fires, so it must not be null.
     */
    public void setData(final Activity activity, final String tableName, final String displayField, final String valueField, final String searchFilter,final Integer requestCode,final String orderField) 
    {
        setOnClickListener(new DebouncedClickListener() 
        {
            @Override
            public void onNoDoubleClick(View v) 
            {
                gotoSelectAction(activity, tableName, displayField, valueField, searchFilter, requestCode, orderField);
            }
        });
    }

    public void setListener(SelectListener listener)
    {
    }
}
