/*
 * Runs the mail compose screen, used for a new mail, a reply or forward, a mail to one contact, or
 * an existing draft reopened by its hash id. onViewCreated reads the fragment arguments and fills
 * the recipient chips, subject, attachments and body. It either streams the draft through the view
 * model or builds the fields from the arguments. On API 17 and later the body is edited in a
 * WebView. Sending or saving asks the page's JavaScript for the body text, which comes back
 * through the INTERFACE bridge into wrapDataAndStartService. That method builds a
 * MailRepresentation and hands it to the move-to-folder service. mDraftMail, mAttachments,
 * mDbTasks and mHasUnsavedChanges are shared by these paths, and the receiver and loader set up in
 * onViewCreated are torn down in onDestroyView.
 */
package de.elnonix.mail.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Matrix;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.app.NavUtils;
import androidx.core.util.Pair;
import androidx.core.view.GestureDetectorCompat;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.android.ex.chips.RecipientEditTextView;
import com.android.volley.toolbox.ImageLoader;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import de.elnonix.content.analyzer.AnalyzeResult;
import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.content.importer.FileImporter;
import de.elnonix.content.importer.ImportResult;
import de.elnonix.io.FileInfo;
import de.elnonix.io.ImportedFile;
import de.elnonix.mail.R;
import de.elnonix.mail.SelectContactActivity;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.adapters.ChipsAdapter;
import de.elnonix.mail.adapters.EmailSpinnerAdapter;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.callbacks.AttachmentsLoaded;
import de.elnonix.mail.content.callbacks.EmailAccountsLoaded;
import de.elnonix.mail.content.callbacks.LoadAttachmentsCallback;
import de.elnonix.mail.content.callbacks.LoadEmailAccountsCallback;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.content.importers.MailFileImporterFactory;
import de.elnonix.mail.content.importers.ProgressDialogImportTask;
import de.elnonix.mail.content.loaders.ContactEmailsLoader;
import de.elnonix.mail.content.tasks.RunnableDbTask;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.WriteEmailFragmentComponent;
import de.elnonix.mail.dagger.module.WriteEmailModule;
import de.elnonix.mail.databinding.FragmentWriteEmailBinding;
import de.elnonix.mail.kbeanie.chooser.ChooserFactory;
import de.elnonix.mail.kbeanie.chooser.ChooserListener;
import de.elnonix.mail.kbeanie.chooser.ChooserManager;
import de.elnonix.mail.services.AbstractMoveMailToFolderService;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.writeemail.WriteEmailViewModel;
import de.elnonix.mail.utils.AnimationHelper;
import de.elnonix.mail.utils.Arrays;
import de.elnonix.mail.utils.AttachmentUtils;
import de.elnonix.mail.utils.BitmapLruCache;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.EmailUtils;
import de.elnonix.mail.utils.EmailValidator;
import de.elnonix.mail.utils.MimeType;
import de.elnonix.mail.utils.PermissionsHelper;
import de.elnonix.mail.utils.RunnableTask;
import de.elnonix.mail.utils.Utils;
import de.elnonix.mail.utils.ViewUtils;
import de.elnonix.mail.valueobjects.MailEssentials;
import de.elnonix.mail.valueobjects.MailRepresentation;
import de.elnonix.twig.Twig;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Besides the fragment role, this class is the cursor-loader callback for contact suggestions, the
 * chooser listener for picked files, and the callback target for the asynchronous attachment and
 * account queries.
 */
