/*
 * Base for replaying locally queued tracking records of one type. peek loads the records created
 * at or before a fixed cutoff date, optionally narrowed to one action, and
 * performAndDeleteTracking hands them to the subclass and then deletes that same list. The cutoff
 * is fixed at construction, so records added later with newer timestamps wait for a later helper.
 */
package de.elnonix.mail.sync.tracking;

import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.MailTracking;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public abstract class AbstractTrackingHelper {

    private final MailDatabase mailDatabase;
    private final MailTracking.Type trackingType;
    private final MailTracking.TrackingAction trackingAction;
    private final Date currentDate;

    public AbstractTrackingHelper(MailDatabase mailDatabase, MailTracking.Type trackingType,
                                  MailTracking.TrackingAction trackingAction, Date currentDate) {
        this.mailDatabase = mailDatabase;
        this.trackingType = trackingType;
        this.trackingAction = trackingAction;
        this.currentDate = currentDate;
    }

    public List<MailTracking> peek() {
        try {
            Dao<MailTracking, Long> trackingDao = mailDatabase.aquireDao(MailTracking.class);
            Where<MailTracking, Long> query = trackingDao.queryBuilder().where()
                    .le("created_at", currentDate).and().eq("tracking_type", trackingType);
            if (trackingAction != null) {
                query.and().eq("tracking_action", trackingAction);
            }
            return trackingDao.query(query.prepare());
        } catch (SQLException e) {
            // do nothing, just return no elements
        }
        // Reached only after a SQLException, so a query failure looks the same as an empty queue.
        return Lists.newArrayListWithExpectedSize(0);
    }

    public void performAndDeleteTracking() {
        try {
            List<MailTracking> trackings = peek();
            performTrackings(trackings);
            Dao<MailTracking, Long> trackingDao = mailDatabase.aquireDao(MailTracking.class);
            // Records are deleted as soon as performTrackings returns, whatever the requests it
            // made achieved; if it throws an unchecked exception, nothing is deleted.
            trackingDao.delete(trackings);
        } catch (SQLException e) {
            // do nothing
        }
    }

    protected abstract void performTrackings(List<MailTracking> trackings);
}
