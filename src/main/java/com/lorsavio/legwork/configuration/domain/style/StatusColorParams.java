/*
 * Serializable pair that links a status value to a color, both held as strings. The Remark
 * annotations put both fields in the style configuration category, and they mark color as a
 * selection whose choices come from the source named "colorList".
 */
package com.lorsavio.legwork.configuration.domain.style;

import com.lorsavio.legwork.configuration.domain.annotation.Remark;

import java.io.Serializable;

public class StatusColorParams implements Serializable
{
    private static final long serialVersionUID = 5539563890164554745L;

    @Remark(remark = "状态值", categoryType = Remark.CategoryType.CFGTYPE_STYLE)
    protected String status;
    @Remark(type = Remark.FieldType.TYPE_SEL_STRING, remark = "状态对应的颜色", categoryType = Remark.CategoryType.CFGTYPE_STYLE, selSource = "colorList")
    protected String color;


    public String getColor()
    {
        return color;
    }

    public String getStatus()
    {
        return status;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
