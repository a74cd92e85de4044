/*
 * Wraps the print adapter generated by the WebView and forwards layout and write calls to it
 * unchanged. Its only added behaviour is in onFinish, which ends the hosting activity after the
 * delegate finishes. For PrintActivity, that ending triggers its overridden finish(), which
 * returns the print job info.
 */
package de.elnonix.cloudprint.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public class PrintDocumentAdapterWrapper extends PrintDocumentAdapter {

    private final PrintDocumentAdapter delegate;
    private final WeakReference<AppCompatActivity> activityRef;

    PrintDocumentAdapterWrapper(AppCompatActivity activity, WebView webView, String title) {
        // LOLLIPOP and later accept a title for the generated document; older versions fall back
        // to the untitled adapter.
        delegate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? webView.createPrintDocumentAdapter(title) : webView.createPrintDocumentAdapter();
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle metadata) {
        delegate.onLayout(oldAttributes, newAttributes, cancellationSignal, callback, metadata);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        delegate.onWrite(pages, destination, cancellationSignal, callback);
    }

    @Override
    public void onFinish() {
        // The delegate finishes first, then the activity is finished. The activity step is skipped
        // if the activity has already been collected.
        delegate.onFinish();
        AppCompatActivity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }
}
