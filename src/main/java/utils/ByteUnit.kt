/*
 * Byte units in powers of 1024, each with its display symbol.
 */
package utils

/**
 * Binary size units, each with its size in bytes and the symbol shown after a formatted value.
 */
enum class ByteUnit(val bytes: Long, val symbol: String) {
    Byte(1L, "B"),
    Kilobyte(1024L, "KB"),
    Megabyte(1024L * 1024L, "MB"),
    Gigabyte(1024L * 1024L * 1024L, "GB"),
    /**
     * Long literals: 1024⁴ = 1,099,511,627,776 would overflow Int.
     */
    Terabyte(1024L * 1024L * 1024L * 1024L, "TB"),
}
