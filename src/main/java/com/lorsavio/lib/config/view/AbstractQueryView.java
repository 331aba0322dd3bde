/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.lorsavio.lib.config.view;

public abstract class AbstractQueryView {

}
