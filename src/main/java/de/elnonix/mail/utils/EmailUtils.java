/*
 * Derives a short provider label from an email account or address by taking the first non-empty
 * dot-separated label after the @ and replacing a few known labels with display names. The account
 * overload decides whether the name or the email is parsed, then delegates to the string overload.
 * A factory wraps a fixed address in a Provider that defers to another provider whenever that
 * address is empty.
 */
package de.elnonix.mail.utils;

import android.text.TextUtils;

import com.google.common.base.Optional;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.EmailAccount;

import java.util.HashMap;
import java.util.Map;

public class EmailUtils {

    /**
     * Keys are matched case-sensitively against the first domain label; a label without an entry
     * is returned unchanged.
     */
    private static Map<String, String> EMAIL_MAP = new HashMap<>();

    static {
        EMAIL_MAP.put("web", "web.de");
        EMAIL_MAP.put("googlemail", "gmail");
        EMAIL_MAP.put("yahoo", "yahoo!");
        EMAIL_MAP.put("ymail", "yahoo!");
        EMAIL_MAP.put("1und1", "1&1");
        EMAIL_MAP.put("einsundeins", "1&1");
    }

    public static String getProvider(final EmailAccount emailAccount) {
        if (emailAccount == null) {
            return "";
        }
        if (emailAccount.email == null || !emailAccount.email.equals(emailAccount.name)) {
            // name and email are different; use the name if present
            if (emailAccount.name != null) {
                return EmailUtils.getProvider(emailAccount.name);
            }
        }
        // same name and email? always trust email
        return EmailUtils.getProvider(emailAccount.email);
    }

    public static String getProvider(String emailAddress) {
        if (TextUtils.isEmpty(emailAddress) || emailAddress.trim().endsWith("@")) {
            return "";
        }
        emailAddress = emailAddress.trim();
        String part = "";
        final String[] tokens = emailAddress.split("@");
        // no @ present, so the email is propably invalid or just the name
        if (tokens.length == 1) {
            part = tokens[0];
        } else {
            part = tokens[1];
        }
        final String[] partTokens = part.split("\\.");
        for (String partToken: partTokens) {
            if (!TextUtils.isEmpty(partToken)) {
                // redirect some domains
                final String address = EMAIL_MAP.get(partToken);
                if (address != null) {
                    return address;
                } else {
                    return partToken;
                }
            }
        }
        return "";
    }

    public static Provider<SelectedEmailAddress> createEmailProviderFrom(final String email,
            final Provider<SelectedEmailAddress> fallback) {
        return new Provider<SelectedEmailAddress>() {

            @Override
            public Optional<SelectedEmailAddress> get() {
                // This is evaluated on each call, so a non-empty email always wins, and an empty
                // one returns whatever the fallback gives at that moment.
                if (TextUtils.isEmpty(email)) {
                    return fallback.get();
                } else {
                    return Optional.of(new SelectedEmailAddress(email));
                }
            }

            @Override
            public SelectedEmailAddress getOrDefault() {
                // The fallback's default is evaluated even when get() already holds a value.
                return get().or(fallback.getOrDefault());
            }
        };
    }
}
