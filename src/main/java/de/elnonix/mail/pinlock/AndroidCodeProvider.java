/*
 * Stores the app PIN in the account's user data as a salted PBKDF2 hash and checks entered codes
 * against it. setCode hashes with a fresh random salt. validateCode re-derives the hash with the
 * stored salt and compares the bytes. A stored value without the hash prefix is compared as plain
 * text and rewritten in hashed form once it matches.
 */
package de.elnonix.mail.pinlock;

import android.text.TextUtils;
import android.util.Base64;

import com.google.common.base.Optional;

import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.pinlock.CodeProvider;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class AndroidCodeProvider implements CodeProvider {

    private final static String PIN_CODE_KEY = "de.elnonix.mail.pin_code";
    /**
     * Marks hashed entries; values without it are treated as plain codes.
     */
    private final static String HASH_PREFIX = "pbkdf2$";
    private final static int SALT_LENGTH = 16;
    private final static int ITERATIONS = 10000;
    /**
     * Key length is in bits, so derive returns 32 bytes; the 16 salt bytes encode to 24 Base64
     * characters and the 32 key bytes to 44.
     */
    private final static int KEY_LENGTH = 256;

    private final AccountHelper accountHelper;

    public AndroidCodeProvider(AccountHelper accountHelper) {
        this.accountHelper = accountHelper;
    }

    @Override
    public boolean hasCode() {
        return accountHelper.getAccountUserData(PIN_CODE_KEY).isPresent();
    }

    @Override
    public void setCode(String code) {
        // A null code clears the entry like removeCode; otherwise each call draws a new salt, so
        // the same PIN is stored as a different string every time.
        accountHelper.setAccountUserData(PIN_CODE_KEY, code == null ? null : encodeCode(code));
    }

    @Override
    public void removeCode() {
        accountHelper.setAccountUserData(PIN_CODE_KEY, null);
    }

    @Override
    public boolean validateCode(String code) {
        Optional<String> pinCode = accountHelper.getAccountUserData(PIN_CODE_KEY);
        if (!pinCode.isPresent() || code == null) {
            return false;
        }
        String stored = pinCode.get();
        if (!stored.startsWith(HASH_PREFIX)) {
            boolean matches = TextUtils.equals(stored, code);
            if (matches) {
                // Re-storing a matched plain value replaces it with a hash, so later checks take
                // the PBKDF2 path.
                setCode(code);
            }
            return matches;
        }
        // Base64 has no '$', so a well-formed value such as pbkdf2$<24 chars>$<44 chars> splits
        // into exactly two parts; any other shape fails validation.
        String[] parts = stored.substring(HASH_PREFIX.length()).split("\\$");
        if (parts.length != 2) {
            return false;
        }
        byte[] salt = Base64.decode(parts[0], Base64.NO_WRAP);
        byte[] expected = Base64.decode(parts[1], Base64.NO_WRAP);
        // MessageDigest.isEqual takes the same time whichever byte differs.
        return MessageDigest.isEqual(expected, derive(code, salt));
    }

    private static String encodeCode(String code) {
        byte[] salt = new byte[SALT_LENGTH];
        new SecureRandom().nextBytes(salt);
        return HASH_PREFIX + Base64.encodeToString(salt, Base64.NO_WRAP) + "$"
                + Base64.encodeToString(derive(code, salt), Base64.NO_WRAP);
    }

    private static byte[] derive(String code, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(code.toCharArray(), salt, ITERATIONS, KEY_LENGTH);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            // A missing PBKDF2 algorithm becomes an unchecked exception, so setCode and
            // validateCode throw rather than return.
            throw new IllegalStateException(e);
        }
    }
}
