/*
 * Integer ids for the data-binding variables and bindable properties of the layouts and view
 * models. notifyPropertyChanged and setVariable take these numbers to say which value changed or
 * is being set.
 */
package de.elnonix.mail;

public class BR {
  /**
   * _all (0) stands for every property at once; notifying it makes bindings re-read all their
   * values.
   */
  public static final int _all = 0;

  /**
   * Ids 1 to 81 follow the alphabetical order of their names, with no gaps.
   */
  public static final int adMail = 1;

  public static final int adapter = 2;

  public static final int adapterPosition = 3;

  public static final int answered = 4;

  public static final int attachment = 5;

  public static final int attachmentCount = 6;

  public static final int attachmentExpandableLayoutVisible = 7;

  public static final int attachmentViewModel = 8;

  public static final int attachments = 9;

  public static final int beingDeleted = 10;

  public static final int body = 11;

  public static final int checkboxVisible = 12;

  public static final int checked = 13;

  public static final int childFolder = 14;

  public static final int clickHandler = 15;

  public static final int company = 16;

  public static final int contactId = 17;

  public static final int contactImageUrl = 18;

  public static final int currentLayout = 19;

  public static final int date = 20;

  public static final int deletable = 21;

  public static final int displayChild = 22;

  public static final int displayMessage = 23;

  public static final int displayName = 24;

  public static final int downloadConnecting = 25;

  public static final int downloadFinished = 26;

  public static final int downloadProgress = 27;

  public static final int downloadRunning = 28;

  public static final int email = 29;

  public static final int emailCcAddressList = 30;

  public static final int emailFromAddressList = 31;

  public static final int emailToAddressList = 32;

  public static final int emptyText = 33;

  public static final int enabled = 34;

  public static final int female = 35;

  public static final int flagged = 36;

  public static final int folder = 37;

  public static final int folderCount = 38;

  public static final int folderDepth = 39;

  public static final int hashId = 40;

  public static final int imageArrowVisible = 41;

  public static final int inputHintText = 42;

  public static final int inputText = 43;

  public static final int layoutAlpha = 44;

  public static final int loadingText = 45;

  public static final int mailAd = 46;

  public static final int mailId = 47;

  public static final int mailListEmptySearchText = 48;

  public static final int male = 49;

  public static final int messageCount = 50;

  public static final int name = 51;

  public static final int negativeButtonText = 52;

  public static final int percent = 53;

  public static final int position = 54;

  public static final int priority = 55;

  public static final int progressText = 56;

  public static final int providerName = 57;

  public static final int refreshing = 58;

  public static final int sectionHeader = 59;

  public static final int seen = 60;

  public static final int showSectionHeader = 61;

  public static final int showSpinner = 62;

  public static final int showUnread = 63;

  public static final int size = 64;

  public static final int style = 65;

  public static final int subject = 66;

  public static final int swipeToggleSeenChild = 67;

  public static final int text = 68;

  public static final int textResId = 69;

  public static final int title = 70;

  public static final int touchHelper = 71;

  public static final int trustedDialog = 72;

  public static final int trustedDialogMail = 73;

  public static final int trustedDialogMailIconUrl = 74;

  public static final int trustedDialogMailLogoUrl = 75;

  public static final int unseen = 76;

  public static final int unseenCount = 77;

  public static final int urlOrMarkup = 78;

  public static final int viewHelper = 79;

  public static final int viewModel = 80;

  public static final int warningType = 81;

  // Variables of fragment_sent_mail (sent-mail ad screen): they come after the program's ids,
  // which keep their values.
  public static final int adListener = 82;

  /**
   * The highest id, so the next free value is 84.
   */
  public static final int adRequest = 83;
}
