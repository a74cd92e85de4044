/*
 * Groups the fixed Android resource ids the inbox screen uses into one object, so callers read
 * fields instead of referencing R directly. It holds string ids for per-folder screen tracking
 * names, array ids for the tracking values of list actions, and view ids for the children that
 * show data, empty-search, empty, error and loading states. It also holds string ids for labels
 * that come in opposite pairs. Every field is final and set from R, so every instance carries the
 * same values.
 */
package de.elnonix.mail.ui.inbox;

import androidx.annotation.ArrayRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import de.elnonix.mail.R;

public class InboxResourceContainer {
    /**
     * Tracking screen names, one per folder kind. The value is a string resource id, not the text,
     * so resolving it needs a Context.
     */
    @StringRes
    public final int sentScreen = R.string.track_page_sent;
    @StringRes
    public final int outBoxScreen = R.string.track_page_outbox;
    @StringRes
    public final int ownFolderScreen = R.string.track_page_own_folders;
    @StringRes
    public final int inboxScreen = R.string.track_page_inbox;
    @StringRes
    public final int draftScreen = R.string.track_page_drafts;
    @StringRes
    public final int spamScreen = R.string.track_page_spam;
    @StringRes
    public final int trashScreen = R.string.track_page_trash;
    @StringRes
    public final int infectedScreen = R.string.track_page_infected;
    /**
     * Array resource ids rather than single strings; each array holds the tracking values for one
     * user action, such as move, trash, search or the cloud teaser click and delete.
     */
    @ArrayRes
    public final int moveClickedTrackingValues = R.array.track_l_move;
    @ArrayRes
    public final int trashClickedTrackingValues = R.array.track_l_trash;
    @ArrayRes
    public final int markAsUnreadClickedTrackingValues = R.array.track_l_mark_unread;
    @ArrayRes
    public final int blockClickedTrackingValues = R.array.track_l_block;
    @ArrayRes
    public final int spamClickedTrackingValues = R.array.track_l_mark_spam;
    @ArrayRes
    public final int allMailsSelectedTrackingValues = R.array.track_l_select_all_mails;
    @ArrayRes
    public final int searchClickedTrackingValues = R.array.track_l_search;
    @ArrayRes
    public final int newMailWasClickedTrackingValues = R.array.track_l_new_mail;
    @ArrayRes
    public final int cloudTeaserWasClickedTrackingValues = R.array.track_cloud_ad_click;
    @ArrayRes
    public final int cloudTeaserWasDeletedTrackingValues = R.array.track_cloud_ad_delete;
    @ArrayRes
    public final int hotspotWasClickedTrackingValues = R.array.track_l_hotspot;

    /**
     * View ids of the alternative children shown for each list state; dataStateChild is the
     * recycler view that lists the mails.
     */
    @IdRes
    public final int dataStateChild = R.id.recycler_view;
    @IdRes
    public final int searchEmptyStateChild = R.id.maillist_empty_search;
    @IdRes
    public final int emptyStateChild = R.id.maillist_empty_state;
    @IdRes
    public final int errorStateChild = R.id.maillist_error_state;
    @IdRes
    public final int loadingStateChild = R.id.maillist_loading_state;

    /**
     * Labels for actions whose text flips with the current state: read/unread, select all/none and
     * spam/not spam.
     */
    @StringRes
    public final int markAsReadText = R.string.mark_as_seen;
    @StringRes
    public final int markAsUnReadText = R.string.mark_as_unseen;
    @StringRes
    public final int unselectAllMailsText = R.string.select_no_mail;
    @StringRes
    public final int selectAllMailsText = R.string.select_all_mails;
    @StringRes
    public final int notSpamText = R.string.tag_as_not_spam;
    @StringRes
    public final int spamText = R.string.tag_as_spam;

}
