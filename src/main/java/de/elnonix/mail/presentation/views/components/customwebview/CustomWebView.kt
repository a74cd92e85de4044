/*
 * A WebView that enables JavaScript and pinch zoom, and scrolls to the first element with class
 * paragraph once a page finishes loading. A caller can set measureState.maxAvailableHeight to a
 * positive value. The next onMeasure then sizes the view from the display and the view's on-screen
 * position instead of the parent's specs, and resets the value so later passes measure normally.
 */
package de.elnonix.mail.presentation.views.components.customwebview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.WebView
import i2.I_2
import util.configure
import webview.CallbackWebViewClient
import webview.MeasureState
import webview.TouchListener
import webview.TouchState

class CustomWebView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs, DEFAULT_STYLE_RES) {
    val measureState = MeasureState()
    val touchState = TouchState()

    init {
        // The javascript: URL loaded in onPageFinished only runs because javaScriptEnabled is set
        // below.
        webViewClient = CallbackWebViewClient(
            onPageFinished = {
                loadUrl("javascript:document.getElementsByClassName('paragraph')[0].scrollIntoView()")
            },
            onError = { error ->
                error.description
            },
            onRequest = { url ->
                url.toString()
            }
        )
        setOnTouchListener(TouchListener(this))

        configure()

        // Wide viewport with overview mode fits pages to the screen width; pinch zoom is on while
        // the on-screen zoom buttons stay hidden.
        settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val (correctWidthMeasureSpec, correctHeightMeasureSpec) = with(measureState) {
            // Only a positive maxAvailableHeight triggers the custom specs; zero or -1 passes the
            // parent's specs through unchanged.
            if (maxAvailableHeight > 0) {
                // Display size without the system bars
                val windowManager =
                    context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                // On R and later, the window bounds minus the system-bar insets are used. Earlier
                // versions use the default display's metrics, and without a WindowManager the
                // resources' display metrics are used.
                val (displayWidth, displayHeight) = if (windowManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowMetrics = windowManager.currentWindowMetrics
                        val bounds = windowMetrics.bounds
                        val insets = windowMetrics.windowInsets
                            .getInsets(WindowInsets.Type.systemBars())
                        (bounds.width() - insets.left - insets.right) to
                            (bounds.height() - insets.bottom - insets.top)
                    } else {
                        val metrics = DisplayMetrics()
                        windowManager.defaultDisplay.getMetrics(metrics)
                        metrics.widthPixels to metrics.heightPixels
                    }
                } else {
                    val displayMetrics = resources.displayMetrics
                    displayMetrics.widthPixels to displayMetrics.heightPixels
                }
                getLocationOnScreen(viewLocation)

                // Make the location relative to the area inside the system bars or display cutout
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val currentWindowMetrics =
                        (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
                            ?.currentWindowMetrics
                    if (currentWindowMetrics != null) {
                        val insets = currentWindowMetrics.windowInsets
                            .getInsets(WindowInsets.Type.systemBars())
                        viewLocation[0] -= insets.left
                        viewLocation[1] -= insets.top
                    }
                } else {
                    // Before R, the value reached through this lookup chain supplies the safe
                    // insets; when it is null, the location stays in raw screen coordinates.
                    val displayCutout = I_2.a(this@CustomWebView)?.a?.f()
                    if (displayCutout != null) {
                        viewLocation[0] -= displayCutout.a.safeInsetLeft
                        viewLocation[1] -= displayCutout.a.safeInsetTop
                    }
                }

                // The height runs from the view's top to the display's bottom, and the width takes
                // the full display width regardless of widthMeasureSpec.
                val exactlyHeightSpec = MeasureSpec.makeMeasureSpec(
                    displayHeight - viewLocation[1],
                    MeasureSpec.EXACTLY
                )
                val exactlyWidthSpec = MeasureSpec.makeMeasureSpec(
                    displayWidth,
                    MeasureSpec.EXACTLY
                )
                // The height is never below maxAvailableHeight. For a 2000 px display and a view
                // top at 500, 1500 is raised to 1800 when maxAvailableHeight is 1800, but stays
                // 1500 when it is 1200.
                val exactlyWrapHeight = MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(exactlyHeightSpec).coerceAtLeast(maxAvailableHeight),
                    MeasureSpec.EXACTLY
                )

                // After the reset, the next measure pass uses the parent's specs again unless a
                // caller sets a new height.
                maxAvailableHeight = -1

                exactlyWidthSpec to exactlyWrapHeight
            } else {
                widthMeasureSpec to heightMeasureSpec
            }
        }
        super.onMeasure(
            correctWidthMeasureSpec,
            correctHeightMeasureSpec
        )
    }

    companion object {
        const val DEFAULT_STYLE_RES = 0
    }
}
