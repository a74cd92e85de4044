package de.elnonix.mail.content;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.services.network.model.MailAd;
import de.elnonix.twig.Twig;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * Ads are kept as Mail rows and are told apart by the "store" column holding "MAIL_AD".
 */
public class MailAdStore implements AdStorage<MailAd, String> {

    private final MailDatabase mailDatabase;
    private final Store<SelectedEmailAddress> selectedEmailAddress;

    /**
     * Creates a new MailAdStore instance.
     *
     * @param mailDatabase The MailDatabase instance to store the MailAds.
     * @param selectedEmailAddress The Store instance of selected EmailAddress.
     */
    public MailAdStore(MailDatabase mailDatabase, Store<SelectedEmailAddress> selectedEmailAddress) {
        this.mailDatabase = mailDatabase;
        this.selectedEmailAddress = selectedEmailAddress;
    }

    /**
     * Stores a List of MailAds. Converts them to a Mail Entity abd MailBody Entity to save in Database.
     *
     * @param list List of MailAds.
     * @return Always an empty List.
     *
     */
    @Override
    public List<MailAd> store(List<MailAd> list) {
        try {
            // All ads are written in one transaction, so a failure rolls back the whole batch. The
            // error is logged, not rethrown.
            TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                Dao<Mail, Long> mailDAO = mailDatabase.aquireDao(Mail.class);
                Dao<MailBody, Long> mailBodyDAO = mailDatabase.aquireDao(MailBody.class);

                for (MailAd mailAd : list) {
                    Mail mail = mailAd.toMail(0L);
                    // The body is built from the mail, so the mail must be converted first.
                    MailBody mailBody = mailAd.toMailBody(mail);
                    // createOrUpdate lets the same ad be stored again without a duplicate-key
                    // error.
                    mailDAO.createOrUpdate(mail);
                    mailBodyDAO.createOrUpdate(mailBody);
                }

                return list;
            });
        } catch (SQLException e) {
            Twig.error(e, "Error saving MailAds to database.");
        }

        return Collections.emptyList();
    }


    /**
     * Moves each MailAd to the list position given by its id, by setting its send date
     * just after the send date of the actual mail at that position in the inbox.
     */
    @Override
    public void forceMailAdsIntoListPosition() {
        try {
            TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                Dao<Mail, Long> mailDao = mailDatabase.aquireDao(Mail.class);

                // The MailAd with the highest id limits how many actual mails are needed.
                Mail modLastOfActuallyRetrievedMails = mailDao.queryBuilder().orderBy("id", false).where().eq("store", "MAIL_AD").queryForFirst();
                List<Mail> resultListOfMailAds = mailDao.queryBuilder().where().eq("store", "MAIL_AD").query();

                List<Mail> resultListOfActuallyRetrievedMails =
                    mailDao.queryBuilder()
                    .limit(modLastOfActuallyRetrievedMails != null ? modLastOfActuallyRetrievedMails.id : 0L)
                    .orderBy("send_date", false)
                    .where()
                    .not()
                    .eq("store", "MAIL_AD")
                    .and()
                    .eq("folder_id", "INBOX")
                    .and()
                    .eq("email", selectedEmailAddress.getOrDefault().value).query();

                Twig.info("Merging %d MailAds into a List of %d actual Mails.", resultListOfMailAds.size(), resultListOfActuallyRetrievedMails.size());

                // i counts the ads placed so far, starting at 1. An ad with id 5 handled as the
                // 2nd ad takes position 5 - 2 = 3. Results of 0 or below clamp to 0.
                for (int i = 1; i <= resultListOfMailAds.size(); i++) {
                    Mail m = resultListOfMailAds.get(i - 1);

                    // Ads whose id exceeds the number of fetched mails keep their send date.
                    if (m.id <= resultListOfActuallyRetrievedMails.size()) {
                        int newPos = m.id - i > 0 ? (int) m.id - i : 0;
                        // With mails sorted newest first, adding 1 to the send date places the ad
                        // just above the mail at newPos.
                        m.sendDate = resultListOfActuallyRetrievedMails.get(newPos).sendDate + 1L;

                        mailDao.update(m);
                    }
                }

                return resultListOfMailAds.size();
            });
        } catch (SQLException e) {
            Twig.error(e, "Error merging MailAds into Mails.");
        }
    }

    /**
     * Removes all MailAds from MailDatabase.
     *
     * @return Always 0, the number of deleted entities is not reported.
     */
    @Override
    public int removeAll() {
        try {
            TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                Dao<Mail, Long> mailDao = mailDatabase.aquireDao(Mail.class);
                // The ORM delete returns a count, but it is discarded and the method reports 0.
                return mailDao.delete(mailDao.queryBuilder().where().eq("store", "MAIL_AD").query());
            });
        } catch (SQLException e) {
            Twig.error(e, "Error merging MailAds into Mails.");
        }

        return 0;
    }

    /**
     * Removes all MailAds with a specific id from MailDatabase.
     *
     * @param ids The specific Ids of the MailAds to be deleted.
     * @return Always 0, the number of deleted entities is not reported.
     */
    @Override
    public int removeSpecific(String... ids) {
        try {

            TransactionManager.callInTransaction(mailDatabase.getConnectionSource(), () -> {
                Dao<Mail, Long> mailDao = mailDatabase.aquireDao(Mail.class);
                // The "store" condition restricts deletion to ads, even if an id also matches a
                // regular mail.
                return mailDao.delete(mailDao.query(mailDao.queryBuilder().where().in("_id", (Object[]) ids).and().eq("store", "MAIL_AD").prepare()));
            });
        } catch (SQLException e) {
            Twig.error(e, "Error deleting MailAds with id(s) %s.", ids);
        }

        return 0;
    }
}
