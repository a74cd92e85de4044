package de.elnonix.mail.content.importers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.content.importer.FileImporter;
import de.elnonix.content.importer.ImportResult;
import de.elnonix.content.importer.task.SharedFileDownloaderTask;

/**
 * An Importer that shows a progress dialog while running
 */
public abstract class ProgressDialogImportTask<T> extends SharedFileDownloaderTask<T> {

    private ProgressDialog dialog;

    private final Context context;
    private final int initialProgressMessage;
    private final int progressMessage;

    /**
     * Cancelling the dialog by back press or by touching outside it cancels the whole task.
     */
    private final DialogInterface.OnCancelListener cancelListener
            = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            ProgressDialogImportTask.this.cancel(false);
        }
    };

    /**
     * Create a new progress dialog importer tasks
     *
     * @param context               The context for UI related stuff
     * @param initialProgressMessage The progress message to show while
     *                              initially counting the number of files to download
     * @param progressMessage       The progress message to show while actually
     *                              downloading the files.
     * @param fileAnalyzer          The file analyzer used to find and analyze posted files.
     * @param fileImporter          The file importer used to download analyzed files into the App's directory.
     */
    public ProgressDialogImportTask(
            Context context,
            int initialProgressMessage,
            int progressMessage,
            FileAnalyzer fileAnalyzer,
            FileImporter<ImportResult> fileImporter) {
        super(fileAnalyzer, fileImporter);
        this.context = context;

        this.initialProgressMessage = initialProgressMessage;
        this.progressMessage = progressMessage;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Shows an indeterminate, cancelable spinner with the initial message while files are
        // still being counted.
        this.dialog = ProgressDialog.show(
                context, null, context.getString(initialProgressMessage), true, true,
                cancelListener);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onProgressUpdate(int stageCount, int positionCount, int maxCount) {
        super.onProgressUpdate(stageCount, positionCount, maxCount);

        if (dialog != null) {
            // The first progress update swaps the spinner for a horizontal bar sized to maxCount.
            // The new dialog is not indeterminate, so later updates reuse it.
            if (dialog.isIndeterminate()) {
                dialog.dismiss();
                dialog = new ProgressDialog(context);
                dialog.setMessage(context.getString(progressMessage));
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMax(maxCount);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnCancelListener(cancelListener);

            }

            // The bar adds positionCount to its current value, so each update must pass a step,
            // not an absolute position. For example, three updates of 1 with maxCount 3 fill the
            // bar.
            dialog.incrementProgressBy(positionCount);
            dialog.show();
        }
    }

    @Override
    protected void onPostExecute(ImportResult result) {
        super.onPostExecute(result);

        // Dismisses whichever dialog is current, spinner or bar.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
