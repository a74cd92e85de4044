/*
 * Stores mails and keeps their dependent rows in step: bodies and pending actions keyed by
 * mail_hash_id, attachments keyed by mail, and tracking entries written on insert. Creating a mail
 * first writes its attachments, each with a MIME type taken from its file extension, and a display
 * tracking entry when trackingField1 is set. Updating compares the mail against the stored copy
 * and may skip the write. Changing a mail's id moves its attachments and bodies to the new id, and
 * deletes by entity, id or collection remove bodies, attachments and pending actions before the
 * mail rows.
 */
package de.elnonix.mail.content.dao;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.content.entities.MailTracking;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.utils.Arrays;
import de.elnonix.mail.utils.TrackingCollector;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

public class MailDao extends BaseDaoImpl<Mail, String> {

  private final Dao<MailBody, Long> mMailBodyDao;
  private final Dao<Attachment, String> mAttachmentDao;

  private final Dao<MailTracking, Long> trackingDao;
  private final Dao<PendingMailAction, String> actionDao;

  public MailDao(ConnectionSource connectionSource, Class<Mail> dataClass) throws SQLException {
    super(connectionSource, dataClass);
    mMailBodyDao = DaoManager.createDao(connectionSource, MailBody.class);
    mAttachmentDao = DaoManager.createDao(connectionSource, Attachment.class);
    actionDao = DaoManager.createDao(connectionSource, PendingMailAction.class);
    trackingDao = DaoManager.createDao(connectionSource, MailTracking.class);
  }

  @Override
  public int create(Mail data) throws SQLException {
    for (Attachment attachment : getAttachments(data)) {
      attachment.mail = data;
      // For a name like report.pdf the extension is pdf and the type is application/pdf; an
      // unknown or missing extension leaves suffixType null.
      String extension = FilenameUtils.getExtension(attachment.name);
      attachment.suffixType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
      mAttachmentDao.createOrUpdate(attachment);
    }
    if (StringUtils.isNotEmpty(data.trackingField1)) {
      // A tracking entry is recorded only when trackingField1 holds text, and it is committed
      // before the mail row itself is inserted.
      TrackingCollector tracking = new TrackingCollector(MailTracking.TrackingAction.DISPLAY);
      tracking
          .trackMail(data.hashId, data.store, data.trackingField1, data.trackingField2, data.trackingField3, data.trackingCheckId);
      tracking.commitTracking(trackingDao);
    }
    return super.create(data);
  }

  @Override
  public int updateId(Mail data, String newId) throws SQLException {
    UpdateBuilder<Attachment, String> updateBuilder = mAttachmentDao.updateBuilder();
    updateBuilder.updateColumnValue("mail", newId);
    // The attachment key is rebuilt in SQL from the new id, an underscore and the part_id column,
    // so new id abc with part_id 2 gives abc_2.
    updateBuilder
        .updateColumnExpression("_id",
            String.format(Locale.US, "'%s_' || %s", newId, "part_id"));
    // Child rows are matched on the old hashId, so both updates must run before super.updateId
    // changes it.
    updateBuilder.where().eq("mail", data.hashId);
    mAttachmentDao.update(updateBuilder.prepare());

    UpdateBuilder<MailBody, Long> mailBodyBuilder = mMailBodyDao.updateBuilder();
    mailBodyBuilder.updateColumnValue("mail_hash_id", newId);
    mailBodyBuilder.where().eq("mail_hash_id", data.hashId);
    mMailBodyDao.update(mailBodyBuilder.prepare());

    return super.updateId(data, newId);
  }

  @Override
  public int update(Mail data) throws SQLException {
    // Only a mail already stored is compared and merged; otherwise the update is passed on
    // unchanged.
    if(idExists(data.hashId)) {
      Mail mail = queryForId(data.hashId);
      // Returns 0 without writing when the stored copy is in the internal outbox, is marked
      // deleted, or equals the incoming mail.
      if (mail.isInInternalOutbox()) {
        return 0;
      }
      if (mail.deleted || mail.equals(data)) {
        return 0;
      }
      updateAnsweredMailHashId(mail, data);
      updateAttachments(data);
      // An incoming mail with no bcc keeps the stored bcc, so an empty bcc does not overwrite a
      // stored one.
      if(!Arrays.isEmpty(mail.bcc) && Arrays.isEmpty(data.bcc)) {
        data.bcc = mail.bcc;
      }
    }
    return super.update(data);
  }

