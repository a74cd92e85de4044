/*
 * Serves the mail entities through an OrmLite-backed content provider that uses MailDatabase as
 * its helper. On creation it registers three matcher entries for each class from getEntityClasses:
 * one directory entry and two item entries. MailDatabase reads the same list to create and drop
 * its tables, so adding an entity there gives it both a table and URI routes.
 */
package de.elnonix.mail.content;

import com.google.common.collect.Lists;
import com.minerix.ormlite.android.OrmLiteSimpleContentProvider;
import com.minerix.ormlite.android.framework.MatcherController;
import com.minerix.ormlite.android.framework.MimeTypeVnd;

import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.Contact;
import de.elnonix.mail.content.entities.Customer;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.content.entities.MailTracking;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.content.entities.UnseenPushMail;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImprovedMailContentProvider extends OrmLiteSimpleContentProvider<MailDatabase> {
    private static final Logger LOG = LoggerFactory.getLogger("provider_cloud");

    @Override
    protected Class<MailDatabase> getHelperClass() {
        return MailDatabase.class;
    }

    @Override
    public boolean onCreate() {
        MatcherController matcherController = new MatcherController();
        // i indexes the entity list and j grows by 3, so class i gets codes 3i+1 (directory), 3i+2
        // ("#") and 3i+3 ("*"). Attachment gets 1, 2 and 3, Contact gets 4, 5 and 6, and Customer
        // at index 10 gets 31, 32 and 33. Reordering the list changes every code after the moved
        // entry.
        for (int i = 0, j = 1; i < getEntityClasses().size(); i++, j = j + 3) {
            Class<?> clazz = getEntityClasses().get(i);
            LOG.info("registering {} in the provider", clazz.getSimpleName());
            matcherController.add(clazz,
                    MimeTypeVnd.SubType.DIRECTORY, "", 0 + j);
            matcherController.add(clazz,
                    MimeTypeVnd.SubType.ITEM, "#", 1 + j);
            matcherController.add(clazz,
                    MimeTypeVnd.SubType.ITEM, "*", 2 + j);

        }
        setMatcherController(matcherController);

        // Returning true tells Android the provider started; the database itself is reached later
        // through the helper class.
        return true;
    }

    /**
     * A new list is built on every call. Its order fixes the matcher codes and also the order in
     * which MailDatabase creates and drops tables.
     */
    public static List<Class<?>> getEntityClasses() {
        return Lists.newArrayList(Attachment.class, Contact.class, Contact.Email.class, EmailAccount.class, Folder.class, Mail.class, MailBody.class, MailTracking.class, PendingMailAction.class, UnseenPushMail.class, Customer.class);
    }
}
