/*
 * Empty abstract class with no members or superclass of its own.
 */
package com.lorsavio.lib.activity;

public abstract class LayoutActivityBase
{
}
