package com.lorsavio.lib.activity;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

/**
 * Base of the screens that load their data behind the wait dialog (showWaitDialog and
 * closeWaitDialog come from BaseActivity).
 */
public abstract class BaseWaitActivity extends BaseStatusActivity{
}
