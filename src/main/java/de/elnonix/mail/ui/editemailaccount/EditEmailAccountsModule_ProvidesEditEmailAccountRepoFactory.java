/*
 * Supplies the repository content of email accounts for the edit-accounts screen as a Dagger
 * Factory that forwards to EditEmailAccountsModule.providesEditEmailAccountRepo. It has no other
 * dependencies, so get just hands the stored module to the static provision method, which rejects
 * a null result.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.model.EmailAccountModel;
import de.elnonix.mail.model.RepositoryContent;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditEmailAccountsModule_ProvidesEditEmailAccountRepoFactory implements Factory<RepositoryContent<EmailAccountModel>> {
    // The module whose provision method runs on every get; this class keeps no result of its own.
    private final EditEmailAccountsModule module;

    public EditEmailAccountsModule_ProvidesEditEmailAccountRepoFactory(EditEmailAccountsModule module) {
        this.module = module;
    }

    @Override
    public RepositoryContent<EmailAccountModel> get() {
        return providesEditEmailAccountRepo(module);
    }

    public static EditEmailAccountsModule_ProvidesEditEmailAccountRepoFactory create(
            EditEmailAccountsModule module) {
        return new EditEmailAccountsModule_ProvidesEditEmailAccountRepoFactory(module);
    }

    public static RepositoryContent<EmailAccountModel> providesEditEmailAccountRepo(
            EditEmailAccountsModule instance) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // callers never receive null from this factory.
        return Preconditions.checkNotNullFromProvides(instance.providesEditEmailAccountRepo());
    }
}
