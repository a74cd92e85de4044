/*
 * Dagger module that carries one draft Mail, fixed at construction, into every WriteEmailViewModel
 * it builds. It also supplies a MailFileImporterFactory made from a Context. Each module instance
 * is bound to a single draft.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.Provides;

import de.elnonix.mail.R;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.importers.MailFileImporterFactory;
import de.elnonix.mail.ui.common.ChildView;
import de.elnonix.mail.ui.writeemail.WriteEmailViewModel;

@dagger.Module
public class WriteEmailModule {
    private final Mail draftMail;

    public WriteEmailModule(Mail draftMail) {
        this.draftMail = draftMail;
    }

    @Provides
    public WriteEmailViewModel providesWriteFragmentViewModel(MailDatabase database) {
        // Maps view states to child view ids. The error state reuses the regular child, and the
        // empty state delegates to regularChildResId. So only the progress state shows a separate
        // loading child.
        ChildView childView = new ChildView() {
            @Override
            public int regularChildResId() {
                return R.id.write_email_child;
            }

            @Override
            public int progressChildResId() {
                return R.id.write_email_loading_child;
            }

            @Override
            public int errorChildResId() {
                return R.id.write_email_child;
            }

            @Override
            public int emptyChildResId() {
                return regularChildResId();
            }
        };
        // A new view model is created on every call, and each one shares the same draftMail
        // reference held by this module.
        return new WriteEmailViewModel(database, childView, draftMail);
    }

    @Provides
    public MailFileImporterFactory providesMailFileImporterFactory(Context context) {
        return new MailFileImporterFactory(context);
    }
}
