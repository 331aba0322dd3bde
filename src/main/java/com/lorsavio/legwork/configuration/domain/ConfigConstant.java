/*
 * Shared constants for configurable forms. They cover int sync-mode codes, insert and update form
 * action codes, list text style keys, form row and border style keys, and local and network query
 * keys. They also define Android activity action names, built by joining a package prefix to an
 * activity class name. Some constants share one string, such as rowStyle_top and borderType_top,
 * both "top". These can be told apart only by where they are read.
 */
package com.lorsavio.legwork.configuration.domain;

/**
 * Holds only static constants. Each style_type_list key has a value equal to its own constant
 * name, so the name can be matched directly.
 */
public class ConfigConstant {
    /** 本地同步方式*/
    public static final int CODE_TYPE_LOCALSYNCWAY = 1;
    /** 网络同步方式*/
    public static final int CODE_TYPE_NETSYNCWAY = 2;
    /** 插入表单数据*/
    public static final String CODE_TYPE_INSERT = "INSERT_FORM_DATA";
    /** 更新表单数据*/
    public static final String CODE_TYPE_UPDATE = "UPDATE_FORM_DATA";

    //无列表样式
    public static final String style_type_none = "style_type_none";
    //默认列表样式-灰色字体
    public static final String style_type_list_gray_text = "style_type_list_gray_text";
    //默认列表样式-蓝色字体
    public static final String style_type_list_blue_text = "style_type_list_blue_text";
    //默认列表样式-红色字体
    public static final String style_type_list_red_text = "style_type_list_red_text";
    //默认列表样式-绿色字体
    public static final String style_type_list_green_text = "style_type_list_green_text";
    //默认列表样式-黄色字体
    public static final String style_type_list_yellow_text = "style_type_list_yellow_text";

    //较为特殊的字体样式
    public static final String style_type_list_main_text = "style_type_list_main_text";
    public static final String style_type_list_status_text = "style_type_list_status_text";
    public static final String style_type_list_distance_text = "style_type_list_distance_text";
    //时间字体样式
    public static final String style_type_list_clock_text = "style_type_list_clock_text";



    //表单1行为一个块，也是默认的状态
    public static final String rowStyle_normal = "normal";
    //表单1行为一个块,上头有个引导条
    public static final String rowStyle_top = "top";
    //表单1行为一个块, 下边有个引导条
    public static final String rowStyle_bottom = "bottom";
    /**使用旧的配置*/
    public static final String rowStyle_use_old_config = "use_old_config";
    //表单1行为一个块,没有边框
    @Deprecated
    public static final String rowStyle_none_deprecated = "none";
    //表单1行为一个块,没有边框。高度使用WRAP_CONTENT
    public static final String rowStyle_none_wrap_content = "none_wrap_content";

    //表单带有一个全边框
    @Deprecated
    public static final String borderType_all = "all";


    /** 边框的类型:有顶部\中间\底部等*/
    //每一行的表单都带有上线引导线
    public static final String borderType_top = "top";
    //每一行的表单都带有下划线引导线
    public static final String borderType_bottom = "bottom";
    //每一行的表单带有中间的引导线
    public static final String borderType_center = "center";

    //可以修改配送单详情中的字段
    public static final String wx_unit_detail_can_modify = "wx_unit_detail_can_modify";
    //运单修改界面
    public static final String wx_unit_modify = "wx_unit_modify";

    /**
     * Query kind keys are strings. They are separate from the int sync codes
     * CODE_TYPE_LOCALSYNCWAY (1) and CODE_TYPE_NETSYNCWAY (2).
     */
    public static final String TYPE_LOCALQUERY = "type_localquery";
    public static final String TYPE_NETQUERY = "type_netquery";

    /**
     * Each action is a base prefix plus a simple class name. For example, action_queryLocal is
     * "com.lorsavio.legwork.config.activity.QueryLocalActivity", so the prefix must follow the
     * activity package.
     */
    public static final String action_config_base = "com.lorsavio.legwork.config.activity.";
    public static final String action_normal_base = "com.lorsavio.legwork.activity.";
    //查询本地表单数据的action
    public static final String action_queryLocal = action_config_base + "QueryLocalActivity";
    //查询网络表单数据的action
    public static final String action_queryModule = action_config_base + "QueryTypeModuleActivity";

    //流程提交单据action
    public static final String action_workflowmodule = action_config_base + "WorkflowModuleActivity";

    /**
     * This resolves to action_config_base plus the class name, giving
     * "com.lorsavio.legwork.config.activity.QueryMapDataActivity".
     */
    public static final String action_queryMap = action_config_base + "QueryMapDataActivity";

    public static final String action_tableviewshow = action_config_base + "TableViewShowActivity";

    /**
     * This action is written out in full rather than built from a prefix. It points into the
     * configuration.activity package, not config.activity, so changing action_config_base does not
     * affect it.
     */
    public static final String action_config_view_show = "com.lorsavio.legwork.configuration.activity.ConfigFormActivity";
}
