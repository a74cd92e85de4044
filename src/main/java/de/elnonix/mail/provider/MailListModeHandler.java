/*
 * Tracks the mail list's mode (normal, edit, search, or edit within search) and the set of
 * selected mails. The selection count is published through a BehaviorSubject to the consumer
 * passed when edit mode starts. Entering and leaving edit mode keep search active when editing
 * search results. It also supplies the RecyclerView swipe callback, which disables swiping during
 * edit mode and sends swipes of each row type to the list view model.
 */
package de.elnonix.mail.provider;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.mail.adapters.MailRecyclerAdapter;
import de.elnonix.mail.model.MailListModel;
import de.elnonix.mail.utils.SelectedMailsSet;
import de.elnonix.mail.viewmodel.MailListViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Set;

/**
 * Handles the different modes for the mail list view.
 * This class is a small internal state machine to represent the state of the list.
 */
public class MailListModeHandler {

    /**
     * SEARCH_EDIT means edit mode entered while searching, and leaving it returns to SEARCH.
     */
    public enum ActionModeType {
        NONE, EDIT, SEARCH, SEARCH_EDIT
    }

    /**
     * The current selection, shared by the edit actions and the select-all toggle.
     */
    private final SelectedMailsSet selectedMails = new SelectedMailsSet();
    private final CompositeDisposable modeDisposables = new CompositeDisposable();
    /**
     * The BehaviorSubject keeps the latest selection count and replays it to each new subscriber.
     */
    private final BehaviorSubject<Integer> listCount = BehaviorSubject.create();

    private ActionModeType mode = ActionModeType.NONE;

    public ActionModeType getCurrentMode() {
        return mode;
    }

    /**
     * Resets the count to 0 before clearing modeDisposables, so the edit consumer still sees the
     * empty selection before it is unsubscribed.
     */
    public void resetEditMode(MailRecyclerAdapter adapter) {
        // depending on the current mode handling search edit mode
        mode = mode.equals(ActionModeType.SEARCH_EDIT) ? ActionModeType.SEARCH : ActionModeType.NONE;
        selectedMails.clear();
        listCount.onNext(0);
        modeDisposables.clear();
        adapter.changeMode();
    }

    /**
     * Toggles one mail and returns its new selected state; the count is re-published either way.
     */
    public boolean changeSelectStateOfMail(MailListModel mailModel) {
        if (selectedMails.contains(mailModel)) {
            selectedMails.remove(mailModel);
            listCount.onNext(selectedMails.size());
            return false;
        } else {
            selectedMails.add(mailModel);
            listCount.onNext(selectedMails.size());
            return true;
        }
    }

    /**
     * The mail that started edit mode is selected at once. Because the subject replays, the edit
     * consumer immediately receives the current count, 1 for a fresh selection.
     */
    public void startEditMode(MailListModel mailModel, Consumer<Integer> edit) {
        // depending on the current mode handling search edit mode
        mode = mode.equals(ActionModeType.SEARCH) ? ActionModeType.SEARCH_EDIT : ActionModeType.EDIT;
        selectedMails.add(mailModel);
        listCount.onNext(selectedMails.size());
        modeDisposables.add(subscribeToEmailCountChange(edit));
    }

    public boolean isEditMode() {
        return mode == ActionModeType.EDIT || mode == ActionModeType.SEARCH_EDIT;
    }

    public String[] getSelectedMailHashIds() {
        Set<String> selectedMailHashIds = selectedMails.getSelectedMailHashId();
        // Copies the selected hash ids into an array sized to the set.
        return selectedMailHashIds.toArray(new String[selectedMailHashIds.size()]);
    }

    public boolean isUnseenCountBiggerSeenCount() {
        return selectedMails.isUnseenCountBiggerSeenCount();
    }

    public MailListModel[] getSelectedMails() {
        // The array is sized by getSelectCount, so it matches the selection's size.
        return selectedMails.getSelected().toArray(new MailListModel[getSelectCount()]);
    }

    /**
     * Ads are not counted. With 12 rows including 2 ads and 10 selected, everything is deselected,
     * the mode drops to NONE and true is returned; with fewer selected, all non-ad mails are added
     * and false is returned.
     */
    public boolean selectAllMails(MailListViewModel mailListViewModel) {
        MailRecyclerAdapter adapter = mailListViewModel.adapter.get();
        if (selectedMails.size() == (adapter.size() - adapter.getNumberOfAdMails())) {
            selectedMails.clear();
            // This goes to NONE even from SEARCH_EDIT, unlike resetEditMode.
            mode = ActionModeType.NONE;
            listCount.onNext(selectedMails.size());
            mailListViewModel.changeMode();
            return true;
        } else {
            for (MailListModel mailListModel : adapter.getMailList()) {
                if (!mailListModel.isAdMail() && !selectedMails.contains(mailListModel)) {
                    selectedMails.add(mailListModel);
                }
            }
            adapter.notifyAllMailsToggled();
            listCount.onNext(selectedMails.size());
            return false;
        }
    }

    public int getSelectCount() {
        return selectedMails.size();
    }


