package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.raldeza.music.volume.booster.equalizer.speaker.R;

/**
 * Names under which some classes reach the app's resources; each points at R.
 */
public final class StringResources {
    public static final class string {
        public static final int app_name = R.string.app_name;
        public static final int install_google_play = R.string.install_google_play;
        public static final int magic_string_email_not_install = R.string.magic_string_email_not_install;
    }

    public static final class StringRes {
        public static final int magic_string_close = R.string.magic_string_close;
    }

    public static final class LayoutRes {
        public static final int magic_dialog_rate = R.layout.magic_dialog_rate;
    }

    public static final class IdRes {
        public static final int magic_text_view_yes = R.id.magic_text_view_yes;
        public static final int magic_text_view_no = R.id.magic_text_view_no;
    }
}
