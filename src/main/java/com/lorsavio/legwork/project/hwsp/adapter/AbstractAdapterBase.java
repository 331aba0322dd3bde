/*
 * Declares an empty abstract class that holds no fields or methods.
 */
package com.lorsavio.legwork.project.hwsp.adapter;

public abstract class AbstractAdapterBase {
}
