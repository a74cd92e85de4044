package de.infonline.lib;

/**
 * Stand-in for the INFOnline measurement library's session types (the library is not served by
 * any registry here).
 */
public enum IOLSessionType {
    SZM
}
