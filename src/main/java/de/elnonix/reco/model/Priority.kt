/*
 * Maps the updater's priority text to a constant by a case-insensitive match on value; for example
 * fromValue("High") gives HIGH, and "urgent" gives NONE.
 */
package de.elnonix.reco.model

/**
 * How strongly an update is recommended, read from the updater's priority text.
 */
enum class Priority(val value: String) {
    NONE("none"),
    LOW("low"),
    HIGH("high"),
    FORCED("forced");

    companion object {
        /**
         * Unknown or differently cased texts give NONE.
         */
        fun fromValue(value: String): Priority =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
