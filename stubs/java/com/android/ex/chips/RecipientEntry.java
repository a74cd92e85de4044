package com.android.ex.chips;

/**
 * Stand-in for the AOSP chips library's recipient (the library is not served by any registry
 * here): one address with its display name and, where known, the contact and data row it came
 * from.
 */
public class RecipientEntry {

    /**
     * Entry type of a person's address.
     */
    public static final int ENTRY_TYPE_PERSON = 0;

    /**
     * Contact and data id of a recipient that comes from typed text, not from a contact.
     */
    public static final long INVALID_CONTACT = -1;

    private final int entryType;
    private final String displayName;
    private final String destination;
    private final long contactId;
    private final long dataId;

    private RecipientEntry(int entryType, String displayName, String destination, long contactId, long dataId) {
        this.entryType = entryType;
        this.displayName = displayName;
        this.destination = destination;
        this.contactId = contactId;
        this.dataId = dataId;
    }

    public static RecipientEntry constructGeneratedEntry(int entryType, String displayName, String destination,
                                                         long contactId, long dataId) {
        return new RecipientEntry(entryType, displayName, destination, contactId, dataId);
    }

    public int getEntryType() {
        return entryType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDestination() {
        return destination;
    }

    public long getContactId() {
        return contactId;
    }

    public long getDataId() {
        return dataId;
    }

    @Override
    public String toString() {
        return displayName + " <" + destination + ">";
    }
}
