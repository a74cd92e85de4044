/*
 * Base for tasks that work on the mail database. It keeps the database given to its constructor
 * and passes it to the subclass's doInBackground. Any exception that escapes is logged and turned
 * into a null result.
 */
package de.elnonix.mail.content.tasks;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.utils.RunnableTask;
import de.elnonix.twig.Twig;

public abstract class RunnableDbTask<Params, T> extends RunnableTask<Params, T> {

    private final MailDatabase mailDatabase;

    public RunnableDbTask(MailDatabase mailDatabase) {
        this.mailDatabase = mailDatabase;
    }

    public RunnableDbTask(MailDatabase mailDatabase, Params... params) {
        super(params);
        this.mailDatabase = mailDatabase;
    }

    public abstract T doInBackground(MailDatabase mailDatabase);

    @Override
    public final T doInBackground() {
        try {
            return this.doInBackground(mailDatabase);
        } catch (Exception e) {
            Twig.error("Error thrown in doInBackground runnable db task. Message: {}", e.getMessage());
            // Every exception, checked or runtime, is logged by its message only and yields null,
            // so the result carries no error detail.
            return null;
        }
    }
}
