// Stand-in for the measurement service's internals (outside code that can't be had here):
// only the members that the app's ui.view pieces call.
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import java.util.List;
import java.util.Map;

public interface ResponseCallback {
    void onResponse(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
