package com.lorsavio.legwork.configuration.domain.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes a configuration field for the config editor: what it means, which category it is
 * shown under and how it is edited.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Remark {

    /** 配置项说明 */
    String remark() default "";

    /** 配置项分类 */
    CategoryType categoryType() default CategoryType.CFGTYPE_COMMON;

    /** 自定义分类名称, 用于CFGTYPE_CUS1..CFGTYPE_CUS5 */
    String categoryName() default "";

    /** 配置项的编辑方式 */
    FieldType type() default FieldType.TYPE_TEXT;

    /** 可选值的来源, 用于TYPE_SEL_* 和 TYPE_MUL_SEL_* */
    String selSource() default "";

    /** 可添加对象的类名, 用于TYPE_ADD_OBJ 和 TYPE_MUL_ADD_OBJ */
    String addSourceClass() default "";

    enum CategoryType {
        CFGTYPE_MUST,        //必填
        CFGTYPE_COMMON,      //常用
        CFGTYPE_STYLE,       //样式
        CFGTYPE_RELATE,      //联动
        CFGTYPE_QUERY,       //查询
        CFGTYPE_TABLE,       //表格
        CFGTYPE_ASSITANCE,   //辅助
        CFGTYPE_RARELY_USE,  //不常用
        CFGTYPE_DEPRECATED,  //已废弃
        CFGTYPE_CUS1,        //自定义分类
        CFGTYPE_CUS2,
        CFGTYPE_CUS3,
        CFGTYPE_CUS4,
        CFGTYPE_CUS5
    }

    enum FieldType {
        TYPE_TEXT,           //文本
        TYPE_CHECKBOX,       //勾选
        TYPE_SEL_STRING,     //单选字符串
        TYPE_SEL_FIELD,      //单选字段
        TYPE_MUL_SEL_FIELD,  //多选字段
        TYPE_OBJECT,         //对象
        TYPE_SEL_OBJ,        //单选对象
        TYPE_MUL_SEL_OBJ,    //多选对象
        TYPE_ADD_OBJ,        //添加对象
        TYPE_MUL_ADD_OBJ     //添加多个对象
    }
}
