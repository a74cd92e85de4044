/*
 * Draws the top app bar of the inner consent pages, with the page title and a back arrow. Its
 * background and title color come from the topBar fields of ConsentLayerColors.current, and the
 * arrow is tinted with topBarButton's content color.
 */
package de.elnonix.consent.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * The arrow has no content description, and its tint is topBarButton's content color for the
 * enabled state.
 */
internal val topBarActionContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = null,
        tint = ConsentLayerColors.current.topBarButton.contentColor(enabled = true).value
    )
}

/**
 * Empty actions slot, so the bar shows only the back arrow and the title.
 */
internal val topBarEmptyContent: @Composable RowScope.() -> Unit = {}

/**
 * The top bar of the consent layer's inner pages: the page title and a back arrow that calls
 * [onBackClicked].
 */
@Composable
fun TopBar(
    title: String,
    onBackClicked: () -> Unit,
) {
    TopAppBar(
        title = { Text(text = title) },
        navigationIcon = {
            IconButton(onClick = onBackClicked, content = topBarActionContent)
        },
        actions = topBarEmptyContent,
        backgroundColor = ConsentLayerColors.current.topBarBackground,
        contentColor = ConsentLayerColors.current.topBarContent,
    )
}
