/*
 * Manages the "mail.db" SQLite file through OrmLite, with one table for each class listed by
 * ImprovedMailContentProvider.getEntityClasses. Any change of version, up or down, drops every
 * entity table and creates it again, so stored data does not survive. clearDatabase runs that same
 * drop-and-create inside a transaction to wipe the data on demand.
 */
package de.elnonix.mail.content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailDatabase extends OrmLiteSqliteOpenHelper {

    private static final Logger LOG = LoggerFactory.getLogger(MailDatabase.class.getSimpleName());

    private static final String DATABASE_NAME = "mail.db";
    /**
     * Changing this number makes the next open run onUpgrade or onDowngrade, and both wipe all
     * entity tables.
     */
    private static final int DATABASE_VERSION = 105;

    public MailDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        for(Class<?> clazz: ImprovedMailContentProvider.getEntityClasses()) {
            try {
                // A failure is printed and skipped, so the remaining tables are still created.
                TableUtils.createTableIfNotExists(connectionSource, clazz);
            } catch(SQLException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldV, int newV) {
        for(Class<?> clazz: ImprovedMailContentProvider.getEntityClasses()) {
            try {
                // The true flag makes OrmLite ignore drop errors, such as a missing table. The
                // version numbers are not consulted.
                TableUtils.dropTable(connectionSource, clazz, true);
            } catch(SQLException e) {
                e.printStackTrace();
            }
        }
        onCreate(sqLiteDatabase, connectionSource);

    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldV, int newV) {
        // Calls the base class's three-argument onUpgrade, which leads to the drop-and-recreate
        // above, so a downgrade also wipes the data.
        onUpgrade(sqLiteDatabase, oldV, newV);
    }

    public void clearDatabase() throws SQLException {
        LOG.info("clearDatabase");
        TransactionManager.callInTransaction(getConnectionSource(), () -> {
            // Passing null as the SQLiteDatabase works because neither onUpgrade nor onCreate here
            // reads that parameter, and the version numbers are unused as well.
            onUpgrade(null, MailDatabase.this.getConnectionSource(), 1, DATABASE_VERSION);
            return null;
        });
    }

    public <T, ID, D extends Dao<T, ? extends ID>>  D aquireDao(Class<T> clazz) throws SQLException {
        // The DAO type is inferred from the caller's assignment, so no cast is needed at call
        // sites such as Dao<Mail, Long>.
        return DaoManager.createDao(connectionSource, clazz);

    }
}