@SuppressWarnings("WeakerAccess")
public class WriteEmailFragment extends AttachmentFragment<WriteEmailFragmentComponent, ActivityComponent> implements
        LoaderManager.LoaderCallbacks<Cursor>, ChooserListener, AttachmentsLoaded, EmailAccountsLoaded {

    private static final Logger LOG = LoggerFactory.getLogger(WriteEmailFragment.class);

    /**
     * Each pair links a chooser type code to the label shown for it in the attachment popup. List
     * order is the popup order, and a clicked position is mapped back to its code by index. The
     * same codes are the request codes that onActivityResult recognises as chooser results.
     */
    private static final List<Pair<Integer, Integer>> CHOOSER_TYPE_MAPPINGS = Lists.newArrayList(
            Pair.create(291, R.string.import_select_pic),
            Pair.create(295, R.string.import_select_vid),
            Pair.create(500, R.string.import_select_other),
            Pair.create(294, R.string.import_take_pic),
            Pair.create(292, R.string.import_take_vid)
    );
    /**
     * Bound to the looper of the thread that builds the fragment. It posts the delayed keyboard
     * requests and the cursor moves done after focus changes.
     */
    private final Handler handler = new Handler();
    /**
     * One worker thread shared by all three ChipsAdapters. onDestroyView shuts it down and cancels
     * any RunnableTask that was still queued.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(1);
    /**
     * Holds the subscription that streams a draft into the views. It is disposed in onDestroyView
     * so a late emission cannot touch unbound views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    BitmapLruCache bitmapLruCache;
    @Inject
    ImageLoader imageLoader;
    @Inject
    DateUtils dateUtils;
    @Inject
    protected ErrorHandler errorHandler;

    @Inject
    MailDatabase mailDatabase;

    @Inject
    MailPreferences mailPreferences;

    @Inject
    MailFileImporterFactory mailFileImporterFactory;

    @Inject
    Syncronizer syncronizer;

    @Inject
    WriteEmailViewModel writeEmailViewModel;

    @BindView(R.id.chips_to)
    RecipientEditTextView toView;

    @BindView(R.id.chips_cc)
    RecipientEditTextView ccView;

    @BindView(R.id.chips_bcc)
    RecipientEditTextView bccView;

    @BindView(R.id.btn_add_to)
    ImageButton imageButtonAddTo;

    @BindView(R.id.btn_add_cc)
    ImageButton imageButtonAddCc;

    @BindView(R.id.btn_add_bcc)
    ImageButton imageButtonAddBcc;

    @BindView(R.id.layout_cc_and_bcc)
    View ccAndBccLayout;

    @BindView(R.id.image_arrow)
    ImageView imageArrow;

    @BindView(R.id.layout_mail_body)
    LinearLayout mailBodyLayout;

    @BindView(R.id.spinner_from)
    Spinner fromSpinner;

    @BindView(R.id.edit_subject)
    EditText editSubject;

    @BindView(R.id.edit_mail_body)
    EditText editMailBody;

    @BindView(R.id.attachments_layout)
    LinearLayout attachmentsLayout;

    @BindView(R.id.attachments_layout_divider)
    ImageView attachmentsLayoutDivider;

    @BindView(R.id.webview)
    WebView webView;

    /**
     * Suggestion adapters for the To, Cc and Bcc chip fields. onLoadFinished creates all three on
     * the first load, and later loads only swap their cursor.
     */
    private ChipsAdapter mToAdapter;
    private ChipsAdapter mCcAdapter;
    private ChipsAdapter mBccAdapter;
    /**
     * Cached 180 degree rotation for the cc/bcc arrow, built on first use by getRotMatrix.
     */
    private Matrix mRotMatrix;
    /**
     * Written to the saved state under "file_path" and read back from it in onViewCreated.
     */
    private String mFilePath;
    private MenuItem mSendItem;
    private ListPopupWindow mPopup;
    /**
     * Set when the user types, taps the body or changes attachments, and cleared once
     * wrapDataAndStartService has handed the mail to the service. When set, onStop saves a draft
     * silently and finish() asks before closing.
     */
    private boolean mHasUnsavedChanges;
    private GestureDetectorCompat detector;
    /**
     * Null while composing a new mail. It is filled when a draft is loaded, patched by the hash id
     * broadcast, and replaced by the API mail after each save or send.
     */
    private Mail mDraftMail;
    /**
     * Attachments of the mail being composed. createOrUpdateAttachmentsToView matches entries by
     * name, and their summed size is subtracted from the size limit to get the budget left for new
     * files.
     */
    private List<Attachment> mAttachments = new LinkedList<>();
    /**
     * Database tasks still in flight. Each task removes itself when it delivers a result, and
     * onDestroyView cancels whatever remains so no result reaches a torn-down view.
     */
    private List<RunnableTask<?, ?>> mDbTasks = new LinkedList<>();
    /**
     * Last HTML body built by setBodyContentToWebView, before it is loaded into the WebView or
     * converted for the EditText.
     */
    private String mHtmlBody;
    private Unbinder unbinder;

    /**
     * Broadcast receiver that is notified when the draft mail got a new hash id.
     * If the old hash id matches the current draft, the draft takes over the id,
     * folder id, email and hash id of the broadcast mail and its attachments
     * are loaded again.
     */
    private final BroadcastReceiver mOnMailHashIdChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that comes before any draft is known, or for another mail, is ignored.
            // Matching on the old hash id keeps updates for other drafts out.
            if (mDraftMail == null) return;
            String oldHashId = intent.getStringExtra("de.elnonix.mail.extras.EMAIL_OLD_HASH_ID");
            if (!mDraftMail.hashId.equals(oldHashId)) return;
            Mail newMail = intent.getParcelableExtra("de.elnonix.mail.extras.PARCEL_MAIL");
            if (newMail == null) return;
            Twig.debug("New mail resources were notified id %s folderid %s email %s", newMail.id, newMail.folderId, newMail.email);
            // Only the identity fields are copied. The recipients and subject on screen stay as
            // the user left them.
            mDraftMail.id = newMail.id;
            mDraftMail.folderId = newMail.folderId;
            mDraftMail.email = newMail.email;
            mDraftMail.hashId = newMail.hashId;
            // Attachments are queried again under the new hash id, because they are looked up by
            // that id.
            loadAttachments(mDraftMail.hashId);
        }
    };

    /**
     * Registered while the fragment is constructed, since activity result launchers must be
     * registered before the fragment is started. One callback serves both the storage request from
     * the add-attachment action and the contacts request from onStart.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                // This check tells the storage request apart from the contacts-only request.
                // Without it, the contacts result would bring up the no-storage dialog.
                if (PermissionsHelper.containsReadStoragePermission(result)) {
                    if (PermissionsHelper.hasReadStoragePermission(result)) {
                        openAddAttachments();
                    } else {
                        showNoStoragePermissionDialog();
                    }
                }
                // The permission prompt takes the keyboard away, so after the contacts answer the
                // keyboard is requested again for whichever view still has focus.
                if (result.containsKey(Manifest.permission.READ_CONTACTS) && isAdded() &&
                        getView() != null && getView().findFocus() != null) {
                    showKeyboard(getView().findFocus());
                }
            });

    /***********************************************************************************************
     * Fragment life cycle methods
     **********************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enable options menu
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is bound to the layout through data binding. Views are then also bound by
        // ButterKnife against the same root, so both styles refer to the same widgets.
        final FragmentWriteEmailBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_write_email, container, false);
        binding.setViewModel(writeEmailViewModel);

        // The activity title follows the subject, and a blank subject falls back to the new-email
        // string.
        writeEmailViewModel.subscribeToSubjectChanged(
                s -> getActivity().setTitle(StringUtils.defaultIfBlank(s, getString(R.string.new_email))));

        // The @BindView fields stay null until this call, so every setup that uses them must run
        // after onCreateView.
        unbinder = ButterKnife.bind(this, binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the path saved by onSaveInstanceState after a recreation.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("file_path")) {
                mFilePath = savedInstanceState.getString("file_path");
            }
        }

        syncronizer.requestContactSync();

        // The WebView client and JavaScript bridge must be in place before
        // fillInstanceVariablesWithFragArgs loads any content into the WebView. Otherwise
        // onPageFinished would not reveal the page or call the bridge.
        setupWebView();

        AutoCompleteTextView.Validator validator = new AutoCompleteTextView.Validator() {
            @Override
            public boolean isValid(CharSequence text) {
                return EmailValidator.validate(Rfc822Tokenizer.tokenize(text));
            }

            @Override
            public CharSequence fixText(CharSequence invalidText) {
                if (!invalidText.toString().contains("@")) {
                    return invalidText + "@mail.example";
                }
                return invalidText;
            }
        };

        toView.setTokenizer(new Rfc822Tokenizer());
        toView.setValidator(validator);

        ccView.setTokenizer(new Rfc822Tokenizer());
        ccView.setValidator(validator);

        bccView.setTokenizer(new Rfc822Tokenizer());
        bccView.setValidator(validator);

        // Runs after the tokenizers and validators are set, because prefilled chips are appended
        // to these fields.
        fillInstanceVariablesWithFragArgs();

        // Starts the contact email loader under id 6. onDestroyView destroys the loader under the
        // same id.
        getLoaderManager().initLoader(6, null, this);

        // Paired with the unregisterReceiver call in onDestroyView. Both run once per view
        // lifetime.
        getActivity().registerReceiver(mOnMailHashIdChanged,
                new IntentFilter("de.elnonix.mail.action.NEW_HASH_ID"));
    }

    private void fillInstanceVariablesWithFragArgs() {
        // Missing arguments are treated as an empty bundle, so every lookup below falls back to
        // null or its default.
        final Bundle bundle = Utils.nvl(getArguments(), Bundle.EMPTY);

        mDraftMail = bundle.getParcelable("de.elnonix.mail.extras.PARCEL_MAIL");

        List<EmailAccount> list = bundle.getParcelableArrayList("de.elnonix.mail.extras.PARCEL_EMAIL_ACCOUNTS");
        // When no accounts were passed in, they are queried asynchronously, and the spinner is set
        // up later in loadedAccountListWasNotEmpty.
        if (Arrays.isEmpty(list)) {
            MailDatabaseHelper.queryForAll(getActivity(), EmailAccount.class, new LoadEmailAccountsCallback(this));
        } else {
            setupAccountSpinner(fromSpinner, list);
        }
        View viewToFocus;
        // Draft route. The mail is loaded asynchronously, and insertMailDataIntoView fills the
        // fields and chooses focus. Errors show as a snackbar, and the regular state and focus
        // lines below are skipped.
        if (mDraftMail != null) {
            disposables.add(writeEmailViewModel.loadMailObservable(mDraftMail.hashId)
                    .doOnNext(this::insertMailDataIntoView)
                    .subscribe(m -> { }, this::handleError));
        } else {
            viewToFocus = toView;
            final String emailAddress = bundle.getString("de.elnonix.mail.extras.EMAIL");
            String displayName = bundle.getString("de.elnonix.mail.extras.DISPLAY_NAME");
            // Direct-contact route. It needs both an address and a display name. Rfc822Token
            // formats the chip, so "Ann" and "ann@x" become "Ann <ann@x>", and focus then moves to
            // the subject.
            if (!TextUtils.isEmpty(emailAddress) && !TextUtils.isEmpty(displayName)) {
                final Rfc822Token rfc822Token = new Rfc822Token(displayName.trim(), emailAddress.trim(), "");
                setTextToView(toView, rfc822Token.toString(), true);
                editSubject.requestFocus();
                configureAndLoadComposeWebView("");
            } else {
                // Reply/forward or shared-content route. The hash id names the original mail and
                // is also stored later as the original id in the MailRepresentation.
                final String hashId = bundle.getString("de.elnonix.mail.extras.EMAIL_HASH_ID");
                final MailEssentials mailEssentials = bundle.getParcelable(MailEssentials.class.getCanonicalName());
                if (mailEssentials != null) {
                    appendEmailChips(mailEssentials.to, toView);
                    // The cc/bcc area is opened only when the original had Cc recipients. Bcc
                    // recipients are not carried over on this route.
                    if (!mailEssentials.cc.isEmpty()) {
                        appendEmailChips(mailEssentials.cc, ccView);
                        showCcBccLayout(false);
                    }
                    if (!TextUtils.isEmpty(mailEssentials.subject)) {
                        String prefix = "";
                        // The status argument picks the subject prefix. 1 and 2 get the reply
                        // prefix, 3 gets the forward prefix and also copies the original's
                        // attachments, and any other value leaves the subject unchanged.
                        switch (getMailStatus()) {
                            case 1:
                            case 2:
                                prefix = getString(R.string.mailbox_reply) + " ";
                                break;
                            case 3:
                                loadAttachments(hashId);
                                prefix = getString(R.string.mailbox_forward) + " ";
                        }
                        setTextToView(editSubject, prefix + mailEssentials.subject, false);
                    }
                }
                final String content = bundle.getString("de.elnonix.mail.extras.EMAIL_CONTENT", "");

                // Body source in order of precedence: the original mail's stored body when a hash
                // id exists, then the content argument in the plain EditText before API 17,
                // otherwise the content in the compose WebView.
                if (StringUtils.isNotEmpty(hashId)) {
                    loadBody(hashId);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    setTextToView(editMailBody, content, false);
                } else {
                    configureAndLoadComposeWebView(content);
                }
                // Focus goes to the To field when it is still empty, otherwise to the body.
                viewToFocus = toView.length() == 0 ? toView : editMailBody;

                // Shared media URIs go through the same import path as chosen files. An absent
                // list gives an empty set, and an import task is still started for it.
                List<Uri> uris = Utils.nvl(
                        bundle.getParcelableArrayList("de.elnonix.mail.extras.EMAIL_MEDIA"), Collections.emptyList());
                onResourcesChosen(new HashSet<>(uris));
            }
            writeEmailViewModel.displayRegularState();
            viewToFocus.requestFocus();
        }
    }

    private void handleError(Throwable throwable) {
        ViewUtils.showErrorSnackbar(mailBodyLayout, errorHandler.getUserFriendlyErrorMessage(throwable));
    }

    private void insertMailDataIntoView(Mail mail) {
        // Focus moves forward as fields fill in. With recipients it lands on the subject, and with
        // a subject it lands on the body.
        View viewToFocus = toView;

        mDraftMail = mail;

        // Runs before the fields are filled, so a push launch stores the draft's account and
        // folder before anything reads them.
        handleEnterFromPush(mail);

        if (!Arrays.isEmpty(mDraftMail.to)) {
            for (Mail.EmailAddress toAddress : mDraftMail.to) {
                setTextToView(toView, toAddress.toString(), true);
            }
            viewToFocus = editSubject;
        }

        if (!Arrays.isEmpty(mDraftMail.cc)) {
            for (final Mail.EmailAddress toAddress : mDraftMail.cc) {
                setTextToView(ccView, toAddress.toString(), true);
            }
            viewToFocus = editSubject;
            showCcBccLayout(false);
        }

        if (!Arrays.isEmpty(mDraftMail.bcc)) {
            for (final Mail.EmailAddress toAddress : mDraftMail.bcc) {
                setTextToView(bccView, toAddress.toString(), true);
            }
            viewToFocus = editSubject;
            showCcBccLayout(false);
        }

        if (!TextUtils.isEmpty(mDraftMail.subject)) {
            setTextToView(editSubject, mDraftMail.subject, false);
            viewToFocus = editMailBody;
        }

        // The body is loaded separately from the body table. Until that task returns, the body
        // area shows whatever was loaded before.
        if (!TextUtils.isEmpty(mDraftMail.hashId)) {
            loadBody(mDraftMail.hashId);
        }

        // A copy is passed so the loop inside createOrUpdateAttachmentsToView does not iterate the
        // draft's own list.
        createOrUpdateAttachmentsToView(attachmentsLayout, new ArrayList<>(mDraftMail.attachments));

        viewToFocus.requestFocus();
    }

    /**
     * Fills the {{content}} placeholder of the raw compose template. Empty content is loaded
     * without a base URL. Other content first goes through removeScriptContent, and is then loaded
     * with the configured mail host as base URL so relative references resolve against that host.
     */
    private void configureAndLoadComposeWebView(String content) {
        String mailTemplate = Utils.getHtmlResAsString(R.raw.html_compose_template, getActivity());

        if (StringUtils.isEmpty(content)) {
            String html = mailTemplate.replace("{{content}}", "");
            webView.loadData(html, "text/html", "utf-8");
        } else {
            String html = mailTemplate.replace("{{content}}", removeScriptContent(content));
            webView.loadDataWithBaseURL(
                    MailApplication.getsMailHostStore().getOrDefault().toString(),
                    html, "text/html", "utf-8", "");
        }
    }

    private static String removeScriptContent(String html) {
        // The HTML is parsed as a body fragment, and pretty printing is turned off so the output
        // keeps the original whitespace.
        Document doc = Jsoup.parseBodyFragment(html);
        doc.outputSettings().prettyPrint(false);
        // Removes the listed tags together with everything inside them.
        doc.select("script, noscript, iframe, frame, frameset, object, embed, applet, base, meta, link").remove();
        for (Element element : doc.getAllElements()) {
            // Keys are collected first and removed after the loop, because removing an attribute
            // while iterating the element's attributes would change the collection being walked.
            List<String> attributesToRemove = new ArrayList<>();
            for (Attribute attribute : element.attributes()) {
                String name = attribute.getKey().toLowerCase(Locale.ROOT);
                // Whitespace and control characters are stripped from the value before it is
                // compared. A value of " Java\tScript:go()" becomes "javascript:go()" and is
                // caught by the prefix test.
                String value = attribute.getValue().replaceAll("[\\s\\x00-\\x1f]", "").toLowerCase(Locale.ROOT);
                if (name.startsWith("on") || name.equals("srcdoc")
                        || value.startsWith("javascript:") || value.startsWith("vbscript:")) {
                    attributesToRemove.add(attribute.getKey());
                }
            }
            for (String key : attributesToRemove) {
                element.removeAttr(key);
            }
        }
        // Returns only the inner HTML of the body, without the html or body wrapper.
        return doc.body().html();
    }

    @Override
    public void loadedAccountListWasEmpty() {
        // Nothing to do yet
    }

    @Override
    public void loadedAccountListWasNotEmpty(List<EmailAccount> list) {
        // Callback from the account query started in fillInstanceVariablesWithFragArgs when no
        // accounts were passed in.
        setupAccountSpinner(fromSpinner, list);
    }

    @SuppressWarnings("unchecked")
    private void setupWebView() {
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The field can already be unbound when a late page load finishes. The no-argument
                // processContent call only confirms the bridge, and the bridge just logs it.
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                    view.loadUrl("javascript:window.INTERFACE.processContent();");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        WebSettings webSettings = webView.getSettings();

        // Zoom support and a minimum initial scale are applied only below KitKat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webSettings.setSupportZoom(true);
            webView.setInitialScale(1);
        }
        // Text in the compose page is never rendered below 16.
        webSettings.setMinimumFontSize(16);
        webSettings.setMinimumLogicalFontSize(16);
        webSettings.setBlockNetworkImage(false);


        // Below API 17 the WebView is left non-focusable and the EditText stays the editable body.
        // @JavascriptInterface methods are only exposed from API 17 on, so no bridge is added
        // here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.setFocusable(false);
            webView.setFocusableInTouchMode(false);

            detector = new GestureDetectorCompat(getContext(), new MailBodyLayoutGestureListener(editMailBody));
        } else {
            // From API 17 the EditText is hidden and the WebView is the editor. The bridge name
            // "INTERFACE" must match the window.INTERFACE calls injected by onPageFinished and
            // loadWebViewContentAndWrapData.
            editMailBody.setVisibility(View.GONE);
            webSettings.setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new ProcessContentJavaScriptCallback(), "INTERFACE");

            detector = new GestureDetectorCompat(getContext(), new MailBodyLayoutGestureListener(webView));
        }

        // Touches anywhere in the body area go to whichever view is the editor on this API level,
        // so a tap outside it still focuses it.
        mailBodyLayout.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result whose request code is one of the chooser codes gets a chooser rebuilt for that
        // code without launching it, which then processes the returned data.
        if (resultCode == Activity.RESULT_OK && Lists.transform(CHOOSER_TYPE_MAPPINGS, new Function<Pair<Integer, Integer>, Integer>() {
            @Override
            public Integer apply(Pair<Integer, Integer> input) {
                return input.first;
            }
        }).contains(requestCode)) {
            makeChooser(requestCode, false).submit(requestCode, data);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            final String uriString = data.getData().toString();
            final MailTo mailTo = MailTo.parse(uriString);
            //  append e-mail to the receipient which has focus
            if (toView.isFocused()) {
                toView.append(mailTo.getTo());
                showKeyboard(toView);
            } else if (ccView.isFocused()) {
                ccView.append(mailTo.getTo());
                showKeyboard(ccView);
            } else if (bccView.isFocused()) {
                bccView.append(mailTo.getTo());
                showKeyboard(bccView);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Any failure while releasing the loader or adapters is swallowed so the rest of the
        // teardown still runs.
        try {
            // for email chips
            getLoaderManager().destroyLoader(6);
            if (mToAdapter != null) {
                mToAdapter.changeCursor(null);
                mToAdapter = null;
            }

            if (mCcAdapter != null) {
                mCcAdapter.changeCursor(null);
                mCcAdapter = null;
            }

            if (mBccAdapter != null) {
                mBccAdapter.changeCursor(null);
                mBccAdapter = null;
            }
        } catch (Throwable t) {
            // Ignore
        }

        // Cancel any pending tasks
        for (Runnable runnable : executorService.shutdownNow()) {
            if (runnable instanceof RunnableTask) {
                ((RunnableTask) runnable).cancel();
            }
        }
        // Cancelled tasks still call back, but loadBody and loadedAttachmentListWasNotEmpty check
        // isCancelled before touching any view.
        if (mDbTasks != null) {
            for (RunnableTask task : mDbTasks) {
                task.cancel();
            }
            mDbTasks.clear();
        }

        if (mPopup != null) {
            mPopup.dismiss();
            mPopup = null;
        }

        // remove receiver
        getActivity().unregisterReceiver(mOnMailHashIdChanged);

        // Views are unbound before the draft subscription is disposed. A late emission in between
        // would find the bound fields already null.
        unbinder.unbind();
        disposables.dispose();

        super.onDestroyView();
    }

    /**********************************************************************************************
     * Options Menu related stuff
     **********************************************************************************************/

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.write_email, menu);

        // The item is kept so the text watchers can enable or disable it as the recipients change.
        mSendItem = menu.findItem(R.id.action_send_email);
        mSendItem.setEnabled(canEmailBeSent());

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Going up goes through finish(), which may first ask whether to save the draft.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_add_attachment:
                // checkAndRequestPermissions opens the chooser right away when storage access is
                // already granted. Otherwise permissionLauncher opens it once the grant arrives.
                if (PermissionsHelper.checkAndRequestPermissions(getActivity(),
                        permissionLauncher, PermissionsHelper.getReadStoragePermissions())) {
                    openAddAttachments();
                }
                return true;
            case R.id.action_send_email:
                // The checks run in order: invalid or missing recipients first, then an empty
                // subject. Each shows a dialog whose positive button sends anyway, so neither
                // check blocks sending.
                if (toView.hasInvalidAddress() || ccView.hasInvalidAddress() || bccView.hasInvalidAddress()
                    || (toView.length() == 0 && ccView.length() == 0 && bccView.length() == 0)) {
                    createSendAnywayDialog(R.string.error_invalid_receiver);
                } else if (editSubject.length() == 0) {
                    createSendAnywayDialog(R.string.error_no_subject);
                } else {
                    sendMail();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadWebViewContentAndWrapData(final MailRepresentation.Action action, final boolean finish) {
        // On API 17 and later the body is read from the page by injected JavaScript. The result
        // arrives later and asynchronously through
        // ProcessContentJavaScriptCallback.processContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The body is taken as the body element's innerText, so the mail gets the text and not
            // the HTML markup. The action name is quoted and finish is a boolean literal, giving
            // for example processContent(..., 'SEND_MAIL', false). The bridge parses the name with
            // valueOf, so the action's toString must return the constant name.
            String loadContentFromBodyCall = "javascript:window.INTERFACE.processContent("
                    + "document.getElementsByTagName('body')[0].innerText, "
                    + "'" + action.toString() + "', " + finish + ");";
            webView.loadUrl(loadContentFromBodyCall);
        } else {
            // Before API 17 the EditText holds the body, so its text is used directly and
            // synchronously.
            wrapDataAndStartService(editMailBody.getText().toString(), action, finish);
        }
    }

    private void wrapDataAndStartService(String emailBody, MailRepresentation.Action action, boolean finish) {
        // Collects the sender account selected in the spinner, the selected address store, the
        // subject and the raw text of the three recipient fields.
        final MailEssentials mailEssentials = new MailEssentials(
                (EmailAccount) fromSpinner.getSelectedItem(),
                selectedEmailAddressStore,
                editSubject.getText().toString(),
                toView.getText(),
                ccView.getText(),
                bccView.getText());

        // No value is given for the fourth argument. The current draft and the original mail's
        // hash id from the arguments are passed when present, so the service can update a draft or
        // link a reply to its original.
        final MailRepresentation mailRepresentation = new MailRepresentation(
                action,
                mailEssentials,
                emailBody,
                Optional.absent(),
                mAttachments,
                Optional.fromNullable(mDraftMail),
                Optional.fromNullable(Utils.nvl(getArguments(), Bundle.EMPTY)
                        .getString("de.elnonix.mail.extras.EMAIL_HASH_ID")));

        Mail apiMail = mailRepresentation.createApiRepresentation().mail;
        // The API mail becomes the current draft, so the next save carries its id and hash id.
        mDraftMail = apiMail;
        Twig.info("Pending Mail Action %s for mail %d about to be saved", mailRepresentation.action.pendingMailAction, apiMail.id);

        AbstractMoveMailToFolderService.wrapParameterAndStartService(getActivity(), mailRepresentation);

        // Cleared once the mail is handed to the service, so onStop and finish() do not save it
        // again.
        mHasUnsavedChanges = false;
        // Sending always closes with RESULT_OK. A draft save closes only when finish was
        // requested, which is the save-and-close dialog path.
        if (action.equals(MailRepresentation.Action.SEND_MAIL)) {
            getActivity().setResult(Activity.RESULT_OK);
            finish();
        } else if (action.equals(MailRepresentation.Action.SAVE_DRAFT) && finish) {
            finish();
        }
    }

    private void loadBody(String hashId) {
        RunnableDbTask dbTask = new RunnableDbTask<String, MailBody>(mailDatabase, hashId) {
            @Override
            public MailBody doInBackground(MailDatabase dbHelper) {
                try {
                    // Bodies are looked up by mail hash id and only the first match is used. No
                    // match returns null, and the body area is left as it is.
                    final List<MailBody> mailBodies = dbHelper.aquireDao(MailBody.class)
                            .queryForEq("mail_hash_id", getParams().get(0));

                    if (Arrays.isEmpty(mailBodies)) return null;

                    MailBody mailBody = mailBodies.get(0);
                    // The owning mail is refreshed so the send date, sender, recipients and
                    // subject used by the reply and forward snippets are loaded.
                    dbHelper.aquireDao(Mail.class).refresh(mailBody.mail);

                    return mailBody;
                } catch (SQLException e) {
                    LOG.error("error loading body", e);
                    return null;
                }
            }

            @Override
            public void onPostExecute(MailBody mailBody) {
                // The task takes itself out of mDbTasks on completion. A cancelled task does not
                // write into the views.
                if (mDbTasks != null) mDbTasks.remove(this);
                if (mailBody != null && !isCancelled()) {
                    setBodyContentToWebView(mailBody);
                }
            }
        };
        mDbTasks.add(dbTask);
        MailDatabaseHelper.runDatabaseTask(dbTask);
    }

    private void loadAttachments(String hashId) {
        // Attachments are queried by their "mail" column. The returned task is passed back as
        // caller, so the callback can remove it and check whether it was cancelled.
        RunnableTask task = MailDatabaseHelper.queryForEq(getActivity(), "mail", hashId,
                Attachment.class, new LoadAttachmentsCallback(this));
        mDbTasks.add(task);
    }

    @Override
    public void loadedAttachmentListWasEmpty(RunnableTask<?, ?> caller) {
        // Nothing to do yet
    }

    @Override
    public void loadedAttachmentListWasNotEmpty(RunnableTask<?, ?> caller, List<Attachment> list) {
        // Results from a cancelled task are dropped, because the fragment's views may already be
        // gone.
        if (mDbTasks != null) mDbTasks.remove(caller);
        if (!caller.isCancelled()) {
            createOrUpdateAttachmentsToView(attachmentsLayout, list);
        }
    }

    private void appendEmailChips(List<Mail.EmailAddress> emails, RecipientEditTextView view) {
        for (Mail.EmailAddress emailAddress : emails) {
            // Each address goes in as its own appended chip, trimmed of surrounding whitespace.
            setTextToView(view, emailAddress.toString().trim(), true);
        }
    }

    /**
     * Toggles the cc/bcc area using its current isShown state. Closing resets the arrow and
     * opening flips it by 180 degrees. The animate flag only chooses between animated and instant,
     * and the prefills pass false.
     */
    private void showCcBccLayout(boolean animate) {
        if (ccAndBccLayout.isShown()) {
            imageArrow.setImageMatrix(null);
            if (animate) {
                AnimationHelper.collapseUpwards(getActivity(), ccAndBccLayout);
            } else {
                ccAndBccLayout.setVisibility(View.GONE);
            }
        } else {
            imageArrow.setImageMatrix(getRotMatrix(imageArrow));
            if (animate) {
                AnimationHelper.exandDownwards(getActivity(), ccAndBccLayout);
            } else {
                ccAndBccLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private Matrix getRotMatrix(ImageView img) {
        if (mRotMatrix == null) {
            mRotMatrix = new Matrix();

            final int size;
            // When the drawable has no bounds yet, the view is measured without limits and the
            // smaller side is used. A 24 by 24 arrow rotates about point (12, 12).
            if (img.getDrawable().getBounds().width() == 0 || img.getDrawable().getBounds().height() == 0) {
                int unspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                img.measure(unspec, unspec);
                size = Math.min(img.getMeasuredWidth(), img.getMeasuredHeight());
            } else {
                size = Math.min(img.getDrawable().getBounds().width(), img.getDrawable().getBounds().height());
            }
            // The matrix is cached after the first call, so later changes to the arrow's size do
            // not move the pivot.
            mRotMatrix.postRotate(180, size / 2, size / 2);
        }

        return mRotMatrix;
    }

    private void openAddAttachments() {
        // On Android Q and later the picker list is skipped and the chooser for code 500 is
        // launched directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            makeChooser(500, true);
        } else {
            showPickerListPopup();
        }
    }

    private void showPickerListPopup() {
        mPopup = new ListPopupWindow(getActivity());
        // Labels come from the second value of each pair, so the popup rows stay in step with
        // CHOOSER_TYPE_MAPPINGS.
        mPopup.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.simple_list_item_1, android.R.id.text1,
                        Lists.transform(CHOOSER_TYPE_MAPPINGS, new Function<Pair<Integer, Integer>, String>() {
                            @Override
                            public String apply(Pair<Integer, Integer> input) {
                                return getString(input.second);
                            }
                        })));

        mPopup.setListSelector(getResources().getDrawable(R.drawable.green_selector));
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mPopup != null) {
                    mPopup.dismiss();
                    mPopup = null;
                }

                // The clicked row's position indexes the mapping list directly, so row order and
                // list order must agree.
                int chooserType = CHOOSER_TYPE_MAPPINGS.get(position).first;
                makeChooser(chooserType, true);
            }
        });
        mPopup.setWidth(getResources().getDimensionPixelSize(R.dimen.attachment_list_popup_width));
        // The popup is anchored to the add-attachment menu item's view in the activity.
        mPopup.setAnchorView(getActivity().findViewById(R.id.action_add_attachment));
        mPopup.show();
    }

    private ChooserManager makeChooser(int chooserType, boolean action) {
        // The analyzer gets the budget still free. With a limit of 20 MB and 5 MB already
        // attached, new files may total 15 MB.
        final FileAnalyzer fileAnalyzer = new FileAnalyzer(getActivity(),
                AttachmentUtils.maxSizeForAttachments(mailPreferences) - AttachmentUtils.computeSize(mAttachments), true);
        final ChooserFactory chooserFactory = new ChooserFactory(this, fileAnalyzer);
        final ChooserManager chooserManager = chooserFactory.makeChooser(chooserType, action, this);
        // With action false the manager is only built, for onActivityResult to submit returned
        // data without launching anything.
        if (action) {
            try {
                chooserManager.choose();
                trackChooserType(chooserType);
            } catch (Exception e) {
                LOG.error(e.getClass().getSimpleName(), e);
            }
        }
        return chooserManager;
    }

    private void trackChooserType(int chooserType) {
        // Code 500 and any unknown code fall to the default branch, which tracks the pick-image
        // event.
        switch(chooserType) {
            case 294:
                clickTracking.trackClick(R.array.track_w_attach_take_pic);
                break;
            case 292:
                clickTracking.trackClick(R.array.track_w_attach_take_vid);
                break;
            case 295:
                clickTracking.trackClick(R.array.track_w_attach_choose_vid);
                break;
            case 291:
            default:
                clickTracking.trackClick(R.array.track_w_attach_choose_pic);
                break;
        }
    }

    public void createSendAnywayDialog(int messageResource) {
        // One listener serves both buttons. Only the positive one sends, and both dismiss the
        // dialog.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == AlertDialog.BUTTON_POSITIVE) {
                    sendMail();
                }
                dialog.dismiss();
            }
        };

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.action_send_email)
                .setMessage(messageResource)
                .setPositiveButton(R.string.send_anyway, onClickListener)
                .setNegativeButton(R.string.cancel, onClickListener)
                .create();

        dialog.show();
    }

    /**
     * *********************************************************************************************
     * Loader callback methods
     * <p>
     * {@link androidx.loader.app.LoaderManager.LoaderCallbacks}
     * *********************************************************************************************
     */

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Ignores the id and arguments and always builds the contact email loader for the
        // currently selected address.
        final ContactEmailsLoader contactEmailsLoader =
                new ContactEmailsLoader(getActivity(), selectedEmailAddressStore);
        return contactEmailsLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // On the first load all three adapters are created on the same cursor. Later loads only
        // swap the cursor.
        if (mToAdapter == null || mCcAdapter == null || mBccAdapter == null) {
            mToAdapter = new ChipsAdapter(getActivity(), data, selectedEmailAddressStore, imageLoader, bitmapLruCache, executorService);
            mCcAdapter = new ChipsAdapter(getActivity(), data, selectedEmailAddressStore, imageLoader, bitmapLruCache, executorService);
            mBccAdapter = new ChipsAdapter(getActivity(), data, selectedEmailAddressStore, imageLoader, bitmapLruCache, executorService);
            toView.setAdapter(mToAdapter);
            ccView.setAdapter(mCcAdapter);
            bccView.setAdapter(mBccAdapter);
        } else {
            mToAdapter.changeCursor(data);

            mCcAdapter.changeCursor(data);

            mBccAdapter.changeCursor(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the reset cursor from every adapter that exists, so none keeps reading it.
        if (mToAdapter != null) {
            mToAdapter.changeCursor(null);
        }

        if (mCcAdapter != null) {
            mCcAdapter.changeCursor(null);
        }

        if (mBccAdapter != null) {
            mBccAdapter.changeCursor(null);
        }
    }

    public void onBackPressed() {
        // An open attachment popup takes the back press. Otherwise the screen goes through
        // finish() and its save prompt.
        if (mPopup != null) {
            mPopup.dismiss();
            mPopup = null;
        } else {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asked on every start. The answer goes to permissionLauncher, which brings back the
        // keyboard.
        PermissionsHelper.checkAndRequestPermission(getActivity(), permissionLauncher, Manifest.permission.READ_CONTACTS);
    }

    @Override
    public void onStop() {
        // Leaving the screen with unsaved changes saves a draft without closing it.
        if (mHasUnsavedChanges) {
            saveDraft();
        }
        super.onStop();
    }

    /***********************************************************************************************
     * Local properties for Mail state
     **********************************************************************************************/

    private void finish() {
        LOG.info("finished with unsaved changes {}", mHasUnsavedChanges);
        // With unsaved changes the save prompt appears instead of closing. A push launch navigates
        // up to the parent, and any other launch finishes the activity.
        if (mHasUnsavedChanges) {
            saveDraft(true);
        } else {
            if (isLaunchedFromPush()) {
                NavUtils.navigateUpFromSameTask(getActivity());
            } else {
                getActivity().finish();
            }
        }
    }

    private void saveDraft(boolean finish) {
        // The dialog appears only when closing with unsaved changes. Yes saves and closes once the
        // service has the mail. No clears the flag and calls finish() again, which then closes
        // without saving.
        if (finish && mHasUnsavedChanges) {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case AlertDialog.BUTTON_POSITIVE:
                            saveDraftAndClose();
                            break;
                        case AlertDialog.BUTTON_NEGATIVE:
                            mHasUnsavedChanges = false;
                            finish();
                            break;
                        default:
                            // do nothing
                    }
                }
            };

            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.save_draft)
                    .setMessage(R.string.save_draft_message)
                    .setPositiveButton(R.string.yes, onClickListener)
                    .setNegativeButton(R.string.no, onClickListener)
                    .create();

            dialog.show();
        }
    }

    private void saveDraft() {
        // Saves without closing, as onStop does.
        loadWebViewContentAndWrapData(MailRepresentation.Action.SAVE_DRAFT, false);
    }

    private void saveDraftAndClose() {
        loadWebViewContentAndWrapData(MailRepresentation.Action.SAVE_DRAFT, true);
    }

    /**
     * Send mail with current content of editMailBody and model.
     */
    private void sendMail() {
        clickTracking.trackClick(R.array.track_w_send);
        loadWebViewContentAndWrapData(MailRepresentation.Action.SEND_MAIL, false);
    }

    public void showKeyboard(final View v) {
        // The keyboard request runs on the handler 100 ms later, not right away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    private boolean canEmailBeSent() {
        // a email can be sent when either one of toView, ccView and bccView is not empty
        return toView.getText().length() > 0 || ccView.getText().length() > 0 || bccView.getText().length() > 0;
    }

    private void setupAccountSpinner(Spinner fromSpinner, List<EmailAccount> list) {
        if (fromSpinner == null) return;

        // The programmatic tag tells onFromSpinnerItemSelected that the next selection comes from
        // this setup, so it is not tracked as a user change.
        fromSpinner.setTag(R.id.text_field_set_text_programmatically, true);
        fromSpinner.setAdapter(new EmailSpinnerAdapter(getActivity(), list));

        // A loaded draft's first sender address is preferred. Otherwise an empty string is passed.
        String fromAddress = mDraftMail != null && !Arrays.isEmpty(mDraftMail.from) ? mDraftMail.from.get(0).email : "";
        Provider<SelectedEmailAddress> accountProvider = EmailUtils.createEmailProviderFrom(fromAddress, selectedEmailAddressStore);

        // The spinner selects the account whose email equals the provider's value. When more than
        // one matches the last one wins, and when none matches the adapter's default stays.
        for (int i = 0; i < list.size(); i++) {
            final EmailAccount account = list.get(i);
            if (accountProvider.getOrDefault().value.equals(account.email)) {
                fromSpinner.setSelection(i);
            }
        }
    }

    /**
     * {@link View.OnClickListener} attached to XML via butterknife on view.
     */
    @SuppressWarnings("unused")
    @OnClick({R.id.btn_add_to, R.id.btn_add_cc, R.id.btn_add_bcc})
    void onAddRecipientClicked() {
        final Intent aci = new Intent(getActivity(), SelectContactActivity.class);
        // Request code 5 is handled in onActivityResult, which appends the picked address to the
        // focused recipient field.
        startActivityForResult(aci, 5);
    }

    /**
     * {@link View.OnClickListener} attached to XML via butterknife on view.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.image_arrow)
    void onImageArrowClicked() {
        showCcBccLayout(true);
    }

    /**
     * {@link android.widget.AdapterView.OnItemSelectedListener} attached to XML via butterknife on view.
     */
    @OnItemSelected(R.id.spinner_from)
    void onFromSpinnerItemSelected(int position) {
        // The tag is consumed once. After a programmatic selection it is reset, so the next
        // selection counts as the user's and is tracked.
        boolean shouldPropagateChanges = !Utils.nvl(fromSpinner.getTag(R.id.text_field_set_text_programmatically), false);
        LOG.info("from at position {} was selected; propagate changes {}", position, shouldPropagateChanges);
        if (shouldPropagateChanges) {
            clickTracking.trackClick(R.array.track_w_change_sender);
        } else {
            fromSpinner.setTag(R.id.text_field_set_text_programmatically, false);
        }
    }

    /**
     * {@link View.OnFocusChangeListener} attached to XML via butterknife on view.
     */
    @OnFocusChange({R.id.chips_to, R.id.chips_cc, R.id.chips_bcc})
    void closeCcBccLayoutOnFocusChanged(View v, boolean hasFocus) {
        // Only the focused field's add button is visible. INVISIBLE keeps its layout space, so the
        // fields do not shift when focus moves.
        final int visibility = hasFocus ? View.VISIBLE : View.INVISIBLE;
        switch (v.getId()) {
            case R.id.chips_to:
                imageButtonAddTo.setVisibility(visibility);
                break;
            case R.id.chips_cc:
                imageButtonAddCc.setVisibility(visibility);
                break;
            case R.id.chips_bcc:
                imageButtonAddBcc.setVisibility(visibility);
                break;
        }

        if (hasFocus) {
            // The cursor is moved to the end in a posted runnable, so it runs after the focus
            // change has finished.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    EditText editText = (EditText) v;
                    editText.setSelection(editText.getText().length(), editText.getText().length());
                }
            });
        }
    }

    /**
     * {@link TextView.OnEditorActionListener} attached to XML via butterknife on view.
     */
    @OnEditorAction(R.id.edit_subject)
    boolean onSubjectEditorAction(int actionId) {
        // IME_NULL covers the hardware Enter key. NEXT and DONE are also taken over to move on to
        // the body.
        if (actionId == EditorInfo.IME_NULL
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_DONE) {
            // move focus to the mail body
            editMailBody.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * {@link View.OnFocusChangeListener} attached to XML via butterknife on view.
     */
    @OnFocusChange(R.id.edit_mail_body)
    void onMailBodyFocusChange(boolean hasFocus) {
        // The cc/bcc area closes by itself when the body gets focus, but only if both fields are
        // empty.
        if (hasFocus && ccAndBccLayout.isShown()) {
            final String ccText = ccView.getText().toString();
            final String bccText = bccView.getText().toString();
            if (TextUtils.isEmpty(ccText) && TextUtils.isEmpty(bccText)) {
                showCcBccLayout(true);
            }
        }
    }

    /**
     * {@link android.text.TextWatcher} attached to XML via butterknife on view.
     */
    @OnTextChanged(R.id.chips_to)
    void enteredTextInToView(CharSequence text, int start, int before, int count) {
        enableSendButtonWhenTextChanged(toView, text, start, before, count);
    }

    /**
     * {@link android.text.TextWatcher} attached to XML via butterknife on view.
     */
    @OnTextChanged(R.id.chips_cc)
    void enteredTextInCCView(CharSequence text, int start, int before, int count) {
        enableSendButtonWhenTextChanged(ccView, text, start, before, count);
    }

    /**
     * {@link android.text.TextWatcher} attached to XML via butterknife on view.
     */
    @OnTextChanged(R.id.chips_bcc)
    void enteredTextInBCCView(CharSequence text, int start, int before, int count) {
        enableSendButtonWhenTextChanged(bccView, text, start, before, count);
    }

    /**
     * {@link android.text.TextWatcher} attached to XML via butterknife on view.
     */
    @OnTextChanged(R.id.edit_subject)
    void enteredTextInSubjectView(CharSequence text, int start, int before, int count) {
        // Mirrors the view-model subscription from onCreateView, with the new-email string as
        // title for an empty subject.
        if (TextUtils.isEmpty(text)) {
            getActivity().setTitle(R.string.new_email);
        } else {
            getActivity().setTitle(text.toString());
        }
        enableSendButtonWhenTextChanged(editSubject, text, start, before, count);
    }

    /**
     * {@link android.text.TextWatcher} attached to XML via butterknife on view.
     */
    @OnTextChanged(R.id.edit_mail_body)
    void enteredTextInMailBodyView(CharSequence text, int start, int before, int count) {
        enableSendButtonWhenTextChanged(editMailBody, text, start, before, count);
    }

    void enableSendButtonWhenTextChanged(EditText view, CharSequence text, int start, int before, int count) {
        // The send button follows canEmailBeSent on every change, including programmatic ones.
        if (mSendItem != null) {
            mSendItem.setEnabled(canEmailBeSent());
        }
        // The name is kept as it stands. The flag is true when the view's programmatic tag is not
        // set, which means the change came from the user.
        boolean isInSetupMode = !Utils.nvl(view.getTag(R.id.text_field_set_text_programmatically), false);
        LOG.info("entered text is {} changed at {} with count {} and old count {} is in setup mode {}",
                text, start, count, before, isInSetupMode);

        // Only user changes where the replaced length differs from the new length mark the mail as
        // changed. Replacing 3 characters with 3 others (before 3, count 3) leaves the flag as it
        // was.
        if (isInSetupMode && !mHasUnsavedChanges && (before != count)) {
            mHasUnsavedChanges = true;
        }
    }

    private int getMailStatus() {
        // A missing status reads as 0, so there is no subject prefix and no reply or forward
        // snippet.
        return Utils.nvl(getArguments(), Bundle.EMPTY).getInt("de.elnonix.mail.extras.EMAIL_STATUS", 0);
    }

    private boolean isLaunchedFromPush() {
        return Utils.nvl(getArguments(), Bundle.EMPTY).getBoolean("de.elnonix.mail.extras.LAUNCH_FROM_PUSH", false);
    }

    @Override
    public void onResourceChosen(FileInfo fileInfo) {
        // Each chosen file goes through the same batch import as shared media, as a set of one
        // location.
        onResourcesChosen(Collections.singleton(fileInfo.getLocation()));
    }

    private void onResourcesChosen(final Set<Uri> filesToImport) {
        // The size budget is computed now from the current attachments. Files added before this
        // import finishes are not counted against it.
        final Pair<FileAnalyzer, FileImporter<ImportResult>> analyzerAndImporter = mailFileImporterFactory.getAnalyzerAndImporter(
                AttachmentUtils.maxSizeForAttachments(mailPreferences) - AttachmentUtils.computeSize(mAttachments));

        // The import task is created and executed on the main thread, whichever thread the chooser
        // or setup code calls from.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new FileImportTask(WriteEmailFragment.this, filesToImport,
                        analyzerAndImporter.first, analyzerAndImporter.second).execute();
            }
        });
    }

    @Override
    public void onError(final String message) {
        final Activity activity = getActivity();
        // Errors reported after the fragment has left its activity are dropped.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.showErrorSnackbar(WriteEmailFragment.this.getView(), message);

                }
            });
        }
    }

    public void onError(int messageResource) {
        onError(getActivity().getString(messageResource));
    }

    @Override
    public void onError(AnalyzeResult analyzeResult) {
        // A batch can hit both cases and then shows two snackbars, one after the other.
        if (analyzeResult.unresolvableUris.size() > 0) {
            onError(R.string.error_import_uris_not_resolvable);
        }
        if (analyzeResult.filesTooLargeForImport.size() > 0) {
            onError(R.string.error_import_files_too_large);
        }
    }

    /**
     * Holds the fragment only weakly, so a running import does not keep a destroyed fragment
     * alive. Results are dropped once the reference has been cleared.
     */
    private static class FileImportTask extends ProgressDialogImportTask<Void> {
        private final WeakReference<WriteEmailFragment> fragmentRef;
        private final Set<Uri> filesToImport;

        public FileImportTask(WriteEmailFragment fragment, Set<Uri> filesToImport,
                              FileAnalyzer fileAnalyzer, FileImporter<ImportResult> fileImporter) {
            super(fragment.getActivity(), R.string.prepare_files, R.string.import_files, fileAnalyzer, fileImporter);
            fragmentRef = new WeakReference<>(fragment);
            this.filesToImport = filesToImport;
        }

        @Override
        protected AnalyzeResult analyze(FileAnalyzer fileAnalyzer, Void... params) {
            final AnalyzeResult analyzeResult = fileAnalyzer.analyze(filesToImport);

            WriteEmailFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Analysis problems are reported before the import runs. onError posts the
                // snackbar to the UI thread.
                fragment.onError(analyzeResult);
            }
            return analyzeResult;
        }

        @Override
        protected void onPostExecute(final ImportResult importResult) {
            super.onPostExecute(importResult);
            WriteEmailFragment fragment = fragmentRef.get();
            if (fragment == null) return; // Weak reference has expired

            // Files too large for the device and files over the size budget share one message.
            // Files not imported for other reasons get a separate one, and the imported files are
            // then added.
            if (importResult.filesTooLargeForDevice.size() > 0
                    || importResult.filesTooLargeForImport.size() > 0) {
                fragment.onError(R.string.error_import_files_too_large);
            }

            if (importResult.filesNotImported.size() > 0) {
                fragment.onError(R.string.error_import_reason_unknown);
            }
            fragment.createAttachmentAndAddToView(importResult.importedFiles, fragment.attachmentsLayout);
        }
    }

    private void createOrUpdateAttachmentsToView(LinearLayout attachmentsLayout, List<Attachment> attachments) {
        // Merges by attachment name. An incoming attachment replaces the one with the same name,
        // and new names are appended. With "a" and "b" present and "b" and "c" incoming, the list
        // becomes a, the new b, c.
        for (final Attachment attachment : attachments) {
            final int index = IterableUtils.indexOf(mAttachments,
                    object -> object != null && object.name != null && object.name.equals(attachment.name));

            if (index >= 0) {
                mAttachments.set(index, attachment);
            } else {
                mAttachments.add(attachment);
            }
        }

        // All rows are rebuilt from mAttachments, so the views always reflect the merged list.
        attachmentsLayout.removeAllViews();

        for (Attachment attachment : mAttachments) {
            LOG.info(attachment.name + " " + attachment.mail + " " + attachment.attachment_hash_id + " " + attachment.size);
            addNewAttachmentToView(attachmentsLayout, attachment);
        }
    }

    private void addNewAttachmentToView(final LinearLayout attachmentsLayout, final Attachment attachment) {
        attachmentsLayoutDivider.setVisibility(View.VISIBLE);

        final View attachmentView = getActivity().getLayoutInflater().inflate(R.layout.attachment_list_item, attachmentsLayout, false);

        // The holder tracks the download id and its finished state, so clicks can choose between
        // opening and downloading.
        final AttachmentFragment.AttachmentViewHolder holder =
            new AttachmentFragment.AttachmentViewHolder(
                    attachment.download_id,
                    attachment.download_finished,
                    attachmentView,
                    R.id.attachment_name,
                    R.id.attachment_size,
                    R.id.attachment_icon,
                    android.R.id.progress,
                    R.id.cancel_image_btn,
                    R.id.click_layout,
                    R.id.cancel_layout);

        holder.get(R.id.attachment_name, TextView.class).setText(attachment.name);
        holder.get(R.id.attachment_size, TextView.class)
                .setText(de.elnonix.mail.utils.StringUtils.prettyDataSize(attachment.size, false));
        holder.get(android.R.id.progress, ProgressBar.class).setVisibility(View.GONE);
        holder.get(R.id.cancel_image_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removal from the list and the view happens only on Yes, and marks the
                        // mail as changed. The divider and padding are dropped when nothing is
                        // left.
                        if (which == AlertDialog.BUTTON_POSITIVE) {
                            mAttachments.remove(attachment);

                            if (mAttachments.size() == 0) {
                                attachmentsLayoutDivider.setVisibility(View.GONE);
                            }

                            mHasUnsavedChanges = true;
                            attachmentsLayout.removeView(attachmentView);
                            if (attachmentsLayout.getChildCount() == 0) {
                                attachmentsLayout.setPadding(0, 0, 0, 0);
                            }
                        }
                        dialog.dismiss();
                    }
                };

                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.remove_attachment)
                        .setMessage(R.string.remove_attachment_msg)
                        .setPositiveButton(R.string.yes, onClickListener)
                        .setNegativeButton(R.string.no, onClickListener)
                        .create();

                dialog.show();
            }
        });

        holder.get(R.id.cancel_layout).setVisibility(View.VISIBLE);

        ImageView imageStickIcon = holder.get(R.id.attachment_icon, ImageView.class);
        imageStickIcon.setImageResource(MimeType.getImageResource(attachment));
        // Attachments that still need a download are shown with a dimmed icon.
        if (attachment.needDownload()) {
            imageStickIcon.setAlpha(0.3f);
        }

        attachmentView.setTag(holder);
        holder.get(R.id.click_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Optional<SelectedEmailAddress> email = selectedEmailAddressStore.get();
                // A finished download or a local file opens directly. Otherwise a download starts
                // only when none is running and an account address is selected, and other clicks
                // do nothing.
                if (holder.downloadFinished || !TextUtils.isEmpty(attachment.local_file_path)) {
                    WriteEmailFragment.this.openAttachment(holder, attachment);
                } else if (holder.downloadId <= 0 && email.isPresent()) {
                    // attachment that needs to be downloaded
                    holder.get(R.id.cancel_layout).setVisibility(View.VISIBLE);
                    final String downloadUrl = attachment.getDownloadUrl(mailEndpoints);
                    WriteEmailFragment.this.enqueue(downloadUrl, holder, attachment);
                }
            }
        });

        attachmentsLayout.addView(attachmentView);

        if (attachmentsLayout.getChildCount() > 0) {
            attachmentsLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.divider_height));
        } else {
            attachmentsLayout.setPadding(0, 0, 0, 0);
        }
    }

    private void createAttachmentAndAddToView(Set<ImportedFile> files, LinearLayout attachmentsLayout) {

        for (ImportedFile importedFile : files) {
            // Only imported files that still exist on disk become attachments. The MIME type is
            // guessed from the file extension, and part_id gets a random UUID.
            File file = new File(importedFile.getLocation().getPath());
            if (file.exists()) {
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                Uri uri = Uri.fromFile(file);
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                String mimeType = mimeTypeMap.getMimeTypeFromExtension(fileExtension);

                Attachment attachment = new Attachment();
                attachment.part_id = UUID.randomUUID().toString();
                attachment.name = file.getName();
                attachment.size = file.length();
                attachment.local_file_path = file.getAbsolutePath();
                attachment.type = mimeType;

                // The flag is set before the size check, so a file rejected by the size dialog
                // still marks the mail as changed.
                mHasUnsavedChanges = true;

                if (!AttachmentUtils.checkIfNewAttachmentExceedsSizeAndShowDialogIfItDoes(getActivity(),
                            mailPreferences, mAttachments, attachment)) {
                    mAttachments.add(attachment);
                    addNewAttachmentToView(attachmentsLayout, attachment);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the same key that onViewCreated restores from.
        outState.putString("file_path", mFilePath);

        super.onSaveInstanceState(outState);
    }

    /**
     * Set selected email address and selected folder for current mail if app was launched from push.
     */
    private void handleEnterFromPush(Mail mail) {
        // Only for push launches. The draft's account becomes the selected address and its folder
        // the selected folder, so going up returns to that account and folder.
        if (getArguments() != null && isLaunchedFromPush() && mail != null) {
            selectedEmailAddressStore.store(new SelectedEmailAddress(mail.email));
            mailPreferences.setSelectedFolderId(mail.folderId);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // An open attachment popup is closed on a configuration change instead of being kept
        // across it.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
            mPopup = null;
        }
        super.onConfigurationChanged(newConfig);
    }

    private void setBodyContentToWebView(MailBody mailBody) {
        if (webView != null) {
            if (mDraftMail != null) {
                // A draft reuses its own body. A non-blank HTML part takes the HTML path,
                // otherwise the plain text is converted.
                if (StringUtils.isNotEmpty(mailBody.html.trim())) {
                    LOG.info("Is HTML mail");
                    mHtmlBody = processHtmlMailBodyData(mailBody);
                } else {
                    LOG.info("Is PLAIN mail");
                    mHtmlBody = processPlainMailBodyData(mailBody);
                }
            } else {
                int resourceId = -1;
                // For replies (1, 2) and forwards (3) the original is wrapped in a raw snippet.
                // Any other status yields an empty body.
                switch (getMailStatus()) {
                    case 1:
                    case 2:
                        resourceId = R.raw.html_reply_snippet;
                        break;
                    case 3:
                        resourceId = R.raw.html_forward_snippet;
                }

                if (resourceId > 0) {
                    String raw = Utils.getHtmlResAsString(resourceId, getActivity())
                            .replace("{{receivedDate}}", dateUtils.formatDate(mailBody.mail.sendDate * 1000L, false, true))
                            .replace("{{sender.fullName}}", getFullname(mailBody.mail.from))
                            .replace("{{recipients.fullName}}", getFullname(mailBody.mail.to))
                            .replace("{{subject}}", StringEscapeUtils.escapeHtml4(mailBody.mail.subject));

                    // The original HTML goes in unescaped, while plain text is escaped and each
                    // newline becomes <br />. "a<b\nc" becomes "a&lt;b<br />c".
                    if (!TextUtils.isEmpty(mailBody.html.trim())) {
                        mHtmlBody = raw.replace("{{bestBody}}", mailBody.html);
                    } else {
                        mHtmlBody = raw.replace("{{bestBody}}",
                                StringEscapeUtils.escapeHtml4(mailBody.plain.trim()).replace("\n", "<br />"));
                    }
                } else {
                    mHtmlBody = "";
                }
            }

            // Below API 17 the HTML is converted to styled text for the EditText, with the cursor
            // at the end. From API 17 it goes through configureAndLoadComposeWebView and
            // removeScriptContent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                setTextToView(editMailBody, Html.fromHtml(mHtmlBody), false);
                editMailBody.setSelection(editMailBody.getText().length());
            } else {
                configureAndLoadComposeWebView(mHtmlBody);
            }
        }
    }

    private String getFullname(List<Mail.EmailAddress> emailAddresses) {
        // Only the first address is used. An empty or null list gives the "unknown" string.
        if (Arrays.isEmpty(emailAddresses)) {
            return getString(R.string.unknown);
        }

        Mail.EmailAddress emailAddress = emailAddresses.get(0);
        // A real name that differs from the address gives the RFC 822 form, escaped. "Ann" with
        // "a@x" becomes "Ann &lt;a@x&gt;".
        if (!TextUtils.isEmpty(emailAddress.realname) && !emailAddress.realname.equals(emailAddress.email)) {
            return StringEscapeUtils.escapeHtml4(
                    new Rfc822Token(emailAddress.realname, emailAddress.email, "").toString());
        }

        if (!TextUtils.isEmpty(emailAddress.email)) {
            return StringEscapeUtils.escapeHtml4(emailAddress.email);
        }

        return getString(R.string.unknown);
    }

    /**
     * Converts a plain text mail body into html. If it contains a quoted original
     * (previous) message, only that message is kept, whose content after the
     * "Betreff:" line is wrapped into a blockquote.
     */
    private String processPlainMailBodyData(MailBody mailBody) {
        StringBuilder builder = new StringBuilder();
        String[] lines = mailBody.plain.trim().split("\n");

        boolean appendHasStarted = false;
        for (String line : lines) {
            // Only the first ">" is removed before trimming, so a nested line "> > text" becomes
            // "> text".
            if (line.startsWith(">")) {
                line = line.replaceFirst(">", "").trim();
                //
                // Checks if the quoted text ends and starts with ---- (4) dashes.
                // Closes the blockquote html tag when mail reply contains an iteration
                // of a repeated quoted email.
                //
                if (appendHasStarted
                        && line.endsWith("----")
                        && line.startsWith("----")) {
                    builder.append("</blockquote>");
                }

                builder.append(StringEscapeUtils.escapeHtml4(line));
                // The first quoted "Betreff:" line opens the blockquote, and every line after it
                // is inside the quote.
                if (!appendHasStarted
                        && line.startsWith("Betreff:")) {
                    builder.append("<blockquote type=\"cite\">");
                    appendHasStarted = true;
                }
            } else {
                builder.append(StringEscapeUtils.escapeHtml4(line));
            }
            builder.append("<br />");
        }

        String content = builder.toString();
        // Once a blockquote was opened, the output is cut to start at the first five-dash run,
        // which drops the text written above the quoted separator. Without a blockquote or without
        // such a run, the whole text is returned.
        int quoteStart = content.indexOf("-----");
        return appendHasStarted && quoteStart >= 0 ? content.substring(quoteStart, content.length()) : content;
    }

    /**
     * This method splits a html mail body into the reply message and original
     * (previous) message, and returns the reply followed by the original.
     *
     * @param mailBody the MailBody instance from DB containing html
     * */
    private String processHtmlMailBodyData(MailBody mailBody) {
        Document doc = Jsoup.parseBodyFragment(mailBody.html);
        // The extraction changes doc, removing or replacing the quoted parts, so doc.body()
        // afterwards holds only the reply text.
        Elements emailsHtmlElements = extractRepliedEmailHtml(doc);

        // Returns the reply followed by the combined inner HTML of the extracted parts. When
        // nothing is extracted, the trimmed original HTML is used.
        return emailsHtmlElements.size() > 0 ? doc.body().html() + emailsHtmlElements.html() : mailBody.html.trim();
    }

    /**
     * This method follows a very weak and probably brittle assumption in order
     * to extract a part of html to wrap it into a blockquote tag.
     * <p>
     * The weak assumption is that the original mail begins with ---- $please add
     * more dashes$ Betreff:
     * <p>
     * Once the beginning is found recursively go up the parent tags of the found element
     * until parent tag is a "body" or a parent tag text does not begin with ----.
     *
     * @return Elements are any of the found html mails
     */
    private Elements extractRepliedEmailHtml(Document body) {
        if (body != null && body.body() != null) {
            Elements emailElements = new Elements();
            // Finds elements whose own text contains a run of four dashes, any text, and four
            // dashes again. Only the first match is handled in each call.
            Elements emailsHtmlElements = body.body().getElementsMatchingOwnText(Pattern.compile("----(.*)----"));
            if (emailsHtmlElements.size() > 0) {
                Element currentElement = emailsHtmlElements.get(0);

                // Climbs while the parent's text still starts with dashes and neither it nor the
                // current node is body. This widens the extracted part to the largest wrapper that
                // begins at the separator.
                while (currentElement.parent() != null && currentElement.parent().text().trim().startsWith("----") &&
                        !currentElement.parent().nodeName().equals("body") &&
                        !currentElement.nodeName().equals("body")) {
                    currentElement = currentElement.parent();
                }

                // no outer html tag found or parent does not begin with ----
                if (!currentElement.text().trim().startsWith("----")) {
                    String[] spilledHtml = currentElement.html().split("----(.*)----");
                    String wReply = spilledHtml[0];
                    String oReply = currentElement.html().replace(wReply, "");

                    // The element's content is set to the quoted part and cloned into the results.
                    // The element is then replaced in the document by a div that holds only the
                    // reply.
                    emailElements.add(currentElement.html(oReply).clone());
                    currentElement.replaceWith(new Element(Tag.valueOf("div"), "").html(wReply));
                } else {
                    // An element that begins at the separator is extracted whole and removed from
                    // the document.
                    emailElements.add(currentElement.clone());
                    currentElement.remove();
                }
                if (emailsHtmlElements.size() > 0) {
                    // Searches the changed document again. Quotes found in later rounds are
                    // appended after this one, so they keep document order.
                    Elements recursive = extractRepliedEmailHtml(body);
                    for (int i = 0; i < recursive.size(); i++) {
                        emailElements.add(recursive.get(i));
                    }
                }
                return emailElements;
            }
        }
        return new Elements();
    }

    private void setTextToView(EditText view, CharSequence s, boolean append) {
        // The tag is set around the change because text watchers run synchronously inside setText
        // and append. While it is set, enableSendButtonWhenTextChanged does not count the change
        // as a user edit.
        view.setTag(R.id.text_field_set_text_programmatically, true);
        if (append) {
            view.append(s);
        } else {
            view.setText(s);
        }
        view.setTag(R.id.text_field_set_text_programmatically, false);
    }

    @Override
    protected void onInject(WriteEmailFragmentComponent component) {
        component.inject(this);
    }

    @Override
    public WriteEmailFragmentComponent setupComponent(ActivityComponent parentComponent) {
        // Reads the same parcel argument as fillInstanceVariablesWithFragArgs, so the injected
        // module sees the draft (or null) before the views are filled.
        final Bundle bundle = Utils.nvl(getArguments(), Bundle.EMPTY);
        final Mail mail = bundle.getParcelable("de.elnonix.mail.extras.PARCEL_MAIL");
        return parentComponent.plus(new WriteEmailModule(mail));
    }

    private class MailBodyLayoutGestureListener extends GestureDetector.SimpleOnGestureListener {

        private final View view;

        private MailBodyLayoutGestureListener(View view) {
            this.view = view;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event is needed for the detector to receive the rest of the
            // gesture and report the single tap.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Focus is taken the way a touch would take it, and the keyboard is shown only when
            // that succeeds.
            if (view.requestFocusFromTouch()) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
            // Any tap on the body marks the mail as changed, even when nothing is typed
            // afterwards.
            mHasUnsavedChanges = true;

            return true;
        }
    }

    private class ProcessContentJavaScriptCallback {
        /**
         * Should be only called from within webview content and will provide
         * the current content of the html body.
         *
         * @param content is the current content of the html body
         * @param actionName is {@link de.elnonix.mail.valueobjects.MailRepresentation.Action} name
         * @param finish tells if action was save draft and then finish
         * */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void processContent(String content, String actionName, boolean finish) {
            Twig.debug("Html content has been processed by js engine, called with action %s and finishFlag %b", actionName, finish);
            try {
                // An unknown action name throws IllegalArgumentException. It is logged and the
                // content is dropped, so nothing is saved or sent.
                MailRepresentation.Action action = MailRepresentation.Action.valueOf(actionName);
                wrapDataAndStartService(content, action, finish);
            }
            catch (IllegalArgumentException e) {
                Twig.error(e, "Ignore this error, web content was processed, but was not" +
                        " called with a valid MailRepresentation.Action. Swallow exception and " +
                        "continue on.");
            }
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void processContent() {
            // Called by onPageFinished after each page load, to confirm the bridge is reachable.
            // It only logs.
            Twig.debug("Html content has been processed by js engine. No further action needed.");
        }
    }
}
