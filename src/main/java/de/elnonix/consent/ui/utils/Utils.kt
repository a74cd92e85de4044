/*
 * Adds two PaddingValues together side by side, one edge at a time.
 */
package de.elnonix.consent.ui.utils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection

/**
 * Start and end are resolved against the current layout direction before they are summed, so they
 * stay correct under right-to-left; for example, a start of 8dp plus a start of 4dp gives 12dp.
 */
@Composable
public operator fun PaddingValues.plus(paddingValues: PaddingValues): PaddingValues =
    PaddingValues(
        bottom = calculateBottomPadding() + paddingValues.calculateBottomPadding(),
        start = calculateStartPadding(LocalLayoutDirection.current) + paddingValues.calculateStartPadding(LocalLayoutDirection.current),
        end = calculateEndPadding(LocalLayoutDirection.current) + paddingValues.calculateEndPadding(LocalLayoutDirection.current),
        top = calculateTopPadding() + paddingValues.calculateTopPadding(),
    )
