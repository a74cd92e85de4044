/*
 * Adapts a MailRepositoryContent to a RecyclerView mail list with up to two header rows and, once
 * content is set, exactly one footer row. Adapter positions map to content indices by subtracting
 * getHeaderCursorOffset. The quota warning sits at position 0 and the cloud teaser follows it, or
 * takes position 0 alone. getItemViewType picks a view type from the mode handler's current mode
 * and the position, onCreateViewHolder inflates the matching binding, and the onBindViewHolder
 * overloads fill it fully or through a Boolean payload. Every content change goes through
 * swapRepoContent, which dismisses the content being replaced; apart from getItemCount and
 * isEmpty, most members read repoContent without a null check, so content must be set first.
 */
package de.elnonix.mail.adapters;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.mail.R;
import de.elnonix.mail.client.models.Quota;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.databinding.ListCloudTeaserBinding;
import de.elnonix.mail.databinding.ListEditModeMailCellBinding;
import de.elnonix.mail.databinding.ListItemMailAdCellBinding;
import de.elnonix.mail.databinding.ListItemMailCellBinding;
import de.elnonix.mail.databinding.ListLowMemoryWarningBinding;
import de.elnonix.mail.databinding.LoadMoreCellBinding;
import de.elnonix.mail.databinding.TextCellBinding;
import de.elnonix.mail.fragments.clicklisteners.CloudTeaserListener;
import de.elnonix.mail.fragments.clicklisteners.LowMemorySwipeListener;
import de.elnonix.mail.fragments.clicklisteners.MailAdClickListener;
import de.elnonix.mail.fragments.clicklisteners.MailItemClickListener;
import de.elnonix.mail.model.MailListModel;
import de.elnonix.mail.model.MailRepositoryContent;
import de.elnonix.mail.model.RepositoryContent;
import de.elnonix.mail.provider.MailListModeHandler;
import de.elnonix.mail.tracking.MailAdTrackingItem;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.MailCellTextResourceResolver;
import de.elnonix.mail.utils.TrustedDialogResourceResolver;
import de.elnonix.mail.viewmodel.LoadMoreViewModel;
import de.elnonix.mail.viewmodel.MailCellViewModel;
import de.elnonix.twig.Twig;

import java.util.ArrayList;
import java.util.List;

