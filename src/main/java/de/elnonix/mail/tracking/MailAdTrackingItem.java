package de.elnonix.mail.tracking;

/*
 * This class is used to track the fact if a mail ad at a certain position was seen by the user.
 */
public class MailAdTrackingItem {

    private int currentPosition;
    private boolean seenByUser;

    private long positionId;

    public MailAdTrackingItem(int currentPosition, long positionId) {
        this.currentPosition = currentPosition;
        this.seenByUser = false;
        this.positionId = positionId;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean wasSeenByUser() {
        return seenByUser;
    }

    public void setSeenByUser(boolean seenByUser) {
        this.seenByUser = seenByUser;
    }

    /**
     * positionId, not currentPosition, becomes the label. For example, 42 gives "42".
     */
    public String getTrackingLabel() {
        return Long.toString(positionId);
    }
}
