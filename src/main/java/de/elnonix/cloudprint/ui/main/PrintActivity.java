/*
 * Prints a document on KitKat and later through the system print framework. onCreate builds a view
 * model from the launch extras, then loadDocument reads the intent's data URI into a string on an
 * io thread. It loads that string into an off-screen WebView. When the page finishes loading,
 * startPrint hands the WebView to PrintManager through PrintDocumentAdapterWrapper. When the
 * wrapper finishes, it calls finish(), which returns the print job info. Any failure along the way
 * ends the activity through finishWithError instead.
 */
package de.elnonix.cloudprint.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import de.elnonix.cloudprint.R$layout;
import de.elnonix.cloudprint.ui.print.PrintViewModel;
import de.elnonix.cloudprint.ui.print.StringVersionDependantResolverImpl;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class PrintActivity extends AppCompatActivity {

    /**
     * Holds the document-read subscription so onDestroy can dispose it, so a late result never
     * reaches a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created in code and never added to the layout; it exists only to render the document for the
     * print adapter.
     */
    private WebView webView;

    private PrintViewModel viewModel;

    /**
     * Set once printing starts. finish() adds its info only when this is non-null, so finishing
     * before printing reports no job.
     */
    private PrintJob printJob;

    private void loadDocument() {
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself instead of handing
                // the URL to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Printing waits until the page has rendered, because the adapter prints whatever
                // the WebView currently shows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    startPrint(view);
                } else {
                    finishWithError(new IllegalAccessException("No printing below kitkat this way. Use PrintActivityPreKitkat!"));
                }
            }
        });

        try {
            // The document comes from the data URI that getLaunchIntent set; if it cannot be
            // opened, the activity ends with the error result.
            InputStream inputStream = getContentResolver().openInputStream(getIntent().getData());
            // The read runs on an io thread, and its result comes back on the main thread, where
            // the WebView must be used.
            viewModel.getStringFromInputStream(inputStream)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(createObserver());


        } catch (FileNotFoundException e) {
            finishWithError(e);
        }
    }

    private void startPrint(WebView webView) {
        PrintDocumentAdapter printDocumentAdapter = new PrintDocumentAdapterWrapper(this, webView, viewModel.getTitle());
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        if (printManager != null) {
            PrintJob printJob = printManager.print(viewModel.getTitle(),
                    printDocumentAdapter,
                    new PrintAttributes.Builder().build());
            this.printJob = printJob;
        } else {
            finishWithError(new IllegalStateException("There is no startPrintProcess service available."));
        }
    }

    /**
     * Calls super.finish() to bypass this class's finish(), which would overwrite the result with
     * HAS_ERROR false. Errors still go out as RESULT_OK, so callers must check the HAS_ERROR
     * extra.
     */
    private void finishWithError(Throwable throwable) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(Consts.HAS_ERROR, true);
        resultIntent.putExtra(Consts.ERROR, throwable);
        setResult(Activity.RESULT_OK, resultIntent);
        super.finish();
    }

    private SingleObserver<String> createObserver() {
        return new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(String value) {
                loadHtml(value);
            }


            @Override
            public void onError(Throwable e) {
                finishWithError(e);
            }
        };
    }

    private void loadHtml(String html) {
        // The base URL is null; the MIME type from the launch intent and the caller's encoding
        // tell the WebView how to interpret the string.
        webView.loadDataWithBaseURL(null, html, getIntent().getType(), viewModel.getEncoding(), null);
    }

    /**
     * Keys are derived from the class name, giving "PrintActivity_doc_encoding" and
     * "PrintActivity_title".
     */
    private static final String docEncodingKey = PrintActivity.class.getSimpleName() + "_doc_encoding";
    private static final String titleKey = PrintActivity.class.getSimpleName() + "_title";

    public static Intent getLaunchIntent(Context context, String encoding, String title, Uri documentUri, String type) {
        Intent intent = new Intent(context, PrintActivity.class);
        intent.putExtra(docEncodingKey, encoding);
        intent.putExtra(titleKey, title);
        intent.setDataAndType(documentUri, type);
        return intent;
    }

    /**
     * Runs when the print adapter's onFinish ends the activity, reporting success plus the print
     * job info if a job was created.
     */
    @Override
    public void finish() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(Consts.HAS_ERROR, false);
        if (printJob != null) {
            resultIntent.putExtra(Consts.PRINT_JOB, printJob.getInfo());
        }
        setResult(Activity.RESULT_OK, resultIntent);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.print_view);
        // Reads back the encoding and title that getLaunchIntent wrote; the view model must exist
        // before loadDocument uses it.
        StringVersionDependantResolverImpl impl = new StringVersionDependantResolverImpl(getIntent().getStringExtra(docEncodingKey));
        viewModel = new PrintViewModel(impl, getIntent().getStringExtra(titleKey));
        loadDocument();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
