/*
 * One text slot in the quick list item: fixed text (label) or a data key (key), plus an optional
 * icon name. isVisible and toString both treat null and empty strings the same way.
 */
package com.lorsavio.legwork.configuration.domain.cell.groupcell;

import com.lorsavio.legwork.configuration.domain.ICheckError;
import com.lorsavio.legwork.configuration.domain.annotation.ConfigLabel;
import com.lorsavio.legwork.configuration.domain.annotation.Remark;

import java.io.Serializable;

@ConfigLabel(label = "ItemLabel")
public class ListViewQuickItemLabel implements Serializable,ICheckError{

	private static final long serialVersionUID = 1L;
	
	@Remark(remark="label固定文字，key显示数据的key值，两者填写其一"
			,type=Remark.FieldType.TYPE_SEL_FIELD)
	private String key;
	
	@Remark(remark="label固定文字，key显示数据的key值，两者填写其一"
			)
	private String label;
	
	@Remark(remark="label显示之前的图标,常用的有：text_left_clock，text_left_ruler"
			)
	private String icon;

    @Override
    public String checkError() {
        return "";
    }

    @Override
    public String checkWarning() {
        return "";
    }

    public String getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns false only when label and key are both null or empty. For example, label "" with key
     * "name" returns true.
     */
    public boolean isVisible(){
        if ((label==null||label.isEmpty())&&(key==null||key.isEmpty())){
            return false;
        }else {
            return true;
        }
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        if (label != null && !label.equals("")){
            return label;
        }else {
            if(key != null && !key.equals("")){
                return key;
            }else{
                return "";
            }
        }
    }
}
