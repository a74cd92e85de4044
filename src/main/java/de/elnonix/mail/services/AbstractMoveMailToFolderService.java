/*
 * Handles intents carrying a parcelled MailRepresentation and stores the mail in the account
 * folder selected by its action. It converts the representation into a MailBody and finds the
 * matching folder for the mail's email. When a folder is found, the subclass writes the mail and
 * SaveMailToFolder records a pending action. Then the subclass hook runs, observers of the Mail
 * and Folder content URIs are notified, and pending mails are synced. The static starter routes
 * SEND_MAIL to SendMailService and every other action to SaveDraftService.
 */
package de.elnonix.mail.services;

import android.content.Context;
import android.content.Intent;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import de.elnonix.dagger2.app.DaggerIntentService;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.RingtoneProvider;
import de.elnonix.mail.content.action.SaveMailToFolder;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerServiceComponent;
import de.elnonix.mail.dagger.component.ServiceComponent;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.valueobjects.MailRepresentation;

import java.sql.SQLException;

import javax.inject.Inject;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractMoveMailToFolderService extends DaggerIntentService<ServiceComponent, ApplicationComponent> {
    /**
     * Shared by both subclasses, so all of them log under the same fixed name.
     */
    protected static final Logger LOG = LoggerFactory.getLogger("mail_saver_service");

    /**
     * Protected so subclasses can read sound settings. The other two fields are package-private,
     * which lets the member injector in the same package assign them.
     */
    @Inject
    protected RingtoneProvider ringtoneProvider;

    @Inject
    MailDatabase mailDatabase;

    @Inject
    Syncronizer syncronizer;

    public AbstractMoveMailToFolderService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any exception, including SQL errors, is caught and only logged, so a failed intent ends
        // without notifications or a sync.
        try {

            // If the extra is missing, this is null, and the field access two lines below throws a
            // NullPointerException that the catch logs.
            MailRepresentation mailRepresentation = unwrapParameter(intent);

            LOG.info("mail representation {}", ToStringBuilder.reflectionToString(mailRepresentation));

            LOG.info("folderTypeForDB {}", mailRepresentation.action.folderTypeForDB);

            MailBody mailBody = mailRepresentation.createApiRepresentation();

            // folderTypeForDB names a boolean column of the folder table. The query takes the
            // first folder where that column is true and the email matches the mail's account, so
            // if several match, the others are ignored.
            Dao<Folder, String> folderDao = mailDatabase.aquireDao(Folder.class);
            QueryBuilder<Folder, String> queryBuilder = folderDao.queryBuilder();
            queryBuilder.where()
                        .eq(mailRepresentation.action.folderTypeForDB, Boolean.TRUE)
                        .and()
                        .eq("email", mailBody.mail.email);
            // Despite the name, this holds whichever folder the action's column selects.
            Folder outboxFolder = folderDao.queryForFirst(queryBuilder.prepare());

            // Without a matching folder nothing is written, nobody is notified and no sync starts.
            if (outboxFolder != null) {

                // The subclass stores mail and body first, and the pending action is created
                // afterwards from the same body and folder.
                saveMailToFolder(mailDatabase, mailBody, outboxFolder);

                new SaveMailToFolder(mailRepresentation.action.pendingMailAction)
                        .create(mailDatabase, mailBody, outboxFolder);

                afterPendingActionWasCreatedAndBeforeSendNotification();

                // The notifications come after all database writes, so observers reloading on them
                // see the new rows. The sync runs last.
                getContentResolver().notifyChange(ContentUris.contentUri(Mail.class), null);
                getContentResolver().notifyChange(ContentUris.contentUri(Folder.class), null);

                syncronizer.syncPendingMails();
            }

        } catch (Exception e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }
    }


    protected abstract void afterPendingActionWasCreatedAndBeforeSendNotification();

    protected abstract void saveMailToFolder(MailDatabase mailDatabase, MailBody mailBody, Folder toFolder) throws SQLException;


    public static void wrapParameterAndStartService(Context context, MailRepresentation mailRepresentation) {
        // Only SEND_MAIL maps to SendMailService; any other action, including null, starts
        // SaveDraftService.
        Intent service = new Intent(context, mailRepresentation.action == MailRepresentation.Action.SEND_MAIL ? SendMailService.class : SaveDraftService.class);
        service.putExtra(MailRepresentation.class.getCanonicalName(), mailRepresentation);
        context.startService(service);
    }

    private MailRepresentation unwrapParameter(Intent intent) {
        // Reads with the same canonical-name key used when the extra was put.
        return intent.getParcelableExtra(MailRepresentation.class.getCanonicalName());
    }

    @Override
    protected void onInject(ServiceComponent component) {
        component.inject(this);
    }

    @Override
    protected ServiceComponent setupComponent(ApplicationComponent appComponent) {
        return DaggerServiceComponent.builder().applicationComponent(appComponent).build();
    }

}
