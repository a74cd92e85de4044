/*
 * Maps Android layout resource ids to data-binding objects for 46 layouts, translates root-view
 * tag strings back to layout ids, and translates binding-variable ids to their names.
 * INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a small local constant. The two
 * getDataBinder overloads switch on that constant, check the root view's tag against the expected
 * string, and construct the matching BindingImpl class. getLayoutId and convertBrIdToString read
 * two nested holder classes, whose tables are filled the first time each holder is touched.
 * collectDependencies returns one further mapper from the base adapters library as this mapper's
 * dependency.
 */
package de.elnonix.mail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.databinding.ActivityLoginBindingImpl;
import de.elnonix.mail.databinding.AttachmentListItemBindingImpl;
import de.elnonix.mail.databinding.ComponentRecipientBindingImpl;
import de.elnonix.mail.databinding.ContactEmptySearchBindingImpl;
import de.elnonix.mail.databinding.ContactEmptyStateBindingImpl;
import de.elnonix.mail.databinding.ContactErrorStateBindingImpl;
import de.elnonix.mail.databinding.ContactLoadingStateBindingImpl;
import de.elnonix.mail.databinding.ContactThumbnailBindingImpl;
import de.elnonix.mail.databinding.EditContactDatePickerBindingImpl;
import de.elnonix.mail.databinding.EditContactDropDownBindingImpl;
import de.elnonix.mail.databinding.EditContactInputTextBindingImpl;
import de.elnonix.mail.databinding.EditContactNotesBindingImpl;
import de.elnonix.mail.databinding.FormItemWithSeparatorBindingImpl;
import de.elnonix.mail.databinding.FragmentContactsBindingImpl;
import de.elnonix.mail.databinding.FragmentDialogBindingImpl;
import de.elnonix.mail.databinding.FragmentEditEmailAccountsBindingImpl;
import de.elnonix.mail.databinding.FragmentEditTextDialogBindingImpl;
import de.elnonix.mail.databinding.FragmentFoldersBindingImpl;
import de.elnonix.mail.databinding.FragmentInboxBindingImpl;
import de.elnonix.mail.databinding.FragmentNavigationBindingImpl;
import de.elnonix.mail.databinding.FragmentReadEmailBindingImpl;
import de.elnonix.mail.databinding.FragmentSentMailBindingImpl;
import de.elnonix.mail.databinding.FragmentWriteEmailBindingImpl;
import de.elnonix.mail.databinding.ListCloudTeaserBindingImpl;
import de.elnonix.mail.databinding.ListEditModeMailCellBindingImpl;
import de.elnonix.mail.databinding.ListItemContactCellBindingImpl;
import de.elnonix.mail.databinding.ListItemEmailAccountsCellBindingImpl;
import de.elnonix.mail.databinding.ListItemFolderCellBindingImpl;
import de.elnonix.mail.databinding.ListItemMailAdCellBindingImpl;
import de.elnonix.mail.databinding.ListItemMailCellBindingImpl;
import de.elnonix.mail.databinding.ListLowMemoryWarningBindingImpl;
import de.elnonix.mail.databinding.LoadMoreCellBindingImpl;
import de.elnonix.mail.databinding.MailCellLayoutBindingImpl;
import de.elnonix.mail.databinding.MailErrorStateWithButtonBindingImpl;
import de.elnonix.mail.databinding.MailHeaderAttachmentLayoutPluralBindingImpl;
import de.elnonix.mail.databinding.MailHeaderAttachmentLayoutSingleBindingImpl;
import de.elnonix.mail.databinding.MailHeaderBindingImpl;
import de.elnonix.mail.databinding.MaillistEmptySearchBindingImpl;
import de.elnonix.mail.databinding.MaillistEmptyStateBindingImpl;
import de.elnonix.mail.databinding.MaillistErrorStateBindingImpl;
import de.elnonix.mail.databinding.MaillistLoadingStateBindingImpl;
import de.elnonix.mail.databinding.TextCellBindingImpl;
import de.elnonix.mail.databinding.TrustedDialogLayoutBindingImpl;
import de.elnonix.mail.databinding.ViewProgressBindingImpl;
import de.elnonix.mail.databinding.WarningBannerBindingImpl;
import de.elnonix.mail.databinding.WriteMailHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every binding built here comes from one of the two getDataBinder overloads. A layout id that
 * maps to nothing makes both return null. The tag strings tested there must stay identical to the
 * keys in InnerLayoutIdLookup, or getLayoutId and getDataBinder will disagree about the same
 * layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 46 with no gaps and no repeats. Zero is unused because
   * SparseIntArray.get returns 0 for a missing key, so a zero result in getDataBinder means the
   * layout is unknown. Reusing a value would send two layouts to the same switch case.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ATTACHMENTLISTITEM = 2;

  private static final int LAYOUT_CONTACTEMPTYSEARCH = 3;

  private static final int LAYOUT_CONTACTEMPTYSTATE = 4;

  private static final int LAYOUT_CONTACTERRORSTATE = 5;

  private static final int LAYOUT_CONTACTLOADINGSTATE = 6;

  /**
   * The values only need to be distinct and positive. Nothing depends on their order, so a new
   * layout can take 47 without renumbering the rest.
   */
  private static final int LAYOUT_FRAGMENTCONTACTS = 7;

  private static final int LAYOUT_FRAGMENTDIALOG = 8;

  private static final int LAYOUT_FRAGMENTEDITEMAILACCOUNTS = 9;

  private static final int LAYOUT_FRAGMENTEDITTEXTDIALOG = 10;

  private static final int LAYOUT_FRAGMENTFOLDERS = 11;

  private static final int LAYOUT_FRAGMENTINBOX = 12;

  private static final int LAYOUT_FRAGMENTNAVIGATION = 13;

  private static final int LAYOUT_FRAGMENTREADEMAIL = 14;

  private static final int LAYOUT_FRAGMENTWRITEEMAIL = 15;

  private static final int LAYOUT_LISTCLOUDTEASER = 16;

  private static final int LAYOUT_LISTEDITMODEMAILCELL = 17;

  private static final int LAYOUT_LISTITEMCONTACTCELL = 18;

  private static final int LAYOUT_LISTITEMEMAILACCOUNTSCELL = 19;

  private static final int LAYOUT_LISTITEMFOLDERCELL = 20;

  private static final int LAYOUT_LISTITEMMAILADCELL = 21;

  private static final int LAYOUT_LISTITEMMAILCELL = 22;

  private static final int LAYOUT_LISTLOWMEMORYWARNING = 23;

  private static final int LAYOUT_LOADMORECELL = 24;

  private static final int LAYOUT_MAILCELLLAYOUT = 25;

  private static final int LAYOUT_MAILERRORSTATEWITHBUTTON = 26;

  private static final int LAYOUT_MAILHEADER = 27;

  private static final int LAYOUT_MAILHEADERATTACHMENTLAYOUTPLURAL = 28;

  private static final int LAYOUT_MAILHEADERATTACHMENTLAYOUTSINGLE = 29;

  private static final int LAYOUT_MAILLISTEMPTYSEARCH = 30;

  private static final int LAYOUT_MAILLISTEMPTYSTATE = 31;

  private static final int LAYOUT_MAILLISTERRORSTATE = 32;

  private static final int LAYOUT_MAILLISTLOADINGSTATE = 33;

  private static final int LAYOUT_TEXTCELL = 34;

  private static final int LAYOUT_TRUSTEDDIALOGLAYOUT = 35;

  private static final int LAYOUT_VIEWPROGRESS = 36;

  private static final int LAYOUT_WRITEMAILHEADER = 37;

  /**
   * Numbering leaves the alphabetical run here, since fragment_sent_mail is 38, after
   * write_mail_header at 37. The switch matches by value, so this order has no effect on lookup.
   */
  private static final int LAYOUT_FRAGMENTSENTMAIL = 38;

  private static final int LAYOUT_EDITCONTACTDATEPICKER = 39;

  private static final int LAYOUT_EDITCONTACTDROPDOWN = 40;

  private static final int LAYOUT_EDITCONTACTINPUTTEXT = 41;

  private static final int LAYOUT_EDITCONTACTNOTES = 42;

  /**
   * 43 is the one layout built from several root views. Only the View[] overload has a case for
   * it. The single-view overload looks it up, checks the tag and then falls through to null.
   */
  private static final int LAYOUT_FORMITEMWITHSEPARATOR = 43;

  private static final int LAYOUT_WARNINGBANNER = 44;

  private static final int LAYOUT_COMPONENTRECIPIENT = 45;

  private static final int LAYOUT_CONTACTTHUMBNAIL = 46;

  /**
   * Capacity 46 matches the number of layouts. A new layout needs a constant, a put below and a
   * case in getDataBinder, or it silently yields null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Keys are R.layout resource ids and values are the local constants above. The block runs
    // once, when the class is initialized, before any getDataBinder call can read the table.
    // Putting the same key twice would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.attachment_list_item, LAYOUT_ATTACHMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.contact_empty_search, LAYOUT_CONTACTEMPTYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.contact_empty_state, LAYOUT_CONTACTEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.contact_error_state, LAYOUT_CONTACTERRORSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.contact_loading_state, LAYOUT_CONTACTLOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.fragment_dialog, LAYOUT_FRAGMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.fragment_edit_email_accounts, LAYOUT_FRAGMENTEDITEMAILACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.fragment_edit_text_dialog, LAYOUT_FRAGMENTEDITTEXTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.fragment_folders, LAYOUT_FRAGMENTFOLDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.fragment_inbox, LAYOUT_FRAGMENTINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.fragment_navigation, LAYOUT_FRAGMENTNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.fragment_read_email, LAYOUT_FRAGMENTREADEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.fragment_write_email, LAYOUT_FRAGMENTWRITEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.list_cloud_teaser, LAYOUT_LISTCLOUDTEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.list_edit_mode_mail_cell, LAYOUT_LISTEDITMODEMAILCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.list_item_contact_cell, LAYOUT_LISTITEMCONTACTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.list_item_email_accounts_cell, LAYOUT_LISTITEMEMAILACCOUNTSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.list_item_folder_cell, LAYOUT_LISTITEMFOLDERCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.list_item_mail_ad_cell, LAYOUT_LISTITEMMAILADCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.list_item_mail_cell, LAYOUT_LISTITEMMAILCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.list_low_memory_warning, LAYOUT_LISTLOWMEMORYWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.load_more_cell, LAYOUT_LOADMORECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.mail_cell_layout, LAYOUT_MAILCELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.mail_error_state_with_button, LAYOUT_MAILERRORSTATEWITHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.mail_header, LAYOUT_MAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.mail_header_attachment_layout_plural, LAYOUT_MAILHEADERATTACHMENTLAYOUTPLURAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.mail_header_attachment_layout_single, LAYOUT_MAILHEADERATTACHMENTLAYOUTSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.maillist_empty_search, LAYOUT_MAILLISTEMPTYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.maillist_empty_state, LAYOUT_MAILLISTEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.maillist_error_state, LAYOUT_MAILLISTERRORSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.maillist_loading_state, LAYOUT_MAILLISTLOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.text_cell, LAYOUT_TEXTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.trusted_dialog_layout, LAYOUT_TRUSTEDDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.view_progress, LAYOUT_VIEWPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.write_mail_header, LAYOUT_WRITEMAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.fragment_sent_mail, LAYOUT_FRAGMENTSENTMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.edit_contact_date_picker, LAYOUT_EDITCONTACTDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.edit_contact_drop_down, LAYOUT_EDITCONTACTDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.edit_contact_input_text, LAYOUT_EDITCONTACTINPUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.edit_contact_notes, LAYOUT_EDITCONTACTNOTES);
    // Registering form_item_with_separator here is what lets the View[] overload find 43. Without
    // it, that overload would return null before checking any tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.form_item_with_separator, LAYOUT_FORMITEMWITHSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.warning_banner, LAYOUT_WARNINGBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.component_recipient, LAYOUT_COMPONENTRECIPIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elnonix.mail.R.layout.contact_thumbnail, LAYOUT_CONTACTTHUMBNAIL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId = R.layout.fragment_inbox gives 12 and enters the switch. A resource id
    // never put in the table gives 0 and skips straight to the final return null, without looking
    // at the view at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every local id is positive and a miss is reported as 0, so this test separates known layouts
    // from unknown ones.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view of an unknown layout yields
      // null rather than an exception. The view itself must be non-null here, since getTag is
      // called on it.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag throws RuntimeException. A tag that is present but
        // wrong throws IllegalArgumentException in the case below, so the two failures can be told
        // apart.
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag that is not a String, or a
      // different string, compares unequal and reaches that case's throw. No ClassCastException
      // can arise from the tag's type.
      switch(localizedLayoutId) {
        // Worked case: a view tagged "layout/activity_login_0" passed with R.layout.activity_login
        // returns a new ActivityLoginBindingImpl. The same view passed with
        // R.layout.fragment_inbox reaches case 12 and throws, because its tag does not match that
        // layout.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // String concatenation calls the received tag's toString, so even a non-String tag
          // produces a readable message.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // A new binding object is created on every call and nothing is cached here, so two calls
        // for the same view return two distinct instances.
        case  LAYOUT_ATTACHMENTLISTITEM: {
          if ("layout/attachment_list_item_0".equals(tag)) {
            return new AttachmentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attachment_list_item is invalid. Received: " + tag);
        }
        // Cases 3 to 6 cover the contact empty-search, empty, error and loading layouts. Each
        // accepts only its own tag, so a view inflated from one of them cannot be bound as
        // another.
        case  LAYOUT_CONTACTEMPTYSEARCH: {
          if ("layout/contact_empty_search_0".equals(tag)) {
            return new ContactEmptySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_empty_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTEMPTYSTATE: {
          if ("layout/contact_empty_state_0".equals(tag)) {
            return new ContactEmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTERRORSTATE: {
          if ("layout/contact_error_state_0".equals(tag)) {
            return new ContactErrorStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_error_state is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTLOADINGSTATE: {
          if ("layout/contact_loading_state_0".equals(tag)) {
            return new ContactLoadingStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_loading_state is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTS: {
          if ("layout/fragment_contacts_0".equals(tag)) {
            return new FragmentContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOG: {
          if ("layout/fragment_dialog_0".equals(tag)) {
            return new FragmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITEMAILACCOUNTS: {
          if ("layout/fragment_edit_email_accounts_0".equals(tag)) {
            return new FragmentEditEmailAccountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_email_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITTEXTDIALOG: {
          if ("layout/fragment_edit_text_dialog_0".equals(tag)) {
            return new FragmentEditTextDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_text_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLDERS: {
          if ("layout/fragment_folders_0".equals(tag)) {
            return new FragmentFoldersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINBOX: {
          if ("layout/fragment_inbox_0".equals(tag)) {
            return new FragmentInboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATION: {
          if ("layout/fragment_navigation_0".equals(tag)) {
            return new FragmentNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADEMAIL: {
          if ("layout/fragment_read_email_0".equals(tag)) {
            return new FragmentReadEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_read_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWRITEEMAIL: {
          if ("layout/fragment_write_email_0".equals(tag)) {
            return new FragmentWriteEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_write_email is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTCLOUDTEASER: {
          if ("layout/list_cloud_teaser_0".equals(tag)) {
            return new ListCloudTeaserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_cloud_teaser is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTEDITMODEMAILCELL: {
          if ("layout/list_edit_mode_mail_cell_0".equals(tag)) {
            return new ListEditModeMailCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_edit_mode_mail_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCONTACTCELL: {
          if ("layout/list_item_contact_cell_0".equals(tag)) {
            return new ListItemContactCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_contact_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEMAILACCOUNTSCELL: {
          if ("layout/list_item_email_accounts_cell_0".equals(tag)) {
            return new ListItemEmailAccountsCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_email_accounts_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFOLDERCELL: {
          if ("layout/list_item_folder_cell_0".equals(tag)) {
            return new ListItemFolderCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_folder_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMAILADCELL: {
          if ("layout/list_item_mail_ad_cell_0".equals(tag)) {
            return new ListItemMailAdCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_mail_ad_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMAILCELL: {
          if ("layout/list_item_mail_cell_0".equals(tag)) {
            return new ListItemMailCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_mail_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTLOWMEMORYWARNING: {
          if ("layout/list_low_memory_warning_0".equals(tag)) {
            return new ListLowMemoryWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_low_memory_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADMORECELL: {
          if ("layout/load_more_cell_0".equals(tag)) {
            return new LoadMoreCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for load_more_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_MAILCELLLAYOUT: {
          if ("layout/mail_cell_layout_0".equals(tag)) {
            return new MailCellLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mail_cell_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAILERRORSTATEWITHBUTTON: {
          if ("layout/mail_error_state_with_button_0".equals(tag)) {
            return new MailErrorStateWithButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mail_error_state_with_button is invalid. Received: " + tag);
        }
        case  LAYOUT_MAILHEADER: {
          if ("layout/mail_header_0".equals(tag)) {
            return new MailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mail_header is invalid. Received: " + tag);
        }
        // The attachment header has a plural variant (28) and a single variant (29), each with its
        // own tag and binding class. Which one is built is decided solely by the layoutId argument
        // together with the matching tag.
        case  LAYOUT_MAILHEADERATTACHMENTLAYOUTPLURAL: {
          if ("layout/mail_header_attachment_layout_plural_0".equals(tag)) {
            return new MailHeaderAttachmentLayoutPluralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mail_header_attachment_layout_plural is invalid. Received: " + tag);
        }
        case  LAYOUT_MAILHEADERATTACHMENTLAYOUTSINGLE: {
          if ("layout/mail_header_attachment_layout_single_0".equals(tag)) {
            return new MailHeaderAttachmentLayoutSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mail_header_attachment_layout_single is invalid. Received: " + tag);
        }
        // Cases 30 to 33 follow the same shape as cases 3 to 6. They differ only in tag string and
        // binding class.
        case  LAYOUT_MAILLISTEMPTYSEARCH: {
          if ("layout/maillist_empty_search_0".equals(tag)) {
            return new MaillistEmptySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maillist_empty_search is invalid. Received: " + tag);
        }
        case  LAYOUT_MAILLISTEMPTYSTATE: {
          if ("layout/maillist_empty_state_0".equals(tag)) {
            return new MaillistEmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maillist_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_MAILLISTERRORSTATE: {
          if ("layout/maillist_error_state_0".equals(tag)) {
            return new MaillistErrorStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maillist_error_state is invalid. Received: " + tag);
        }
        case  LAYOUT_MAILLISTLOADINGSTATE: {
          if ("layout/maillist_loading_state_0".equals(tag)) {
            return new MaillistLoadingStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maillist_loading_state is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTCELL: {
          if ("layout/text_cell_0".equals(tag)) {
            return new TextCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_TRUSTEDDIALOGLAYOUT: {
          if ("layout/trusted_dialog_layout_0".equals(tag)) {
            return new TrustedDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trusted_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROGRESS: {
          if ("layout/view_progress_0".equals(tag)) {
            return new ViewProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_WRITEMAILHEADER: {
          if ("layout/write_mail_header_0".equals(tag)) {
            return new WriteMailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for write_mail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENTMAIL: {
          if ("layout/fragment_sent_mail_0".equals(tag)) {
            return new FragmentSentMailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sent_mail is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITCONTACTDATEPICKER: {
          if ("layout/edit_contact_date_picker_0".equals(tag)) {
            return new EditContactDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_contact_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITCONTACTDROPDOWN: {
          if ("layout/edit_contact_drop_down_0".equals(tag)) {
            return new EditContactDropDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_contact_drop_down is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITCONTACTINPUTTEXT: {
          if ("layout/edit_contact_input_text_0".equals(tag)) {
            return new EditContactInputTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_contact_input_text is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITCONTACTNOTES: {
          if ("layout/edit_contact_notes_0".equals(tag)) {
            return new EditContactNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_contact_notes is invalid. Received: " + tag);
        }
        // Case 44 directly follows 42 because 43 has no case in this switch. A single-view call
        // for form_item_with_separator therefore falls out of the switch and reaches the final
        // return null.
        case  LAYOUT_WARNINGBANNER: {
          if ("layout/warning_banner_0".equals(tag)) {
            return new WarningBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for warning_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTRECIPIENT: {
          if ("layout/component_recipient_0".equals(tag)) {
            return new ComponentRecipientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_recipient is invalid. Received: " + tag);
        }
        // 46 is the highest local id, which matches the table capacity of 46 because ids start at
        // 1.
        case  LAYOUT_CONTACTTHUMBNAIL: {
          if ("layout/contact_thumbnail_0".equals(tag)) {
            return new ContactThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_thumbnail is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the lookup gave 0, or for a merge layout, which the View[] variant binds. Each
    // case either returns a binding or throws.
    return null;
  }

  /**
   * Used for layouts whose root yields several top-level views. The array is handed whole to the
   * binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so no tag is checked and nothing is
    // thrown for it.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for known layouts. Only a layout whose root
    // is a merge (form_item_with_separator) is built from several roots; any other ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] must be non-null, since getTag is called on it directly.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same split as the single-view overload: a missing tag throws RuntimeException, and a
        // wrong tag throws IllegalArgumentException in the case below.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Example: R.layout.form_item_with_separator looks up 43, and a first view tagged
        // "layout/form_item_with_separator_0" returns a binding over all the views.
        // R.layout.fragment_inbox looks up 12, has no case here, and falls through to null once
        // its tag proved non-null.
        case  LAYOUT_FORMITEMWITHSEPARATOR: {
          if("layout/form_item_with_separator_0".equals(tag)) {
            return new FormItemWithSeparatorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for form_item_with_separator is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: given a root tag string, it returns the R.layout id, not the local
   * constant. Example: "layout/fragment_inbox_0" returns R.layout.fragment_inbox, while null or an
   * unlisted string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup and fills its map. Later calls only
    // read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary keeps a missing key from unboxing null, which would throw NullPointerException.
    // It returns 0 for not found, the same convention as the layout table.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding-variable id from 0 to 83; for example, 24 gives
   * "displayName". SparseArray.get returns null for any other id, and that null is passed straight
   * to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a separate nested class, this holder is initialized, and its 84 entries put, only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(84);

    static {
      // Id 0 is "_all". Names 1 to 81 run in alphabetical order, so an id's value alone says
      // nothing about which layout uses it.
      sKeys.put(0, "_all");
      sKeys.put(1, "adMail");
      sKeys.put(2, "adapter");
      sKeys.put(3, "adapterPosition");
      sKeys.put(4, "answered");
      sKeys.put(5, "attachment");
      sKeys.put(6, "attachmentCount");
      sKeys.put(7, "attachmentExpandableLayoutVisible");
      sKeys.put(8, "attachmentViewModel");
      sKeys.put(9, "attachments");
      sKeys.put(10, "beingDeleted");
      sKeys.put(11, "body");
      sKeys.put(12, "checkboxVisible");
      sKeys.put(13, "checked");
      sKeys.put(14, "childFolder");
      sKeys.put(15, "clickHandler");
      sKeys.put(16, "company");
      sKeys.put(17, "contactId");
      sKeys.put(18, "contactImageUrl");
      sKeys.put(19, "currentLayout");
      sKeys.put(20, "date");
      sKeys.put(21, "deletable");
      sKeys.put(22, "displayChild");
      sKeys.put(23, "displayMessage");
      sKeys.put(24, "displayName");
      sKeys.put(25, "downloadConnecting");
      sKeys.put(26, "downloadFinished");
      sKeys.put(27, "downloadProgress");
      sKeys.put(28, "downloadRunning");
      sKeys.put(29, "email");
      sKeys.put(30, "emailCcAddressList");
      sKeys.put(31, "emailFromAddressList");
      sKeys.put(32, "emailToAddressList");
      sKeys.put(33, "emptyText");
      sKeys.put(34, "enabled");
      sKeys.put(35, "female");
      sKeys.put(36, "flagged");
      sKeys.put(37, "folder");
      sKeys.put(38, "folderCount");
      sKeys.put(39, "folderDepth");
      sKeys.put(40, "hashId");
      sKeys.put(41, "imageArrowVisible");
      sKeys.put(42, "inputHintText");
      sKeys.put(43, "inputText");
      sKeys.put(44, "layoutAlpha");
      sKeys.put(45, "loadingText");
      sKeys.put(46, "mailAd");
      sKeys.put(47, "mailId");
      sKeys.put(48, "mailListEmptySearchText");
      sKeys.put(49, "male");
      sKeys.put(50, "messageCount");
      sKeys.put(51, "name");
      sKeys.put(52, "negativeButtonText");
      sKeys.put(53, "percent");
      sKeys.put(54, "position");
      sKeys.put(55, "priority");
      sKeys.put(56, "progressText");
      sKeys.put(57, "providerName");
      sKeys.put(58, "refreshing");
      sKeys.put(59, "sectionHeader");
      sKeys.put(60, "seen");
      sKeys.put(61, "showSectionHeader");
      sKeys.put(62, "showSpinner");
      sKeys.put(63, "showUnread");
      sKeys.put(64, "size");
      sKeys.put(65, "style");
      sKeys.put(66, "subject");
      sKeys.put(67, "swipeToggleSeenChild");
      sKeys.put(68, "text");
      sKeys.put(69, "textResId");
      sKeys.put(70, "title");
      sKeys.put(71, "touchHelper");
      sKeys.put(72, "trustedDialog");
      sKeys.put(73, "trustedDialogMail");
      sKeys.put(74, "trustedDialogMailIconUrl");
      sKeys.put(75, "trustedDialogMailLogoUrl");
      sKeys.put(76, "unseen");
      sKeys.put(77, "unseenCount");
      sKeys.put(78, "urlOrMarkup");
      sKeys.put(79, "viewHelper");
      sKeys.put(80, "viewModel");
      sKeys.put(81, "warningType");
      // 82 and 83 come after the alphabetical run ends at 81. The ids only need to be unique, and
      // the capacity of 84 covers 0 to 83.
      sKeys.put(82, "adListener");
      sKeys.put(83, "adRequest");
    }
  }

  /**
   * Maps each of the 46 tag strings to its R.layout id. Every key equals the literal tested in
   * getDataBinder for the same layout, so a renamed tag must change in both places.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity is only a sizing hint, because a HashMap grows if more entries are put.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      sKeys.put("layout/activity_login_0", de.elnonix.mail.R.layout.activity_login);
      sKeys.put("layout/attachment_list_item_0", de.elnonix.mail.R.layout.attachment_list_item);
      sKeys.put("layout/contact_empty_search_0", de.elnonix.mail.R.layout.contact_empty_search);
      sKeys.put("layout/contact_empty_state_0", de.elnonix.mail.R.layout.contact_empty_state);
      sKeys.put("layout/contact_error_state_0", de.elnonix.mail.R.layout.contact_error_state);
      sKeys.put("layout/contact_loading_state_0", de.elnonix.mail.R.layout.contact_loading_state);
      sKeys.put("layout/fragment_contacts_0", de.elnonix.mail.R.layout.fragment_contacts);
      sKeys.put("layout/fragment_dialog_0", de.elnonix.mail.R.layout.fragment_dialog);
      sKeys.put("layout/fragment_edit_email_accounts_0", de.elnonix.mail.R.layout.fragment_edit_email_accounts);
      sKeys.put("layout/fragment_edit_text_dialog_0", de.elnonix.mail.R.layout.fragment_edit_text_dialog);
      sKeys.put("layout/fragment_folders_0", de.elnonix.mail.R.layout.fragment_folders);
      sKeys.put("layout/fragment_inbox_0", de.elnonix.mail.R.layout.fragment_inbox);
      sKeys.put("layout/fragment_navigation_0", de.elnonix.mail.R.layout.fragment_navigation);
      sKeys.put("layout/fragment_read_email_0", de.elnonix.mail.R.layout.fragment_read_email);
      sKeys.put("layout/fragment_write_email_0", de.elnonix.mail.R.layout.fragment_write_email);
      sKeys.put("layout/list_cloud_teaser_0", de.elnonix.mail.R.layout.list_cloud_teaser);
      sKeys.put("layout/list_edit_mode_mail_cell_0", de.elnonix.mail.R.layout.list_edit_mode_mail_cell);
      sKeys.put("layout/list_item_contact_cell_0", de.elnonix.mail.R.layout.list_item_contact_cell);
      sKeys.put("layout/list_item_email_accounts_cell_0", de.elnonix.mail.R.layout.list_item_email_accounts_cell);
      sKeys.put("layout/list_item_folder_cell_0", de.elnonix.mail.R.layout.list_item_folder_cell);
      sKeys.put("layout/list_item_mail_ad_cell_0", de.elnonix.mail.R.layout.list_item_mail_ad_cell);
      sKeys.put("layout/list_item_mail_cell_0", de.elnonix.mail.R.layout.list_item_mail_cell);
      sKeys.put("layout/list_low_memory_warning_0", de.elnonix.mail.R.layout.list_low_memory_warning);
      sKeys.put("layout/load_more_cell_0", de.elnonix.mail.R.layout.load_more_cell);
      sKeys.put("layout/mail_cell_layout_0", de.elnonix.mail.R.layout.mail_cell_layout);
      sKeys.put("layout/mail_error_state_with_button_0", de.elnonix.mail.R.layout.mail_error_state_with_button);
      sKeys.put("layout/mail_header_0", de.elnonix.mail.R.layout.mail_header);
      sKeys.put("layout/mail_header_attachment_layout_plural_0", de.elnonix.mail.R.layout.mail_header_attachment_layout_plural);
      sKeys.put("layout/mail_header_attachment_layout_single_0", de.elnonix.mail.R.layout.mail_header_attachment_layout_single);
      sKeys.put("layout/maillist_empty_search_0", de.elnonix.mail.R.layout.maillist_empty_search);
      sKeys.put("layout/maillist_empty_state_0", de.elnonix.mail.R.layout.maillist_empty_state);
      sKeys.put("layout/maillist_error_state_0", de.elnonix.mail.R.layout.maillist_error_state);
      sKeys.put("layout/maillist_loading_state_0", de.elnonix.mail.R.layout.maillist_loading_state);
      sKeys.put("layout/text_cell_0", de.elnonix.mail.R.layout.text_cell);
      sKeys.put("layout/trusted_dialog_layout_0", de.elnonix.mail.R.layout.trusted_dialog_layout);
      sKeys.put("layout/view_progress_0", de.elnonix.mail.R.layout.view_progress);
      sKeys.put("layout/write_mail_header_0", de.elnonix.mail.R.layout.write_mail_header);
      sKeys.put("layout/fragment_sent_mail_0", de.elnonix.mail.R.layout.fragment_sent_mail);
      sKeys.put("layout/edit_contact_date_picker_0", de.elnonix.mail.R.layout.edit_contact_date_picker);
      sKeys.put("layout/edit_contact_drop_down_0", de.elnonix.mail.R.layout.edit_contact_drop_down);
      sKeys.put("layout/edit_contact_input_text_0", de.elnonix.mail.R.layout.edit_contact_input_text);
      sKeys.put("layout/edit_contact_notes_0", de.elnonix.mail.R.layout.edit_contact_notes);
      // form_item_with_separator is listed like any other layout, so getLayoutId resolves its tag
      // even though only the View[] overload can build its binding.
      sKeys.put("layout/form_item_with_separator_0", de.elnonix.mail.R.layout.form_item_with_separator);
      sKeys.put("layout/warning_banner_0", de.elnonix.mail.R.layout.warning_banner);
      sKeys.put("layout/component_recipient_0", de.elnonix.mail.R.layout.component_recipient);
      sKeys.put("layout/contact_thumbnail_0", de.elnonix.mail.R.layout.contact_thumbnail);
    }
  }
}
