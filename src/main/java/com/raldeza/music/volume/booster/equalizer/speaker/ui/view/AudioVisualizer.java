/*
 * Sets up an Android Visualizer on the output mix (session 0) and fills one shared capture buffer
 * with either waveform or FFT bytes. The constructor sizes the buffer within the platform's
 * capture-size range and creates the visualizer disabled. enableVisualizer then starts it, and the
 * caller polls updateCapture, which reads into captureBuffer according to mode. On a failed read,
 * updateCapture writes a neutral baseline and can tell MainActivity to stop its visualizer thread.
 * readSnoop is a separate reflective capture path that keeps its Method lookup in a field.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.SystemClock;
import android.widget.Toast;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public final class AudioVisualizer {
    /**
     * Overwritten in place by each updateCapture call; its length, fixed by the constructor, is
     * also the capture size passed to the Visualizer.
     */
    public byte[] captureBuffer;
    /**
     * Set on the first successful lookup, so later readSnoop calls skip getMethod and
     * setAccessible.
     */
    private Method cachedSnoopMethod;
    Context context;
    /**
     * Counts failed captures other than code -1 and is reset to 0 after each failure notice.
     */
    private int frameCounter;
    /**
     * Uptime in milliseconds when this object was built.
     */
    public long startTime;
    /**
     * Stays null if constructing the Visualizer throws, so every user must expect null.
     */
    public Visualizer visualizer;
    public boolean disabled = false;
    private Random random = new Random();
    private Queue<Integer> queue = new LinkedList();
    private int[] offsets;
    /**
     * Per-slot arrays with 100 entries each, allocated by the constructor.
     */
    public int[] levels;
    public int[] peaks;
    public int peakLimit = 100;
    /**
     * 0 selects waveform capture; any other value selects FFT capture.
     */
    public int mode;

    public AudioVisualizer(Context context, int captureSize) {
        this.context = context;
        this.startTime = SystemClock.uptimeMillis();

        this.offsets = new int[100];
        for (int index = 0; index < this.offsets.length; index++) {
            // nextFloat is in [0, 1), so each offset falls between -30 and 29 after the cast
            // truncates toward zero.
            this.offsets[index] = (int) ((this.random.nextFloat() * 60.0f) - 30.0f);
        }

        this.levels = new int[100];
        this.peaks = new int[100];

        if (!this.disabled) {
            int[] sizeRange = Visualizer.getCaptureSizeRange();
            this.mode = 0;
            // Only the platform minimum is compared with 100. For range [128, 1024], any request
            // becomes 128; for range [64, 1024], a request of 2048 is kept here and clamped to
            // 1024 on the next line.
            if (100 < sizeRange[0]) {
                captureSize = sizeRange[0];
            }
            this.captureBuffer = new byte[(captureSize > sizeRange[1] ? sizeRange[1] : captureSize)];

            this.visualizer = null;
            try {
                // Session 0 attaches to the global output mix rather than to one player.
                this.visualizer = new Visualizer(0);
                if (this.visualizer != null) {
                    // setCaptureSize may only be called while the visualizer is disabled, so an
                    // enabled instance is switched off first.
                    if (this.visualizer.getEnabled()) {
                        this.visualizer.setEnabled(false);
                    }
                    this.visualizer.setCaptureSize(this.captureBuffer.length);
                    return;
                }
                return;
            } catch (UnsupportedOperationException e) {
                return;
            } catch (IllegalStateException e2) {
                return;
            } catch (RuntimeException e3) {
                return;
            }
        }
    }

    // Calls the hidden MediaPlayer.snoop method through reflection and parses its result.
    public final int readSnoop(short[] outputBuffer) {
        if (this.cachedSnoopMethod != null) {
            try {
                // The receiver is MediaPlayer.class because snoop is invoked as a static method;
                // any failure, including a null result, returns 1.
                return parseSignedInt(this.cachedSnoopMethod.invoke(MediaPlayer.class, outputBuffer, Integer.valueOf(0)).toString());
            } catch (Exception e) {
                return 1;
            }
        }
        try {
            // Looks up a public method snoop(short[], int); setAccessible and caching happen only
            // after the lookup succeeds.
            Method snoopMethod = MediaPlayer.class.getMethod("snoop", outputBuffer.getClass(), Integer.TYPE);
            snoopMethod.setAccessible(true);
            this.cachedSnoopMethod = snoopMethod;
            return parseSignedInt(snoopMethod.invoke(MediaPlayer.class, outputBuffer, Integer.valueOf(0)).toString());
        } catch (Exception e2) {
            return 1;
        }
    }

    /**
     * Expects an optional leading minus followed by decimal digits. For "34": -3, then -30 + 48 -
     * '4' = -34, returned as 34. For "-12": 0, -1, then -12, returned as is.
     */
    private static int parseSignedInt(String string) {
        boolean negative = false;
        int length = string.length();
        char firstChar = string.charAt(0);
        int result;
        int start;
        if (firstChar == '-') {
            result = 0;
            negative = true;
            start = 1;
        } else {
            result = 48 - firstChar;
            start = 1;
        }
        // The digits are accumulated as a negative value.
        while (start < length) {
            result = (result * 10) + 48 - string.charAt(start);
            start++;
        }
        return negative ? result : -result;
    }

    /**
     * Enables only when a visualizer exists; an IllegalStateException from a released visualizer
     * is ignored.
     */
    public final void enableVisualizer() {
        if (!this.disabled && this.visualizer != null) {
            try {
                if (!this.visualizer.getEnabled()) {
                    this.visualizer.setEnabled(true);
                }
            } catch (IllegalStateException e) {
            }
        }
    }

    public final void updateCapture() {
        try {
            int captureResult;
            if (this.mode == 0) {
                // A null visualizer makes this throw a NullPointerException, which the outer catch
                // prints.
                captureResult = this.visualizer.getWaveForm(this.captureBuffer);
            } else {
                captureResult = this.visualizer.getFft(this.captureBuffer);
            }

            // A non-zero result is an error code, so stale data is replaced.
            if (captureResult != 0) {
                if (this.mode == 0) {
                    // Waveform bytes are unsigned 8-bit samples, so 0x80 (Byte.MIN_VALUE) is the
                    // silent midpoint. FFT data uses zero for no magnitude.
                    Arrays.fill(captureBuffer, Byte.MIN_VALUE);
                } else {
                    Arrays.fill(captureBuffer, (byte) 0);
                }

                if (captureResult != -1) {
                    this.frameCounter++;
                    // The check passes on the 1st, 201st, ... counted failure. The counter is
                    // reset after the notice, so with a MainActivity context the next counted
                    // failure passes again.
                    if ((this.context instanceof MainActivity) && this.frameCounter % 200 == 1) {
                        ((MainActivity) this.context).runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                CharSequence text = AudioVisualizer.this.context.getString(R.string.spectrum_cannot_show);
                                // Reuses the one shared Toast so repeated notices replace its text
                                // instead of queuing new toasts.
                                if (ToastHolder.toast == null) {
                                    ToastHolder.toast = Toast.makeText(AudioVisualizer.this.context, text, Toast.LENGTH_LONG);
                                } else {
                                    ToastHolder.toast.setText(text);
                                    ToastHolder.toast.setDuration(Toast.LENGTH_LONG);
                                }
                                ToastHolder.toast.show();
                            }
                        });
                        // Clearing running asks the activity's polling thread to stop calling
                        // updateCapture.
                        if (((MainActivity) this.context).visualizerThread != null) {
                            ((MainActivity) this.context).visualizerThread.running = false;
                        }
                        this.frameCounter = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
