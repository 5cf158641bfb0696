/*
 * Data model for the promotion JSON, which ConfigApplication parses with GsonHelper. It holds a
 * list of promotable items and six slot objects. Each slot's promoteInd names the item indexes it
 * may show, and its open, enableAd and needLoop flags steer PromoteManager. getPromoteElement maps
 * slot type numbers 0 to 5 onto those slots.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import java.util.List;

class PromoteConfig {
    private String appName;
    private String data_version;
    private String lastUpdate;
    /**
     * May be null; both ConfigApplication and PromoteManager check for that before use.
     */
    private List<PromoteItem> promoteList;
    private String remark;
    private String pattern_version;
    private String pkgName;
    /**
     * When non-empty, PromoteManager shows no promotion and openTargetStore opens this package's
     * store page instead.
     */
    private String toPkg;
    private PromoteBanner promoteBanner;
    private PromoteCustom promoteCustom;
    private PromoteEnter promoteEnter;
    private PromoteExit promoteExit;
    private PromoteIcon1 promoteIcon1;
    private PromoteInsert promoteInsert;

    String getAppName() {
        return this.appName;
    }

    String getDataVersion() {
        return this.data_version;
    }

    PromoteConfig.PromoteBanner getPromoteBanner() {
        return this.promoteBanner;
    }

    PromoteConfig.PromoteCustom getPromoteCustom() {
        return this.promoteCustom;
    }

    /**
     * Types: 0 enter, 1 insert, 2 banner, 3 icon1, 4 exit, 5 custom; any other value returns the
     * enter slot. The result is null when that slot is absent.
     */
    PromoteConfig.PromoteSlot getPromoteElement(int promoteType) {
        switch(promoteType) {
            case 0:
                return this.promoteEnter;
            case 1:
                return this.promoteInsert;
            case 2:
                return this.promoteBanner;
            case 3:
                return this.promoteIcon1;
            case 4:
                return this.promoteExit;
            case 5:
                return this.promoteCustom;
            default:
                return this.promoteEnter;
        }
    }

    PromoteConfig.PromoteEnter getPromoteEnter() {
        return this.promoteEnter;
    }

    PromoteConfig.PromoteExit getPromoteExit() {
        return this.promoteExit;
    }

    PromoteConfig.PromoteIcon1 getPromoteIcon1() {
        return this.promoteIcon1;
    }

    PromoteConfig.PromoteInsert getPromoteInsert() {
        return this.promoteInsert;
    }

    List<PromoteConfig.PromoteItem> getPromoteList() {
        return this.promoteList;
    }

    String getToPkg() {
        return this.toPkg;
    }

    /**
     * Inner (non-static) class. Its index is matched against the numbers in a slot's promoteInd,
     * pkg is checked against installed apps, and fileName names the local image.
     */
    public final class PromoteItem {
        private int index;
        private String pkg;
        private String title;
        private String des;
        private String image;
        /**
         * Looked up either as a bundled drawable, using the part before the first dot, or as a
         * file in the image cache directory.
         */
        private String fileName;
        private String icon192;
        private String icon96;
        private String fullScreenV;
        private String fullScreenH;
        private String middleScreen;


        public final String getDes() {
            return this.des;
        }

        final String getFileName() {
            return this.fileName;
        }

        final String getImage() {
            return this.image;
        }

        final int getIndex() {
            return this.index;
        }

        final String getPkg() {
            return this.pkg;
        }

        final String getTitle() {
            return this.title;
        }
    }

    /**
     * These empty subclasses give each slot its own type while sharing PromoteSlot's fields and
     * getters.
     */
    final class PromoteEnter extends PromoteSlot {
    }

    final class PromoteInsert extends PromoteSlot {
    }

    final class PromoteBanner extends PromoteSlot {
    }

    final class PromoteIcon1 extends PromoteSlot {
    }

    final class PromoteExit extends PromoteSlot {
    }

    final class PromoteCustom extends PromoteSlot {
    }

    class PromoteSlot {
        /**
         * Comma-separated item indexes in the order to try, for example "2,5".
         */
        private String promoteInd;
        /**
         * When false, PromoteManager shows nothing for this slot.
         */
        private boolean open;
        /**
         * Allows PromoteManager to fall back to its AdDisplayer when no promotion is shown.
         */
        private boolean enableAd;
        /**
         * Allows the shown-index history to be cleared once no unshown index is left, so
         * promotions cycle again.
         */
        private boolean needLoop;

        String getPromoteInd() {
            return this.promoteInd;
        }

        boolean isEnableAd() {
            return this.enableAd;
        }

        boolean isNeedLoop() {
            return this.needLoop;
        }

        boolean isOpen() {
            return this.open;
        }
    }
}
