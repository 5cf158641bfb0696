/*
 * Application subclass that, when AnalyticsHelper reports the feature enabled, gets the promotion
 * JSON and prepares its images on a background thread. onCreate either goes straight to
 * loadPromotions, when configLoaded is already true, or first sets the remote-config developer
 * flag under a write lock, fetches, activates on success and then calls loadPromotions.
 * loadPromotions takes the remote string for configKey, or the local default when told to or when
 * that string is null or empty. It then saves and parses the JSON, loads one image per promotion
 * slot and finally downloads every image.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.config.zzv;

import java.util.List;

public class ConfigApplication extends Application
{
    private final String sdkVersion = "6.4";
    private final String logTag = "#sdk-ConfigApplication#";
    /**
     * Assigned only on the fetch path of onCreate; when it stays null, loadPromotions uses the
     * local default config.
     */
    RemoteConfigManager remoteConfig;
    /**
     * Static, so it is shared by every instance; when true, onCreate skips the remote fetch
     * entirely.
     */
    private static boolean configLoaded;
    /**
     * Key under which the promotion JSON is read from the remote config.
     */
    protected static String configKey;
    /**
     * When true, any remote value is ignored and AnalyticsHelper's default config is used.
     */
    public static boolean useLocalConfig;

    public static String getConfigKey()
    {
        return configKey;
    }

    /**
     * The source is chosen on the calling thread. All saving, parsing and image work runs on a new
     * thread, so onCreate and the fetch callback return at once.
     */
    final void loadPromotions() {
        String config = null;
        if (remoteConfig != null) {
            config = remoteConfig.getString(configKey);
        }
        // Example: a remote value of "" or null, or useLocalConfig set, all lead to the bundled
        // default from AnalyticsHelper.
        if(useLocalConfig || config == null || "".equals(config)) {
            config = AnalyticsHelper.getDefaultConfig(getApplicationContext());
        }
        // Final copy so the anonymous thread can capture the chosen JSON.
        final String configJson = config;

        new Thread() {
            @Override
            public void run() {
                super.run();
                // This is a JVM-wide system property, so turning off HTTP keep-alive here affects
                // every later HTTP connection in the process, not only this thread's.
                System.setProperty("http.keepAlive", "false");

                try {
                    // The raw JSON is stored before parsing, so it is saved even if parsing fails.
                    // Any exception in this block is printed and ends the thread's work, including
                    // the bulk download.
                    PromoteStore.saveConfig(getApplicationContext(), configJson);
                    GsonHelper gsonHelper = new GsonHelper();
                    PromoteConfig promoteConfig = gsonHelper.fromJson(configJson, PromoteConfig.class);

                    // Highest Java thread priority (10) for the per-slot images; it drops to
                    // normal priority (5) before the bulk download.
                    setPriority(10);
                    // first, handle the quick promotion pictures
                    Context context = getApplicationContext();

                    // With a null list, the per-slot step and its report are skipped, but
                    // downloadAll still runs.
                    List<PromoteConfig.PromoteItem> promoteList = promoteConfig.getPromoteList();
                    if(promoteList != null) {

                        // One pass per entry of PromoteStore.promoteTypes. Type numbers map to
                        // slots as in PromoteConfig.getPromoteElement, and unknown numbers fall
                        // back to the enter slot.
                        for( int j = 0; j < PromoteStore.promoteTypes.length; ++j) {

                            String promoteIndStr = "";
                            switch(PromoteStore.promoteTypes[j]) {
                                case 0:
                                    if(promoteConfig.getPromoteEnter() != null) {
                                        promoteIndStr = promoteConfig.getPromoteEnter().getPromoteInd();
                                    }
                                    break;
                                case 1:
                                    if(promoteConfig.getPromoteInsert() != null) {
                                        promoteIndStr = promoteConfig.getPromoteInsert().getPromoteInd();
                                    }
                                    break;
                                case 2:
                                    if(promoteConfig.getPromoteBanner() != null) {
                                        promoteIndStr = promoteConfig.getPromoteBanner().getPromoteInd();
                                    }
                                    break;
                                case 3:
                                    if(promoteConfig.getPromoteIcon1() != null) {
                                        promoteIndStr = promoteConfig.getPromoteIcon1().getPromoteInd();
                                    }
                                    break;
                                case 4:
                                    if(promoteConfig.getPromoteExit() != null) {
                                        promoteIndStr = promoteConfig.getPromoteExit().getPromoteInd();
                                    }
                                    break;
                                case 5:
                                    if(promoteConfig.getPromoteCustom() != null) {
                                        promoteIndStr = promoteConfig.getPromoteCustom().getPromoteInd();
                                    }
                                    break;
                                default:
                                    if(promoteConfig.getPromoteEnter() != null) {
                                        promoteIndStr = promoteConfig.getPromoteEnter().getPromoteInd();
                                    }
                                    break;
                            }

                            // A slot's promoteInd is a comma-separated list of item indexes in the
                            // order to try, for example "3,1,2".
                            if(null != promoteIndStr && !promoteIndStr.isEmpty()) {
                                String[] promoteInds = promoteIndStr.split(",");
                                for(String promoteIndStrTmp : promoteInds) {

                                    // Empty tokens, such as the middle of "3,,2", are skipped.
                                    if(null != promoteIndStrTmp && !"".equals(promoteIndStrTmp)) {
                                        int promoteInd;
                                        try {
                                            promoteInd = Integer.parseInt(promoteIndStrTmp);
                                        } catch (Exception e) {
                                            // A non-numeric token stops this slot's token list:
                                            // earlier tokens were already tried and later ones are
                                            // never read.
                                            break;
                                        }
                                        boolean itemFound = false;
                                        PromoteConfig.PromoteItem curItem = null;

                                        // first item with this index whose app is not installed yet
                                        for(int i = 0; i < promoteList.size(); ++i) {
                                            curItem = promoteList.get(i);
                                            // An item qualifies only when its index equals the
                                            // token and its package is not installed. curItem
                                            // still holds the last item examined, so itemFound,
                                            // not curItem, tells whether a match exists.
                                            if(curItem.getIndex() != promoteInd || AnalyticsHelper.isInstalled(context, curItem.getPkg())) {
                                                continue;
                                            }
                                            itemFound = true;
                                            break;
                                        }

                                        // At most one image per slot is loaded. Trace for tokens
                                        // "3,1" where item 3's app is installed and item 1's is
                                        // not: token 3 finds nothing, token 1 matches, and item
                                        // 1's image is loaded.
                                        if(itemFound) {
                                            PromoteImageLoader.loadImage(context, curItem.getImage(), curItem.getFileName());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Sent once after all slots are processed, and only when the list was
                        // present.
                        AnalyticsHelper.sendReport();
                    }

                    //then, let's download all promotion pictures.
                    setPriority(5);
                    // Gets the whole parsed config, not just the items matched above.
                    PromoteImageLoader.downloadAll(getApplicationContext(), promoteConfig);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // When disabled, neither remote config nor promotions are touched.
        if(!AnalyticsHelper.isEnabled(this)) {
            return;
        }

        if(configLoaded) {
            loadPromotions();
        } else {
            remoteConfig = RemoteConfigManager.getInstance();

            //Setup config settings
            ConfigSettings.Builder builder = new ConfigSettings.Builder();

            // Built from an unmodified builder, so developerModeEnabled is whatever the builder
            // defaults to.
            ConfigSettings settings = new ConfigSettings(builder);

            //Set config settings
            RemoteConfigManager config = remoteConfig;
            // The write lock covers reading the old flag, passing the new one to
            // settingsHolder.zza and comparing them, so no other lock holder sees a half-applied
            // change; finally always releases it.
            config.settingsLock.writeLock().lock();
            try {
                boolean developerModeEnabled = config.settingsHolder.isDeveloperModeEnabled();
                boolean newDeveloperMode = settings.developerModeEnabled;
                config.settingsHolder.zza(newDeveloperMode);
                // The change hook runs only when the flag actually differs, and still inside the
                // lock.
                if (developerModeEnabled != newDeveloperMode) {
                    config.onDeveloperModeChanged();
                }
            } finally {
                config.settingsLock.writeLock().unlock();
            }
            //Fetch data from remote config
            final Task<Void> fetch = remoteConfig.fetch(new zzv(remoteConfig.fetchParams));

            // The listener fires on completion whether the fetch succeeded or failed.
            fetch.addOnCompleteListener(new OnCompleteListener<Void>() {

                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // Values are activated only on success. On failure loadPromotions still runs
                    // with whatever getString returns, and falls back to the local default when
                    // that is null or empty.
                    if(task.isSuccessful()) {
                        //On task success, activate the fetch data
                        remoteConfig.activateFetched();
                    }

                    loadPromotions();
                }
            });
        }

    }
}
