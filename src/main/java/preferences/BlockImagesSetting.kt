/*
 * Maps the server's image-loading number to one of three choices.
 */
package preferences

/**
 * How the images of a mail are loaded; value is the server's number for it. An unknown number
 * gives the safest choice, NEVER.
 */
enum class BlockImagesSetting(val value: Int) {
    ALWAYS(0),
    TRUSTED_SENDERS(1),
    NEVER(2);

    companion object {
        /**
         * Scans entries in declaration order: fromValue(1) gives TRUSTED_SENDERS, fromValue(7)
         * matches nothing.
         */
        fun fromValue(value: Int): BlockImagesSetting = entries.firstOrNull { it.value == value } ?: NEVER
    }
}
