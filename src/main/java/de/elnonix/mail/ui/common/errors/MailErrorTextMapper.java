/*
 * Turns numeric error codes into localized message strings for display. A fixed
 * code-to-string-resource table is built once per instance, and lookups resolve the resource
 * through a weakly held Context. getTextForError falls back to the generic unknown-error text for
 * unmapped codes. It returns an empty string for code 1002 or once the Context has been collected.
 * isTextDefined only checks whether a code has a table entry.
 */
package de.elnonix.mail.ui.common.errors;

import android.content.Context;
import android.util.SparseIntArray;

import de.elnonix.mail.R;

import java.lang.ref.WeakReference;

public class MailErrorTextMapper implements ErrorTextMapper {

    /**
     * Held weakly so the mapper does not keep the Context alive; callers get empty text once it is
     * collected.
     */
    private final WeakReference<Context> contextWeakReference;

    private final TextMappingArray textMappingArray;

    public MailErrorTextMapper(Context context) {
        contextWeakReference = new WeakReference<>(context);

        textMappingArray = new TextMappingArray();
    }

    @Override
    public String getTextForError(int errorNumber) {
        // Code 1002 returns early with empty text, so its table entry of -1 is never passed to
        // getString.
        if (1002 == errorNumber) {
            return "";
        }
        Context ctx = contextWeakReference.get();
        if (ctx == null) {
            return "";
        }

        // SparseIntArray.get returns 0 for a missing key, so 0 means unmapped. For example, 4005
        // gives error_imap_timeout, while 9999 gives 0 and falls back to error_unknown.
        int stringRes = textMappingArray.get(errorNumber);
        return ctx.getString(stringRes == 0 ? R.string.error_unknown : stringRes);
    }

    /**
     * True for any code with an entry, including codes mapped to error_unknown and 1002, whose
     * value is -1. False only for codes absent from the table.
     */
    @Override
    public boolean isTextDefined(int errorNumber) {
        return textMappingArray.get(errorNumber) != 0;
    }

    /**
     * Lookup table from error code to string resource id, filled as soon as it is constructed.
     */
    private static class TextMappingArray extends SparseIntArray {

        private TextMappingArray(int initialCapacity) {
            super(initialCapacity);
        }

        TextMappingArray() {
            // 55 is only the starting capacity; the backing arrays grow as more entries are
            // appended.
            this(55);
            fill();
        }

        /**
         * SparseIntArray.append falls back to put when a key is not larger than the last one, so
         * the keys below stay sorted even though they are added out of order.
         */
        private void fill() {

            //COMMON
            append(-1, R.string.no_internet_connection);
            append(-10, R.string.error_unknown);
            append(-12, R.string.error_unknown);
            append(-11, R.string.error_unknown);
            append(-13, R.string.error_unknown);
            append(-14, R.string.error_unknown);
            append(1000, R.string.error_invalid_data);
            append(1001, R.string.error_invalid_data);
            // The -1 value makes isTextDefined report 1002 as defined, while getTextForError
            // returns empty text for it before reading this entry.
            append(1002, -1);

            //AUTHENTICATION REST
            append(400, R.string.error_invalid_session);
            append(401, R.string.error_unauthorized);
            append(403, R.string.error_username_password_invalid);
            append(404, R.string.error_username_password_invalid);

            //AUTHENTICATION
            append(40332, R.string.error_invalid_data);
            append(40326, R.string.error_username_password_invalid);
            append(40328, R.string.error_username_password_invalid);
            append(40330, R.string.error_time_locked);
            append(40334, R.string.error_time_locked);
            append(40336, R.string.error_locked);

            append(20464, R.string.error_account_prohibited);
            /*  IMAP / SMTP */
            append(4000, R.string.error_no_connect);
            append(4002, R.string.hint_memory_nearly_full);
            append(4001, R.string.error_fetching_quota);
            append(4003, R.string.error_no_connect);
            append(4005, R.string.error_imap_timeout);
            append(4011, R.string.error_during_search);
            append(4012, R.string.error_fetching_folders);
            append(4013, R.string.error_deleting_message);
            append(4014, R.string.error_creating_folder);
            append(4015, R.string.error_deleting_folder);
            append(4016, R.string.error_copy_message);
            append(4017, R.string.error_loading_body);
            append(4018, R.string.error_saving_message);
            append(4019, R.string.error_renaming_folder);
            append(4021, R.string.error_sending_message);
            append(4022, R.string.error_send_mail_error);
            append(4023, R.string.error_imap_getmsgno);
            append(4024, R.string.error_imap_getmsgbody);
            append(4025, R.string.error_imap_addrlist);
            append(4026, R.string.error_fetching_folder_state);
            append(4027, R.string.error_uploading_attachment);
            append(4028, R.string.error_deleting_attachment);
            append(4029, R.string.error_toggle_spam);
            append(4030, R.string.error_flagging_mail);
            append(4031, R.string.error_invalid_data);
            append(4033, R.string.error_imap_attachment_toobig);
            append(4034, R.string.error_loading_attachment);
            append(4036, R.string.error_imap_messagetoobig);
            append(4037, R.string.error_imap_exceeded_memory);

            append(14003, R.string.error_username_password_invalid);
            append(14004, R.string.error_username_password_invalid);
            append(14005, R.string.error_username_password_invalid);
            append(14006, R.string.error_username_password_invalid);
            append(14007, R.string.error_num_account_too_big);
            append(14010, R.string.error_account_already_exists);

            //All non mapped Errors are displayed as "Unknown error" to the user
            append(3001, R.string.error_unknown);
            append(3002, R.string.error_unknown);
            append(3003, R.string.error_unknown);
            append(3004, R.string.error_unknown);
            append(3005, R.string.error_unknown);
            append(3006, R.string.error_unknown);
            append(3007, R.string.error_unknown);
            append(3008, R.string.error_unknown);
        }
    }
}
