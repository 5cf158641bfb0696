/*
 * Robolectric tests that drive MainActivity's equalizer page through clicks, touches and
 * genre-dialog picks. Each test checks the result in three places: the audio effects held by
 * AppHost.service (read by reflection), the EqFragment's views, and values stored through
 * PrefsHelper. The static helpers build these inputs: equalizerPage opens the page, genreList and
 * pick choose a row of the genre dialog, and drag sends a down, move and up with a draw around
 * each event. Bar progress and effect level differ by 1500, so a bar at 2000 means a level of 500.
 * The rows used are 0 (Normal), 9 (Rock), 22 (the custom slot) and 23 onward for saved genres.
 */
package com.raldeza.music.volume.booster.equalizer.speaker;

import static com.raldeza.music.volume.booster.equalizer.speaker.AppHost.click;
import static com.raldeza.music.volume.booster.equalizer.speaker.AppHost.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.SaveModeDialog;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.EqFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ButtonType;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ConfirmDialog;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
    /**
     * Reads a private field of the service object that AppHost holds, so the tests see the effect
     * instances the app itself drives.
     */
    static <T> T effect(String name) throws Exception {
        return effect(AppHost.service, name);
    }

    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones,
     * and throws NoSuchFieldException for an unknown name. The cast is unchecked, so a wrong type
     * fails only as a ClassCastException where the caller assigns the result.
     */
    static <T> T effect(Object service, String name) throws Exception {
        Field field = service.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(service);
    }

    /**
     * Returns the band levels in band order, and the loop assumes the equalizer has at least five
     * bands. These are the effect's own values, which the tests compare with bar progress minus
     * 1500.
     */
    static int[] bands() throws Exception {
        Equalizer equalizer = effect("equalizer");
        int[] levels = new int[5];
        for (short i = 0; i < 5; i++) {
            levels[i] = equalizer.getBandLevel(i);
        }
        return levels;
    }

    /**
     * Returns with the equalizer page shown, after the activity has started and the equalizer icon
     * has been clicked.
     */
    static MainActivity equalizerPage() {
        MainActivity activity = AppHost.startReturning().get();
        click(activity.findViewById(R.id.iv_eq));
        return activity;
    }

    /**
     * Page 1 of the pager adapter is taken as the equalizer page; the cast throws if the adapter
     * holds another fragment there.
     */
    static EqFragment fragment(MainActivity activity) {
        return (EqFragment) activity.pageAdapter.getItem(1);
    }

    /**
     * Down time and event time are both now, and x is the view's horizontal centre. Only y varies,
     * since the bands and the knob are driven vertically here.
     */
    static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
    }

    /**
     * The bitmap takes the view's current size, so the view must already be laid out; a zero width
     * or height makes createBitmap throw.
     */
    static Canvas frame(View view) {
        return new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
    }

    /** The y of a band's 0 dB mark, the middle of its track. */
    static float middle(View band) {
        // For example, a band 300 px tall with 20 px of top and bottom padding has a 260 px track,
        // so its middle is 20 + 130 = 150.
        return band.getPaddingTop() + (band.getHeight() - band.getPaddingTop() - band.getPaddingBottom()) / 2f;
    }

    /** A drag as the screen sees it: each touch event is followed by a frame. */
    static void drag(View view, float fromY, float toY) {
        // One bitmap is reused for every draw; the draw calls matter, not the pixels they leave.
        Canvas frame = frame(view);
        view.draw(frame);
        touch(view, MotionEvent.ACTION_DOWN, fromY);
        view.draw(frame);
        touch(view, MotionEvent.ACTION_MOVE, toY);
        view.draw(frame);
        touch(view, MotionEvent.ACTION_UP, toY);
        view.draw(frame);
    }

    /**
     * Clicking the genre label opens the list, and the dialog is then taken from AppHost.dialog().
     */
    static Dialog genreList(MainActivity activity) {
        click(activity.findViewById(R.id.tv_mode));
        return dialog();
    }

    /**
     * Scrolls to the row, makes sure its view holder exists, clicks it, and idles again so work
     * posted by the click runs before the caller asserts.
     */
    static void pick(Dialog list, int position) {
        RecyclerView rows = list.findViewById(R.id.rv_bg);
        rows.scrollToPosition(position);
        AppHost.idle();
        // The list is measured and laid out at a fixed 600 by 4000 px. Without this,
        // findViewHolderForAdapterPosition can return null for an unbound row, and performClick
        // would then throw.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 4000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle();
    }

    /**
     * Turning the switch off disables the equalizer, drops bass to 0 and stores eq_enable as
     * false. It is switched back on before the knob touch, which must then set both the strength
     * and the stored degree.
     */
    @Test
    public void switchBassAndVirtualizerReachTheServiceEffects() throws Exception {
        MainActivity activity = equalizerPage();
        CheckBox enabled = activity.findViewById(R.id.chb_switch);
        assertTrue(enabled.isChecked());
        assertTrue(((Equalizer) effect("equalizer")).getEnabled());
        // The knobs start at 310 degrees, full strength.
        assertEquals(999, ((BassBoost) effect("bassBoost")).getRoundedStrength());
        assertEquals(999, ((Virtualizer) effect("virtualizer")).getRoundedStrength());
        assertTrue(((BassBoost) effect("bassBoost")).getEnabled());
        assertTrue(((Virtualizer) effect("virtualizer")).getEnabled());

        click(enabled);
        assertFalse(((Equalizer) effect("equalizer")).getEnabled());
        assertEquals(0, ((BassBoost) effect("bassBoost")).getRoundedStrength());
        assertFalse(PrefsHelper.getBoolean(activity, "eq_enable", true));

        // Re-enables the effects, so the knob touch below reaches a live bass boost.
        click(enabled);
        View bass = activity.findViewById(R.id.nr_bass);
        long now = SystemClock.uptimeMillis();
        // Straight up from the centre is 180 degrees: half strength.
        bass.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bass.getWidth() / 2f, 0, 0));
        bass.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bass.getWidth() / 2f, 0, 0));
        assertEquals(500, ((BassBoost) effect("bassBoost")).getRoundedStrength());
        assertEquals(180f, PrefsHelper.getFloat(activity, "BASS_DEGREE", 0), 0.01f);
    }

    /**
     * The first drag lifts band 2 from its middle to the top of its track, the highest level of
     * 1500. Band 0 is then expected at 300 and the genre label at Custom.
     */
    @Test
    public void draggingABandSendsTheFiveLevelsAndTurnsTheGenreCustom() throws Exception {
        MainActivity activity = equalizerPage();
        View band = activity.findViewById(R.id.vbEqualizer2);
        float middle = middle(band);
        drag(band, middle, band.getPaddingTop());
        assertEquals(1500, bands()[2]);
        assertEquals(300, bands()[0]);
        assertEquals("Custom", ((TextView) activity.findViewById(R.id.tv_mode)).getText().toString());

        // A drag shorter than the touch slop on a preset's band (Normal's 60Hz at +3 dB) counts too.
        pick(genreList(activity), 0);
        // The drag starts at band 2's middle y and moves only 10 px. The expected 600, and the
        // band0 entry in genre_custom_json, show that the short move is applied and saved.
        View low = activity.findViewById(R.id.vbEqualizer0);
        drag(low, middle, middle - 10);
        assertEquals(600, bands()[0]);
        assertEquals("Custom", ((TextView) activity.findViewById(R.id.tv_mode)).getText().toString());
        assertTrue(PrefsHelper.getString(activity, "genre_custom_json", "").contains("\"band0\":600"));
    }

    /**
     * A drag a sixth of the height below the middle leaves band 2 under 0 dB, with progress below
     * 1500. A fresh press at the middle, with frames drawn but no move, must then leave both the
     * bar and the effect level unchanged.
     */
    @Test
    public void aReleasedBandKeepsItsValueThroughLaterFrames() throws Exception {
        MainActivity activity = equalizerPage();
        EqFragment fragment = fragment(activity);
        View band = activity.findViewById(R.id.vbEqualizer2);
        float middle = middle(band);
        drag(band, middle, middle + band.getHeight() / 6f);
        int released = fragment.mVbEqualizer2.getProgress();
        assertTrue(released < 1500);
        Canvas frame = frame(band);
        band.draw(frame);
        touch(band, MotionEvent.ACTION_DOWN, middle);
        band.draw(frame);
        assertEquals(released, fragment.mVbEqualizer2.getProgress());
        assertEquals(released - 1500, bands()[2]);
    }

    /**
     * Picks the custom slot (row 22) first, so the change is stored under genre_custom_json. The
     * bar's final progress must reach the effect as progress minus 1500, and the JSON as the band2
     * entry.
     */
    @Test
    public void onTheCustomSlotTheLastMoveIsAppliedSavedAndRestoredAfterARestart() throws Exception {
        ActivityController<MainActivity> controller = AppHost.startReturning();
        MainActivity activity = controller.get();
        click(activity.findViewById(R.id.iv_eq));
        pick(genreList(activity), 22);
        View band = activity.findViewById(R.id.vbEqualizer2);
        Canvas frame = frame(band);
        float middle = middle(band);
        band.draw(frame);
        touch(band, MotionEvent.ACTION_DOWN, middle);
        band.draw(frame);
        touch(band, MotionEvent.ACTION_MOVE, middle - 30);
        band.draw(frame);
        // The last move gets no frame of its own; the release draws it.
        touch(band, MotionEvent.ACTION_MOVE, middle - 40);
        touch(band, MotionEvent.ACTION_UP, middle - 40);
        band.draw(frame);
        // Read after the release frame, so the value includes the final move 40 px up.
        int progress = fragment(activity).mVbEqualizer2.getProgress();
        assertEquals(progress - 1500, bands()[2]);
        assertTrue(PrefsHelper.getString(activity, "genre_custom_json", "").contains("\"band2\":" + (progress - 1500)));

        // The first activity is torn down before a fresh one is built with setup(). Its bar and
        // the service's band 2 must both come back with the same value.
        controller.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle();
        assertEquals(progress, fragment(again).mVbEqualizer2.getProgress());
        assertEquals(progress - 1500, bands()[2]);
    }

    /**
     * Prefs are written before start: a saved boost angle of 180 and the first-start flag cleared,
     * with no eq_enable entry. The switch, the stored eq_enable and the equalizer effect must then
     * all read as on.
     */
    @Test
    public void aBoostStoredBeforeTheEqualizerWasEverSetLeavesItOnAsTheSwitchShows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PrefsHelper.putFloat(app, "boost_degree", 180f);
        PrefsHelper.putBoolean(app, "is_first_start_app", false);
        MainActivity activity = AppHost.start().get();
        assertTrue(fragment(activity).mChbSwitch.isChecked());
        assertTrue(PrefsHelper.getBoolean(activity, "eq_enable", false));
        assertTrue(((Equalizer) effect("equalizer")).getEnabled());
    }

    /**
     * Runs with the system font scale at 1.5. A plain TextView made in the same context gives the
     * expected size, and the bass label must match it within 0.01.
     */
    @Test
    @Config(fontScale = 1.5f)
    public void withLargerSystemTextTheKnobLabelsKeepTheSizeTheLayoutGives() {
        MainActivity activity = equalizerPage();
        assertEquals(new TextView(activity).getTextSize(), fragment(activity).mTvBass.getTextSize(), 0.01f);
    }

    /**
     * Row 9 (Rock) must put the bars at progress 2000 and 1400, which are levels 500 and -100, and
     * set all five effect bands. Picks are counted: the third pick (row 0) brings the interstitial
     * count to 1, and picks four to six bring it to 2.
     */
    @Test
    public void pickingAPresetGenreMovesTheBarsAndEveryThirdPickShowsTheInterstitial() throws Exception {
        MainActivity activity = equalizerPage();
        EqFragment fragment = fragment(activity);
        pick(genreList(activity), 9);
        assertEquals("Rock", fragment.mTvMode.getText().toString());
        assertEquals(2000, fragment.mVbEqualizer0.getProgress());
        assertEquals(1400, fragment.mVbEqualizer2.getProgress());
        int[] rock = {500, 300, -100, 300, 500};
        int[] levels = bands();
        for (int i = 0; i < 5; i++) {
            assertEquals(rock[i], levels[i]);
        }
        pick(genreList(activity), 3);
        assertEquals(0, activity.secondInterstitialAd.shownCount);
        pick(genreList(activity), 0);
        assertEquals(1, activity.secondInterstitialAd.shownCount);
        // The picked row index is what gets stored as current_genre.
        assertEquals(0, PrefsHelper.getInt(activity, "current_genre", -1));
        for (int row = 1; row <= 3; row++) {
            pick(genreList(activity), row);
        }
        assertEquals(2, activity.secondInterstitialAd.shownCount);
    }

    /**
     * The save icon on a preset only toasts save_disable; on the custom slot it opens
     * SaveModeDialog. An empty name keeps the dialog open, and an existing name (Rock) keeps it
     * open with the exists_already toast.
     */
    @Test
    public void savingACustomGenreRefusesEmptyAndExistingNamesAndKeepsAtMostTen() throws Exception {
        MainActivity activity = equalizerPage();
        EqFragment fragment = fragment(activity);
        click(activity.findViewById(R.id.iv_save));
        assertEquals(activity.getString(R.string.save_disable), ShadowToast.getTextOfLatestToast());
        pick(genreList(activity), 22);
        click(activity.findViewById(R.id.iv_save));
        SaveModeDialog save = (SaveModeDialog) dialog();
        EditText name = save.findViewById(R.id.editText);
        click(save.findViewById(R.id.tv_ok));
        assertTrue(save.isShowing());
        name.setText("Rock");
        click(save.findViewById(R.id.tv_ok));
        assertTrue(save.isShowing());
        assertEquals(activity.getString(R.string.exists_already), ShadowToast.getTextOfLatestToast());
        // There are eleven saves: the first reuses the dialog already open, and later ones reopen
        // it. The eleventh also closes the dialog but is refused with save_notdone, so the stored
        // list holds Mine 1 to Mine 10.
        for (int i = 1; i <= 11; i++) {
            if (i > 1) {
                click(activity.findViewById(R.id.iv_save));
                save = (SaveModeDialog) dialog();
            }
            ((EditText) save.findViewById(R.id.editText)).setText("Mine " + i);
            click(save.findViewById(R.id.tv_ok));
            assertFalse(save.isShowing());
            // Once saved, the genre is the one shown; only the custom slot can be saved again.
            pick(genreList(activity), 22);
        }
        assertEquals(activity.getString(R.string.save_notdone), ShadowToast.getTextOfLatestToast());
        String json = PrefsHelper.getString(activity, "custom_genre_list", "");
        assertTrue(json.contains("\"Mine 10\""));
        assertFalse(json.contains("\"Mine 11\""));
        // 23 built-in rows (0 to 22) plus 10 saved genres give 33 names. The first interstitial is
        // expected 10 times, matching the 10 accepted saves.
        assertEquals(33, fragment.genreNames.size());
        assertEquals(10, activity.firstInterstitialAd.shownCount);
    }

    /**
     * Two saved genres are written to custom_genre_list before the page opens, so they load as row
     * 23 (Mine) and row 24 (Yours). Picking Mine sets band0 to 100, which is progress 1600.
     */
    @Test
    public void renamingAndDeletingASavedGenreUpdateTheListAndTheJson() throws Exception {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "custom_genre_list",
                "[{\"name\":\"Mine\",\"band0\":100,\"band1\":0,\"band2\":0,\"band3\":0,\"band4\":-100},"
                        + "{\"name\":\"Yours\",\"band0\":0,\"band1\":0,\"band2\":0,\"band3\":0,\"band4\":0}]");
        MainActivity activity = equalizerPage();
        Dialog list = genreList(activity);
        pick(list, 23);
        assertEquals("Mine", fragment(activity).mTvMode.getText().toString());
        assertEquals(1600, fragment(activity).mVbEqualizer0.getProgress());

        // The list is reopened and row 23 is edited in place. The same row view serves the refused
        // rename, the accepted rename and the delete.
        list = genreList(activity);
        RecyclerView rows = list.findViewById(R.id.rv_bg);
        rows.scrollToPosition(23);
        AppHost.idle();
        View row = rows.findViewHolderForAdapterPosition(23).itemView;
        click(row.findViewById(R.id.iv_edit));
        ((EditText) row.findViewById(R.id.et_content)).setText("Yours");
        // Renaming to a name already in the list is refused with a toast that contains
        // exists_already.
        click(row.findViewById(R.id.iv_confirm));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(activity.getString(R.string.exists_already)));
        click(row.findViewById(R.id.iv_edit));
        ((EditText) row.findViewById(R.id.et_content)).setText("Ours");
        click(row.findViewById(R.id.iv_confirm));
        assertEquals(activity.getString(R.string.edit_done), ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsHelper.getString(activity, "custom_genre_list", "").contains("\"Ours\""));
        assertEquals("Ours", fragment(activity).genreNames.get(23));
        assertEquals("Ours", fragment(activity).customGenres.get(0).name);

        // Confirming the delete with the positive button closes both dialogs and drops Ours from
        // the JSON. It leaves 24 names and sets the label back to Custom.
        click(row.findViewById(R.id.iv_delete));
        Dialog confirm = dialog();
        click(((ConfirmDialog) confirm).getButton(ButtonType.POSITIVE));
        assertFalse(confirm.isShowing());
        assertFalse(list.isShowing());
        String json = PrefsHelper.getString(activity, "custom_genre_list", "");
        assertFalse(json.contains("Ours"));
        assertTrue(json.contains("Yours"));
        assertEquals(24, fragment(activity).genreNames.size());
        assertEquals("Custom", fragment(activity).mTvMode.getText().toString());

        // The page's own list follows: the pick applies Yours and a save stores no deleted genre.
        pick(genreList(activity), 23);
        // After the delete, Yours is row 23, and its band0 of 0 gives progress 1500.
        assertEquals(1500, fragment(activity).mVbEqualizer0.getProgress());
        pick(genreList(activity), 22);
        click(activity.findViewById(R.id.iv_save));
        SaveModeDialog save = (SaveModeDialog) dialog();
        ((EditText) save.findViewById(R.id.editText)).setText("Theirs");
        click(save.findViewById(R.id.tv_ok));
        json = PrefsHelper.getString(activity, "custom_genre_list", "");
        // The startsWith check fixes the order: the surviving genre comes first and the new save
        // follows it.
        assertTrue(json.startsWith("[{\"name\":\"Yours\"") && json.contains("},{\"name\":\"Theirs\"") && !json.contains("Mine"));
    }
}
