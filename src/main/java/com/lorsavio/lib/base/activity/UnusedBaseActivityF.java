/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package com.lorsavio.lib.base.activity;

public abstract class UnusedBaseActivityF {
}
