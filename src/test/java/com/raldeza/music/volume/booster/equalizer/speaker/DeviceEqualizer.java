package com.raldeza.music.volume.booster.equalizer.speaker;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * The host's equalizer as a device has it: five bands ranging from -1500 to 1500 millibels that
 * start flat, and no built-in presets. Robolectric's own equalizer has no range or levels, so
 * reading a band level would fail.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends DeviceAudioEffect {
    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        // The parameter's first int is its id; duplicate() reads it without moving the caller's
        // buffer.
        switch (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0)) {
            case Equalizer.PARAM_NUM_BANDS:
                return Optional.of(shorts((short) 5));
            case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                return Optional.of(shorts((short) 0));
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of(shorts((short) -1500, (short) 1500));
            case Equalizer.PARAM_BAND_LEVEL:
                // Every band reads 0, so the bands start flat.
                return Optional.of(shorts((short) 0));
            default:
                return Optional.empty();
        }
    }

    private static ByteBuffer shorts(short... values) {
        // Two bytes per short, in native order, the order in which the effect reads them.
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 2).order(ByteOrder.nativeOrder());
        for (short value : values) {
            buffer.putShort(value);
        }
        // Flipped so the reader starts at the first value and stops after the last.
        buffer.flip();
        return buffer;
    }
}
