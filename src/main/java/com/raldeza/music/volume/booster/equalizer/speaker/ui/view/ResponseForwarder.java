/*
 * ResponseCallback that passes every argument of a response unchanged to
 * AppManager.deliverResponse.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import java.util.List;
import java.util.Map;

final class ResponseForwarder
        implements ResponseCallback
{
    private final AppManager app;

    ResponseForwarder(AppManager appmanager)
    {
        app = appmanager;
    }

    @Override
    public final void onResponse(String s, int i, java.lang.Throwable throwable, byte abyte0[], Map<String, List<String>> map)
    {
        app.deliverResponse(s, i, throwable, abyte0, map);
    }
}
