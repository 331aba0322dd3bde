/*
 * String constants for form inputs: five input type names (text, multi, int, float, password) and
 * two IME action names, next and done.
 */
package com.lorsavio.legwork.configuration.domain.style;

public class InputStyle
{
    public final static String inputType_text = "text";
    public final static String inputType_multi = "multi";
    public final static String inputType_int = "int";
    public final static String inputType_float = "float";
    public final static String inputType_password = "password";
    public final static String imeOptions_next = "next";
    public final static String imeOptions_done = "done";
}
