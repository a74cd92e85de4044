package date

import java.time.LocalDate

/**
 * A calendar date without time of day, as the date fields of the contact form show it.
 */
typealias DateValue = LocalDate
