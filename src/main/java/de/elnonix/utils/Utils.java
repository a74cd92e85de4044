package de.elnonix.utils;

/**
 * Small helpers shared by the elnonix modules.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * If value is null, returns valIfNull. Otherwise, returns value.
     */
    public static <T> T nvl(T value, T valIfNull) {
        return value == null ? valIfNull : value;
    }
}
