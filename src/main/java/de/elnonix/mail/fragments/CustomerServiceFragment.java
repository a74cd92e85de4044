/*
 * Shows a customer-service page, whose URL is passed in the arguments, inside a WebView, and uses
 * a ViewFlipper to switch between the page and an error view. getInstance stores the URL;
 * onViewCreated first configures the WebView (cookies through the injected CookieFacility,
 * JavaScript, zoom) and then loads that URL. The WebViewClient tracks whether the current load
 * failed: it shows the error child on failure and the page only when a load finishes without one.
 * The retry button calls load again, and onDestroyView stops loading before it unbinds the views.
 */
package de.elnonix.mail.fragments;

import android.annotation.SuppressLint;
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
import de.elnonix.mail.dagger.component.CustomerServiceActivityComponent;
import de.elnonix.mail.dagger.component.CustomerServiceFragmentComponent;
import de.elnonix.mail.dagger.module.CustomerServiceModule;
import de.elnonix.mail.utils.cookies.CookieFacility;

import javax.inject.Inject;

public class CustomerServiceFragment extends DaggerFragment<CustomerServiceFragmentComponent, CustomerServiceActivityComponent> {
    /**
     * The key is built from the class's canonical name so it does not clash with other keys in the
     * same Bundle.
     */
    public static final String EXTRA_URL = CustomerServiceFragment.class.getCanonicalName() + ".URL";
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    private Unbinder unbinder;

    @Inject
    CookieFacility cookieFacility;

    public static CustomerServiceFragment getInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);

        CustomerServiceFragment fragment = new CustomerServiceFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_service, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureWebView();
        load();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        // Runs before load, which onViewCreated calls only after this whole method has finished.
        cookieFacility.configureWebView(webView);

        WebSettings webSettings = webView.getSettings();
        webView.setInitialScale(1);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // TEXT_AUTOSIZING exists only from API level 19, so older devices keep the default layout
        // algorithm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        webView.setWebViewClient(new WebViewClient() {
            // A per-load flag: it is reset when a page starts, set on an error and checked on
            // finish, so a failed load that still reaches onPageFinished does not replace the
            // error view.
            private boolean errorThrown;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                errorThrown = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorThrown = true;
                if (null != view) {
                    showError();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != view && !errorThrown) {
                    showWebView();
                }
            }
        });
    }

    private void showWebView() {
        // viewFlipper is null after unbind, so WebView callbacks that arrive after onDestroyView
        // change nothing.
        if (null != viewFlipper) {
            // Child 0 is the page and child 1 is the error view, by their order in the layout.
            viewFlipper.setDisplayedChild(0);
        }
    }

    private void showError() {
        if (null != viewFlipper) {
            viewFlipper.setDisplayedChild(1);
        }
    }

    @OnClick(R.id.retryButton)
    public void load() {
        webView.loadUrl(getUrlFromArguments());
    }

    private String getUrlFromArguments() {
        // Requires the fragment to be created through getInstance; with no arguments set,
        // getArguments returns null and this call throws.
        return getArguments().getString(EXTRA_URL);
    }

    @Override
    public void onDestroyView() {
        // Loading is stopped while webView is still bound, because unbind sets that field to null.
        webView.stopLoading();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The URL is saved into the state as well, but it is always read back from the arguments.
        outState.putString(EXTRA_URL, getUrlFromArguments());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onInject(CustomerServiceFragmentComponent injector) {
        injector.inject(this);
    }

    @Override
    public CustomerServiceFragmentComponent setupComponent(CustomerServiceActivityComponent activityComponent) {
        // Adds only a CustomerServiceModule on top of the activity component.
        return activityComponent.plus(new CustomerServiceModule());
    }
}
