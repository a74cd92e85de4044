/*
 * Queues a mail for sending in the internal outbox. It replaces any earlier outbox copy, removes
 * that copy's pending actions and marks an answered mail as answered. The hook then shows a
 * sending toast and may play the send sound. The sound plays only if enabled and the ringer mode
 * is normal.
 */
package de.elnonix.mail.services;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import de.elnonix.mail.R;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.action.MarkMailAsAnswered;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.utils.ViewUtils;

import java.sql.SQLException;

public class SendMailService extends AbstractMoveMailToFolderService {

    public SendMailService() {
        super(SendMailService.class.getName());
    }

    @Override
    protected void saveMailToFolder(final MailDatabase mailDatabase, final MailBody mailBody, final Folder toFolder) throws SQLException {
        Dao<Mail, String> mailDao = mailDatabase.aquireDao(Mail.class);

        // Resending an outbox mail first deletes the stored mail and every pending action with its
        // hash id, so old actions are not run again.
        if (mailBody.mail.isInInternalOutbox()) {
            mailDao.delete(mailBody.mail);

            Dao<PendingMailAction, String> pendingMailActionDao = mailDatabase.aquireDao(PendingMailAction.class);
            DeleteBuilder<PendingMailAction, String> deleteBuilder = pendingMailActionDao.deleteBuilder();
            deleteBuilder.where().eq("mail_hash_id", mailBody.mail.hashId);
            pendingMailActionDao.delete(deleteBuilder.prepare());
        }

        // Always the internal outbox, whatever folder the base service passed in toFolder.
        mailBody.mail.folderId = "_internal_OUTBOX_";
        mailDao.createOrUpdate(mailBody.mail);

        Dao<MailBody, String> mailBodyDao = mailDatabase.aquireDao(MailBody.class);
        // The body id is refreshed before saving, so an existing body row is updated.
        mailBody.refreshMailBodyId(mailDatabase);
        mailBodyDao.createOrUpdate(mailBody);

        String answeredMailHashId = mailBody.mail.answeredMailHashId;
        // Replies carry the answered mail's hash id; an empty or null id skips this step.
        if (!TextUtils.isEmpty(answeredMailHashId)) {
            QueryBuilder<MailBody, String> mailBodyQueryBuilder = mailBodyDao.queryBuilder();
            mailBodyQueryBuilder.where().eq("mail_hash_id", answeredMailHashId);
            // If no body with that hash id is stored locally, the answered mail is not marked.
            MailBody answeredMailBody = mailBodyDao.queryForFirst(mailBodyQueryBuilder.prepare());
            if (answeredMailBody != null) {
                // be sure to get up to date Mail
                mailDao.refresh(answeredMailBody.mail);
                // Passed a null folder, unlike SaveMailToFolder in the base service.
                new MarkMailAsAnswered().create(mailDatabase, answeredMailBody, null);
            }
        }
    }

    @Override
    protected void afterPendingActionWasCreatedAndBeforeSendNotification() {
        AbstractMoveMailToFolderService.LOG.info("showing toast");
        Runnable runnable = new Runnable() {
            public void run() {
                ViewUtils.showToast(R.string.mail_being_sent, Toast.LENGTH_SHORT);
            }
        };
        // Posted to the main looper because the hook runs on the service's worker thread.
        new Handler(Looper.getMainLooper()).post(runnable);

        playSentMailSound();
    }

    private void playSentMailSound() {
        if (this.ringtoneProvider.isSendMailSoundEnabled()) {
            AudioManager am = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // Silent and vibrate modes skip the sound. Only the normal ringer mode plays it.
            if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                try {
                    Intent service = new Intent(getBaseContext(), PlaySendMailSoundService.class).setAction("de.elnonix.mail.action.PLAY");
                    getApplicationContext().startService(service);
                } catch (SecurityException e) {
                    LOG.error("not allowed to play sound", e);
                }
            }
        }
    }
}
