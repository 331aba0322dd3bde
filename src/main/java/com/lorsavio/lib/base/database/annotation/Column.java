/*
 * Runtime field annotation naming the table column a field maps to; BaseObject reads it by
 * reflection, and readOnly defaults to false.
 */
package com.lorsavio.lib.base.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)//作用在字段上
@Retention(RetentionPolicy.RUNTIME)//在运行时通过反射可以获取
public @interface Column {
    String name();

    boolean readOnly() default false;
}
