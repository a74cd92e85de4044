/*
 * Writes attachment changes to the database in one of two ways, chosen by the constructor. Either
 * a given Attachment object is updated as a whole, or a map of column values is applied to every
 * attachment row with the given download id. The database helper is obtained on each run and
 * released in finally, and onPostExecute does nothing.
 */
package de.elnonix.mail.content.tasks;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.utils.RunnableTask;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class UpdateAttachmentTask extends RunnableTask<Attachment, Boolean> {

    final private Context mContext;
    /**
     * Set to -1 when the task is built from an Attachment; it is read only in the column-map path,
     * which that constructor leaves empty.
     */
    final private long mDownloadId;
    final private Map<String, Object> mUpdate;

    public UpdateAttachmentTask(Context context, long downloadId, Map<String, Object> updateValues) {
        mContext = context;
        mUpdate = updateValues;
        mDownloadId = downloadId;
    }

    public UpdateAttachmentTask(Context context, Attachment attachment) {
        super(attachment);
        mContext = context;
        mUpdate = new HashMap<>();
        mDownloadId = -1;
    }

    @Override
    public Boolean doInBackground() {
        MailDatabase mailDatabase = OpenHelperManager.getHelper(mContext, MailDatabase.class);
        try {
            Dao<Attachment, Long> attachmentDao = mailDatabase.aquireDao(Attachment.class);
            // An attachment param takes precedence over the column map, and the result is true
            // only if a row was updated.
            if (getParams().size() > 0) {
                return attachmentDao.update(getParams().get(0)) > 0;
            } else if (mUpdate.size() > 0) {
                UpdateBuilder<Attachment,Long> updateBuilder = attachmentDao.updateBuilder();
                for (Map.Entry<String, Object> entry: mUpdate.entrySet()) {
                    updateBuilder.updateColumnValue(entry.getKey(), entry.getValue());
                }
                updateBuilder.where().eq("download_id", mDownloadId);
                return attachmentDao.update(updateBuilder.prepare()) > 0;
            }
            // With neither a param nor column values there is nothing to write, and the task
            // reports true.
            return true;
        } catch (SQLException ignored) {
        } finally {
            // Matches the getHelper call above and runs whether the update succeeded or threw.
            OpenHelperManager.releaseHelper();
        }
        // Reached only after an SQLException is caught, which also yields true.
        return true;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
    }
}
