package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import java.util.LinkedHashMap;

/**
 * In-memory cache of promotions by key.
 */
public final class PromoteCache<K, V> extends LinkedHashMap<K, V> {
}