    public boolean isSelected(MailListModel mailModel) {
        return selectedMails.contains(mailModel);
    }

    public Disposable subscribeToEmailCountChange(Consumer<Integer> onNext) {
        // The subscriber first receives the latest count, if any, and then every change.
        return listCount.subscribe(onNext);
    }

    public ItemTouchHelper.Callback provideRecyclerSwipeAndLongTouchCallback(MailListViewModel mailListViewModel) {
        // Both horizontal swipe directions are enabled and dragging is off, since no drag flags
        // are set.
        return new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Reordering by drag is not supported.
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                // Swiping is off while mails are being selected.
                return !isEditMode();
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                if (viewHolder instanceof MailRecyclerAdapter.CloudTeaserViewHolder) {
                    mailListViewModel.onCloudTeaserSwiped();
                } else if (viewHolder instanceof MailRecyclerAdapter.MailListViewHolder) {
                    // 4 equals ItemTouchHelper.LEFT, so a left swipe deletes the mail and a right
                    // swipe toggles its read state.
                    if (direction == 4) {
                        mailListViewModel.deleteMailAtPosition(position);
                    } else {
                        mailListViewModel.toggleReadStateOfMailAtPosition(position);
                    }
                } else if (viewHolder instanceof MailRecyclerAdapter.MailAdViewHolder) {
                    // Ad rows react only to a left swipe, which deletes them; a right swipe does
                    // nothing.
                    if (direction == 4) {
                        mailListViewModel.deleteMailAtPosition(position);
                    }
                } else if (viewHolder instanceof MailRecyclerAdapter.MemoryWarningViewHolder) {
                    mailListViewModel.onMemoryWarningSwiped();
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
                                    float dY, int actionState, boolean isCurrentlyActive) {
                // Nothing is drawn while the list animates, which avoids moving cells during item
                // animations.
                if (recyclerView.isAnimating()) {
                    return;
                }

                if ((viewHolder instanceof MailRecyclerAdapter.CloudTeaserViewHolder) || (viewHolder instanceof MailRecyclerAdapter.MemoryWarningViewHolder)) {
                    // Teaser and warning rows use the default swipe drawing, which moves the whole
                    // row.
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                } else if ((viewHolder instanceof MailRecyclerAdapter.MailListViewHolder) && actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    View mailCell = viewHolder.itemView.findViewById(de.elnonix.mail.R.id.mailbox_cell_layout);
                    // Only the inner cell moves, which uncovers the action cell underneath.
                    mailCell.setTranslationX(dX);

                    View deleteCell = viewHolder.itemView
                            .findViewById(de.elnonix.mail.R.id.swipe_delete_cell);
                    View toggleReadCell = viewHolder.itemView
                            .findViewById(de.elnonix.mail.R.id.swipe_seen_toggle_cell);
                    // The sign of dX chooses the uncovered cell: negative shows delete, positive
                    // shows the read toggle, and 0 leaves the visibility as it was.
                    if (dX < 0.0f) {
                        deleteCell.setVisibility(View.VISIBLE);
                        toggleReadCell.setVisibility(View.GONE);
                    } else if (dX > 0.0f) {
                        deleteCell.setVisibility(View.GONE);
                        toggleReadCell.setVisibility(View.VISIBLE);
                    }
                } else if ((viewHolder instanceof MailRecyclerAdapter.MailAdViewHolder) && actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    // only allow to swipe row to left
                    View mailCell = viewHolder.itemView.findViewById(de.elnonix.mail.R.id.mail_ad_frame);
                    View deleteCell = viewHolder.itemView
                            .findViewById(de.elnonix.mail.R.id.mail_ad_swipe_delete_cell);
                    // A positive dX is ignored, so ad rows only ever move left.
                    if (dX <= 0) {
                        mailCell.setTranslationX(dX);
                        deleteCell.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The translation is reset because view holders are reused for other rows.
                if (viewHolder instanceof MailRecyclerAdapter.MailListViewHolder) {
                    ((MailRecyclerAdapter.MailListViewHolder) viewHolder).binding.mailboxCellLayout
                            .setTranslationX(0);
                } else if (viewHolder instanceof MailRecyclerAdapter.MailAdViewHolder) {
                    ((MailRecyclerAdapter.MailAdViewHolder) viewHolder).binding.mailAdFrame
                            .setTranslationX(0);
                }

                super.clearView(recyclerView, viewHolder);
            }
        };
    }

    public boolean isRefreshable() {
        // Only the plain list may refresh; every edit and search mode blocks it.
        switch (mode) {
            case NONE:
                return true;
            case EDIT:
            case SEARCH:
            case SEARCH_EDIT:
            default:
                return false;
        }
    }

    public boolean isSearchMode() {
        // This is false in SEARCH_EDIT, even though a search is still active there.
        return mode == ActionModeType.SEARCH;
    }

    public void startSearchMode() {
        // Overwrites any current mode, including an edit mode.
        mode = ActionModeType.SEARCH;
    }

    public void endSearchMode() {
        // Always returns to NONE, whatever the current mode.
        mode = ActionModeType.NONE;
    }
}
