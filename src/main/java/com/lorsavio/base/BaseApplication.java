/*
 * Application base that stores itself in the static appInstance on create and keeps an optional
 * language Context, which the static helpers read and replace so that code without a Context can
 * reach it.
 */
package com.lorsavio.base;

import android.app.Application;
import android.content.Context;

/**
 * 程序基类。
 *
 */
public abstract class BaseApplication extends Application {

    public static Application appInstance;

    /**
     * Returns null before onCreate; a BaseApplication prefers the language context, then the base
     * context, then the application itself, while any other Application type gives only its base
     * context.
     */
    public static Context fetchLanguageContext() {
        if(appInstance == null)
            return null;
        if(appInstance instanceof BaseApplication) {
            return ((BaseApplication) appInstance).languageContext != null ? ((BaseApplication) appInstance).languageContext :
                    appInstance.getBaseContext() != null ? appInstance.getBaseContext() : appInstance;
        }
        return appInstance.getBaseContext();
    }

    public static void refreshAppLanguageContext(Context languageContext) {
        // Ignored when appInstance is null or is not a BaseApplication.
        if(appInstance instanceof BaseApplication) {
            ((BaseApplication) appInstance).refreshLanguageContext(languageContext);
        }
    }

    protected Context languageContext;

    public Context getLanguageContext(){
        return languageContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
    }

    public void refreshLanguageContext(Context context) {
        this.languageContext = context;
    }
}
