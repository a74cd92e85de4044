/*
 * Loads one contact by the id carried in its launch intent and builds a scrolling detail screen
 * for it. onCreate starts a database query whose callback leads either to initView, which fills
 * the screen, or to finish when the contact is missing. initView appends section headers and cards
 * to one root layout through the addSection, addTextViewLayout and addDoubleTextViewLayout
 * helpers. Phones, addresses, fax numbers and webpages are sorted so entries that share an
 * entrytypeid are adjacent and each group gets one labelled card. Phone, email, address and
 * webpage entries open the dialer, the mail composer, a map query or a browser when tapped.
 */
package de.elnonix.mail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.google.common.primitives.Longs;

import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.callbacks.ContactLoaded;
import de.elnonix.mail.content.callbacks.LoadContactCallback;
import de.elnonix.mail.content.entities.Contact;
import de.elnonix.mail.content.entities.Contact.Address;
import de.elnonix.mail.content.entities.Contact.Email;
import de.elnonix.mail.content.entities.Contact.Phone;
import de.elnonix.mail.content.entities.Contact.Webpage;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.ContactDetailsActivityComponent;
import de.elnonix.mail.dagger.component.DaggerContactDetailsActivityComponent;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity;
import de.elnonix.mail.tracking.IvwSurveyWrapper;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.RunnableTask;
import de.elnonix.mail.utils.ViewUtils;
import de.elnonix.mail.widget.RoundedCornerNetworkImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

/**
 * Shows contact details to the user
 *
 */
