/*
 * Empty abstract subclass of BaseStatusActivity that adds no members.
 */
package com.lorsavio.lib.activity;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

public abstract class BaseDataActivity extends BaseStatusActivity{
}
