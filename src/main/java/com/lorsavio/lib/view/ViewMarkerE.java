/*
 * Declares an abstract class that has no members at all.
 */
package com.lorsavio.lib.view;

public abstract class ViewMarkerE {
}
