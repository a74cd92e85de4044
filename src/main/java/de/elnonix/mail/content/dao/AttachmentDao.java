/*
 * Keeps each attachment row in step with its local file on disk. Create, update and createOrUpdate
 * first call generateHashId(false) on the entity. Update and both delete paths pass rows to
 * deleteLocalFile, which counts the rows that share a path before it removes the file. The file
 * check runs before the row change reaches the database.
 */
package de.elnonix.mail.content.dao;

import android.text.TextUtils;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;

import de.elnonix.mail.content.entities.Attachment;

import java.io.File;
import java.sql.SQLException;
import java.util.Collection;

public class AttachmentDao extends BaseDaoImpl<Attachment, String> {
  public AttachmentDao(ConnectionSource connectionSource, Class<Attachment> dataClass)
      throws SQLException {
    super(connectionSource, dataClass);
  }

  @Override
  public int create(Attachment data) throws SQLException {
    if (data != null) {
      data.generateHashId(false);
    }
    return super.create(data);
  }

  @Override
  public int update(Attachment data) throws SQLException {
    if (data != null) {
      data.generateHashId(false);
      // Reads the stored row by the hash id just generated. When the stored path differs from the
      // new one, the old file is checked while the stored row still holds that path, so a count of
      // 1 means only that row uses the file.
      Attachment existing = queryForId(data.attachment_hash_id);
      if (existing != null && !TextUtils.equals(existing.local_file_path, data.local_file_path)) {
        deleteLocalFile(existing);
      }
    }
    return super.update(data);
  }

  @Override
  public Dao.CreateOrUpdateStatus createOrUpdate(Attachment data) throws SQLException {
    if (data != null) {
      data.generateHashId(false);
    }
    return super.createOrUpdate(data);
  }

  @Override
  public int delete(Attachment data) throws SQLException {
    deleteLocalFile(data);
    return super.delete(data);
  }

  /**
   * A file is removed from disk only when at most the given row with the same local_file_path is
   * counted, so one file shared by several attachments stays. An empty path skips the query.
   */
  private void deleteLocalFile(Attachment data) throws SQLException {
    if (!TextUtils.isEmpty(data.local_file_path)) {
      Long attachmentCount = countOf(
          queryBuilder().setCountOf(true).where().eq("local_file_path", data.local_file_path)
              .prepare());
      if (attachmentCount <= 1) {
        new File(data.local_file_path).delete();
      }
    }
  }

  @Override
  public int delete(Collection<Attachment> datas) throws SQLException {
    // Every file check runs before the batch delete, while each counted row is still present.
    for (Attachment attachment : datas) {
      deleteLocalFile(attachment);
    }
    return super.delete(datas);
  }
}
