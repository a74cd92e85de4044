package de.elnonix.mail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZoomableWebView extends WebView {

	private static final Logger LOG = LoggerFactory.getLogger("webview");

	/**
	 * All three constructors apply the same settings, so keep them in step.
	 */
	public ZoomableWebView(Context context) {
		super(context);
		setInitialScale(1); // zoom completely out
		getSettings().setUseWideViewPort(true); // don't fit to screen width
		getSettings().setLoadWithOverviewMode(true); // scale to content width
		getSettings().setBlockNetworkImage(false); // fetch images
	}

	public ZoomableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInitialScale(1); // zoom completely out
		getSettings().setUseWideViewPort(true); // don't fit to screen width
		getSettings().setLoadWithOverviewMode(true); // scale to content width
		getSettings().setBlockNetworkImage(false); // fetch images
	}

	public ZoomableWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setInitialScale(1); // zoom completely out
		getSettings().setUseWideViewPort(true); // don't fit to screen width
		getSettings().setLoadWithOverviewMode(true); // scale to content width
		getSettings().setBlockNetworkImage(false); // fetch images
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Zoom is switched on each event. A second pointer turns zooming on, and any
		// single-pointer event turns it off again. The event itself is always passed on to the
		// WebView.
		if (event.getPointerCount() > 1) { // If we have multitouch, we can zoom
			getSettings().setBuiltInZoomControls(true);
			getSettings().setDisplayZoomControls(true);
			getSettings().setSupportZoom(true);
		} else { // else disable zooming
			getSettings().setBuiltInZoomControls(false);
			getSettings().setDisplayZoomControls(false);
			getSettings().setSupportZoom(false);
		}
		// handle all other events normally
		return super.onTouchEvent(event);
	}

}
