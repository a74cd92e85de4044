/*
 * Records print requests and imitates the system's print pass so Robolectric tests can check
 * printing. The PrintManager shadow turns each print() call into a Job in one static list. The
 * WebView shadow hands out an adapter that can lay a page out but never write it. A test reads
 * jobs() and calls Job.print() on the job it wants, which drives that job's adapter and moves the
 * job's info from created to completed. The list is the only shared state: every access locks
 * SystemPrinting.class, and Robolectric's resetter empties it between tests.
 */
package de.elnonix.mail.testing;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrintManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Plays the host's printing, which Robolectric lacks: the print spooler behind PrintManager
 * ({@link Spooler}: print() queues a job, {@link Job#print()} runs the spooler's pass over the
 * document adapter as when the user prints in its dialog) and the WebView's print adapter
 * ({@link Renderer}: lays the loaded page out as one document).
 */
public final class SystemPrinting {

    /**
     * Shared by every shadowed PrintManager in the test. jobs() locks it through its static
     * synchronized modifier and the Spooler through synchronized (SystemPrinting.class); both take
     * the same class monitor.
     */
    private static final List<Job> jobs = new ArrayList<>();

    private SystemPrinting() {
    }

    /** The jobs handed to the print manager, oldest first. */
    public static synchronized List<Job> jobs() {
        // Hands back a snapshot, so a caller can iterate while further print() calls append to the
        // live list.
        return new ArrayList<>(jobs);
    }

    /** A print job in the spooler. */
    public static final class Job {
        public final String title;
        public final PrintDocumentAdapter adapter;
        /**
         * The same PrintJobInfo object that Spooler.print passed to the PrintJob constructor.
         * print() reads its attributes and later sets its state.
         */
        final PrintJobInfo info;
        /** What the document's layout pass reported, once {@link #print()} ran. */
        public PrintDocumentInfo document;

        Job(String title, PrintDocumentAdapter adapter, PrintJobInfo info) {
            this.title = title;
            this.adapter = adapter;
            this.info = info;
        }

        /**
         * The user prints in the spooler's dialog: the spooler starts the adapter, has it lay the
         * document out for the job's attributes, marks the job completed and finishes the adapter.
         */
        public void print() {
            adapter.onStart();
            // The old attributes are null, as on a first layout pass. With PageAdapter,
            // newAttributes.equals(null) is false, so changed arrives as true. The callback only
            // stores the info. If the adapter reports onLayoutFailed or never answers before
            // onLayout returns, document stays null.
            adapter.onLayout(null, info.getAttributes(), new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
                @Override
                public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                    document = info;
                }
            }, new Bundle());
            // PrintJobInfo's setters are hidden from the SDK, hence reflection. The state is set
            // after layout whatever the layout outcome, so a job can be completed with a null
            // document.
            ReflectionHelpers.callInstanceMethod(info, "setState", ClassParameter.from(int.class, PrintJobInfo.STATE_COMPLETED));
            // onWrite is never called in this pass, so no output file is ever produced.
            adapter.onFinish();
        }
    }

    /** PrintManager as the system's print spooler answers it. */
    @Implements(PrintManager.class)
    public static class Spooler {

        /**
         * Passed to each PrintJob as its manager.
         */
        @RealObject
        private PrintManager realObject;

        /**
         * Robolectric calls this after each test, so jobs from one test never show up in the next.
         */
        @Resetter
        public static void reset() {
            synchronized (SystemPrinting.class) {
                jobs.clear();
            }
        }

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            // Built the way the spooler fills it: a fresh id, the caller's name as label, the
            // caller's attributes and state CREATED. The state stays CREATED until Job.print runs.
            PrintJobInfo info = ReflectionHelpers.callConstructor(PrintJobInfo.class);
            ReflectionHelpers.callInstanceMethod(info, "setId", ClassParameter.from(PrintJobId.class, new PrintJobId()));
            ReflectionHelpers.callInstanceMethod(info, "setLabel", ClassParameter.from(String.class, printJobName));
            ReflectionHelpers.callInstanceMethod(info, "setAttributes", ClassParameter.from(PrintAttributes.class, attributes));
            ReflectionHelpers.callInstanceMethod(info, "setState", ClassParameter.from(int.class, PrintJobInfo.STATE_CREATED));
            synchronized (SystemPrinting.class) {
                jobs.add(new Job(printJobName, documentAdapter, info));
            }
            // PrintJob's constructor is hidden too, so it is reached by reflection.
            return ReflectionHelpers.callConstructor(PrintJob.class,
                    ClassParameter.from(PrintJobInfo.class, info), ClassParameter.from(PrintManager.class, realObject));
        }
    }

    /** WebView with the print adapter of the WebView engine. */
    @Implements(WebView.class)
    public static class Renderer extends ShadowWebView {

        /**
         * Every WebView gets this adapter, whatever page is loaded. The adapter never looks at the
         * page's content.
         */
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
            return new PageAdapter(documentName);
        }
    }

    /** Lays the page out as one document named as asked; writing it is left to the engine. */
    private static final class PageAdapter extends PrintDocumentAdapter {
        private final String name;

        PageAdapter(String name) {
            this.name = name;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                             LayoutResultCallback callback, Bundle extras) {
            // The page count is unknown, since nothing is rendered. For example, old null and new
            // A4 give changed = true, while the same attributes twice give false.
            callback.onLayoutFinished(new PrintDocumentInfo.Builder(name)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                    .build(), !newAttributes.equals(oldAttributes));
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {
            // Always fails, so anything that asks this adapter to write gets a failure rather than
            // pages.
            callback.onWriteFailed("no page renderer on this host");
        }
    }
}