public class ContactDetailsActivity extends PinEnabledActivity<ContactDetailsActivityComponent, ApplicationComponent>
        implements ContactLoaded {

    /**
     * Receives this activity's onCreate, onPostCreate, onStart, onStop and onDestroy calls, so its
     * own lifecycle work stays in step with the activity.
     */
    private final BaseActivityDelegate mDelegate = new BaseActivityDelegate(this);

    /** EXTRAS */
    private static final String CONTACT_ID = "de.elnonix.mail.extras.CONTACT_ID";

    /** LAYOUT */
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    /**
     * Set by initView and used by every add helper, which append their views here, so the helpers
     * may only run after initView has assigned this and mInflater.
     */
    private ViewGroup mLayoutRoot;
    private LayoutInflater mInflater;

    /**
     * Handle of the contact query started in onCreate, kept so onDestroy can cancel it and drop
     * the reference.
     */
    private RunnableTask<?, ?> mTask;

    /**
     * The date formatter, image loader and survey wrapper are field-injected through the component
     * that setupComponent builds and onInject applies.
     */
    @Inject
    DateUtils dateUtils;
    @Inject
    ImageLoader imageLoader;
    @Inject
    IvwSurveyWrapper ivwSurveyWrapper;


    /**
     * Builds the intent that opens this screen for one contact id, which onCreate uses as the key
     * of its database query.
     */
    public static Intent getInstance(Context context, long contactId) {
        Intent intent = new Intent(context, ContactDetailsActivity.class);
        intent.putExtra(CONTACT_ID, contactId);
        return intent;
    }

    /**
     * Binds the toolbar before setSupportActionBar needs it, runs the delegate, then queries the
     * Contact whose id came with the intent; LoadContactCallback reports back through
     * loadedContactWasFound or loadedContactWasNotFound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set properties
        setContentView(R.layout.activity_contact_details);
        ButterKnife.bind(this);
        setSupportActionBar(mToolBar);

        //call delegate
        mDelegate.onCreate();

        //load contact from database
        mTask = MailDatabaseHelper.queryForId(this, getIntent().getLongExtra(CONTACT_ID, 0),
                Contact.class, new LoadContactCallback(this));
    }

    /**
     * The query found the contact, so the whole screen is built from it in one pass.
     */
    @Override
    public void loadedContactWasFound(Contact contact) {
        initView(contact);
    }

    @Override
    public void loadedContactWasNotFound() {
        // With no contact there is nothing to show, so the screen closes instead of staying empty.
        finish();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        //call delegate
        mDelegate.onPostCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The survey session is started before the delegate's own onStart work runs.
        ivwSurveyWrapper.startSurveySession();
        mDelegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //track screen view
        screenTracking.trackScreenView(this, R.string.track_page_contact_details);
    }

    @Override
    protected void onStop() {
        // The delegate stops before super.onStop, the reverse of onStart, where super runs first.
        mDelegate.onStop();
        super.onStop();
    }

    /**
     * Appends sections in a fixed order: name and title, photo, phones, emails, addresses,
     * company, birthday, nickname, notes, fax and webpages. Each block is appended to mLayoutRoot,
     * so the order of the blocks below is the order on screen; empty fields add no header.
     */
    private void initView(final Contact contact) {

        //save inflater and root view
        mInflater = LayoutInflater.from(this);
        // Uses the typed findViewById helper below, so the result needs no cast here.
        mLayoutRoot = findViewById(R.id.layout_root, ViewGroup.class);

        // build full name
        List<String> fullname = new ArrayList<>();

        // for all name parts
        final String fullname2;
        // Each name part is trimmed and blank parts are dropped before joining. For example " Anna
        // ", "", "Meyer" gives "Anna Meyer" with one space. The joined text goes through
        // Html.fromHtml so entities become characters, for example "M&uuml;ller" becomes "Müller".
        // The result is also used as the recipient name for the email links.
        for (String namepart : new String[] { contact.firstname.trim(), contact.middlename.trim(), contact.lastname.trim() }) {

            // if part is not empty ...
            if (!TextUtils.isEmpty(namepart)) {
                // add part to full name list
                fullname.add(namepart);
            }
        }

        // join parts to string and parse it
        fullname2 = Html.fromHtml(TextUtils.join(" ", fullname)).toString();


        //set contact name
        findViewById(android.R.id.text1, TextView.class).setText(fullname2);

        //set contact title
        if (TextUtils.isEmpty(contact.title)) {
            // Without a title the second line is removed from the layout, not left blank.
            findViewById(android.R.id.text2).setVisibility(View.GONE);
        } else {
            findViewById(android.R.id.text2, TextView.class).setText(contact.title);
        }

        //set contact photo
        setContactPhoto(contact);

        //set contact phone numbers
        if (hasPhoneTypes(contact.phone, new HashSet<>(Arrays.asList(1002L, 1001L)))) {
            // The section is only opened when some phone has type id 1001 or 1002, but the loop
            // below still shows every entry that is not a 1003 fax entry.
            addSection(R.string.telephone);
            // Sorts by entrytypeid in descending order, then by phonetypeid in ascending order.
            // For example (entry 1001, type 1001), (1002, 1002), (1002, 1001) becomes (1002,
            // 1001), (1002, 1002), (1001, 1001), so each entrytypeid forms one run and gets one
            // card.
            Collections.sort(contact.phone, new Comparator<Phone>() {

                @Override
                public int compare(Phone lhs, Phone rhs) {
                    int result = Longs.compare(rhs.entrytypeid, lhs.entrytypeid);

                    if (result != 0) {
                        return result;
                    } else {
                        return Longs.compare(lhs.phonetypeid, rhs.phonetypeid);
                    }
                }
            });
            ViewGroup cardView = null;
            // Starts at 0, so the first entry with a nonzero entrytypeid always opens a new card.
            long lastEntrytypeid = 0;
            for (final Phone phone : contact.phone) {
                //layout for fax numbers happens later
                if (phone.phonetypeid == 1003) {
                    // Fax entries, phonetypeid 1003, are rendered in their own section further
                    // down.
                    continue;
                }

                //check if there is a new card view to be added
                //new card view only if new entrytypeid (e.g. private device, business device, ...)
                if (lastEntrytypeid != phone.entrytypeid) {
                    lastEntrytypeid = phone.entrytypeid;
                    // A new card is opened only when the entrytypeid changes, which relies on the
                    // sort above to keep equal ids together.
                    cardView = addDoubleTextViewLayout(phone.entrytypeid);
                }

                // normalize phone number
                final String phoneNumber2 = phone.phonenumber
                        .replaceAll("[^0-9+]", "");

                // The text is inflated against the card for its layout params but not attached,
                // because it must go into the card's inner content group.
                final TextView numberText = (TextView) mInflater.inflate(R.layout.contact_clickable_text, cardView, false);
                numberText.setText(phone.phonenumber);
                // The tag keeps digits and plus signs only, and the label keeps the original text.
                // "+12 (3) 45-6" is dialled as "+123456".
                numberText.setTag(phoneNumber2);
                numberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //track click
                        clickTracking.trackClick(R.array.track_contact_phone);
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + v.getTag()));
                        startActivity(intent);
                    }
                });
                ViewGroup group = cardView.findViewById(android.R.id.content);
                group.addView(numberText);
            }
        }

        if (!de.elnonix.mail.utils.Arrays.isEmpty(contact.email)) {
            addSection(R.string.email);
            // All emails share one card. The value -1 is not above 1000, so
            // addDoubleTextViewLayout leaves its label unset.
            ViewGroup cardView = addDoubleTextViewLayout(-1).findViewById(android.R.id.content);
            for (final Email email : contact.email) {
                final TextView numberText = (TextView) mInflater.inflate(R.layout.contact_clickable_text, cardView, false);
                numberText.setText(email.emailaddress);
                numberText.setTag(email.emailaddress);
                numberText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //track click
                        clickTracking.trackClick(R.array.track_contact_mail);
                        String email = (String) v.getTag();
                        // Opens the mail composer addressed to this email, with the decoded full
                        // name built above.
                        Intent intent = WriteEmailActivity.getLaunchIntent(ContactDetailsActivity.this, email, fullname2);
                        startActivity(intent);
                    }
                });
                cardView.addView(numberText);
            }
        }

        if (!de.elnonix.mail.utils.Arrays.isEmpty(contact.address)) {
            // Addresses are grouped only by descending entrytypeid. Their order within a group is
            // the list's previous order, because Collections.sort is stable.
            final Comparator<Address> comparator = new Comparator<Address>() {

                @Override
                public int compare(Address lhs, Address rhs) {
                    return Longs.compare(rhs.entrytypeid, lhs.entrytypeid);
                }
            };
            Collections.sort(contact.address, comparator);
            long lastEntrytypeid = 0;
            ViewGroup cardView = null;
            // The header is added lazily at the first non-blank address, so a list of all-blank
            // addresses shows no empty section.
            boolean addedSection = false;
            for (Address address : contact.address) {
                // Builds one line each for street, "postcode town", state and country, skipping
                // empty parts. For example street "Hauptstr. 1", postcode "12345" and an empty
                // town give "Hauptstr. 1\n12345\n", which is later trimmed.
                String addressText = "";
                if (!TextUtils.isEmpty(address.street)) {
                    addressText += address.street + "\n";
                }

                String plzTown = "";
                if (!TextUtils.isEmpty(address.postcode)) {
                    plzTown += address.postcode + " ";
                }
                if (!TextUtils.isEmpty(address.town)) {
                    plzTown += address.town;
                }
                if (!TextUtils.isEmpty(plzTown.trim())) {
                    addressText += plzTown.trim() + "\n";
                }

                if (!TextUtils.isEmpty(address.state)) {
                    addressText += address.state + "\n";
                }
                if (!TextUtils.isEmpty(address.country)) {
                    addressText += address.country + "\n";
                }

                // An address with no non-blank part is skipped entirely and does not affect the
                // card grouping.
                if (TextUtils.isEmpty(addressText.trim())) {
                    continue;
                }

                if (!addedSection) {
                    addSection(R.string.address);
                    addedSection = true;
                }

                if (lastEntrytypeid != address.entrytypeid) {
                    lastEntrytypeid = address.entrytypeid;
                    cardView = addDoubleTextViewLayout(address.entrytypeid);
                }

                final TextView addressView = (TextView) mInflater.inflate(R.layout.contact_clickable_text, cardView, false);
                addressView.setText(addressText.trim());
                addressView.setTag(addressText.trim());
                addressView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //track click
                        clickTracking.trackClick(R.array.track_contact_address);
                        String address = (String) v.getTag();
                        // Newlines and spaces become '+' for the geo query. For example "Hauptstr.
                        // 1\n12345" becomes "geo:0,0?q=Hauptstr.+1+12345".
                        address = address.replace('\n', '+').replace(' ', '+');
                        String param = String.format(Locale.GERMAN, "geo:0,0?q=%s", address);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(param));
                        startActivity(intent);
                    }
                });
                ViewGroup group = cardView.findViewById(android.R.id.content);
                group.addView(addressView);
            }
        }

        if (!TextUtils.isEmpty(contact.jobcompany) || !TextUtils.isEmpty(contact.jobposition)) {
            addSection(R.string.company);
            // Company and position are joined by a newline and trimmed, so when only one is set no
            // empty line remains, for example "Acme\n" becomes "Acme".
            final String company = String.format("%s\n%s", contact.jobcompany, contact.jobposition).trim();
            addTextViewLayout(R.layout.contact_single_text, company);
        }

        if (contact.birthday != 0) {
            addSection(R.string.birthday);
            // A value of 0 means no birthday. Otherwise the stored value is treated as seconds and
            // scaled to milliseconds; the 1000L keeps the product in long arithmetic.
            addTextViewLayout(R.layout.contact_single_text, dateUtils.formatDate(contact.birthday * 1000L, true, false));
        }

        if (!TextUtils.isEmpty(contact.nickname)) {
            addSection(R.string.nickname);
            // Nickname and notes are rendered as HTML, so markup and entities in them are
            // interpreted rather than shown literally.
            addTextViewLayout(R.layout.contact_single_text, Html.fromHtml(contact.nickname));
        }

        if (!TextUtils.isEmpty(contact.notes)) {
            addSection(R.string.notes);
            addTextViewLayout(R.layout.contact_single_text, Html.fromHtml(contact.notes.trim()));
        }

        // Re-sorts the shared phone list by descending entrytypeid only. Because the sort is
        // stable, an order already set by the phone section's sort is kept within each group.
        if (hasPhoneTypes(contact.phone, new HashSet<>(Arrays.asList(1003L)))) {
            addSection(R.string.fax);
            Collections.sort(contact.phone, new Comparator<Phone>() {

                @Override
                public int compare(Phone lhs, Phone rhs) {
                    return Longs.compare(rhs.entrytypeid, lhs.entrytypeid);
                }
            });

            ViewGroup cardView = null;
            long lastEntrytypeid = 0;
            for (final Phone phone : contact.phone) {
                if (phone.phonetypeid != 1003) {
                    continue;
                }

                //check if there is a new card view to be added
                //new card view only if new entrytypeid (e.g. private device, business device, ...)
                if (lastEntrytypeid != phone.entrytypeid) {
                    lastEntrytypeid = phone.entrytypeid;
                    cardView = addDoubleTextViewLayout(phone.entrytypeid);
                }

                final TextView faxText = (TextView) mInflater.inflate(R.layout.contact_clickable_text, cardView, false);
                faxText.setText(phone.phonenumber);
                // Fax numbers get no click listener or tag; only the text colour is changed.
                faxText.setTextColor(getResources().getColor(R.color.inbox_title));
                ViewGroup faxCard = cardView.findViewById(android.R.id.content);
                faxCard.addView(faxText);
            }
        }

        if (!de.elnonix.mail.utils.Arrays.isEmpty(contact.webpage)) {
            addSection(R.string.webpage);
            // Webpages are grouped by descending entrytypeid, with one card per run, like phones.
            Collections.sort(contact.webpage, new Comparator<Webpage>() {

                @Override
                public int compare(Webpage lhs, Webpage rhs) {
                    return Longs.compare(rhs.entrytypeid, lhs.entrytypeid);
                }
            });
            ViewGroup cardView = null;
            long lastEntrytypeid = 0;
            for (Webpage website : contact.webpage) {
                //check if there is a new card view to be added
                //new card view only if new entrytypeid (e.g. private device, business device, ...)
                if (lastEntrytypeid != website.entrytypeid) {
                    lastEntrytypeid = website.entrytypeid;
                    cardView = addDoubleTextViewLayout(website.entrytypeid);
                }

                final TextView webTextView = (TextView) mInflater.inflate(R.layout.contact_clickable_text, cardView, false);

                webTextView.setText(website.url);
                webTextView.setTag(website.url);
                webTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String url = (String) v.getTag();

                        if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://" + url;
                        }

                        try {
                            Intent websiteIntent = new Intent(Intent.ACTION_VIEW);
                            websiteIntent.setData(Uri.parse(url));
                            startActivity(websiteIntent);
                        } catch (Exception e) {
                            // Any failure to build or launch the view intent, for example when no
                            // app can handle it, shows a malformed-URL snackbar instead of
                            // crashing.
                            ViewUtils.showErrorSnackbar(ContactDetailsActivity.this, R.string.malformed_url);
                        }
                    }
                });

                // Entries that come before any card was opened are skipped rather than added.
                if (cardView != null) {
                    ViewGroup websiteCard = cardView.findViewById(android.R.id.content);
                    websiteCard.addView(webTextView);
                }
            }
        }
    }

    /**
     * Adds a section header row whose text comes from a string resource.
     */
    private void addSection(int section) {
        addTextViewLayout(R.layout.contact_section_header, section);
    }

    private void addTextViewLayout(int layoutResource, int text) {
        addTextViewLayout(layoutResource, getString(text));
    }

    /**
     * Inflates the given layout with the root as parent for its params, puts the text into its
     * text1 view and appends it as the last child of the root.
     */
    private void addTextViewLayout(int layoutResource, CharSequence text) {
        View cardView = mInflater.inflate(layoutResource, mLayoutRoot, false);
        TextView textView = cardView.findViewById(android.R.id.text1);
        textView.setText(text);
        mLayoutRoot.addView(cardView);
    }

    private ViewGroup addDoubleTextViewLayout(long entrytypeid) {
        ViewGroup cardView = (ViewGroup) mInflater.inflate(R.layout.contact_double_text, mLayoutRoot, false);
        // Only entrytypeid values above 1000 get a label: 1002 shows the private label and every
        // other such value shows the office label. Values like -1 or 0 leave the label text unset.
        if (entrytypeid > 1000) {
            final int res = entrytypeid == 1002 ? R.string.contact_private : R.string.contact_office;
            final TextView type = cardView.findViewById(android.R.id.text1);
            type.setText(res);
        }
        mLayoutRoot.addView(cardView);
        return cardView;
    }

    /**
     * Downloads the picture of the contact if available.
     *
     * @param contact Contact set from outside
     */
    private void setContactPhoto(final Contact contact) {

        // get photo and info name/female
        String photo = contact.photo;
        // The default and error images are chosen before the URL is set, so they apply to this
        // load.
        final RoundedCornerNetworkImageView picture = findViewById(android.R.id.icon1, RoundedCornerNetworkImageView.class);

        picture.setBackgroundColorResId(android.R.color.white);
        final String info = contact.salutation;
        // The salutation is compared case-insensitively, using German lowercasing, against three
        // fixed words, each with its own placeholder. Any other value, including an empty one,
        // gets the generic placeholder.
        if (!TextUtils.isEmpty(info) && info.toLowerCase(Locale.GERMANY).equals("frau")) {
            picture.setDefaultImageResId(R.drawable.contact_placeholder_female);
            picture.setErrorImageResId(R.drawable.contact_placeholder_female);
        } else if (!TextUtils.isEmpty(info) && info.toLowerCase(Locale.GERMANY).equals("herr")) {
            picture.setDefaultImageResId(R.drawable.contact_placeholder_male);
            picture.setErrorImageResId(R.drawable.contact_placeholder_male);
        } else if (!TextUtils.isEmpty(info) && info.toLowerCase(Locale.GERMANY).equals("firma")) {
            picture.setDefaultImageResId(R.drawable.contact_placeholder_company);
            picture.setErrorImageResId(R.drawable.contact_placeholder_company);
        } else {
            picture.setDefaultImageResId(R.drawable.contact_placeholder);
            picture.setErrorImageResId(R.drawable.contact_placeholder);
        }

        // check if url is available...
        if (!TextUtils.isEmpty(photo)) {

            //..check if url starts with https, if not, add it
            if (!photo.startsWith("https")) {
                photo = String.format(Locale.US, "https://%s", photo);
            }

            //..and set the contacts image
            picture.setImageUrl(photo, imageLoader);

            //..if there is no picture url, use a fake one for an image fallback
        } else {
            // Without a photo the view still gets a URL built from the contact id, rather than no
            // URL; the placeholders set above stand in for a real picture.
            picture.setImageUrl("http://fake/" + contact.contactid, imageLoader);
        }
    }

    /**
     * Check if a {@link Contact} has a {@link Phone phone} entry of a specific type.<br>
     * The phone type is compared with the possible types in {@code entryTypesToCheck}.
     *
     * @param contactPhonesToModify phone entries
     * @param entryTypesToCheck     all possible types to check
     * @return true if at least one phone entry has one of the types
     */
    private boolean hasPhoneTypes(Collection<Phone> contactPhonesToModify,
                                  Set<Long> entryTypesToCheck) {
        // Returns true at the first phone whose phonetypeid is in the given set, and false for an
        // empty collection or when nothing matches.
        if (!de.elnonix.mail.utils.Arrays.isEmpty(contactPhonesToModify)) {
            for (Phone phone : contactPhonesToModify) {
                if (entryTypesToCheck.contains(phone.phonetypeid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gets called when action bar was clicked
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home button closes this screen; all other items go to the superclass.
        switch (item.getItemId()) {

            // if back is pressed, return to parent activity
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {

        //cancel task
        if (mTask != null) {
            // Cancels the pending contact query so its callback is not used after the activity is
            // gone.
            mTask.cancel();
            mTask = null;
        }

        //call delegate
        mDelegate.onDestroy();

        //super
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    public <T> T findViewById(int id, Class<T> clazz) {
        // The class argument only fixes the return type; the cast is unchecked, so a wrong class
        // fails with ClassCastException where the result is assigned.
        return (T) super.findViewById(id);
    }

    @Override
    protected void onInject(ContactDetailsActivityComponent component) {
        // Applies the component to this activity's @Inject fields.
        component.inject(this);
    }

    @Override
    public ContactDetailsActivityComponent setupComponent(ApplicationComponent applicationComponent) {
        // The component is built from the application component plus a survey module that receives
        // this activity.
        return DaggerContactDetailsActivityComponent.builder()
                .applicationComponent(applicationComponent)
                .ivwSurveyModule(new IvwSurveyModule(this))
                .build();
    }
}
