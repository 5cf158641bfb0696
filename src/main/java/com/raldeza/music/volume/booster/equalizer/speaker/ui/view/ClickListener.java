package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener of the *_ViewBinding classes: butterknife's, which lets one click through at
 * a time and hands it to doClick.
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
