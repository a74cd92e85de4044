/*
 * Shows the outcome of a mail action as a snackbar on a given view: accept resolves the result's
 * string resource id through the stored Resources and passes the text to
 * ViewUtils.showFeedbackSnackbar.
 */
package de.elnonix.mail.commands;

import android.content.res.Resources;
import android.view.View;

import de.elnonix.mail.utils.ViewUtils;

import io.reactivex.functions.Consumer;

public class ViewConsumer implements Consumer<MailActionResult> {

    private final View view;
    private final Resources resources;

    public ViewConsumer(View view, Resources res) {
        this.view = view;
        resources = res;
    }

    @Override
    public void accept(MailActionResult mailActionResult) throws Exception {
        String responseMessage = resources.getString(mailActionResult.getResponseMessageStringRes());
        ViewUtils.showFeedbackSnackbar(view, responseMessage);
    }
}
