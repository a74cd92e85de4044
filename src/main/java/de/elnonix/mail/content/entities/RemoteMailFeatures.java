/*
 * An immutable set of feature switches and settings that round-trips through SharedPreferences.
 * unmarshal reads each key and uses a fresh Builder's field values as the fallback for absent
 * keys, then builds the instance. marshal writes all seven values back in one editor and commits
 * them with apply. The Builder's field initializers therefore define the defaults for a first run
 * or a missing key.
 */
package de.elnonix.mail.content.entities;

import android.content.SharedPreferences;

public class RemoteMailFeatures {

    private static final String BUNDLE_NAME_RATING_ACTIVE = "ratingActive";
    private static final String BUNDLE_NAME_MAIL_SENT_PAGE = "mailSentPage";
    private static final String BUNDLE_NAME_MAIL_MAIL_ADS = "mailAds";
    private static final String BUNDLE_NAME_RATING_DELAY = "ratingDelay";
    private static final String BUNDLE_NAME_HOTSPOT_URL = "hotspotUrl";
    /**
     * This key begins with a dot, unlike the others. It must stay byte-for-byte the same for
     * stored values to be found again.
     */
    private static final String BUNDLE_NAME_NEWS_LOCATION = ".newsLocation";
    private static final String BUNDLE_NAME_ADS_DELAY_AFTER_DELETE = "adsDelayAfterDelete";
    private final boolean ratingActive;
    private final boolean mailSentPage;
    private final boolean mailAds;
    private final int ratingDelay;
    private final String hotspotUrl;
    private final String newsLocation;
    private final long adsDelayAfterDeleteInSeconds;

    private RemoteMailFeatures(Builder builder) {
        ratingActive = builder.ratingActive;
        mailSentPage = builder.mailSentPage;
        mailAds = builder.mailAds;
        ratingDelay = builder.ratingDelay;
        hotspotUrl = builder.hotspotUrl;
        newsLocation = builder.newsLocation;
        adsDelayAfterDeleteInSeconds = builder.adsDelayAfterDeleteInSeconds;
    }

    /**
     * For example, if only ratingActive=true is stored, the result has ratingActive true,
     * ratingDelay 10, newsLocation "toolbar" and adsDelayAfterDeleteInSeconds 0. Each of those
     * defaults comes from the unconfigured builder.
     */
    public static RemoteMailFeatures unmarshal(SharedPreferences preferences) {
        Builder builder = new Builder();
        boolean ratingActive = preferences.getBoolean(BUNDLE_NAME_RATING_ACTIVE, builder.ratingActive);
        boolean mailSentPage = preferences.getBoolean(BUNDLE_NAME_MAIL_SENT_PAGE, builder.mailSentPage);
        boolean mailAds = preferences.getBoolean(BUNDLE_NAME_MAIL_MAIL_ADS, builder.mailAds);
        int ratingDelay = preferences.getInt(BUNDLE_NAME_RATING_DELAY, builder.ratingDelay);
        String hotspotUrl = preferences.getString(BUNDLE_NAME_HOTSPOT_URL, builder.hotspotUrl);
        String newsLocation = preferences.getString(BUNDLE_NAME_NEWS_LOCATION, builder.newsLocation);
        // The builder leaves this field uninitialised, so an absent key yields 0.
        long adsDelayAfterDeleteInSeconds = preferences.getLong(BUNDLE_NAME_ADS_DELAY_AFTER_DELETE, builder.adsDelayAfterDeleteInSeconds);

        // The same builder that supplied the defaults is now overwritten with the read values
        // before build. Every field is set, so no default leaks through unintentionally.
        return builder
                .ratingActive(ratingActive)
                .mailSentPage(mailSentPage)
                .mailAds(mailAds)
                .ratingDelay(ratingDelay)
                .hotspotUrl(hotspotUrl)
                .newsLocation(newsLocation)
                .adsDelayAfterDelete(adsDelayAfterDeleteInSeconds)
                .build();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk asynchronously. A later
     * unmarshal on the same SharedPreferences instance sees the new values.
     */
    public void marshal(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(BUNDLE_NAME_RATING_ACTIVE, ratingActive);
        editor.putBoolean(BUNDLE_NAME_MAIL_SENT_PAGE, mailSentPage);
        editor.putBoolean(BUNDLE_NAME_MAIL_MAIL_ADS, mailAds);
        editor.putInt(BUNDLE_NAME_RATING_DELAY, ratingDelay);
        editor.putString(BUNDLE_NAME_HOTSPOT_URL, hotspotUrl);
        editor.putString(BUNDLE_NAME_NEWS_LOCATION, newsLocation);
        editor.putLong(BUNDLE_NAME_ADS_DELAY_AFTER_DELETE, adsDelayAfterDeleteInSeconds);
        editor.apply();
    }

    public boolean isRatingActive() {
        return ratingActive;
    }

    public boolean showMailSentPage() {
        return mailSentPage;
    }

    public boolean showMailAds() {
        return mailAds;
    }

    public int getRatingDelay() {
        return ratingDelay;
    }

    public String getHotspotUrl() {
        return hotspotUrl;
    }

    public boolean isNewsLocationToolbarActive() {
        // This is a case-sensitive substring test. "toolbar" and "top,toolbar" both give true,
        // while "Toolbar" gives false.
        return newsLocation.contains("toolbar");
    }

    public long getAdsDelayAfterDeleteInSeconds() {
        return adsDelayAfterDeleteInSeconds;
    }

    /**
     * The initial field values below act as defaults, both for build() without setters and for the
     * fallbacks in unmarshal.
     */
    public static class Builder implements org.apache.commons.lang3.builder.Builder<RemoteMailFeatures> {

        private boolean ratingActive = false;
        private boolean mailSentPage = true;
        private boolean mailAds = true;
        private int ratingDelay = 10;
        /**
         * With no initializer this starts at 0, so the default is zero seconds.
         */
        private long adsDelayAfterDeleteInSeconds;
        private String hotspotUrl = "https://app.example/hotspots/android/index.html";
        /**
         * This default makes isNewsLocationToolbarActive return true when nothing is stored.
         */
        private String newsLocation = "toolbar";

        @Override
        public RemoteMailFeatures build() {
            return new RemoteMailFeatures(this);
        }

        public Builder ratingActive(boolean ratingActive) {
            this.ratingActive = ratingActive;
            return this;
        }

        public Builder mailSentPage(boolean mailSentPage) {
            this.mailSentPage = mailSentPage;
            return this;
        }

        public Builder mailAds(boolean mailAds) {
            this.mailAds = mailAds;
            return this;
        }

        public Builder ratingDelay(int ratingDelay) {
            this.ratingDelay = ratingDelay;
            return this;
        }

        public Builder hotspotUrl(String hotspotUrl) {
            this.hotspotUrl = hotspotUrl;
            return this;
        }

        public Builder newsLocation(String newsLocation) {
            this.newsLocation = newsLocation;
            return this;
        }

        public Builder adsDelayAfterDelete(long adsDelayAfterDeleteInSeconds) {
            this.adsDelayAfterDeleteInSeconds = adsDelayAfterDeleteInSeconds;
            return this;
        }
    }

}
