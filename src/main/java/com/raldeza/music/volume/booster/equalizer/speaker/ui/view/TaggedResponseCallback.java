/*
 * ResponseCallback that forwards the status code, error and body to AppManager.deliverResponse
 * along with the tag given at construction. The first String argument and the header map are not
 * passed on.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import java.util.List;
import java.util.Map;

final class TaggedResponseCallback
        implements ResponseCallback
{
    private final AppManager app;
    private final String tag;

    TaggedResponseCallback(AppManager appmanager, String s)
    {
        app = appmanager;
        tag = s;
    }

    @Override
    public final void onResponse(String s, int i, java.lang.Throwable throwable, byte abyte0[], Map<String, List<String>> map)
    {
        app.deliverResponse(i, throwable, abyte0, tag);
    }
}
