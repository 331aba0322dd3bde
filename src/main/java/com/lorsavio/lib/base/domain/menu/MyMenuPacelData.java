/*
 * Serializable snapshot of a MyMenu, built by the copying constructor from the node's public
 * fields. It omits the Intent, the child list, the listener, position, customPosition, tabNum, the
 * local overrides and the isCustomMenu, isShowDetailNum and isSham flags, so those are lost when a
 * node travels in this form.
 */
package com.lorsavio.lib.base.domain.menu;

import java.io.Serializable;

public class MyMenuPacelData implements Serializable
{
    private static final long serialVersionUID = -19444277181481967L;

    public int id;// ID

    public String featureCode;// 功能码

    public String name;// 名字

    public int drawableId;// 图标

    public String drawablePath;

    public String parentCode;// 父亲结点featurecode



    public String visible;


    public String configType;


    public String configureCode;

    public String param;

    public String param2;


    public MenuInfo menuInfo;
    public int drawableSlidingId;
    public String drawableSlidingPath;
    public int drawableCommonId;
    public String drawableCommonPath;
    public int drawableCustomId;
    public String drawableCustomPath;
    public String unreadNum;
    public boolean isConfiged;
    public boolean isShowUnread;


    /**
     * Leaves every field at its Java default.
     */
    public MyMenuPacelData(){
    }
    /**
     * Copies field by field with no null check, so a null myMenu throws NullPointerException.
     * menuInfo is shared with the source node rather than duplicated, so edits to that MenuInfo
     * show through both objects.
     */
    public MyMenuPacelData(MyMenu myMenu){

        this.id=myMenu.id;// ID

        this.featureCode=myMenu.featureCode;// 功能码

        this.name=myMenu.name;// 名字

        this.drawableId=myMenu.drawableId;// 图标

        this.drawablePath=myMenu.drawablePath;

        this.parentCode=myMenu.parentCode;// 父亲结点featurecode



        this.visible=myMenu.visible;


        this.configType=myMenu.configType;


        this.configureCode=myMenu.configureCode;

        this.param=myMenu.param;

        this.param2=myMenu.param2;


        this.menuInfo=myMenu.menuInfo;
        this.drawableSlidingId=myMenu.drawableSlidingId;
        this.drawableSlidingPath=myMenu.drawableSlidingPath;
        this.drawableCommonId=myMenu.drawableCommonId;
        this.drawableCommonPath=myMenu.drawableCommonPath;
        this.drawableCustomId=myMenu.drawableCustomId;
        this.drawableCustomPath=myMenu.drawableCustomPath;
        this.unreadNum=myMenu.unreadNum;
        this.isConfiged=myMenu.isConfiged;
        this.isShowUnread=myMenu.isShowUnread;

    }
}
