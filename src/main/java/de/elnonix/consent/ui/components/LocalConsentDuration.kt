/*
 * Exposes the consent lifetime through a composition local and turns its value into a localized
 * phrase in months. On Android R and newer, ICU formats the number with the full unit name. Older
 * versions append the unit's wide display name after the raw number, so a lifetime of 12 yields
 * "12 " followed by that name.
 */
package de.elnonix.consent.ui.components

import android.icu.number.NumberFormatter
import android.icu.text.MeasureFormat
import android.icu.util.MeasureUnit
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import de.elnonix.consent.ConsentTracker
import java.util.Locale

/**
 * With a static local, changing the provided value recomposes the whole provided subtree instead
 * of tracking individual readers.
 */
public val LocalConsentLifetime: ProvidableCompositionLocal<ConsentTracker.ConsentLifetime> =
    staticCompositionLocalOf {
        ConsentTracker.ConsentLifetime()
    }

@Composable
public fun rememberFormattedConsentLifetime(locale: Locale = Locale.GERMAN): String {
    val lifetime = LocalConsentLifetime.current.value
    return remember {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            NumberFormatter
                .withLocale(locale)
                .unit(MeasureUnit.MONTH)
                .unitWidth(NumberFormatter.UnitWidth.FULL_NAME)
                .format(lifetime)
                .toString()
        } else {
            @Suppress("DEPRECATION")
            "$lifetime " + MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.WIDE)
                .getUnitDisplayName(MeasureUnit.MONTH)
        }
    }
}
