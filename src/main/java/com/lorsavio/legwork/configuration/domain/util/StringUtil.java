/*
 * Returns true when the string is null or has length zero; whitespace counts as content.
 */
package com.lorsavio.legwork.configuration.domain.util;

public class StringUtil
{
    public static boolean isEmpty(String str)
    {
        if ("".equals(str) || str == null)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
