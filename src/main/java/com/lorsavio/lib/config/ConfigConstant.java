/*
 * Holds shared constants: two integer sync-way codes, two form-data operation codes, two wx_unit
 * keys, and strings holding activity class names.
 */
package com.lorsavio.lib.config;

public class ConfigConstant {

    /**
     * The integer codes are 1 and 2, and the operation codes are the strings INSERT_FORM_DATA and
     * UPDATE_FORM_DATA.
     */
    public static final int CODE_TYPE_LOCALSYNCWAY = 1;
    public static final int CODE_TYPE_NETSYNCWAY = 2;
    public static final String CODE_TYPE_INSERT = "INSERT_FORM_DATA";
    public static final String CODE_TYPE_UPDATE = "UPDATE_FORM_DATA";

    public static final String wx_unit_modify = "wx_unit_modify";
    public static final String wx_unit_detail_can_modify = "wx_unit_detail_can_modify";

    /**
     * Most of these are complete class names. action_config_base and action_normal_base end in a
     * dot and name only a package.
     */
    public static final String action_tableviewshow = "com.lorsavio.legwork.config.activity.TableViewShowActivity";
    public static final String action_workflowmodule = "com.lorsavio.legwork.config.activity.WorkflowModuleActivity";
    public static final String action_queryMap = "com.lorsavio.legwork.config.activity.QueryMapDataActivity";
    public static final String action_queryLocal = "com.lorsavio.legwork.config.activity.QueryLocalActivity";
    public static final String action_queryModule = "com.lorsavio.legwork.config.activity.QueryTypeModuleActivity";
    public static final String action_config_base = "com.lorsavio.legwork.config.activity.";
    public static final String action_config_view_show = "com.lorsavio.legwork.configuration.activity.ConfigFormActivity";
    public static final String action_normal_base = "com.lorsavio.legwork.activity.";
}
