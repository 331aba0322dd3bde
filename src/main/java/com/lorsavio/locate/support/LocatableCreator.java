package com.lorsavio.locate.support;

import android.content.Context;

import java.io.Serializable;

import app.locate.Locator;

/**
 * Builds the Locator that a screen locates with. Serializable, since LocateCheckActivity receives
 * it as an intent extra.
 */
public interface LocatableCreator extends Serializable {

    Locator create(Context context);
}
