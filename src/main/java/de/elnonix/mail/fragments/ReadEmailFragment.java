/*
 * Shows a single mail inside a data-bound layout and turns menu selections into mail actions such
 * as reply, move, block, spam, print and delete. newInstance packs the mail into the arguments,
 * and setupComponent reads it back to build the subcomponent that injects the fields. The view
 * model, options menu and view helper are shared by the layout, the menu callbacks and the
 * activity results. Each menu action passes the options menu a list of consumers that notify, sync
 * and update the view model's unseen or answered state, then records a click. The mail is marked
 * seen at most once per period of visibility.
 */
package de.elnonix.mail.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.ex.chips.RecipientEditTextView;
import com.google.common.collect.Lists;

import de.elnonix.cloudprint.ui.print.Printer;
import de.elnonix.dagger2.app.DaggerFragment;
import de.elnonix.mail.R;
import de.elnonix.mail.app.Consts;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.commands.AttachmentResult;
import de.elnonix.mail.commands.DefaultActionResultObserver;
import de.elnonix.mail.commands.DefaultConsumer;
import de.elnonix.mail.commands.NotifyAndSyncConsumer;
import de.elnonix.mail.commands.ViewConsumer;
import de.elnonix.mail.commands.ViewHelper;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.ImmutableMail;
import de.elnonix.mail.content.entities.ImmutableMailConverter;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.ReadEmailFragmentComponent;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule;
import de.elnonix.mail.dagger.qualifiers.ReadEmailDatabindingComponent;
import de.elnonix.mail.databinding.FragmentObserver;
import de.elnonix.mail.databinding.FragmentReadEmailBinding;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.IntentUtils;
import de.elnonix.mail.utils.ViewUtils;
import de.elnonix.mail.viewmodel.MailDetailOptionsMenu;
import de.elnonix.mail.viewmodel.MailDetailViewModel;
import de.elnonix.mail.viewmodel.TrustedDialogViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.RandomStringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The base class calls setupComponent and then onInject, so the mail arguments must already be set
 * when that happens.
 */
public class ReadEmailFragment extends DaggerFragment<ReadEmailFragmentComponent, ActivityComponent> {
    private static final Logger LOG = LoggerFactory.getLogger(ReadEmailFragment.class.getSimpleName());

    /**
     * Prefix for argument keys, so they stay apart from keys that other classes put in the same
     * bundle.
     */
    private final static String BUNDLE_BASE = ReadEmailFragment.class.getCanonicalName();
    /**
     * No separator is added, so the key reads "de.elnonix.mail.fragments.ReadEmailFragmentmail".
     */
    private final static String BUNDLE_MAIL = BUNDLE_BASE + "mail";

    /**
     * These fields are set in one step by ReadEmailFragment_MembersInjector through onInject. They
     * are null before that step.
     */
    @Inject
    ViewHelper viewHelper;
    @Inject
    MailDetailViewModel viewModel;
    @Inject
    FragmentObserver<AttachmentResult> attachmentViewObserver;
    @Inject
    MailDetailOptionsMenu optionsMenu;
    @Inject
    TrustedDialogViewModel trustedDialogViewModel;
    /**
     * The qualifier selects the component that is handed to DataBindingUtil.inflate, so the
     * layout's binding adapters come from this instance.
     */
    @Inject
    @ReadEmailDatabindingComponent
    DataBindingComponent dataBindingComponent;
    @Inject
    Syncronizer syncronizer;
    @Inject
    ContentResolver contentResolver;
    @Inject
    ClickTracking clickTracking;
    @Inject
    ErrorHandler errorHandler;

    /**
     * Filled by ButterKnife.bind in onCreateView. Views missing from the layout are dropped, so
     * the list can hold fewer than three entries.
     */
    @BindViews({R.id.chips_from, R.id.chips_cc, R.id.chips_bcc})
    List<RecipientEditTextView> recipientEditTextViews;

    /**
     * Cached by getMailObject, so the arguments bundle is read at most once.
     */
    private ImmutableMail mail;
    /**
     * Only unbound in onDestroyView when the activity is finishing.
     */
    private Unbinder unbinder;
    /**
     * Set to true once setMailAsSeen has run while the page is visible. Hiding the page resets it
     * to false, so the next time the page shows, the mail is checked again.
     */
    private boolean viewPagerFlag;
    /**
     * Holds the error subscription from onStart. onStop clears it so that onStart can add to it
     * again, and onDestroy disposes of it for good.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The cursor and folder are turned into an ImmutableMail right here, so the fragment keeps
     * only the parcelled mail and no reference to the cursor.
     */
    public static ReadEmailFragment newInstance(Cursor cursor, Folder folder) {
        ReadEmailFragment f = new ReadEmailFragment();

        Bundle args = new Bundle();
        args.putParcelable(ReadEmailFragment.BUNDLE_MAIL, ImmutableMailConverter.from(cursor, folder));
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework does not invoke the options-menu callbacks below.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentReadEmailBinding fragmentReadEmailBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_read_email, container, false, dataBindingComponent);

