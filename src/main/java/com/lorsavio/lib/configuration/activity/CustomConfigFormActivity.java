/*
 * Subclass of ConfigFormActivity that adds nothing and inherits all behaviour.
 */
package com.lorsavio.lib.configuration.activity;

public class CustomConfigFormActivity extends ConfigFormActivity {
}
