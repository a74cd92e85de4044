package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Ad Manager banner view (play-services-ads is not served by any registry
 * here). It loads no ad: every {@link #loadAd(PublisherAdRequest)} answers "no fill" to the
 * listener on the main thread, unless the view is paused (then the answer waits for
 * {@link #resume()}) or destroyed.
 */
public class PublisherAdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean paused;
    private boolean destroyed;
    private boolean answerPending;

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest adRequest) {
        if (destroyed) {
            return;
        }
        answerPending = true;
        if (!paused) {
            mainHandler.post(this::answerNoFill);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        if (answerPending && !destroyed) {
            mainHandler.post(this::answerNoFill);
        }
    }

    public void destroy() {
        destroyed = true;
        answerPending = false;
        mainHandler.removeCallbacksAndMessages(null);
        adListener = null;
    }

    private void answerNoFill() {
        if (!answerPending || paused || destroyed) {
            return;
        }
        answerPending = false;
        if (adListener != null) {
            // Only onAdFailedToLoad is ever called here, and onAdLoaded never fires, unlike the
            // real view when a request is filled.
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
