/*
 * Callable that looks up the app info for a request and returns its app instance id. If no info is
 * found, it logs an error and returns null.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import java.util.concurrent.Callable;

final class AppInstanceIdCallable
        implements Callable
{
    private final AppManager app;
    private final AppRequest request;

    AppInstanceIdCallable(AppManager appmanager, AppRequest apprequest)
    {
        app = appmanager;
        request = apprequest;
    }

    @Override
    public final Object call()
    {
        AppInfo appInfo;
        // When the request's package is enabled, the info comes from the AppManager for the
        // request. Otherwise it is read through the alarm manager by package name.
        if(app.appContext.packageInfo.isEnabled(request.packageName))
            appInfo = app.getAppInfo(request);
         else
            appInfo = app.getAlarmManager().getAppInfo(request.packageName);
        if(appInfo == null)
        {
            app.getLogger().error.log("App info was null when attempting to get app instance id");
            return null;
        } else
        {
            return appInfo.getAppInstanceId();
        }
    }
}
