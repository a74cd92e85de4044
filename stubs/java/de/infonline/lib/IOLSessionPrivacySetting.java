package de.infonline.lib;

/**
 * Stand-in for the INFOnline measurement library's privacy settings (the library is not served by
 * any registry here): ACK measures with consent, PIO measures without personal data.
 */
public enum IOLSessionPrivacySetting {
    ACK,
    PIO
}
