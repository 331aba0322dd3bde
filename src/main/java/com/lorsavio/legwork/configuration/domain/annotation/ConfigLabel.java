package com.lorsavio.legwork.configuration.domain.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Labels a configurable cell class for the config editor: its display name and the inherited
 * properties (comma separated) that do not apply to it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigLabel {

    /** 控件名称 */
    String label() default "";

    /** 不适用的属性, 逗号分隔 */
    String uselessProp() default "";
}
