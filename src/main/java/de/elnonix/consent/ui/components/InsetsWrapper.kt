package de.elnonix.consent.ui.components

import K0.F_2
import L.U_2
import W5.T0_2
import android.app.Activity
import android.graphics.Color
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import d1.o0_2
import f0.Q_2
import i2.t0_2
import i2.u0_2
import i2.v0_2

/**
 * Wrapper which sets up a layout below the Status bar and passes the Nav bar padding to its content.
 */
@Composable
public fun InsetsWrapper(
  statusBarColor: K0.q_2 = ConsentLayerColors.current.topBarBackground,
  navigationBarColor: K0.q_2 = K0.q_2.f,
  content: @Composable BoxScope.(PaddingValues) -> Unit,
) {
  // Requires the view's context to be an Activity itself. Any other context makes this cast throw
  // ClassCastException.
  val activity = LocalView.current.context as Activity
  val window = activity.window
  // Read here because composition locals cannot be read inside the effect. Passing it as a key
  // reruns the effect on a theme change.
  val backgroundColor = Q_2.a.current.a()

  // Reruns whenever a bar color or the background changes. Luminance above 0.5 counts as light and
  // asks for dark icons: white (1.0) gives true, black (0.0) false.
  LaunchedEffect(statusBarColor, navigationBarColor, backgroundColor) {
    val insetsController = T0_2(window.decorView)

      // Get proper insets controller based on SDK version
      val windowInsetsController =
        when {
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> {
            v0_2(window, insetsController)
          }

          Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            u0_2(window, insetsController)
          }

            else -> t0_2(window, insetsController)
        }

      // Set status bar mode based on its background color

      windowInsetsController.E(
        Color.luminance(F_2.x(statusBarColor)) > 0.5f,
      )

      // Set navigation bar mode based on its background color, falling back to the
      // background color when the navigation bar is fully transparent

      windowInsetsController.D(
          Color.luminance(
            F_2.x(
              if (K0.q_2.d(navigationBarColor) == 0f) backgroundColor else navigationBarColor,
            ),
          ) > 0.5f,
      )
  }

  Box(modifier = D0.n_2.a.fillMaxSize()) {
    // Both paddings come from the current density.
    val statusBarPadding = U_2(L.b_2.e().f, o0_2.h.current)
    val navigationBarPadding = U_2(L.b_2.e().e, o0_2.h.current)
    // Only the status bar inset is applied here. The navigation bar padding goes to content, so it
    // can draw behind that bar and pad itself.
    Box(modifier = D0.n_2.a.padding(statusBarPadding)) {
      content(navigationBarPadding)
    }
    // Background behind the status bar
    L.c_2.c(
      L.z_2(L.b_2.e().f, L.c_2.d)
        .fillMaxWidth()
        .align(D0.d_2.z)
        .background(statusBarColor, F_2.a),
    )
    // Background behind the navigation bar
    L.c_2.c(
      L.z_2(L.b_2.e().e, L.c_2.e)
        .fillMaxWidth()
        .align(D0.d_2.F)
        .background(navigationBarColor, F_2.a),
    )
  }
}