        fragmentReadEmailBinding.setViewModel(viewModel);
        fragmentReadEmailBinding.setTrustedDialog(trustedDialogViewModel);
        fragmentReadEmailBinding.setViewHelper(viewHelper);

        View view = fragmentReadEmailBinding.getRoot();
        // Binding needs the inflated root, so it comes after inflation. This call fills
        // recipientEditTextViews.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Ad mails get their own menu and skip configureOptionsMenu. Other mails configure their
        // items from the unseen state, the spam-folder state and whether reply-all applies.
        if (viewModel.isAd()) {
            inflater.inflate(R.menu.read_email_is_ad, menu);
        } else {
            inflater.inflate(R.menu.read_email, menu);

            boolean isReplyAllVisible = viewModel.replyAllShouldBeShown();
            viewHelper.configureOptionsMenu(menu, viewModel.unseen.get(), viewModel.isInSpamFolder(), isReplyAllVisible);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // This runs each time the menu is shown, so shared items follow the current unseen value,
        // for example after a mark-as-read toggle.
        viewHelper.configureSharedOptionsMenu(menu, viewModel.unseen.get());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled id runs its action, records a click and returns true. Unknown ids are
        // logged and return false, which leaves the item to other handlers.
        switch (item.getItemId()) {
            case R.id.action_compose:
                viewHelper.showCompose(viewModel.getMailHashId());
                clickTracking.trackClick(R.array.track_r_new_mail);
                break;
            case R.id.action_flag_as_read:
                // The value is captured before the asynchronous call. For example, if unseen is
                // true, the SEEN flag is sent and the last consumer sets unseen to false when the
                // result arrives.
                boolean isUnseen = viewModel.unseen.get();
                MailEndpoints.MessageFlag flag = isUnseen ? MailEndpoints.MessageFlag.SEEN : MailEndpoints.MessageFlag.UNSEEN;

                optionsMenu.handleSetUnseenFlag(
                    Lists.newArrayList(
                        new NotifyAndSyncConsumer(getActivity().getContentResolver(), syncronizer),
                        new ViewConsumer(getView(), getResources()),
                        result -> viewModel.unseen.set(!isUnseen)),
                    flag);
                clickTracking.trackClick(R.array.track_r_mark_unread);
                break;
            case R.id.action_flag_block:
                // A quantity of 1 picks the singular text for a single mail. handleBlock runs only
                // on the positive button, but the click is tracked whichever button is pressed.
                final String title = getResources().getQuantityString(R.plurals.block_dialog_text, 1);

                viewHelper.showDialogAndStartCommandAtPositiveButton(
                    title,
                    (dialog, buttonId) -> optionsMenu.handleBlock(
                        Lists.newArrayList(
                            new DefaultConsumer(this, syncronizer, contentResolver))));
                clickTracking.trackClick(R.array.track_r_block);
                break;
            case R.id.action_flag_spam:
                optionsMenu.handleMarkAsSpam(
                    viewModel.isInSpamFolder(),
                    new DefaultConsumer(this, syncronizer, contentResolver));
                clickTracking.trackClick(R.array.track_r_mark_spam);
                break;
            case R.id.action_forward:
                viewHelper.showForward(viewModel.getMailHashId(), viewModel.getSubject());
                clickTracking.trackClick(R.array.track_r_fwd);
                break;
            case R.id.action_move:
                viewHelper.showSelectFolder();
                clickTracking.trackClick(R.array.track_r_move);
                break;
            case R.id.action_print_email:
                // The dialog is indeterminate and cancelable. The print callback dismisses it once
                // the print file is ready, and only then starts the print process.
                final ProgressDialog progress = ProgressDialog.show(getActivity(), null,
                    getString(R.string.preparing_print),
                    true, true);
                viewModel.subscribeToPrintProcess(printFile -> {
                    progress.dismiss();
                    // 9 is the print request code
                    Printer.startPrintProcess(
                        getActivity(),
                        9,
                        printFile.fileEncoding,
                        printFile.documentTitle,
                        printFile.uri,
                        printFile.fileType);
                });
                clickTracking.trackClick(R.array.track_r_print);
                break;
            case R.id.action_reply:
                // Only the first entry of getFrom() is passed as the reply recipient, while
                // reply-all passes the full from, to and cc values.
                viewHelper.showReply(viewModel.getMailHashId(), viewModel.getSubject(), viewModel.getFrom().get(0));
                clickTracking.trackClick(R.array.track_r_reply);
                break;
            case R.id.action_reply_all:
                viewHelper.showReplyToAll(viewModel.getMailHashId(), viewModel.getSubject(),
                    viewModel.getFrom(), viewModel.getTo(), viewModel.getCc());
                clickTracking.trackClick(R.array.track_r_reply_all);
                break;
            case R.id.action_delete:
                optionsMenu.handleDelete(new DefaultActionResultObserver(this, errorHandler));
                clickTracking.trackClick(R.array.track_r_trash);
                break;
            default:
                LOG.info("Item can not be handled: {}", item.getTitle());
                return false;
        }

        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with unregisterFragment in onDestroyView, so the observer only refers to a
        // fragment that has a live view.
        attachmentViewObserver.registerFragment(this);

        // Only set mail as seen if fragment is visible to the user
        // (can be invisible if it is started as fragment of a ViewPager)
        if (!view.isDirty() && getUserVisibleHint()) {
            setMailAsSeen();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Subscribing in onStart and clearing in onStop limits error handling to the started
        // state. Every error shows the same snackbar, and isAdded stops it when the fragment is no
        // longer attached to an activity.
        disposables.add(
            viewModel.getErrorObservable()
                .subscribe(throwable -> {
                    if (isAdded()) {
                        ViewUtils.showErrorSnackbar(getActivity(), R.string.error_attachment_database_failed);
                    }
                })
        );
    }

    @Override
    public void onStop() {
        super.onStop();

        disposables.clear();
    }

    /**
     * Called from onViewCreated and from setUserVisibleHint(true). The flag is set even when the
     * mail is already seen, so repeated visible callbacks send nothing until the page is hidden
     * again.
     */
    private void setMailAsSeen() {
        // We've already made it seen, no need to again
        if (viewPagerFlag) {
            return;
        }

        // setUserVisibleHint can run before injection, and then viewModel is still null.
        if (viewModel != null) {
            viewPagerFlag = true;
            if (viewModel.unseen.get()) {
                // The consumers sync and notify the change, then set unseen to false so the bound
                // view and menu update.
                optionsMenu.handleSetAsSeen(
                    Lists.newArrayList(
                        new NotifyAndSyncConsumer(getContext().getContentResolver(), syncronizer),
                        result -> viewModel.unseen.set(false)));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setMailAsSeen();
        } else {
            viewPagerFlag = false;
        }
    }

    /**
     * Only RESULT_OK is handled, so cancelled results are ignored. Request code 4 moves the mail
     * to the chosen folder, code 2 marks the mail as answered, and any other code is only logged.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4: // folder selection
                    final String folderId = IntentUtils.getNullSafeStringFromIntentExtras(data, "de.elnonix.mail.extras.FOLDER_ID");
                    optionsMenu.handleMove(folderId, Consts.Folder.SELECTED, new DefaultConsumer(this, syncronizer, contentResolver));
                    break;
                case 2: // mail was answered
                    viewModel.answered.set(true);
                    break;
                default:
                    LOG.info("RequestCode is not yet implemented. Please check requestCode {}", requestCode);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Full cleanup happens only when the activity is finishing. When the view is destroyed for
        // other reasons, such as a pager dropping the page, the view model and menu state are kept
        // for a later view.
        if (getActivity().isFinishing()) {
            viewModel.clear();
            attachmentViewObserver.onComplete();
            optionsMenu.handleClear();
            unbinder.unbind();
        }
        attachmentViewObserver.unregisterFragment();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // This runs after onDestroyView. After dispose the composite cannot be reused, so the
        // fragment must not start again.
        viewModel.dispose();
        optionsMenu.handleDispose();
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Depends on injection, because viewModel is null before it.
     */
    public String getMailHashId() {
        return viewModel.getMailHashId();
    }

    /**
     * Returns false when nothing was tracked because injection has not happened yet.
     */
    public boolean setUserStartedViewing() {
        // user started viewing the mail
        if (null != viewModel) {
            viewModel.trackTrustedDialogMailUserViewStart();
            return true;
        } else {
            return false;
        }
    }

    public boolean setUserStoppedViewing() {
        // user stopped viewing the mail
        if (null != viewModel) {
            viewModel.trackTrustedDialogMailUserViewEnd();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onInject(ReadEmailFragmentComponent component) {
        component.inject(this);
    }

    /**
     * Reads the mail from the arguments set by newInstance. The module receives this fragment, the
     * mail's folder and the mail itself.
     */
    @Override
    public ReadEmailFragmentComponent setupComponent(ActivityComponent parent) {
        ImmutableMail mail = getMailObject();
        return parent.plus(new ReadEmailFragmentModule(this, mail.getFolder(), mail));
    }

    private ImmutableMail getMailObject() {
        if (mail == null) {
            // Class.cast throws ClassCastException if a different Parcelable type is stored under
            // BUNDLE_MAIL.
            mail = ImmutableMail.class.cast(getArguments().getParcelable(BUNDLE_MAIL));
        }

        return mail;
    }

    @Override
    protected String getComponentKeySuffix() {
        // Before injection the suffix is 10 random characters, so each such call returns a
        // different key. After injection the suffix is the stable mail hash id.
        return viewModel != null ? viewModel.getMailHashId() : RandomStringUtils.random(10);
    }
}
