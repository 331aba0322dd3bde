/*
 * Declares an abstract class with no fields and no methods.
 */
package com.lorsavio.legwork.project.logistics.adapter;

public abstract class PlaceholderAdapterC
{
}
