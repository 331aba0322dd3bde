/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.lorsavio.legwork.project.logistics.adapter;

public abstract class PlaceholderAdapterA
{
}
