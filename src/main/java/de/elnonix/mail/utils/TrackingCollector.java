/*
 * Collects ad and trusted-dialog tracking events per mail in memory, then writes them to the
 * database in one pass. trackMail builds at most one MailTracking per call from the event and the
 * collector's fixed tracking action, and stores it under the mail uid, so a later call for the
 * same uid replaces the earlier entry. Either commitTracking inserts each collected entry and then
 * empties the map, so any number of trackMail calls is followed by a commit.
 */
package de.elnonix.mail.utils;

import android.content.Context;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.MailTracking;
import de.elnonix.mail.gson.TrustedDialogTrackingInformation;

import java.sql.SQLException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrackingCollector {

    private static final Logger LOG = LoggerFactory.getLogger("tracking_helper");

    /**
     * Concurrent map keyed by mail uid, so the map itself needs no external locking between
     * collecting and committing.
     */
    private final Map<String, MailTracking> trackings = Maps.newConcurrentMap();
    private final MailTracking.TrackingAction trackingAction;

    public TrackingCollector(final MailTracking.TrackingAction trackingAction) {
        this.trackingAction = trackingAction;
    }

    public void trackMail(
        final String uid,
        final String action,
        final String dialogId,
        final String mailAdId,
        final String artAdId,
        final String customerHash) {
        String trackingInformation = "";
        MailTracking tracking = null;
        if("MAIL_AD".equals(action)) {
            // For a mail ad the recorded id depends on the action: DELETE records artAdId, CLICK
            // records mailAdId, and any other action leaves the information empty, so nothing is
            // stored below.
            switch (trackingAction) {
                case DELETE:
                    trackingInformation = artAdId;
                    break;
                case CLICK:
                    trackingInformation = mailAdId;
                    break;
                default:
                    break;
            }
            tracking = new MailTracking(trackingInformation, MailTracking.Type.MAIL_AD, trackingAction);
        } else if(StringUtils.isNotEmpty(dialogId)) {
            final TrustedDialogTrackingInformation dialog = new TrustedDialogTrackingInformation(
                    customerHash, dialogId);
            trackingInformation = new Gson().toJson(dialog);
            // Trusted-dialog DELETE actions produce no tracking object, so only other actions are
            // collected for a mail with a dialog id.
            switch (trackingAction) {
                case DELETE:
                    break;
                default:
                    tracking = new MailTracking(
                            trackingInformation, MailTracking.Type.TRUSTED_DIALOG, trackingAction);
                    break;
            }
        }

        // This also drops mail ads whose chosen id is null or empty, e.g. a CLICK with a null
        // mailAdId.
        if(StringUtils.isNotEmpty(trackingInformation) && tracking != null) {
            LOG.info("collect mail {} for tracking {}", tracking.trackingInformation, tracking.trackingType.name());
            trackings.put(uid, tracking);
        }
    }

    @Deprecated
    public void commitTracking(final Context context) {
        final MailDatabase dbHelper = OpenHelperManager.getHelper(context, MailDatabase.class);
        try {
            for(MailTracking mailTracking : trackings.values()) {
                dbHelper.aquireDao(MailTracking.class).create(mailTracking);
                LOG.info("insert mail {} for tracking {}", mailTracking.trackingInformation, mailTracking.trackingType.name());
            }
            // Cleared only after every insert succeeds; on SQLException the loop stops and every
            // entry, including any already inserted, stays in the map.
            trackings.clear();
        } catch (SQLException e) {
            LOG.error("exception while committing tracking information to the database", e);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    public void commitTracking(final Dao<MailTracking, Long> trackingDao) {
        try {
            for(MailTracking mailTracking : trackings.values()) {
                trackingDao.create(mailTracking);
                LOG.info("insert mail {} for tracking {}", mailTracking.trackingInformation, mailTracking.trackingType.name());
            }
            trackings.clear();
        } catch (SQLException e) {
            LOG.error("exception while committing tracking information to the database", e);
        }
    }

}
