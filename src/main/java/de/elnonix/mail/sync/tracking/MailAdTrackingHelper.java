/*
 * Works through the queued mail-ad trackings, each holding a URL in its tracking information. Only
 * DELETE records trigger a request; records with other actions are skipped here but still removed
 * by the base class afterwards.
 */
package de.elnonix.mail.sync.tracking;

import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.MailTracking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URL;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Calls the delete endpoint of the tracked mail ads for trackings with the DELETE action.
 */
public class MailAdTrackingHelper extends AbstractTrackingHelper {
    private static final Logger LOG = LoggerFactory.getLogger(MailAdTrackingHelper.class.getSimpleName());

    private final ApiClient apiClient;

    public MailAdTrackingHelper(MailDatabase mailDatabase, MailTracking.TrackingAction trackingAction,
                                Date currentDate, ApiClient apiClient) {
        // The type is fixed to MAIL_AD; a null trackingAction lets peek return records of every
        // action.
        super(mailDatabase, MailTracking.Type.MAIL_AD, trackingAction, currentDate);
        this.apiClient = apiClient;
    }

    @Override
    protected void performTrackings(List<MailTracking> trackings) {
        for (MailTracking tracking : trackings) {
            try {
                // A malformed URL throws MalformedURLException, which is an IOException, so the
                // catch below logs it and the loop moves on to the next record.
                URL url = new URL(tracking.trackingInformation);
                if (tracking.trackingAction == MailTracking.TrackingAction.DELETE) {
                    // The request runs on the io scheduler and reports on the main thread, so this
                    // method returns before it finishes and the record is deleted whether or not
                    // the request succeeds.
                    apiClient
                            .deleteMailAd(url)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                        LOG.info("Delete tracking request sent successfully!");
                                    },
                                    err -> {
                                        LOG.error("Delete tracking request failed with exception: ", err);
                                    });
                }
            } catch (IOException e) {
                LOG.error("exception while sending mailAd tracking for {}", tracking.trackingInformation, e);
            }
        }
    }
}
