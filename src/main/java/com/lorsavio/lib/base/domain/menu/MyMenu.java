/*
 * Models a node of the app's menu tree. Each node carries display data, an optional Intent for a
 * leaf and child nodes that are linked back through parentCode. The two full constructors number
 * nodes from a static counter, while the no-argument constructor leaves id at 0. setData then
 * overlays values from a MenuInfo row, optionally preferring a locally saved position and name.
 * getVisibleChildList filters children on the visible string, and PerformListener lets callers
 * attach an action that receives a MenuPerformAction.
 */
package com.lorsavio.lib.base.domain.menu;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public class MyMenu
{
    private static final String TAG = "MyMenu";

    public final static String EXTRAKEY_MENUDATA = "menu";

    public final static String EXTRAKEY_TYPE = "type";

    public final static String EXTRAKEY_TITLE = "title";

    public final static String EXTRAKEY_DATAINFO = "dataInfo";

    public final static String EXTRAKEY_PARAM = "param";

    public int id;// ID

    public String featureCode;// 功能码

    public String name;// 名字

    public int drawableId;// 图标

    public String drawablePath;

    public Intent finalLeaf;// 最底层的叶子结点时执行的Intent

    public List<MyMenu> childList = new ArrayList<>();// 孩子结点

    public boolean isShowDetailNum = true; // 是否显示详细数字

    public boolean isCustomMenu = false;// 是否为自定义菜单,默认不自定义

    public boolean isSham = false;

    /**
     * Shared by all instances and advanced once per full-constructor call, so ids follow creation
     * order within a process, starting at 0.
     */
    private static int sNum;// 序号生成因子

    public String parentCode;// 父亲结点featurecode

    public int position;// 一级功能菜单位置，即首页功能菜单位置

    public int customPosition;// 自定义菜单位置，即首页自定义功能位置

    public String visible;

    public PerformListener performListener;

    public String configType;

    public String configureCode;

    public String param;

    public String param2;

    /**
     * Only setData enforces the 1 to 3 range; direct assignment can store any value, and the
     * default is 0.
     */
    public int tabNum;//该功能显示在哪个tab中，取值限定在1到3之间

    public MenuInfo menuInfo = new MenuInfo();
    public int      drawableSlidingId;
    public String   drawableSlidingPath;
    public int      drawableCommonId;
    public String   drawableCommonPath;
    public int      drawableCustomId;
    public String   drawableCustomPath;
    public String   unreadNum;
    public boolean  isConfiged;
    public boolean  isShowUnread;

    /**
     * These override the row's position and name in setData only when isUseLocal is true and they
     * are non-null.
     */
    public Integer localPosition;
    public String localName;

    public MyMenu()
    {
    };

    // 添加孩子结点
    public void addChild(MyMenu menu)
    {
        childList.add(menu);
        // parentCode copies featureCode at the time of adding, so changing this node's featureCode
        // later does not update children already added.
        menu.parentCode = featureCode;
    }

    // 添加孩子结点
    public void addChild(int index, MyMenu menu)
    {
        // An index past the end is clamped, which appends the child. A negative index is not
        // clamped, and ArrayList.add then throws IndexOutOfBoundsException.
        if (index > childList.size())
            index = childList.size(); // 如果index>size,则添加在最后面
        childList.add(index, menu);
        menu.parentCode = featureCode;
    }

    public interface PerformListener
    {
        public void action(final MyMenu menu, MenuPerformAction action);
    }

    public int getDrawableSlidingId()
    {
        return drawableSlidingId;
    }

    public String getDrawableSlidingPath()
    {
        return drawableSlidingPath;
    }

    private boolean initAction()
    {

        return false;
    }

    public List<MyMenu> getVisibleChildList()
    {
        // Builds a new list on each call. Null children are skipped, as are children whose visible
        // is not exactly "true" (case-sensitive), so a node built with visible null stays hidden.
        List<MyMenu> visibleList = new ArrayList<>();
        if (childList != null)
        {
            for (MyMenu menu : childList)
            {
                if (menu != null && "true".equals(menu.visible))
                {
                    visibleList.add(menu);
                }
            }
        }
        return visibleList;
    }

    public void setAction(PerformListener listener)
    {
        this.performListener = listener;
    }

    /**
     * info must be non-null, because getIscustommenu is called on it in every path. The other
     * fields are overwritten only when their source is non-empty, so earlier values survive blank
     * columns.
     */
    public void setData(final MenuInfo info, final boolean isUseLocal)
    {
        this.menuInfo = info;
        if (isUseLocal && localPosition != null)
        {
            position = localPosition;
        } else
        {
            // Integer.parseInt is not wrapped in a try, so a non-integer position such as "2.0"
            // throws NumberFormatException out of setData before the later fields are set.
            if (!StringUtils.isEmpty(menuInfo.getPosition()))
                position = Integer.parseInt(menuInfo.getPosition());
        }

        isCustomMenu = Boolean.parseBoolean(menuInfo.getIscustommenu());

        if (!StringUtils.isEmpty(menuInfo.getCustomposition()))
            customPosition = Integer.parseInt(menuInfo.getCustomposition());

        if (!StringUtils.isEmpty(menuInfo.getConfigureCode()))
            configureCode = menuInfo.getConfigureCode();

        if (!StringUtils.isEmpty(menuInfo.getParam2()))
            param2 = menuInfo.getParam2();

        if (!StringUtils.isEmpty(menuInfo.getTabnum()))
        {
            try
            {
                // Parsing through Float accepts "2.0" or "2.7", both truncated to 2. The result is
                // then clamped, so "0" gives 1 and "5" gives 3, while unparsable text is printed
                // and leaves tabNum unchanged.
                tabNum = Float.valueOf(menuInfo.getTabnum()).intValue();
                if (tabNum < 1)
                    tabNum = 1;
                if(tabNum > 3)  tabNum = 3;
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (isUseLocal && localName != null)
        {
            name = localName;
        } else
        {
            if (!StringUtils.isEmpty(menuInfo.getName()))
                name = menuInfo.getName();
        }

        if (!StringUtils.isEmpty(menuInfo.getIcon()))
            drawablePath = menuInfo.getIcon();

        if (!StringUtils.isEmpty(menuInfo.getIcon_sliding()))
            drawableSlidingPath = menuInfo.getIcon_sliding();

        if (!StringUtils.isEmpty(menuInfo.getIcon_custom()))
            drawableCustomPath = menuInfo.getIcon_custom();

        if (!StringUtils.isEmpty(menuInfo.getIcon_common()))
            drawableCommonPath = menuInfo.getIcon_common();

        if (!StringUtils.isEmpty(menuInfo.getParam()))
        {
            param = menuInfo.getParam();
        }

        // Every node passed through setData becomes visible and marked configured, whatever the
        // row's usable value is.
        this.visible = "true";
        this.isConfiged = true;
    }

    public void setDrawableSlidingId(int drawableSlidingId)
    {
        this.drawableSlidingId = drawableSlidingId;
    }

    public void setDrawableSlidingPath(String drawableSlidingPath)
    {
        this.drawableSlidingPath = drawableSlidingPath;
    }

    @Override
    public String toString()
    {
        StringBuffer sbuffer = new StringBuffer();
        sbuffer.append("id=" + id + "\n");
        sbuffer.append("name=" + name + "\n");
        sbuffer.append("featureCode=" + featureCode + "\n");
        sbuffer.append("parentCode=" + parentCode + "\n");
        sbuffer.append("position=" + position + "\n");

        sbuffer.append("isVisible=" + visible + "\n");
        return sbuffer.toString();
    }

    public MyMenu(String featureCode, String title, int drawableId, Intent finalLeaf,
                  String isVisible)
    {
        // The post-increment gives this node the current counter value, then advances the counter
        // for the next node.
        this.id = MyMenu.sNum++;
        this.featureCode = featureCode;
        this.name = title;
        this.drawableId = drawableId;
        this.finalLeaf = finalLeaf;

        this.visible = isVisible;
        initAction();
    }

    public MyMenu(String featureCode, String title, String configType, int drawableId,
                  Intent finalLeaf, String isVisible)
    {
        this.id = MyMenu.sNum++;
        this.featureCode = featureCode;
        this.name = title;
        this.configType = configType;
        this.drawableId = drawableId;
        this.finalLeaf = finalLeaf;

        this.visible = isVisible;
        initAction();
    }
}
