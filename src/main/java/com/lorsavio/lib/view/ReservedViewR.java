/*
 * Empty abstract class; it declares no fields, constructors or methods.
 */
package com.lorsavio.lib.view;

public abstract class ReservedViewR 
{
}
