/*
 * Forwards the result of loading the email account list to a weakly held EmailAccountsLoaded
 * receiver. A loaded list goes to loadedAccountListWasNotEmpty, while missing and empty results
 * both go to loadedAccountListWasEmpty. When the receiver is gone, each callback is a no-op.
 */
package de.elnonix.mail.content.callbacks;

import com.google.common.base.Optional;

import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.utils.RunnableTask;
import de.elnonix.mail.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public class LoadEmailAccountsCallback implements MailDatabaseHelper.ListCallback<EmailAccount> {

    /**
     * Weak so that the account query does not keep the receiver alive after it is discarded.
     */
    private final WeakReference<EmailAccountsLoaded> emailAccountListLoadedWeakReference;

    public LoadEmailAccountsCallback(EmailAccountsLoaded emailAccountsLoaded) {
        this.emailAccountListLoadedWeakReference = new WeakReference<>(emailAccountsLoaded);
    }

    @Override
    public void notFound(RunnableTask<?, ?> task) {
        Optional<EmailAccountsLoaded> optional = Utils.extractWeakReference(emailAccountListLoadedWeakReference);
        if (optional.isPresent()) {
            EmailAccountsLoaded mailBodyLoaded = optional.get();
            mailBodyLoaded.loadedAccountListWasEmpty();
        }
    }

    @Override
    public void finished(RunnableTask<?, ?> task, List<EmailAccount> emailAccount) {
        Optional<EmailAccountsLoaded> optional = Utils.extractWeakReference(emailAccountListLoadedWeakReference);
        if (optional.isPresent()) {
            EmailAccountsLoaded mailBodyLoaded = optional.get();
            mailBodyLoaded.loadedAccountListWasNotEmpty(emailAccount);
        }
    }

    @Override
    public void empty(RunnableTask<?, ?> task) {
        // An empty account list is reported like a missing one, so the receiver has one path for
        // no accounts.
        notFound(task);
    }

}
