package de.elnonix.mail.utils;

import android.text.TextUtils;

import de.elnonix.mail.content.entities.Mail;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends the commons-lang3 StringUtils, so its static helpers can be called through this class as
 * well.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

    private static final Logger LOG = LoggerFactory.getLogger(StringUtils.class);

    /**
     * get MD5 hash of a string
     *
     * @param input string that will be hashed
     *
     * @return the hash string
     */
    public static String getMD5HashedString(final String input) {
        // Null or empty input yields an empty string without hashing.
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            md5Digest.update(input.getBytes(), 0, input.length());
            // Signum 1 reads the digest as a non-negative number, so the hex text has no minus
            // sign. Leading zero bits are dropped, so the result can be shorter than 32
            // characters.
            BigInteger hash = new BigInteger(1, md5Digest.digest());
            final int radix = 16;
            return hash.toString(radix);
        } catch (NoSuchAlgorithmException e) {
            LOG.error("Exception while encrypting to md5", e);
        }
        // Reached only when MD5 is unavailable; the input then comes back unhashed.
        return input;
    }

    /**
     * Create string list from a adressing object list.
     *
     * @param emails A list containing {@link Mail.EmailAddress} objects
     * @return {string} containing each email address and display name formatted as string
     */
    public static String tokenizeEmails(final List<Mail.EmailAddress> emails) {
        if (Arrays.isEmpty(emails)) {
            return "";
        }
        List<String> addresses = new ArrayList<>();
        for (Mail.EmailAddress email : emails) {
            String asString = email.toString();
            // Addresses whose string form is empty are left out, so no empty entries appear
            // between commas.
            if (!TextUtils.isEmpty(asString)) {
                addresses.add(asString);
            }
        }
        return TextUtils.join(",", addresses);
    }

    /**
     * Byte sizes are commonly expressed in binary terms like mebibyte, is 1024², but are often
     * expressed with SI prefixes like megabyte which is 1000².
     *
     * The {@param useSi} switches between these two.
     *
     * @param sizeBytes Size in byte
     * @param useSi Should be 1000² instead of 1024² be used
     * @return the formatted size
     */
    public static String prettyDataSize(final long sizeBytes, final boolean useSi) {
        int unit = useSi ? 1000/*si*/ : 1024 /*binary*/;

        if (sizeBytes < unit) { // less than one kilobyte
            return sizeBytes + " B";
        }

        // exp is the largest power of unit not above sizeBytes. For example, 1536 bytes in binary
        // gives exp 1 and "1,5 KB".
        final int exp = (int) (Math.log(sizeBytes) / Math.log(unit));

        String binaryPrefixes = useSi ? "kMGTPE" : "KMGTPE";
        // exp is at least 1 here because sizeBytes >= unit.
        final char pre = binaryPrefixes.charAt(exp - 1);

        // The German locale formats the decimal separator as a comma.
        return String.format(Locale.GERMAN, "%.1f %sB", sizeBytes / Math.pow(unit, exp), pre);
    }

    public static String sqlEscapeString(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        final StringBuilder escaped = new StringBuilder();

        // Only single quotes are doubled, so O'Neil becomes O''Neil. No surrounding quotes are
        // added.
        if (value.indexOf('\'') != -1) {
            int count = value.length();
            for (int i = 0; i < count; i++) {
                char c = value.charAt(i);
                if (c == '\'') {
                    escaped.append('\'');
                }
                escaped.append(c);
            }
        } else {
            escaped.append(value);
        }

        return escaped.toString();
    }

}