  private void updateAnsweredMailHashId(Mail fromMail, Mail data) throws SQLException {
    // A non-empty stored answeredMailHashId wins over the incoming one; the incoming value
    // survives only when nothing is stored.
    if (fromMail != null && data != null && !TextUtils.isEmpty(fromMail.answeredMailHashId)) {
      data.answeredMailHashId = fromMail.answeredMailHashId;
    }
  }

  private void updateAttachments(Mail data) throws SQLException {
    Collection<Attachment> attachments = getAttachments(data);
    for (Attachment attachment : attachments) {
      attachment.mail = data;
      String extension = FilenameUtils.getExtension(attachment.name);
      attachment.suffixType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
      // Unlike in create, the hash id is regenerated here, with true, before createOrUpdate.
      attachment.generateHashId(true);
      mAttachmentDao.createOrUpdate(attachment);
    }
    DeleteBuilder<Attachment, String> builder = mAttachmentDao.deleteBuilder();
    // Deletes this mail's attachments whose _id is not among the current list. With an empty list
    // the notIn condition is left off, and every attachment of the mail is removed.
    Where<Attachment, String> where = builder.where().eq("mail", data.hashId);
    if (!Arrays.isEmpty(attachments)) {
      where.and().notIn("_id", attachments);
    }
    mAttachmentDao.delete(builder.prepare());
  }

  @Override
  public int deleteIds(Collection<String> ids) throws SQLException {
    deleteAssociatedResources(ids);
    return super.deleteIds(ids);
  }

  @Override
  public int delete(Collection<Mail> datas) throws SQLException {
    deleteAssociatedResources(datas);
    return super.delete(datas);
  }

  @Override
  public int delete(Mail data) throws SQLException {
    if (data != null) {
      deleteAssociatedResources(data.hashId);
    }
    return super.delete(data);
  }

  @Override
  public int deleteById(String id) throws SQLException {
    deleteAssociatedResources(id);
    return super.deleteById(id);
  }

  /**
   * Passes straight through, so bodies, attachments and pending actions stay in place on this
   * path.
   */
  @Override
  public int delete(PreparedDelete<Mail> preparedDelete) throws SQLException {
    return super.delete(preparedDelete);
  }

  /**
   * Removes bodies, attachments and pending actions whose mail key is in the given collection; an
   * empty collection skips all three deletes. Tracking rows are not touched.
   */
  private <T> void deleteAssociatedResources(Collection<T> ids) throws SQLException {
    if (!Arrays.isEmpty(ids)) {
      DeleteBuilder<MailBody, Long> deleteBuilder = mMailBodyDao.deleteBuilder();
      deleteBuilder.where().in("mail_hash_id", ids);
      mMailBodyDao.delete(deleteBuilder.prepare());

      DeleteBuilder<Attachment, String> attachmentDeleteBuilder = mAttachmentDao.deleteBuilder();
      attachmentDeleteBuilder.where().in("mail", ids);
      mAttachmentDao.delete(attachmentDeleteBuilder.prepare());

      DeleteBuilder<PendingMailAction, String> actionDeleteBuilder = actionDao.deleteBuilder();
      actionDeleteBuilder.where().in("mail_hash_id", ids);
      actionDao.delete(actionDeleteBuilder.prepare());
    }
  }

  private void deleteAssociatedResources(String id) throws SQLException {
    // Single-id variant of the method above; a null or empty id skips all three deletes.
    if (!TextUtils.isEmpty(id)) {
      DeleteBuilder<MailBody, Long> deleteBuilder = mMailBodyDao.deleteBuilder();
      deleteBuilder.where().eq("mail_hash_id", id);
      mMailBodyDao.delete(deleteBuilder.prepare());

      DeleteBuilder<Attachment, String> attachmentDeleteBuilder = mAttachmentDao.deleteBuilder();
      attachmentDeleteBuilder.where().eq("mail", id);
      mAttachmentDao.delete(attachmentDeleteBuilder.prepare());

      DeleteBuilder<PendingMailAction, String> actionDeleteBuilder = actionDao.deleteBuilder();
      actionDeleteBuilder.where().eq("mail_hash_id", id);
      actionDao.delete(actionDeleteBuilder.prepare());
    }
  }

  /**
   * Never returns null, so create and updateAttachments can iterate without a guard.
   */
  public Collection<Attachment> getAttachments(Mail mail) {
    if (mail == null || mail.attachments == null) {
      return Collections.emptyList();
    }
    return mail.attachments;
  }
}
