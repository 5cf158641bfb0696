package com.raldeza.music.volume.booster.equalizer.speaker;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * The host's equalizer as a device has it: bands range from -1500 to 1500 millibels and start
 * flat. Robolectric's own equalizer has neither, so reading a band level would fail.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        Optional<ByteBuffer> value = super.getDefaultParameter(parameter);
        if (value.isPresent() || parameter.remaining() < 4) {
            return value;
        }
        int param = parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0);
        if (param == Equalizer.PARAM_LEVEL_RANGE) {
            return Optional.of(shorts((short) -1500, (short) 1500));
        }
        if (param == Equalizer.PARAM_BAND_LEVEL) {
            return Optional.of(shorts((short) 0));
        }
        return value;
    }

    private static ByteBuffer shorts(short... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 2).order(ByteOrder.nativeOrder());
        for (short value : values) {
            buffer.putShort(value);
        }
        buffer.flip();
        return buffer;
    }
}
