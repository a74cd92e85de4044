/*
 * Holds a payload that Gson writes under the short keys tdcid, tduuid and ts; ts is the
 * construction time as epoch milliseconds in decimal string form and does not change afterwards.
 */
package de.elnonix.mail.gson;

import com.google.gson.annotations.SerializedName;

public class TrustedDialogTrackingInformation {
    @SerializedName("tdcid")
    public final String trustedDialogCheckId;
    @SerializedName("tduuid")
    public final String trustedDialogUserId;
    @SerializedName("ts")
    public final String timeInMillis;

    public TrustedDialogTrackingInformation(String trustedDialogCheckId, String trustedDialogUserId) {
        this.trustedDialogCheckId = trustedDialogCheckId;
        this.trustedDialogUserId = trustedDialogUserId;
        this.timeInMillis = String.valueOf(System.currentTimeMillis());
    }
}
