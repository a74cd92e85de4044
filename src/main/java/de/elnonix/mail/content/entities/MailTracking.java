/*
 * An ORMLite entity that records one tracking event: an identifying string, the kind of element
 * tracked (ad or dialog) and the action taken on it. The creation time is stamped when the event
 * is constructed. The class annotations map it to its own table and to a content URI and MIME type
 * under the app's provider authority.
 */
package de.elnonix.mail.content.entities;

import android.provider.BaseColumns;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.minerix.ormlite.android.annotation.AdditionalAnnotation;

import java.util.Date;

@DatabaseTable(tableName = MailTracking.TABLE_NAME)
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "de.elnonix.mail.provider", type = MailTracking.TABLE_NAME)
@AdditionalAnnotation.DefaultContentUri(authority = "de.elnonix.mail.provider", path = MailTracking.TABLE_NAME)
public class MailTracking {
    public static final String TABLE_NAME = "mail_tracking";
    public static final String COLUMN_NAME_TRACKING_ID = "tracking_id";
    public static final String COLUMN_NAME_TRACKING_TYPE = "tracking_type";
    public static final String COLUMN_NAME_TRACKING_ACTION = "tracking_action";
    public static final String COLUMN_NAME_CREATED_AT = "created_at";

    @DatabaseField(columnName = BaseColumns._ID, generatedId = true)
    private long id;

    public enum Type {
        MAIL_AD,
        TRUSTED_DIALOG
    }

    public enum TrackingAction {
        DISPLAY,
        CLICK,
        DELETE,
        FINISHED
    }

    @DatabaseField(columnName = COLUMN_NAME_CREATED_AT)
    private Date createdAt;

    /**
     * ORMLite creates instances reflectively through this constructor and then fills the annotated
     * fields from the row. Rows loaded this way keep their stored createdAt.
     */
    private MailTracking() {
        // mandatory for orm lite
    }

    public MailTracking(String trackingInformation, Type trackingType, TrackingAction trackingAction) {
        this.trackingInformation = trackingInformation;
        this.trackingType = trackingType;
        this.trackingAction = trackingAction;
        // The timestamp is taken at construction, not at insert. An event built now and saved
        // later still carries the earlier time.
        createdAt = new Date();
    }

    @DatabaseField(columnName = COLUMN_NAME_TRACKING_ID)
    public String trackingInformation;

    /**
     * ENUM_STRING stores the constant's name. Renaming or removing a Type or TrackingAction
     * constant therefore stops existing rows from mapping back to it.
     */
    @DatabaseField(columnName = COLUMN_NAME_TRACKING_TYPE, dataType = DataType.ENUM_STRING)
    public Type trackingType;

    @DatabaseField(columnName = COLUMN_NAME_TRACKING_ACTION, dataType = DataType.ENUM_STRING)
    public TrackingAction trackingAction;
}
