/*
 * Shows a page in a WebView and uses a ViewFlipper to switch between the page (child 0) and an
 * error view (child 1), depending on how the latest load ended. Arguments built by createBundle
 * are attached through with. onViewCreated configures the WebView and then calls load, and the
 * retry button calls load as well. An anonymous WebViewClient tracks errors for each load attempt,
 * and each onStart calls the injected survey wrapper.
 */
package de.elnonix.mail.fragments;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.elnonix.dagger2.app.DaggerFragment;
import de.elnonix.mail.R;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.IvwSurveyFragmentComponent;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.tracking.IvwSurveyWrapper;

import javax.inject.Inject;

import org.apache.commons.lang3.RandomStringUtils;

public class InfoFragment extends DaggerFragment<IvwSurveyFragmentComponent, ActivityComponent> {
    /**
     * Both keys are prefixed with the canonical class name so they cannot clash with other extras,
     * and createBundle stores int resource IDs under both.
     */
    public static final String EXTRA_FRAGMENT_TITLE_RES_ID = InfoFragment.class.getCanonicalName() + ".EXTRA_FRAGMENT_TITLE";
    public static final String EXTRA_ASSET_URL_RES_ID = InfoFragment.class.getCanonicalName() + ".ASSET_URL";

    @BindView(R.id.webview_legal)
    WebView webView;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    private Unbinder unbinder;

    @Inject IvwSurveyWrapper ivwSurveyWrapper;

    public static InfoFragment with(Bundle bundle) {
        InfoFragment infoFragment = new InfoFragment();
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    public static Bundle createBundle(int title, int assetUrl) {
        Bundle args = new Bundle(2);
        args.putInt(EXTRA_FRAGMENT_TITLE_RES_ID, title);
        args.putInt(EXTRA_ASSET_URL_RES_ID, assetUrl);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_legal_info, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureWebView();
        load();
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        webView.setInitialScale(1);
        settings.setSupportZoom(true);

        // TEXT_AUTOSIZING exists only from KitKat (API 19) on, so older devices keep their default
        // layout algorithm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }

        webView.setWebViewClient(new WebViewClient() {
            // Reset when each page starts and set by any error, so an error from an earlier
            // attempt cannot hide a later successful retry.
            private boolean errorThrown;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                errorThrown = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorThrown = true;
                if (view != null) {
                    showError();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The finished callback also arrives after a failed load, and checking the flag
                // keeps the error view from being swapped back to a broken page.
                if (view != null && !errorThrown) {
                    showWebView();
                }
            }
        });
    }

    /**
     * getInt returns 0 when the argument is missing, and getString then fails for that ID, so the
     * fragment needs arguments from createBundle.
     */
    @OnClick(R.id.retryButton)
    public void load() {
        webView.loadUrl(getString(getArguments().getInt(EXTRA_ASSET_URL_RES_ID)));
    }

    private void showWebView() {
        // unbind sets viewFlipper to null, so WebView callbacks that arrive after onDestroyView
        // change nothing.
        if (viewFlipper != null) {
            viewFlipper.setDisplayedChild(0);
        }
    }

    private void showError() {
        if (viewFlipper != null) {
            viewFlipper.setDisplayedChild(1);
        }
    }

    @Override
    public void onDestroyView() {
        // Must run before unbind, which sets webView to null.
        webView.stopLoading();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        ivwSurveyWrapper.startSurveySession();
    }

    @Override
    protected void onInject(IvwSurveyFragmentComponent component) {
        component.inject(this);
    }

    @Override
    public IvwSurveyFragmentComponent setupComponent(ActivityComponent activityComponent) {
        return activityComponent.plus(new IvwSurveyModule(getActivity()));
    }

    @Override
    protected String getComponentKeySuffix() {
        // Reads the title key as a String; when no String is stored there, a new 10-character
        // random string is used, so the suffix then differs on every call.
        return getArguments().getString(EXTRA_FRAGMENT_TITLE_RES_ID, RandomStringUtils.random(10));
    }
}
