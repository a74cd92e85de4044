/*
 * Holds used and maximum quota plus a hint flag, turns them into a rounded usage percentage, and
 * maps that to a NONE, WARNING or CRITICAL display type. The object is stored in SharedPreferences
 * as Gson JSON under the class's canonical name, with max and used written as maxQuota and
 * usedQuota.
 */
package de.elnonix.mail.client.models;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents a quota together with the logic deciding which
 * quota warning is shown to the user.
 *
 * The state of this class can be saved and loaded to preferences because the
 * object is serializable via gson.
 *
 */
@SuppressWarnings("unused")
public class Quota {

    private static final Logger LOG = LoggerFactory.getLogger("quota");

    public static final String PREFERENCE_KEY = Quota.class.getCanonicalName();

    @SerializedName("maxQuota")
    public long max;
    @SerializedName("usedQuota")
    public long used;
    public boolean doShowHint = true;

    /**
     * Rounds used/max·100 to the nearest integer; a max of 0 yields 0 instead of dividing by zero.
     * Example: used 949 and max 1000 give 94.9, which rounds to 95.
     */
    public int getUsedPercentage() {
        if (max == 0) {
            return 0;
        }
        final float percentage = (float) used / (float) max * 100.0f;
        return Math.round(percentage);
    }

    private boolean shouldShowCriticalHeader() {
        return doShowHint && getUsedPercentage() >= 95;
    }

    private boolean shouldShowWarningHeader() {
        return doShowHint && getUsedPercentage() >= 75;
    }

    /**
     * commit writes synchronously, so the stored JSON is in place when this returns.
     */
    public void marshal(final SharedPreferences preferences) {
        final Gson gson = new Gson();
        final String quotaJson = gson.toJson(this);
        LOG.info("storing new quota to preferences {}", quotaJson);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putString(PREFERENCE_KEY, quotaJson);
        edit.commit();

    }

    public static Quota unmarshal(final SharedPreferences preferences) {
        final Gson gson = new Gson();
        final String defaultQuotaJson = gson.toJson(new Quota());
        // With no stored entry, the JSON of a fresh Quota is parsed, giving max 0, used 0 and
        // doShowHint true, which displays nothing.
        final Quota quota = gson.fromJson(preferences.getString(PREFERENCE_KEY, defaultQuotaJson), Quota.class);
        LOG.info("retrieving quota {} from preferences", new Gson().toJson(quota));
        return quota;
    }

    public enum QuotaDisplayType {
        NONE,
        WARNING,
        CRITICAL,
    }

    /**
     * True for both the warning and the critical level, because the critical threshold lies above
     * the warning one.
     */
    public boolean shouldBeShown() {
        return shouldShowWarningHeader();
    }

    public QuotaDisplayType getTypeOfQuotaToDisplay() {
        if (!doShowHint) {
            return QuotaDisplayType.NONE;
        }
        // Critical is checked first because any percentage of 95 or more also passes the 75
        // threshold.
        if (shouldShowCriticalHeader()) {
            return QuotaDisplayType.CRITICAL;
        }
        if (shouldShowWarningHeader()) {
            return QuotaDisplayType.WARNING;
        }
        return QuotaDisplayType.NONE;
    }

    @Override
    public boolean equals(Object o) {
        // Identity first, otherwise a reflective comparison of the fields of two Quota objects.
        return super.equals(o)
                || o instanceof Quota && EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * The strings passed as testTransients are field names that EqualsBuilder leaves out of the
     * comparison.
     */
    public boolean equals(Object o, String... testTransients) {
        return super.equals(o)
                || o instanceof Quota && EqualsBuilder.reflectionEquals(this, o, testTransients);
    }
}
