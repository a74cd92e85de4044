/*
 * Stores contacts together with their email addresses, which live as separate rows linked through
 * a contact column. Those rows are written through a second DAO built on the same connection
 * source. Each create, update, id change or delete on a contact first applies the matching change
 * to its email rows, then runs the contact change itself. The prepared-delete path is passed
 * straight through and touches no email rows.
 */
package de.elnonix.mail.content.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;

import de.elnonix.mail.content.entities.Contact;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ContactDao extends BaseDaoImpl<Contact, Long> {
  private final Dao<Contact.Email, Long> mEmailDao;

  public ContactDao(ConnectionSource connectionSource) throws SQLException {
    super(connectionSource, Contact.class);
    mEmailDao = DaoManager.createDao(connectionSource, Contact.Email.class);
  }

  @Override
  public int create(Contact data) throws SQLException {
    for (Contact.Email email : getEmails(data)) {
      email.contact = data;
      mEmailDao.create(email);
    }
    return super.create(data);
  }

  @Override
  public int update(Contact data) throws SQLException {
    if (data != null) {
      // Replaces the emails rather than merging them: every stored email of this contact is
      // deleted, then the in-memory list is inserted again. An email dropped from the list
      // disappears, and an empty list leaves none.
      DeleteBuilder<Contact.Email, Long> builder = mEmailDao.deleteBuilder();
      builder.where().eq("contact", data.contactid);
      mEmailDao.delete(builder.prepare());
      for (Contact.Email email : getEmails(data)) {
        email.contact = data;
        mEmailDao.create(email);
      }
    }
    return super.update(data);
  }

  @Override
  public int updateId(Contact data, Long newId) throws SQLException {
    // Email rows are repointed while they still carry the old contactid; calling super.updateId
    // first would leave nothing for this WHERE to match.
    UpdateBuilder<Contact.Email, Long> builder = mEmailDao.updateBuilder();
    builder.updateColumnValue("contact", newId).where()
        .eq("contact", data.contactid);
    mEmailDao.update(builder.prepare());
    return super.updateId(data, newId);
  }

  @Override
  public int delete(Contact data) throws SQLException {
    // Removes the emails held in the contact's in-memory list, not those found by a query on the
    // contact column.
    mEmailDao.delete(getEmails(data));
    return super.delete(data);
  }

  @Override
  public int deleteById(Long id) throws SQLException {
    DeleteBuilder<Contact.Email, Long> builder = mEmailDao.deleteBuilder();
    builder.where().eq("contact", id);
    mEmailDao.delete(builder.prepare());
    return super.deleteById(id);
  }

  @Override
  public int deleteIds(Collection<Long> ids) throws SQLException {
    DeleteBuilder<Contact.Email, Long> builder = mEmailDao.deleteBuilder();
    builder.where().in("contact", ids);
    mEmailDao.delete(builder.prepare());
    return super.deleteIds(ids);
  }

  @Override
  public int delete(Collection<Contact> datas) throws SQLException {
    // A set, so a contact repeated in the batch adds its id to the IN clause only once.
    Set<Long> ids = new HashSet<Long>();
    for (Contact c : datas) {
      ids.add(c.contactid);
    }
    DeleteBuilder<Contact.Email, Long> builder = mEmailDao.deleteBuilder();
    builder.where().in("contact", ids);
    mEmailDao.delete(builder.prepare());
    return super.delete(datas);
  }

  /**
   * Never returns null: a null contact or a null email list yields an immutable empty list, so the
   * loops above need no guard.
   */
  public Collection<Contact.Email> getEmails(Contact contact) {
    if (contact != null && contact.email != null) {
      return contact.email;
    }
    return Collections.emptyList();
  }

  @Override
  public int delete(PreparedDelete<Contact> preparedDelete) throws SQLException {
    return super.delete(preparedDelete);
  }
}
