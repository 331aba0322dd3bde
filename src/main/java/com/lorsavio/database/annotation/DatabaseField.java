package com.lorsavio.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that DbMgr maps to a column: columnName, or the field's own name when empty. A
 * readOnly column is read but never inserted.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseField {
    String columnName() default "";

    boolean readOnly() default false;
}
