/*
 * Sends queued trusted-dialog trackings as GET requests to a pixel endpoint, one request per
 * record, unless the user opted out. The constructor builds a base URL once with the event name,
 * brand and customer hash. Each record then adds its own user id, check id and timestamp, read
 * from its JSON tracking information. Requests are made synchronously on the calling thread, and
 * failures are only logged.
 */
package de.elnonix.mail.sync.tracking;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.MailTracking;
import de.elnonix.mail.gson.TrustedDialogTrackingInformation;
import de.elnonix.mail.tracking.TrustedDialogTracker;
import de.elnonix.mail.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * This Tracking helper is responsible for sending trusted dialog trackings to the tracking endpoint.
 */
public class TrustedDialogTrackingHelper extends AbstractTrackingHelper {

    private final static Logger LOG = LoggerFactory.getLogger("tracking_trusted");

    /**
     * Built once per helper; performTrackings parses and copies it for each record, so per-record
     * parameters never pile up on a shared builder.
     */
    private final String baseUrlTemplate;
    private final TrustedDialogTracker trustedDialogTracker;

    public TrustedDialogTrackingHelper(Context context, MailDatabase mailDatabase,
                                       MailTracking.TrackingAction trackingAction, Date currentDate,
                                       TrustedDialogTracker trustedDialogTracker) {
        super(mailDatabase, MailTracking.Type.TRUSTED_DIALOG, trackingAction, currentDate);

        Uri.Builder baseUrlBuilder = new Uri.Builder();
        baseUrlBuilder
                .scheme("https")
                .authority("wa.ui-portal.de")
                .appendPath("t.gif")
                .appendQueryParameter("name", createTrackingName(trackingAction))
                .appendQueryParameter("brand", "freenet")
                .appendQueryParameter("hid", Utils.getCustomerHashForTrustedDialog(context));
        baseUrlTemplate = baseUrlBuilder.build().toString();

        this.trustedDialogTracker = trustedDialogTracker;
    }

    /**
     * Maps the action to the event name sent as the name parameter. trackingAction must be
     * non-null here, since switching on a null enum throws NullPointerException, and any other
     * action gets an empty name.
     */
    private String createTrackingName(MailTracking.TrackingAction trackingAction) {
        switch (trackingAction) {
            case DISPLAY:
                return "freenet.android.event.maillist.trusted";
            case CLICK:
                return "freenet.android.event.maildetail.trusted";
            case FINISHED:
                return "freenet.android.event.maildetail.finished";
            default:
                return "";
        }
    }

    @Override
    protected void performTrackings(List<MailTracking> trackings) {
        // On opt-out no request is sent, yet the base class still deletes these records
        // afterwards, so opted-out trackings are discarded rather than kept.
        if (trustedDialogTracker.getOptOutState())
            return;
        for (MailTracking tracking : trackings) {
            try {
                TrustedDialogTrackingInformation values =
                        new Gson().fromJson(tracking.trackingInformation, TrustedDialogTrackingInformation.class);

                Uri.Builder urlBuilder = Uri.parse(baseUrlTemplate).buildUpon();

                urlBuilder
                        .appendQueryParameter("tduuid", values.trustedDialogUserId)
                        .appendQueryParameter("tdcid", values.trustedDialogCheckId)
                        .appendQueryParameter("ts", values.timeInMillis)
                        .build();

                URL url = new URL(urlBuilder.toString());

                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setInstanceFollowRedirects(true);
                // getInputStream sends the request and throws an IOException when it fails or the
                // server answers with an error status.
                InputStream inputStream = httpURLConnection.getInputStream();

                try {
                    LOG.info("for {} api says {}", url.toString(), IOUtils.toString(inputStream));
                } finally {
                    //noinspection ThrowFromFinallyBlock
                    inputStream.close();
                }
            } catch (IOException e) {
                // Caught per record, so one failed request does not stop the remaining records
                // from being sent.
                LOG.error("exception while sending trusted dialog trackings", e);
            }
        }
    }
}
