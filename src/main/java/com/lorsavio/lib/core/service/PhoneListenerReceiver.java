package com.lorsavio.lib.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PhoneListenerReceiver extends BroadcastReceiver
{
	@Override
    public void onReceive(final  Context context, final Intent intent)
    {
    }
}
