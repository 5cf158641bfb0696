/*
 * Chooses a cross-promotion from the saved PromoteConfig, with an ad as fallback, and opens store
 * pages. The search uses the enter slot only. It walks that slot's item indexes and skips those
 * already shown (kept as a comma string in PromoteStore), those with no item, those whose app is
 * installed, and those whose image cannot be decoded. The first index that remains is appended to
 * the history and returned as a PromoteResult. When none qualifies, the slot's flags decide
 * whether to show an ad, clear the history, or search once more. Store links try the store app
 * first, then the web page.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.util.List;

public final class PromoteManager {

    private static PromoteCache<String, PromoteResult> promoteCache = new PromoteCache<String, PromoteResult>();

    public static PromoteResult showPromote(final Activity activity, AdDisplayer adDisplayer) {
        // An empty adAlternate means no fallback drawable; useCache true allows one retry.
        return findPromote(activity, adDisplayer, "", true);
    }

    private static PromoteResult findPromote(final Activity activity, AdDisplayer adDisplayer, String adAlternate, boolean useCache) {
        // The body runs at most twice. Only the retry path, which continues with useCache set to
        // false, repeats it; every other path returns.
        while (AnalyticsHelper.isEnabled(activity)) {
            final PromoteConfig promoteConfig = AnalyticsHelper.getPromoteConfig(activity);

            if(promoteConfig == null) {
                return null;
            }

            String targetPkg = promoteConfig.getToPkg();

            // A target package turns promotions off here; openTargetStore uses it instead.
            if(targetPkg != null && !"".equals(targetPkg)) {
                return null;
            }

            PromoteConfig.PromoteSlot promoteSlot = promoteConfig.getPromoteElement(0);
            if(promoteSlot == null) {
                return null;
            } else if(!promoteSlot.isOpen()) {
                return null;
            }

            List<PromoteConfig.PromoteItem> promoteList = promoteConfig.getPromoteList();
            if(promoteList == null) {
                return null;
            }

            String promoteInds = promoteSlot.getPromoteInd();
            if(promoteInds == null || "".equals(promoteInds)) {
                // With no indexes, an ad is shown if allowed, and null is returned whether or not
                // it displayed.
                if(promoteSlot.isEnableAd() && adDisplayer != null) {
                    adDisplayer.show();
                }
                return null;
            }

            String[] indexArr = promoteInds.split(",");
            String lastShownIndexes = PromoteStore.getShownIndexes(activity);
            // Splitting an empty history gives one empty element, which the empty check below
            // skips.
            String[] lastShownIndexesArr = lastShownIndexes.split(",");

            // -1 means no promotion was found in this pass.
            int promoteIndex = -1;
            String pkg = null;
            // Set when a candidate passed every check except having an image; it changes the retry
            // path below.
            boolean imageMissing = false;
            String title = null;
            String des = null;
            Bitmap bitmap = null;
            search:
            for (int nCount = 0; nCount < indexArr.length; ++nCount) {
                if ("".equals(indexArr[nCount])) {
                    continue;
                }
                int candidate;
                try {
                    candidate = Integer.parseInt(indexArr[nCount]);
                } catch (Exception exception) {
                    // A non-numeric token ends the whole call with null, not just this token.
                    return null;
                }

                // skip indexes that were already shown
                boolean shown = false;
                for (int i = 0; i < lastShownIndexesArr.length; i++) {
                    if (!"".equals(lastShownIndexesArr[i]) && candidate == Integer.parseInt(lastShownIndexesArr[i])) {
                        shown = true;
                        break;
                    }
                }
                if (shown) {
                    continue;
                }

                PromoteConfig.PromoteItem item = null;
                for (int i = 0; i < promoteList.size(); i++) {
                    // The first item whose index matches wins.
                    if (candidate == promoteList.get(i).getIndex()) {
                        item = promoteList.get(i);
                        break;
                    }
                }
                if (item == null) {
                    continue;
                }

                pkg = item.getPkg();
                if (AnalyticsHelper.isInstalled(activity, pkg)) {
                    continue;
                }

                String src = item.getFileName();
                String imageDir = FileUtils.getImageDir(activity);

                // Image sources are tried in order: bundled drawable, cached file, then the
                // adAlternate drawable. Example: "promo_a.png" looks up drawable "promo_a".
                // getIdentifier returns 0 when nothing matches, hence the resId > 0 checks.
                if (FileUtils.isBundled(activity, src)) {
                    String resourceName = src.split("\\.")[0];
                    int resId = activity.getResources().getIdentifier(resourceName, "drawable", activity.getPackageName());
                    if (resId > 0) {
                        bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
                    }
                } else if (FileUtils.isCached(imageDir, src)) {
                    bitmap = BitmapFactory.decodeFile(imageDir + src);
                } else if (!"".equals(adAlternate)) {
                    int resId = activity.getResources().getIdentifier(adAlternate, "drawable", activity.getPackageName());
                    if (resId > 0) {
                        bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
                    }
                }

                // This candidate is skipped, and imageMissing makes the retry skip clearing the
                // history.
                if (bitmap == null) {
                    imageMissing = true;
                    continue;
                }

                promoteIndex = candidate;
                title = item.getTitle();
                des = item.getDes();
                break search;
            }

            // Sent after every search pass, whether or not a promotion was found.
            AnalyticsHelper.sendReport();

            if (promoteIndex != -1) {
                // Examples: history "3,1" with found index 4 becomes "3,1,4"; an empty history
                // becomes "4".
                String nextIndexes = ("".equals(lastShownIndexes) ? lastShownIndexes : (lastShownIndexes + ",")) + promoteIndex;

                PromoteStore.setShownIndexes(activity, nextIndexes);

                return new PromoteResult(bitmap, title, des, pkg);
            }

            if (promoteSlot.isEnableAd()) {
                if (adDisplayer == null) {
                    return null;
                }

                // The ad's result is ignored. With needLoop, control falls through to clear the
                // history, so the next call starts again from the first index.
                adDisplayer.show();
                if (!promoteSlot.isNeedLoop()) {
                    return null;
                }
            } else {
                // Trace for slot "1,2" with history "1,2", enableAd false and needLoop true: the
                // first pass finds nothing, the history is cleared, the retry picks 1, and the
                // history becomes "1".
                if (useCache) {
                    // all shown: reset the list once and search again
                    if (!imageMissing) {
                        if (!promoteSlot.isNeedLoop()) {
                            return null;
                        }
                        PromoteStore.setShownIndexes(activity, "");
                    }

                    // Without clearing, which happens when an image was missing, the retry sees
                    // the same history.
                    useCache = false;
                    continue;
                }

                if (!promoteSlot.isNeedLoop()) {
                    return null;
                }
            }

            // Reached on the second pass, or after an ad, with needLoop set; only the history is
            // cleared.
            PromoteStore.setShownIndexes(activity, "");
            return null;
        }

        return null;
    }

    public static void openTargetStore(Context context) {
        if(!AnalyticsHelper.isEnabled(context)) {
            return;
        }

        PromoteConfig promoteConfig = AnalyticsHelper.getPromoteConfig(context);
        if(promoteConfig != null) {
            String targetPkg = promoteConfig.getToPkg();
            if(targetPkg != null && !"".equals(targetPkg)) {
                openStore(context, targetPkg);
            }
        }
    }

    public static void openStore(Context context, String targetPackage) {
        try {
            // setPackage limits the intent to the store app. When that app is missing,
            // ActivityNotFoundException leads to the web page, and any failure there is ignored.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + targetPackage));
            marketIntent.setPackage("com.android.vending");

            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException exception) {
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + targetPackage));
                context.startActivity(webIntent);
            } catch (Exception exception1) {
                return;
            }
        }
    }
}
