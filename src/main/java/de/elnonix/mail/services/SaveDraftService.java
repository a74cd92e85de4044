/*
 * Stores a draft in the folder the base service selected, then shows a saved toast. A mail in the
 * internal outbox is moved with a direct folder_id update. Any other mail has its folder set in
 * memory, and both paths then create or update the mail and its body.
 */
package de.elnonix.mail.services;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import de.elnonix.mail.R;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.utils.ViewUtils;

import java.sql.SQLException;

public class SaveDraftService extends AbstractMoveMailToFolderService {

    public SaveDraftService() {
        super(SaveDraftService.class.getName());
    }

    @Override
    protected void saveMailToFolder(final MailDatabase mailDatabase, final MailBody mailBody, final Folder toFolder) throws SQLException {
        Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);

        // Outbox mails get a direct folder_id update by hash id, and the in-memory folder changes
        // only if a row was updated.
        if (mailBody.mail.isInInternalOutbox()) {
            UpdateBuilder<Mail, String> updateBuilder = mailDao.updateBuilder();
            updateBuilder.updateColumnValue("folder_id", toFolder.folderId).where().eq("_id", mailBody.mail.hashId);
            // If no row matched, folderId keeps its old value, and the createOrUpdate below writes
            // the mail with that unchanged folder.
            if (mailDao.update(updateBuilder.prepare()) > 0) {
                mailBody.mail.folderId = toFolder.folderId;
            }
        } else {
            mailBody.mail.folderId = toFolder.folderId;
        }

        mailDao.createOrUpdate(mailBody.mail);

        Dao<MailBody, String> mailBodyDao = mailDatabase.aquireDao(MailBody.class);
        // The body id is refreshed before createOrUpdate, so an existing body row is updated
        // rather than duplicated.
        mailBody.refreshMailBodyId(mailDatabase);
        mailBodyDao.createOrUpdate(mailBody);
    }

    @Override
    protected void afterPendingActionWasCreatedAndBeforeSendNotification() {
        AbstractMoveMailToFolderService.LOG.info("showing toast");
        Runnable runnable = new Runnable() {
            public void run() {
                ViewUtils.showToast(R.string.mail_was_saved, Toast.LENGTH_SHORT);
            }
        };
        // The base service runs this on its worker thread, so the toast is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
