/*
 * Stores one menu entry's configuration as mapped to the moduleinfo table, with every column kept
 * as a string. @Table takes its name from the tabname constant, so the two stay in step. String
 * fields default to the empty string, except usable, which starts as "true"; paramsList and
 * paramsMap start as null. MyMenu.setData reads this object to fill a live menu node and parses
 * position, customposition and tabnum into numbers there.
 */
package com.lorsavio.lib.base.domain.menu;

import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

@Table(name = MenuInfo.tabname)
public class MenuInfo extends BaseObject implements Serializable
{
    private static final long serialVersionUID = 5343573541597019978L;

    public static final String tabname = "moduleinfo";
    /**
     * Field and column names differ in places: code is annotated featurecode, icon_sliding
     * iconsliding, icon_custom iconcustom, icon_common iconcommon, showUnread isShowUnread and
     * configureCode configurecode.
     */
    @Column(name = "id")
    private String id = "";
    @Column(name = "type")
    private String type = "";
    @Column(name = "featurecode")
    private String code = "";
    private String model = "";
    @Column(name = "form")
    private String form = "";
    @Column(name = "position")
    private String position = "";
    @Column(name = "parent")
    private String parent = "";
    @Column(name = "name")
    private String name = "";
    @Column(name = "icon")
    private String icon = "";
    @Column(name = "sort")
    private String sort = "";
    @Column(name = "optime")
    private String optime = "";
    @Column(name = "iscustommenu")
    private String iscustommenu = "";
    @Column(name = "iconsliding")
    private String icon_sliding = "";
    @Column(name = "iconcustom")
    private String icon_custom = "";
    @Column(name = "iconcommon")
    private String icon_common = "";
    @Column(name = "customposition")
    private String customposition = "";
    @Column(name = "param")
    private String param = "";
    @Column(name = "isShowUnread")
    private String showUnread = "";
    @Column(name = "configurecode")
    private String configureCode = "";
    @Column(name = "param2")
    private String param2 = "";
    @Column(name = "tabnum")
    private String tabnum = "";

    @Column(name = "usable")
    private String usable="true";

    private List<ParamsInfo> paramsList;
    private Map<String, ParamsInfo> paramsMap;

    /**
     * Named values for type; this class neither checks type against them nor restricts it to them.
     */
    public final static String type_menu="menu";

    public final static String type_querymodel="querymodel";

    public final static String type_tablemodel="tablemodel";

    public final static String type_configmodel="configmodel";

    public final static String type_htmlshow="htmlshow";

    public final static String type_htmlLocalShow="htmllocalshow";

    public final static String type_htmlLocalShowNew="htmllocalshow_new";

    public final static String type_codedmodule="codedmodule";
    
    public final static String type_pulledMsgList="pulledmsglist";

    public final static String type_fragmentshow="fragmentshow";

    public final static String type_multi="multi";//分页式

    public final static String type_mapquerymodel="mapquerymodel";//地图查询

    public final static String type_querylocal="querylocal";//本地查询

    public final static String type_single="single";

    public String getCode()
    {
        return code;
    }

    /**
     * When StringUtils.isEmpty reports configureCode empty, code is returned instead, so a row
     * with code "A1" and no configure code yields "A1". MyMenu.setData therefore copies the
     * feature code into the node's configureCode.
     */
    public String getConfigureCode() {
        if(StringUtils.isEmpty(configureCode))
            return code;
        return configureCode;
    }

    public String getCustomposition()
    {
        return customposition;
    }

    public String getForm()
    {
        return form;
    }

    public String getIcon()
    {
        return icon;
    }

    public String getIcon_common()
    {
        return icon_common;
    }

    public String getIcon_custom()
    {
        return icon_custom;
    }

    public String getIcon_sliding()
    {
        return icon_sliding;
    }

    public String getId()
    {
        return id;
    }

    /**
     * MyMenu.setData reads this with Boolean.parseBoolean: "true" in any letter case counts as
     * true, and "1" or "yes" count as false.
     */
    public String getIscustommenu()
    {
        return iscustommenu;
    }

    public String getModel()
    {
        return model;
    }


    public String getName()
    {
        return name;
    }

    public String getOptime()
    {
        return optime;
    }

    public String getParam()
    {
        return param;
    }

    public String getParam2()
    {
        return param2;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set.
     */
    public List<ParamsInfo> getParamsList()
    {
        return paramsList;
    }

    public Map<String, ParamsInfo> getParamsMap()
    {
        return paramsMap;
    }

    public String getParent()
    {
        return parent;
    }

    /**
     * Raw text; MyMenu.setData parses it with Integer.parseInt, so a value such as "2.0" makes
     * that call throw.
     */
    public String getPosition()
    {
        return position;
    }

    /**
     * Returns the isShowUnread column text; MyMenu.setData does not copy it into the node's
     * isShowUnread flag.
     */
    public String getShowUnread()
    {
        return showUnread;
    }

    public String getSort()
    {
        return sort;
    }

    /**
     * May hold fractional text, because MyMenu.setData reads it through Float and clamps it to
     * 1..3, so "2.0" works here where it would fail for position.
     */
    public String getTabnum() {
        return tabnum;
    }

    public String getType()
    {
        return type;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setConfigureCode(String configureCode) {
        this.configureCode = configureCode;
    }

    public void setCustomposition(String customposition)
    {
        this.customposition = customposition;
    }

    public void setForm(String form)
    {
        this.form = form;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }


    public void setIcon_common(String icon_common)
    {
        this.icon_common = icon_common;
    }

    public void setIcon_custom(String icon_custom)
    {
        this.icon_custom = icon_custom;
    }

    public void setIcon_sliding(String icon_sliding)
    {
        this.icon_sliding = icon_sliding;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIscustommenu(String iscustommenu)
    {
        this.iscustommenu = iscustommenu;
    }

    public void setModel(String model)
    {
        this.model = model;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setOptime(String optime)
    {
        this.optime = optime;
    }

    public void setParam(String param)
    {
        this.param = param;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParamsList(List<ParamsInfo> paramsList)
    {
        this.paramsList = paramsList;
    }

    public void setParamsMap(Map<String, ParamsInfo> paramsMap)
    {
        this.paramsMap = paramsMap;
    }

    public void setParent(String parent)
    {
        this.parent = parent;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    public void setShowUnread(String showUnread)
    {
        this.showUnread = showUnread;
    }

    public void setSort(String sort)
    {
        this.sort = sort;
    }

    public void setTabnum(String tabnum) {
        this.tabnum = tabnum;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getUsable() {
        return usable;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }
}
