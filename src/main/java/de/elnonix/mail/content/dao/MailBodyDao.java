/*
 * Normalises a mail body's HTML before it is inserted or updated. An empty HTML part is rebuilt
 * from the plain text, and then email addresses in the HTML are turned into links.
 */
package de.elnonix.mail.content.dao;

import android.text.TextUtils;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.utils.LinkDecorator;

import java.sql.SQLException;

import org.apache.commons.lang3.text.StrBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailBodyDao extends BaseDaoImpl<MailBody, Long> {

  private static final Logger LOG = LoggerFactory.getLogger(MailBodyDao.class.getSimpleName());

  @SuppressWarnings("unused")
  public MailBodyDao(ConnectionSource connectionSource, Class<MailBody> dataClass)
      throws SQLException {
    super(connectionSource, dataClass);
  }

  @Override
  public int create(MailBody data) throws SQLException {
    // A null body is not written and reports zero changed rows.
    if (data == null) {
      return 0;
    }
    applyPreInsertOperation(data);
    return super.create(data);
  }

  @Override
  public int update(MailBody data) throws SQLException {
    if (data == null) {
      return 0;
    }
    applyPreInsertOperation(data);
    return super.update(data);
  }

  private static void applyPreInsertOperation(MailBody data) {
    if (TextUtils.isEmpty(data.html)) {
      data.html = convertPlainText(data.plain);
    }
    data.html = convertEmailsToLinks(data.html);
  }

  private static String convertPlainText(String plain) {
    if (!TextUtils.isEmpty(plain)) {
      // Encoding comes first so the <br /> tags added next are not escaped: a < b, newline, c
      // becomes a &lt; b<br />c before link decoration. The text is trimmed at both ends, and only
      // \n is replaced.
      StrBuilder stringBuilder = new StrBuilder(TextUtils.htmlEncode(plain));
      plain = stringBuilder.trim()
          .replaceAll("\n", "<br />")
          .toString();
      return LinkDecorator.decorateLinks(plain);
    }
    return "";
  }

  private static String convertEmailsToLinks(String html) {
    if (!TextUtils.isEmpty(html)) {
      return LinkDecorator.decorateEmailAddresses(html);
    }
    // An empty or null HTML part is stored as an empty string.
    return "";
  }
}