public class MailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder. MODE_NORMAL
     * is the load-more footer and MODE_REMOVE the text footer, not mail rows. MODE_SEARCH has no
     * case of its own there, so it falls to the default and search rows use the normal mail cell.
     */
    private static final int MODE_NORMAL = 0;
    private static final int MODE_MAIL = 1;
    private static final int MODE_EDIT = 2;
    private static final int MODE_SEARCH = 3;
    private static final int MODE_REMOVE = 4;
    private static final int MODE_CLOUD_TEASER = 5;
    private static final int MODE_MEMORY_WARNING = 6;
    private static final int MODE_MAIL_AD = 7;

    private final LayoutInflater layoutInflater;
    private final Folder folder;
    private final MailListModeHandler modeHandler;
    private final LoadMoreViewModel loadMoreViewModel;
    private final DataBindingComponent component;
    private final CloudTeaserListener cloudTeaserListener;
    private final MailItemClickListener mailItemClickListener;
    private final MailAdClickListener mailAdClickListener;
    private final MailCellTextResourceResolver mailCellTextResourceResolver;
    private final TrustedDialogResourceResolver trustedDialogResourceResolver;
    private final DateUtils dateUtils;
    /**
     * Receives the swipe of the low-memory warning through toggleLowMemoryWarning.
     */
    private LowMemorySwipeListener lowMemoryListener;

    /**
     * Null until the first content is supplied; while null, getItemCount reports 0, so no rows at
     * all are shown, not even the footer.
     */
    private MailRepositoryContent repoContent;
    /**
     * Each of these two flags adds one header row to getHeaderCursorOffset, shifting every content
     * index and the footer by one.
     */
    private boolean displayCloudTeaser;
    private boolean displayQuotaHeader;
    /**
     * Read only when a memory warning row is bound; written at the end of updateQuotaHeader, so
     * before the first call the percent is 0 and the type is null.
     */
    private int currentlyUsedPercent;
    private Quota.QuotaDisplayType quotaWarningType;

    public MailRecyclerAdapter(
        @NonNull final AppCompatActivity activity,
        final Folder folder,
        @NonNull final MailListModeHandler modeHandler,
        @NonNull final LoadMoreViewModel loadMoreViewModel,
        @NonNull final DataBindingComponent component,
        @NonNull final CloudTeaserListener cloudTeaserListener,
        @NonNull final MailItemClickListener mailItemClickListener,
        @NonNull final MailAdClickListener mailAdClickListener,
        @NonNull final LowMemorySwipeListener lowMemoryListener,
        @NonNull final MailCellTextResourceResolver mailCellTextResourceResolver,
        @NonNull final TrustedDialogResourceResolver trustedDialogResourceResolver,
        @NonNull final DateUtils dateUtils) {
        // Inflater built from the activity context and shared by every view type in
        // onCreateViewHolder.
        layoutInflater = LayoutInflater.from(activity);
        this.folder = folder;
        this.modeHandler = modeHandler;
        this.loadMoreViewModel = loadMoreViewModel;
        this.component = component;
        this.cloudTeaserListener = cloudTeaserListener;
        this.mailItemClickListener = mailItemClickListener;
        this.mailAdClickListener = mailAdClickListener;
        this.lowMemoryListener = lowMemoryListener;
        this.mailCellTextResourceResolver = mailCellTextResourceResolver;
        this.trustedDialogResourceResolver = trustedDialogResourceResolver;
        this.dateUtils = dateUtils;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(
        @NonNull final ViewGroup parent,
        final int viewType) {
        // Edit, ad and mail cells are inflated with the DataBindingComponent; the footer, teaser
        // and warning layouts are inflated without it.
        switch (viewType) {
            case MODE_NORMAL:
                final LoadMoreCellBinding loadMoreCellBinding = DataBindingUtil.inflate(layoutInflater, R.layout.load_more_cell, parent, false);
                return new LoadMoreFooterViewHolder(loadMoreCellBinding);
            case MODE_EDIT:
                final ListEditModeMailCellBinding mailEditCellBinding = DataBindingUtil.inflate(layoutInflater, R.layout.list_edit_mode_mail_cell, parent, false, component);
                return new MailListEditModeViewHolder(mailEditCellBinding);
            case MODE_REMOVE:
                final TextCellBinding textCellBinding = DataBindingUtil.inflate(layoutInflater, R.layout.text_cell, parent, false);
                return new SearchAndEditFooterHolder(textCellBinding);
            case MODE_MEMORY_WARNING:
                final ListLowMemoryWarningBinding quotaNotificationCell = DataBindingUtil.inflate(layoutInflater, R.layout.list_low_memory_warning, parent, false);
                return new MemoryWarningViewHolder(quotaNotificationCell);
            case MODE_CLOUD_TEASER:
                final ListCloudTeaserBinding cloudTeaserCell = DataBindingUtil.inflate(layoutInflater, R.layout.list_cloud_teaser, parent, false);
                return new CloudTeaserViewHolder(cloudTeaserCell);
            case MODE_MAIL_AD:
                final ListItemMailAdCellBinding mailAdCellBinding = DataBindingUtil.inflate(layoutInflater, R.layout.list_item_mail_ad_cell, parent, false, component);
                return new MailAdViewHolder(mailAdCellBinding);
            // MODE_SEARCH and any unknown type also end here and get a plain mail cell.
            case MODE_MAIL:
            default:
                final ListItemMailCellBinding mailCellBinding = DataBindingUtil.inflate(layoutInflater, R.layout.list_item_mail_cell, parent, false, component);
                return new MailListViewHolder(mailCellBinding);
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onBindViewHolder(
        @NonNull final RecyclerView.ViewHolder holder,
        final int listIndex) {
        // Mail rows translate the adapter position to a content index; e.g. with both headers
        // shown, position 2 binds content index 0. When no content exists at the index, the holder
        // keeps whatever it showed before.
        if (holder instanceof MailListViewHolder) {
            final MailListViewHolder mailListViewHolder = MailListViewHolder.class.cast(holder);
            final int index = listIndex - getHeaderCursorOffset();

            if (repoContent.hasContentForPosition(index)) {
                final MailListModel mail = repoContent.getContentAtPosition(index);
                mailListViewHolder.bind(folder, mail, mailCellTextResourceResolver, trustedDialogResourceResolver, dateUtils, mailItemClickListener);
            }
        } else if (holder instanceof MailAdViewHolder) {
            final MailAdViewHolder mailAdViewHolder = MailAdViewHolder.class.cast(holder);
            final int index = listIndex - getHeaderCursorOffset();
            if (repoContent.hasContentForPosition(index)) {
                final MailListModel mail = repoContent.getContentAtPosition(index);
                mailAdViewHolder.bind(folder, mail, modeHandler.getCurrentMode(), mailCellTextResourceResolver, trustedDialogResourceResolver, dateUtils, mailAdClickListener);
            }
        } else if (holder instanceof MailListEditModeViewHolder) {
            final MailListEditModeViewHolder mailListEditViewHolder = MailListEditModeViewHolder.class.cast(holder);
            final int index = listIndex - getHeaderCursorOffset();
            if (repoContent.hasContentForPosition(index)) {
                final MailListModel mail = repoContent.getContentAtPosition(index);
                // Unlike the other mail cells, the edit cell receives listIndex, the adapter
                // position including headers, not the content index.
                mailListEditViewHolder.bind(folder, mail, modeHandler.isSelected(mail), modeHandler.getCurrentMode(), mailCellTextResourceResolver, trustedDialogResourceResolver,
                    dateUtils, mailItemClickListener, listIndex);
            }
        } else if (holder instanceof LoadMoreFooterViewHolder) {
            final LoadMoreFooterViewHolder footerViewHolder = LoadMoreFooterViewHolder.class.cast(holder);
            // Every footer shares the one LoadMoreViewModel; executePendingBindings applies it at
            // once instead of on the next frame.
            footerViewHolder.binding.setViewModel(loadMoreViewModel);
            footerViewHolder.binding.executePendingBindings();
        } else if (holder instanceof SearchAndEditFooterHolder) {
            final SearchAndEditFooterHolder searchFooterViewHolder = SearchAndEditFooterHolder.class.cast(holder);
            final int textResId;
            // The same text cell serves both search and edit footers; only the string differs,
            // chosen from the mode at bind time.
            if (modeHandler.isSearchMode()) {
                textResId = R.string.no_other_local_results;
            } else {
                textResId = R.string.no_loading_during_edit;
            }
            searchFooterViewHolder.binding.setTextResId(textResId);
        } else if (holder instanceof CloudTeaserViewHolder) {
            final CloudTeaserViewHolder cloudTeaserViewHolder = CloudTeaserViewHolder.class.cast(holder);
            cloudTeaserViewHolder.binding.setClickHandler(cloudTeaserListener);
        } else if (holder instanceof MemoryWarningViewHolder) {
            final MemoryWarningViewHolder memoryWarningViewHolder = MemoryWarningViewHolder.class.cast(holder);
            // Values come from the last updateQuotaHeader call.
            memoryWarningViewHolder.binding.setPercent(currentlyUsedPercent);
            memoryWarningViewHolder.binding.setWarningType(quotaWarningType);
        }
    }

    @Override
    public void onBindViewHolder(
        @NonNull final RecyclerView.ViewHolder holder,
        final int position,
        final List<Object> payloads) {
        // Without payloads the call falls through to the full bind above. With payloads only the
        // first entry is read and only a Boolean is acted on; other holder types and other
        // payloads are ignored, so those rows keep their bound state.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (holder instanceof MailListEditModeViewHolder) {
                final MailListEditModeViewHolder mailListEditViewHolder = MailListEditModeViewHolder.class.cast(holder);
                final Object payload = payloads.get(0);
                // For edit cells the Boolean is the selection state sent by notifyMailToggled or
                // notifyAllMailsToggled; only the checkbox changes, no new view model is built.
                if (payload instanceof Boolean) {
                    final Boolean isSelected = Boolean.class.cast(payload);
                    mailListEditViewHolder.binding.checkbox.setChecked(isSelected);
                }
            }
            if (holder instanceof MailListViewHolder) {
                final MailListViewHolder mailListViewHolder = MailListViewHolder.class.cast(holder);
                final Object payload = payloads.get(0);
                // For normal mail cells the same Boolean is written into the seen field of the
                // view model already bound, so the cell must have had a full bind before.
                if (payload instanceof Boolean) {
                    final Boolean seenChange = Boolean.class.cast(payload);
                    mailListViewHolder.binding.getViewModel().seen.set(seenChange);
                }
            }
        }
    }

    /**
     * @param position of the item in the list, including header and footer
     * @return MailListModel of relevant item
     */
    @MainThread
    public MailListModel getItem(final int position) {
        // Header and footer positions map outside the content range; whenever
        // hasContentForPosition rejects the index, null is returned.
        int index = position - getHeaderCursorOffset();
        if (repoContent.hasContentForPosition(index)) {
            return repoContent.getContentAtPosition(index);
        } else {
            return null;
        }
    }

    /**
     * @return true if the repository content is empty OR the repository content is null.
     */
    @MainThread
    public boolean isEmpty() {
        return repoContent == null || repoContent.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Content rows plus headers plus one footer; e.g. 10 mails with both headers shown give
        // 13.
        return repoContent == null ? 0 : repoContent.getCount() + getCountOfExtraItems();
    }

    private int getCountOfExtraItems() {
        // The 1 is the footer row, present in every mode.
        return 1 + getHeaderCursorOffset();
    }

    @Override
    public int getItemViewType(final int position) {
        final int viewType;
        // Checks run footer first, then cloud teaser, then memory warning. Ad detection comes last
        // in non-edit modes, and edit modes skip it entirely, so ad rows show as edit cells while
        // editing.
        switch (modeHandler.getCurrentMode()) {
            case EDIT:
            case SEARCH_EDIT:
                if (isFooterView(position)) {
                    viewType = MODE_REMOVE;
                } else if (isCloudTeaserView(position)) {
                    viewType = MODE_CLOUD_TEASER;
                } else if (isMemoryWarningView(position)) {
                    viewType = MODE_MEMORY_WARNING;
                } else {
                    viewType = MODE_EDIT;
                }
                break;
            case SEARCH:
                if (isFooterView(position)) {
                    viewType = MODE_REMOVE;
                } else if (isCloudTeaserView(position)) {
                    viewType = MODE_CLOUD_TEASER;
                } else if (isMemoryWarningView(position)) {
                    viewType = MODE_MEMORY_WARNING;
                } else if (isMailAd(position)) {
                    viewType = MODE_MAIL_AD;
                } else {
                    viewType = MODE_SEARCH;
                }
                break;
            default:
                // Only outside edit and search does the footer become the load-more cell; in those
                // modes it is the text cell.
                if (isFooterView(position)) {
                    viewType = MODE_NORMAL;
                } else if (isCloudTeaserView(position)) {
                    viewType = MODE_CLOUD_TEASER;
                } else if (isMemoryWarningView(position)) {
                    viewType = MODE_MEMORY_WARNING;
                } else if (isMailAd(position)) {
                    viewType = MODE_MAIL_AD;
                } else {
                    viewType = MODE_MAIL;
                }
        }
        return viewType;
    }

    private boolean isMailAd(final int position) {
        // isMailAdAtPosition takes a content index, so the header offset is subtracted first.
        return repoContent.isMailAdAtPosition(position - getHeaderCursorOffset());
    }

    public boolean isFooterView(final int position) {
        // The footer is the position right after the last mail; e.g. 10 mails and one header put
        // it at 11.
        return position == (repoContent.getCount() + getHeaderCursorOffset());
    }

    private boolean isCloudTeaserView(final int position) {
        // Both header checks require their flag, because getIndexOfCloudTeaser can return 0, which
        // would otherwise match the first mail or the warning row.
        return displayCloudTeaser && position == getIndexOfCloudTeaser();
    }

    private boolean isMemoryWarningView(final int position) {
        return displayQuotaHeader && position == getIndexOfLowMemoryWarning();
    }

    /**
     * Replaces the content and picks a notification by comparing row counts: equal counts refresh
     * only the content rows, any change in count refreshes the whole list. Returns the content now
     * held.
     */
    @SuppressLint("RestrictedApi")
    public MailRepositoryContent updateRepoContent(@Nullable final MailRepositoryContent repoContent) {
        // A null argument while content is held dismisses the current content, clears the field,
        // refreshes the list and returns null.
        if (repoContent == null && this.repoContent != null) {
            swapRepoContent(null);
            notifyDataSetChanged();
            return null;
        }
        int preSwapCount;
        int postSwapCount;
        // Counts are taken before swapping, because swapRepoContent dismisses the old content.
        preSwapCount = (this.repoContent == null) ? 0 : this.repoContent.getCount();
        postSwapCount = (repoContent == null) ? 0 : repoContent.getCount();
        swapRepoContent(repoContent);
        if (preSwapCount == postSwapCount) {
            // The range starts after the headers, so header rows are not rebound; e.g. one header
            // and 20 mails refresh positions 1 to 20.
            notifyItemRangeChanged(getHeaderCursorOffset(), postSwapCount);
        } else {
            notifyDataSetChanged();
        }
        return this.repoContent;
    }

    private void swapRepoContent(final MailRepositoryContent repoContent) {
        // The old content is dismissed only when it is a different object, so passing the held
        // content again keeps it usable.
        if (this.repoContent != repoContent && this.repoContent != null) {
            this.repoContent.dismiss();
        }

        this.repoContent = repoContent;
    }

    public int getNumberOfAdMails() {
        int count = 0;

        // Walks the shared cursor from the first row and leaves it after the last; an empty cursor
        // yields 0 because moveToFirst lands after the end. A row counts as an ad when its store
        // column equals MAIL_AD.
        final Cursor rawData = repoContent.getRawData();
        rawData.moveToFirst();
        while (!rawData.isAfterLast()) {
            if ("MAIL_AD".equals(rawData.getString(rawData.getColumnIndex("store")))) {
                count++;
            }
            rawData.moveToNext();
        }
        return count;
    }

    public SparseArray<MailAdTrackingItem> getAdTrackingItems() {
        final SparseArray<MailAdTrackingItem> ids = new SparseArray<>();
        // pos is the 1-based row number among all rows, ads or not, since it advances on every
        // row; ads in rows 2 and 5 get positions 2 and 5. Entries are keyed by the hash of the
        // mail body URL, so two ads with equal hashes keep only the later one.
        int pos = 1;

        final Cursor rawData = repoContent.getRawData();
        rawData.moveToFirst();
        while (!rawData.isAfterLast()) {
            if ("MAIL_AD".equals(rawData.getString(rawData.getColumnIndex("store")))) {
                final MailListModel model = MailListModel.fromCursor(rawData);
                final MailAdTrackingItem trackingItem = new MailAdTrackingItem(pos, model.getId());
                ids.put(model.getMailBodyUrl().hashCode(), trackingItem);
            }
            pos++;
            rawData.moveToNext();
        }
        return ids;
    }

    public List<MailListModel> getMailList() {
        final Cursor cursor = repoContent.getRawData();
        // Converts every row, ads included, in cursor order, with the list presized to the row
        // count.
        final List<MailListModel> mails = new ArrayList<>(cursor.getCount());
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            final MailListModel model = MailListModel.fromCursor(cursor);
            mails.add(model);
            cursor.moveToNext();
        }
        return mails;
    }

    public void notifyAllMailsToggled() {
        // Sends Boolean true as payload to every content row, so edit cells get their checkbox
        // checked without a full bind, while normal mail cells get seen set to true.
        notifyItemRangeChanged(getHeaderCursorOffset(), repoContent.getCount(), true);
    }

    public void changeMode() {
        // No payload here, so each row, headers and footer included, is fully rebound and its view
        // type is read again for the current mode.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void notifyMailToggled(final int position, final boolean isSelected) {
        // position is the adapter position including headers; the Boolean reaches the payload
        // overload of onBindViewHolder.
        notifyItemChanged(position, isSelected);
    }

    public int size() {
        // Counts content rows only, without headers or footer.
        return repoContent.getCount();
    }

    public void changeRepositoryContent(final MailRepositoryContent mailRepositoryContent) {
        // Delegates so callers get the same notification choice as updateRepoContent, discarding
        // its return value.
        updateRepoContent(mailRepositoryContent);
    }

    public void showCloudTeaser(final boolean showCloudTeaser) {
        // Only a real change notifies. The index depends only on displayQuotaHeader, so with the
        // warning shown the teaser is inserted or removed at position 1, otherwise at 0.
        if (this.displayCloudTeaser != showCloudTeaser) {
            this.displayCloudTeaser = showCloudTeaser;
            int index = getIndexOfCloudTeaser();
            if (this.displayCloudTeaser) {
                notifyItemInserted(index);
            } else {
                notifyItemRemoved(index);
            }
        }
    }

    private int getIndexOfCloudTeaser() {
        // The teaser follows the warning when both are shown.
        return displayQuotaHeader ? 1 : 0;
    }

    private int getIndexOfLowMemoryWarning() {
        // The memory warning always takes the first row.
        return 0;
    }

    public void toggleCloudTeaser() {
        // The listener is told first, then the row is removed through showCloudTeaser, which
        // notifies only if the teaser was shown.
        cloudTeaserListener.onCloudTeaserSwiped();
        showCloudTeaser(false);
    }

    public void updateQuotaHeader(Quota quota) {
        Twig.info("quota changed");
        // Notifications are decided from the old displayQuotaHeader, before the fields are updated
        // below: NONE removes a shown header, while WARNING and CRITICAL insert a hidden header or
        // rebind a shown one.
        switch (quota.getTypeOfQuotaToDisplay()) {
            case NONE:
                if (displayQuotaHeader) {
                    notifyItemRemoved(getIndexOfLowMemoryWarning());
                }
                break;
            case WARNING:
            case CRITICAL:
                if (!displayQuotaHeader) {
                    notifyItemInserted(getIndexOfLowMemoryWarning());
                } else {
                    notifyItemChanged(getIndexOfLowMemoryWarning());
                }
                break;
        }
        currentlyUsedPercent = quota.getUsedPercentage();
        quotaWarningType = quota.getTypeOfQuotaToDisplay();
        // The flag, and with it the header offset used by every position mapping, changes only
        // after the notifications above are sent.
        displayQuotaHeader = quota.shouldBeShown();
    }

    private int getHeaderCursorOffset() {
        // Counts shown header rows, 0 to 2; every content index is the adapter position minus this
        // value.
        int headerCursorOffset = 0;
        if (displayCloudTeaser) {
            headerCursorOffset += 1;
        }
        if (displayQuotaHeader) {
            headerCursorOffset += 1;
        }
        return headerCursorOffset;
    }

    public void toggleLowMemoryWarning() {
        // Only forwards the swipe; the header stays until updateQuotaHeader receives a quota whose
        // shouldBeShown hides it.
        lowMemoryListener.onLowMemoryWarningSwipe();
    }

    public void updateRepoContentAndRemovePending(final MailRepositoryContent mailRepositoryContent, final int swipedPosition) {
        // Swaps content without a count comparison. The caller supplies the adapter position of
        // the swiped row, and the new content must not be null since its count is read.
        swapRepoContent(mailRepositoryContent);
        final int newCount = mailRepositoryContent.getCount();
        // Example: swipedPosition 5 with two headers and 10 mails remaining gives posWithoutHeader
        // 3, positionOfSecondSwipedItem 7 and posOfFirstSwipedItem 4; row 5 is removed and 7 rows
        // from 4 are rebound.
        int posWithoutHeader = swipedPosition - getHeaderCursorOffset();
        int positionOfSecondSwipedItem = newCount - posWithoutHeader;
        int posOfFirstSwipedItem = swipedPosition - 1;
        notifyItemRemoved(swipedPosition);
        // The start is clamped to 0 for a swipe on the first row, and positionOfSecondSwipedItem
        // serves as the number of rows to rebind.
        notifyItemRangeChanged(posOfFirstSwipedItem < 0 ? 0 : posOfFirstSwipedItem, positionOfSecondSwipedItem);
    }

    public void addNewPage(final MailRepositoryContent mailRepositoryContent) {
        int preSwapCount;
        int postSwapCount;
        preSwapCount = (this.repoContent == null) ? 0 : this.repoContent.getCount();
        postSwapCount = (mailRepositoryContent == null) ? 0 : mailRepositoryContent.getCount();
        swapRepoContent(mailRepositoryContent);
        // Growth is announced as an insertion right after the previous last mail; e.g. one header,
        // 20 mails before and 40 after insert 20 rows at position 21. Equal or smaller counts
        // refresh everything.
        if (preSwapCount < postSwapCount) {
            notifyItemRangeInserted(getHeaderCursorOffset() + preSwapCount, postSwapCount - preSwapCount);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Plain mail cell used outside edit mode, search results included.
     */
    public static class MailListViewHolder extends RecyclerView.ViewHolder {
        public final ListItemMailCellBinding binding;

        public MailListViewHolder(final ListItemMailCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(
            @NonNull final Folder folder,
            @NonNull final MailListModel mail,
            @NonNull final MailCellTextResourceResolver mailCellTextResourceResolver,
            @NonNull final TrustedDialogResourceResolver trustedDialogResourceResolver,
            @NonNull final DateUtils dateUtils,
            @NonNull final MailItemClickListener clickHandler) {
            // A new view model is built on every bind, so state set through payloads, such as
            // seen, is replaced on the next full bind.
            final MailCellViewModel mailCellViewModel = new MailCellViewModel(
                folder,
                mail,
                mailCellTextResourceResolver,
                trustedDialogResourceResolver,
                dateUtils);
            binding.setViewModel(mailCellViewModel);
            binding.setClickHandler(clickHandler);
            binding.executePendingBindings();
        }
    }

    public static class MailAdViewHolder extends RecyclerView.ViewHolder {
        public final ListItemMailAdCellBinding binding;

        public MailAdViewHolder(final ListItemMailAdCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(
            @NonNull final Folder folder,
            @NonNull final MailListModel mail,
            @NonNull final MailListModeHandler.ActionModeType currentMode,
            @NonNull final MailCellTextResourceResolver mailCellTextResourceResolver,
            @NonNull final TrustedDialogResourceResolver trustedDialogResourceResolver,
            @NonNull final DateUtils dateUtils,
            @NonNull final MailAdClickListener clickHandler) {
            // Ad cells are never selected, and the view model gets the layout position, the
            // holder's position at bind time including headers.
            final MailCellViewModel mailCellViewModel = new MailCellViewModel(folder, mail, false, currentMode, mailCellTextResourceResolver,
                trustedDialogResourceResolver, dateUtils, getLayoutPosition());
            binding.setViewModel(mailCellViewModel);
            binding.setClickHandler(clickHandler);
            binding.executePendingBindings();
        }
    }

    static class MailListEditModeViewHolder extends RecyclerView.ViewHolder {
        public final ListEditModeMailCellBinding binding;

        public MailListEditModeViewHolder(final ListEditModeMailCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(
            @NonNull final Folder folder,
            @NonNull final MailListModel mail,
            final boolean selected,
            @NonNull final MailListModeHandler.ActionModeType currentMode,
            @NonNull final MailCellTextResourceResolver mailCellTextResourceResolver,
            @NonNull final TrustedDialogResourceResolver trustedDialogResourceResolver,
            @NonNull final DateUtils dateUtils,
            @NonNull final MailItemClickListener clickHandler,
            final int position) {
            // Edit cells get the selection state from the mode handler; the position goes to the
            // binding separately.
            final MailCellViewModel mailCellViewModel = new MailCellViewModel(folder, mail, selected, currentMode, mailCellTextResourceResolver,
                trustedDialogResourceResolver, dateUtils);
            binding.setViewModel(mailCellViewModel);
            binding.setClickHandler(clickHandler);
            binding.setPosition(position);
            binding.executePendingBindings();
        }
    }

    /**
     * Footer text cell shown in search and edit modes; its text is set in onBindViewHolder.
     */
    static class SearchAndEditFooterHolder extends RecyclerView.ViewHolder {
        public final TextCellBinding binding;

        public SearchAndEditFooterHolder(final TextCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Footer for normal mode, driven by the shared LoadMoreViewModel.
     */
    static class LoadMoreFooterViewHolder extends RecyclerView.ViewHolder {
        public final LoadMoreCellBinding binding;

        public LoadMoreFooterViewHolder(final LoadMoreCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Header cell for the cloud teaser; its click handler is the teaser listener.
     */
    public static class CloudTeaserViewHolder extends RecyclerView.ViewHolder {
        public final ListCloudTeaserBinding binding;

        public CloudTeaserViewHolder(final ListCloudTeaserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Header cell showing quota usage percent and warning type.
     */
    public static class MemoryWarningViewHolder extends RecyclerView.ViewHolder {
        public final ListLowMemoryWarningBinding binding;

        public MemoryWarningViewHolder(final ListLowMemoryWarningBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
