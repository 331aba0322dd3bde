/*
 * Runtime type annotation giving the table name, which BaseObject.getTableName reads to build
 * insert statements.
 */
package com.lorsavio.lib.base.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();
}
