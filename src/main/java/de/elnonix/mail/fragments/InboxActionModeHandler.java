/*
 * Drives the contextual action bar for selected mails: startEditMode asks the activity to start a
 * support action mode with this object as callback. On creation it subscribes to view model events
 * for the selected count and two menu titles and sets which actions are visible. Clicks on the
 * actions call the matching view model operation. When the mode ends, the subscriptions are
 * cleared and the view model leaves action mode; activity and resources are held weakly, so each
 * use checks for null.
 */
package de.elnonix.mail.fragments;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import de.elnonix.mail.R;
import de.elnonix.mail.viewmodel.MailListViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public class InboxActionModeHandler implements ActionMode.Callback {

    /**
     * Weak references let the activity be collected while this handler is still referenced; the
     * view model is held strongly.
     */
    private final WeakReference<Resources> resourcesRef;
    private final WeakReference<AppCompatActivity> activityRef;
    private final MailListViewModel mailListViewModel;
    /**
     * Cleared rather than disposed in onDestroyActionMode, so the same handler can start another
     * action mode later.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public InboxActionModeHandler(AppCompatActivity activity, MailListViewModel mailListViewModel) {
        this.mailListViewModel = mailListViewModel;
        resourcesRef = new WeakReference<>(activity.getResources());
        activityRef = new WeakReference<>(activity);
    }

    public void startEditMode() {
        AppCompatActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.startSupportActionMode(this);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false when the view model is not in edit mode cancels creation of the action
        // mode.
        if (mailListViewModel.isEditMode()) {
            // Finish the action mode when nothing is selected, otherwise show the selected count.
            disposables.add(mailListViewModel.subscribeSelectedMailCountEvent(count -> {
                if (count == 0) {
                    mode.finish();
                } else {
                    Resources resources = resourcesRef.get();
                    if (resources != null) {
                        // Example: with 3 mails selected, the title is three spaces followed by
                        // the plural string for quantity 3, with the count also passed as its
                        // format argument.
                        mode.setTitle("   " + resources.getQuantityString(R.plurals.nr_mails_selected,
                                count, count));
                    }
                }
            }));

            MenuInflater mi = mode.getMenuInflater();
            // Without an inflater the mode still starts, but with no items and no visibility
            // adjustments.
            if (mi != null) {
                mi.inflate(R.menu.edit_inbox, menu);
                adjustToolBar(menu);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Nothing changes after creation, so the menu is never reported as updated here.
        return false;
    }

    /**
     * Control what is showing in toolbar.
     *
     * @param menu to control visibility of items
     */
    private void adjustToolBar(Menu menu) {
        // findItem returns null for ids missing from the menu, so edit_inbox must contain every
        // item looked up below.
        MenuItem deleteItem = menu.findItem(R.id.action_delete);
        deleteItem.setVisible(true);

        MenuItem moveItem = menu.findItem(R.id.action_move);
        moveItem.setVisible(mailListViewModel.shouldMoveItemBeVisible());

        MenuItem markAsSpamItem = menu.findItem(R.id.action_flag_spam);
        markAsSpamItem.setVisible(mailListViewModel.shouldSpamItemBeVisible());

        MenuItem blockItem = menu.findItem(R.id.action_flag_block);
        blockItem.setVisible(mailListViewModel.shouldBlockItemBeVisible());

        markAsSpamItem.setTitle(mailListViewModel.getSpamTitleText());

        MenuItem readItem = menu.findItem(R.id.action_flag_as_read);
        // These two titles follow view model events for as long as the mode lives; the
        // subscriptions end when onDestroyActionMode clears them.
        disposables.add(mailListViewModel.subscribeUnseenTextResourceEvent(readItem::setTitle));
        readItem.setVisible(mailListViewModel.shouldReadBeVisible());

        MenuItem selectAllMails = menu.findItem(R.id.select_all_mails);
        disposables.add(mailListViewModel.subscribeToSelectAllMailsTextResourceEvent(
                selectAllMails::setTitle));
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Delete, spam and read finish the mode right away, block finishes it only after the user
        // confirms, and move leaves it open. Select all falls through to the empty default, and
        // every click is reported as handled.
        switch (item.getItemId()) {
            case R.id.action_delete:
                mailListViewModel.delete();
                mode.finish();
                break;
            case R.id.action_flag_spam:
                mailListViewModel.markAsSpam();
                mode.finish();
                break;
            case R.id.action_flag_as_read:
                mailListViewModel.updateReadState();
                mode.finish();
                break;
            case R.id.action_flag_block:
                createBlockDialogAndShow(mode);
                break;
            case R.id.action_move:
                mailListViewModel.move();
                break;
            case R.id.select_all_mails:
                mailListViewModel.selectAllMails();
            default:
                // Intentionally left empty.
                break;
        }
        return true;
    }

    /**
     * Open a dialog with title and some text. Two buttons are shown: One
     * for blocking the mails and one for cancel the action.
     *
     * @param onActionModeListener the action mode to finish after blocking
     */
    private void createBlockDialogAndShow(final ActionMode onActionModeListener) {
        AppCompatActivity activity = activityRef.get();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The current selection count is used only to pick the plural form of the message.
            builder.setTitle(R.string.block)
                    .setMessage(activity.getResources().getQuantityString(R.plurals.block_dialog_text,
                            mailListViewModel.getCurrentSelectCount()))
                    .setPositiveButton(R.string.block, (dialog, which) -> {
                        mailListViewModel.block();
                        onActionModeListener.finish();
                    })
                    .setNegativeButton(R.string.cancel, (dialog, id) -> {
                        dialog.dismiss();
                    });


            builder.create().show();
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        disposables.clear();
        mailListViewModel.endActionMode();
    }

}
