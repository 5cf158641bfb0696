/*
 * Runs one Robolectric test class from a plain main method, so the app can be started and looked
 * at without a test runner. main hands MainScreen to JUnitCore. MainScreen.show starts
 * MainActivity and prints the pager page, the song name and each volume preset with its selected
 * state. It then captures the screen, clicks the equalizer icon and captures it again.
 */
package com.raldeza.music.volume.booster.equalizer.speaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here: prints what the main screen shows and writes a
 * screenshot of it to target/screen-main.png, and one of the equalizer page to
 * target/screen-equalizer.png.
 */
public final class Launcher {
    public static void main(String[] args) {
        // Set before JUnitCore builds the Robolectric runner, so it applies to this run.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(MainScreen.class);
        // Each failure's stack trace goes to standard error, and the exit code is 0 only when
        // every test passed.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes draw calls produce real pixels, so the PNG files show the
     * rendered screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class MainScreen {
        @Test
        public void show() throws Exception {
            MainActivity activity = AppHost.start().get();
            View root = activity.getWindow().getDecorView();
            // Pager item 0 is reported as the volume booster page, and any other index as the
            // equalizer.
            System.out.println("Page: " + (activity.mVpContent.getCurrentItem() == 0 ? "volume booster" : "equalizer"));
            System.out.println("Song: " + ((TextView) activity.findViewById(R.id.tv_song_name)).getText());
            int[] presets = {R.id.tv_preset_mute, R.id.tv_preset_30, R.id.tv_preset_60, R.id.tv_preset_100,
                    R.id.tv_preset_125, R.id.tv_preset_150, R.id.tv_preset_175, R.id.tv_preset_200};
            for (int id : presets) {
                TextView preset = activity.findViewById(id);
                System.out.println("Preset " + preset.getText() + (preset.isSelected() ? ": selected" : ""));
            }
            screenshot(root, "target/screen-main.png");
            // Clicking and then idling lets the page switch, and the work it posts, finish before
            // the second capture.
            activity.findViewById(R.id.iv_eq).performClick();
            AppHost.idle();
            System.out.println("Equalizer genre: " + ((TextView) activity.findViewById(R.id.tv_mode)).getText());
            screenshot(root, "target/screen-equalizer.png");
        }

        private static void screenshot(View root, String path) throws Exception {
            // The bitmap takes the decor view's laid-out size. The quality argument of 100 has no
            // effect for PNG, which is lossless. The target directory must already exist, or
            // FileOutputStream throws.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + path);
        }
    }
}
