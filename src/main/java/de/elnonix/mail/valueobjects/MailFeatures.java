/*
 * Carries two mail settings per customer, whether ads are shown and a maximum mail size, and
 * stores them in SharedPreferences under keys prefixed with the class's canonical name. A null
 * customer or a missing preference key falls back to the getDefaults values.
 */
package de.elnonix.mail.valueobjects;

import android.content.SharedPreferences;

import de.elnonix.mail.content.entities.Customer;

public class MailFeatures {
    private static final String BUNDLE_NAME_SHOW_MAIL_ADS = MailFeatures.class.getCanonicalName() + ".showMailAds";
    private static final String BUNDLE_NAME_MAX_EMAIL_SIZE = MailFeatures.class.getCanonicalName() + ".maxEmailSize";
    public final boolean showMailAds;
    public final int maxEmailSize;


    public MailFeatures(boolean showMailAds, int maxEmailSize) {

        this.showMailAds = showMailAds;
        this.maxEmailSize = maxEmailSize;
    }

    public static MailFeatures getDefaults() {
        return new MailFeatures(false, 5242880);
    }

    public static MailFeatures from(Customer customer) {
        // showMailAds is taken from the customer's isBasic flag.
        return customer != null ? new MailFeatures(customer.isBasic, customer.maxEmailSize) : getDefaults();
    }

    public void marshal(final SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(BUNDLE_NAME_SHOW_MAIL_ADS, showMailAds);
        editor.putInt(BUNDLE_NAME_MAX_EMAIL_SIZE, maxEmailSize);
        // commit writes synchronously on the calling thread, and its boolean success result is not
        // checked.
        editor.commit();
    }

    public static MailFeatures unmarshal(final SharedPreferences sharedPreferences) {
        return new MailFeatures(
                sharedPreferences.getBoolean(BUNDLE_NAME_SHOW_MAIL_ADS, getDefaults().showMailAds),
                sharedPreferences.getInt(BUNDLE_NAME_MAX_EMAIL_SIZE, getDefaults().maxEmailSize));
    }
}
