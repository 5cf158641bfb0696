/*
 * Robolectric tests of the promotion flow and the ad wiring. Each promotion test writes a remote
 * config into a temporary properties file and points the system property remote.config.file at it.
 * It then clears the RemoteConfigManager singleton and the saved preferences and reruns the
 * application's onCreate. The tests wait for the config to be saved and its images fetched from a
 * local HTTP server, then check what PromoteManager shows or opens. The last test starts
 * MainActivity and checks ad unit ids, banner loading and the records left in the shared
 * AnalyticsAgent and EventTracker.
 */
package com.raldeza.music.volume.booster.equalizer.speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.google.android.gms.ads.AdView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AdUnitIds;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AnalyticsAgent;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EventTracker;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.FileUtils;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PromoteManager;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PromoteResult;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PromoteStore;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.RemoteConfigManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * Only serveImages sets this, and JUnit makes a new instance for each test, so it stays null
     * in tests that never start a server and stop() skips it.
     */
    private HttpServer server;

    /**
     * Runs after every test so that a later test does not pick up the previous run's config file;
     * stop(0) closes the server without waiting for open exchanges.
     */
    @After
    public void stop() {
        System.clearProperty("remote.config.file");
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves a small picture at every path of a server on this machine. */
    private String serveImages() throws Exception {
        // A 4x4 ARGB bitmap compressed to PNG gives a real image body, and the same bytes answer
        // every request whatever its path.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back below to build the base URL;
        // the trailing slash lets config append file names such as one.png directly.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Builds a config with three entries, indexes 1 to 3, all listed in promoteInd, and each image
     * URL is the base plus its file name; toPkg is spliced in without escaping, so it must contain
     * no quote or backslash.
     */
    static String config(String images, String toPkg) {
        return "{\"appName\":\"test\",\"toPkg\":\"" + toPkg + "\",\"promoteList\":["
                + "{\"index\":1,\"pkg\":\"com.example.one\",\"title\":\"One\",\"des\":\"First\",\"image\":\"" + images + "one.png\",\"fileName\":\"one.png\"},"
                + "{\"index\":2,\"pkg\":\"com.example.two\",\"title\":\"Two\",\"des\":\"Second\",\"image\":\"" + images + "two.png\",\"fileName\":\"two.png\"},"
                + "{\"index\":3,\"pkg\":\"com.example.three\",\"title\":\"Three\",\"des\":\"Third\",\"image\":\"" + images + "three.png\",\"fileName\":\"three.png\"}],"
                + "\"promoteEnter\":{\"promoteInd\":\"1,2,3\",\"open\":true,\"enableAd\":true,\"needLoop\":false}}";
    }

    /** Starts the app again with its remote config read from a file made for this run. */
    private static void startWithRemoteConfig(String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = File.createTempFile("remote", ".properties");
        Properties values = new Properties();
        values.setProperty("promote_config", json);
        try (FileWriter writer = new FileWriter(file)) {
            values.store(writer, null);
        }
        System.setProperty("remote.config.file", file.getPath());
        // The singleton is reset through reflection so that onCreate builds a new manager that
        // reads the file just named, instead of reusing one made by an earlier test.
        Field instance = RemoteConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // commit writes synchronously, so no config saved by an earlier test is left when onCreate
        // runs.
        app.getSharedPreferences("promote_preference", Context.MODE_PRIVATE).edit().clear().commit();
        app.onCreate();
    }

    static String savedConfig() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("promote_preference", Context.MODE_PRIVATE)
                .getString("promote_config", null);
    }

    /**
     * Polls up to 250 times every 20 ms, about five seconds in all, and returns quietly on
     * timeout, so the asserts that follow report a missing file.
     */
    static void await(File file) throws Exception {
        for (int i = 0; i < 250 && !file.isFile(); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void fetchedConfigIsSavedItsImagesDownloadedAndUninstalledAppsShownOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String json = config(serveImages(), "");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.two";
        // Only com.example.two is marked installed, so it is the one entry the promotions must
        // skip.
        shadowOf(app.getPackageManager()).installPackage(installed);
        startWithRemoteConfig(json);
        String dir = FileUtils.getImageDir(app);
        await(new File(dir, "one.png"));
        await(new File(dir, "three.png"));
        await(new File(dir, "two.png"));
        // The saved config must equal the fetched JSON exactly, and two.png is downloaded even
        // though its app is installed, so images are fetched for every entry.
        assertEquals(json, savedConfig());
        assertTrue(new File(dir, "two.png").isFile());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambdas count their calls; every lambda returns true.
        int[] adsShown = {0};
        PromoteResult first = PromoteManager.showPromote(activity, () -> ++adsShown[0] > 0);
        assertEquals("com.example.one", first.pkg);
        assertEquals("One", first.title);
        PromoteResult next = PromoteManager.showPromote(activity, () -> ++adsShown[0] > 0);
        // Entry 2 is skipped because its package is installed, so the second call gives entry 3,
        // the shown indexes read 1,3, and the fallback has not run yet.
        assertEquals("com.example.three", next.pkg);
        assertEquals("1,3", PromoteStore.getShownIndexes(activity));
        assertEquals(0, adsShown[0]);
        // Once every uninstalled entry has been shown, showPromote gives null and calls the
        // fallback exactly once.
        assertNull(PromoteManager.showPromote(activity, () -> ++adsShown[0] > 0));
        assertEquals(1, adsShown[0]);
    }

    @Test
    public void aTargetPackageSendsToItsStorePage() throws Exception {
        // Images point at port 1 on this machine, where this test starts no server; the loop waits
        // only for the config to be saved, up to about five seconds.
        startWithRemoteConfig(config("http://127.0.0.1:1/", "com.example.target"));
        for (int i = 0; i < 250 && savedConfig() == null; i++) {
            Thread.sleep(20);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PromoteManager.openTargetStore(activity);
        assertEquals("market://details?id=com.example.target", shadowOf(activity).getNextStartedActivity().getDataString());
        // With a target package configured, showPromote gives null even though none of the three
        // promoted packages is installed.
        assertNull(PromoteManager.showPromote(activity, () -> true));
    }

    @Test
    public void withPromotionDisabledNothingIsFetched() throws Exception {
        // promote_enabled is written before the restart, and afterwards the manager singleton is
        // still null, so no RemoteConfigManager was built.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "promote_enabled", false);
        startWithRemoteConfig(config("http://127.0.0.1:1/", ""));
        Field instance = RemoteConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        assertNull(instance.get(null));
    }

    @Test
    public void adsAreRequestedWithTheirUnitsAndPagesAndClicksReachAnalytics() {
        // The agent and EventTracker keep static state across tests, so both are cleared before
        // the activity starts.
        AnalyticsAgent agent = AnalyticsAgent.Holder.getInstance();
        agent.records.clear();
        EventTracker.events.clear();
        MainActivity activity = AppHost.startReturning().get();
        // The banner is expected to be the first child of the ll_ad_banner container, and
        // requested is set when its loadAd runs.
        AdView banner = (AdView) ((android.view.ViewGroup) activity.findViewById(R.id.ll_ad_banner)).getChildAt(0);
        assertEquals(AdUnitIds.mainBanner, banner.getAdUnitId());
        assertTrue(banner.requested);
        assertEquals(AdUnitIds.firstInterstitial, activity.firstInterstitialAd.getAdUnitId());
        assertEquals(AdUnitIds.secondInterstitial, activity.secondInterstitialAd.getAdUnitId());

        AppHost.click(activity.findViewById(R.id.iv_eq));
        // onPause is called before the checks, which expect both the page start and page end
        // records for MainActivity and the tab_eq click event.
        activity.onPause();
        assertTrue(agent.records.contains("start " + MainActivity.class.getName()));
        assertTrue(agent.records.contains("end " + MainActivity.class.getName()));
        assertTrue(EventTracker.events.contains("click_which=tab_eq"));
    }
}
