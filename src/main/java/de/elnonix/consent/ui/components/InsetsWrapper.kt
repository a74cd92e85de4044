package de.elnonix.consent.ui.components

import android.app.Activity
import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Wrapper which sets up a layout below the Status bar and passes the Nav bar padding to its content.
 */
@Composable
public fun InsetsWrapper(
  statusBarColor: androidx.compose.ui.graphics.Color = ConsentLayerColors.current.topBarBackground,
  navigationBarColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Transparent,
  content: @Composable BoxScope.(PaddingValues) -> Unit,
) {
  // Requires the view's context to be an Activity itself. Any other context makes this cast throw
  // ClassCastException.
  val activity = LocalView.current.context as Activity
  val window = activity.window
  // Read here because composition locals cannot be read inside the effect. Passing it as a key
  // reruns the effect on a theme change.
  val backgroundColor = MaterialTheme.colors.background

  // Reruns whenever a bar color or the background changes. Luminance above 0.5 counts as light and
  // asks for dark icons: white (1.0) gives true, black (0.0) false.
  LaunchedEffect(statusBarColor, navigationBarColor, backgroundColor) {
    // The compat controller picks the implementation for the SDK version.
    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)

    // Set status bar mode based on its background color

    windowInsetsController.isAppearanceLightStatusBars =
      Color.luminance(statusBarColor.toArgb()) > 0.5f

    // Set navigation bar mode based on its background color, falling back to the
    // background color when the navigation bar is fully transparent

    windowInsetsController.isAppearanceLightNavigationBars =
      Color.luminance(
        (if (navigationBarColor.alpha == 0f) backgroundColor else navigationBarColor).toArgb(),
      ) > 0.5f
  }

  Box(modifier = Modifier.fillMaxSize()) {
    // Both paddings come from the current density.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues(LocalDensity.current)
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues(LocalDensity.current)
    // Only the status bar inset is applied here. The navigation bar padding goes to content, so it
    // can draw behind that bar and pad itself.
    Box(modifier = Modifier.padding(statusBarPadding)) {
      content(navigationBarPadding)
    }
    // Background behind the status bar
    Spacer(
      Modifier.windowInsetsTopHeight(WindowInsets.statusBars)
        .fillMaxWidth()
        .align(Alignment.TopCenter)
        .background(statusBarColor),
    )
    // Background behind the navigation bar
    Spacer(
      Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars)
        .fillMaxWidth()
        .align(Alignment.BottomCenter)
        .background(navigationBarColor),
    )
  }
}
