/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.lorsavio.legwork.project.logistics.adapter;

public abstract class PlaceholderAdapterB
{
}
