/*
 * An abstract class with no fields or methods, adding no behaviour.
 */
package com.lorsavio.legwork.adapter;

public abstract class AdapterBase {

}
