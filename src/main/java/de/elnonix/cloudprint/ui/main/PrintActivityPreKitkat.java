/*
 * Prints on devices older than KitKat through a web cloud print dialog page instead of the system
 * framework. onCreate enables JavaScript and registers PrintDialogBridge as
 * window.AndroidPrintDialog before loading the dialog page. When that page finishes loading,
 * FlipperWebViewClient injects two scripts. One builds the print document from the bridge's
 * getters, which read the file as base64; the other forwards the page's message events to
 * onPostMessage. A close message, a read error or the back button ends the activity with a result.
 */
package de.elnonix.cloudprint.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import de.elnonix.cloudprint.R$id;
import de.elnonix.cloudprint.R$layout;
import de.elnonix.cloudprint.ui.print.PrintViewModel;
import de.elnonix.cloudprint.ui.print.StringVersionDependantResolverPreKitkat;

import io.reactivex.functions.Consumer;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class PrintActivityPreKitkat extends AppCompatActivity {

    /**
     * Keeps the flipper only weakly, so this static client does not hold the activity's views
     * alive.
     */
    private static final class FlipperWebViewClient extends WebViewClient {

        private final WeakReference<ViewFlipper> flipperRef;

        private FlipperWebViewClient(ViewFlipper flipper) {
            flipperRef = new WeakReference<>(flipper);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            ViewFlipper flipper =  flipperRef.get();
            if (flipper != null) {
                // Switches to the flipper's second child after any page finishes loading.
                flipper.setDisplayedChild(1);
                // Only the dialog page receives the injected scripts; any other page that loads is
                // simply displayed.
                if ("https://www.google.com/cloudprint/dialog.html".equals(url)) {
                    // Builds the document in the page from the getters on
                    // window.AndroidPrintDialog; their names must match the @JavascriptInterface
                    // methods below.
                    view.loadUrl("javascript:printDialog.setPrintDocument(printDialog.createPrintDocument(window.AndroidPrintDialog.getType(), window.AndroidPrintDialog.getTitle()," +
                            "window.AndroidPrintDialog.getContent(), window.AndroidPrintDialog.getEncoding()))");
                    // Forwards each message event's data to onPostMessage, which is how the page
                    // signals that its dialog has closed.
                    view.loadUrl("javascript:window.addEventListener('message', function(evt){window.AndroidPrintDialog.onPostMessage(evt.data)}, false)");
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    /**
     * Exposed to the page's JavaScript. It holds the activity weakly, so the WebView's reference
     * to the bridge does not keep the activity alive.
     */
    private static class PrintDialogBridge {

        private final WeakReference<Activity> activityRef;
        private final String type;
        private final Uri uri;

        private final PrintViewModel viewModel;

        private PrintDialogBridge(Activity activity, String type, Uri uri, PrintViewModel viewModel) {
            this.activityRef = new WeakReference<>(activity);
            this.type = type;
            this.uri = uri;
            this.viewModel = viewModel;
        }

        /**
         * Matches PrintActivity's error result (RESULT_OK with HAS_ERROR true and the throwable),
         * so callers read both activities' results the same way.
         */
        private void reportError(Throwable error) {
            Activity activity = activityRef.get();
            if (activity != null) {
                Intent data = new Intent();
                data.putExtra(Consts.HAS_ERROR, true);
                data.putExtra(Consts.ERROR, error);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }

        @JavascriptInterface
        public String getContent() {
            Activity activity = activityRef.get();
            if (activity != null) {
                try {
                    InputStream inputStream = activity.getContentResolver().openInputStream(uri);
                    // blockingGet waits for the io read because the bridge must return a value. On
                    // error, reportError runs and empty content is returned.
                    return viewModel.getStringFromInputStream(inputStream)
                            .doOnError(new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    reportError(throwable);
                                }
                            })
                            .onErrorReturnItem("")
                            .blockingGet();
                } catch (FileNotFoundException e) {
                    reportError(e);
                    return "";
                }
            }
            return "";
        }

        @JavascriptInterface
        public String getType() {
            return type;
        }

        @JavascriptInterface
        public String getTitle() {
            return viewModel.getTitle();
        }

        @JavascriptInterface
        public String getEncoding() {
            return viewModel.getEncoding();
        }


        @JavascriptInterface
        public void onPostMessage(String message) {
            Activity activity = activityRef.get();
            // Only messages starting with "cp-dialog-on-close" end the activity; all other
            // messages are ignored. This RESULT_OK carries no extras.
            if (activity != null && message.startsWith("cp-dialog-on-close")) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    /**
     * Key is "PrintActivityPreKitkat_title". There is no encoding extra, because the resolver here
     * always reports base64.
     */
    private static final String titleKey = PrintActivityPreKitkat.class.getSimpleName() + "_title";

    public static Intent getLaunchIntent(Context context, String title, Uri documentUri, String type) {
        Intent intent = new Intent(context, PrintActivityPreKitkat.class);
        intent.putExtra(titleKey, title);
        intent.setDataAndType(documentUri, type);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Back press reports RESULT_CANCELED, the only exit from this activity that does not
        // report RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.print_view_pre_kitkat);

        WebView webView = (WebView) findViewById(R$id.fn_print_webview);
        // Both the dialog page and the injected scripts need JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        ViewFlipper viewFlipper = (ViewFlipper) findViewById(R$id.fn_print_viewflipper);
        webView.setWebViewClient(new FlipperWebViewClient(viewFlipper));
        StringVersionDependantResolverPreKitkat impl = new StringVersionDependantResolverPreKitkat();
        PrintViewModel viewModel = new PrintViewModel(impl, getIntent().getStringExtra(titleKey));
        // The name must match window.AndroidPrintDialog in the injected scripts, and the bridge is
        // registered before the page loads.
        webView.addJavascriptInterface(new PrintDialogBridge(this, getIntent().getType(), getIntent().getData(), viewModel), "AndroidPrintDialog");
        // Loading the dialog page starts the whole flow; everything else is driven by
        // onPageFinished and the bridge.
        webView.loadUrl("https://www.google.com/cloudprint/dialog.html");
    }
}
