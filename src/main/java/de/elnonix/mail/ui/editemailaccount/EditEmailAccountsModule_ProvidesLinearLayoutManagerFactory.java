/*
 * Supplies the LinearLayoutManager for the edit-accounts screen by calling
 * EditEmailAccountsModule.providesLinearLayoutManager. It has no provider dependencies, because
 * the module method takes no arguments.
 */
package de.elnonix.mail.ui.editemailaccount;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditEmailAccountsModule_ProvidesLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
    private final EditEmailAccountsModule module;

    public EditEmailAccountsModule_ProvidesLinearLayoutManagerFactory(
            EditEmailAccountsModule module) {
        this.module = module;
    }

    @Override
    public LinearLayoutManager get() {
        // Each get calls the module again; whether that yields a new layout manager depends only
        // on the module.
        return providesLinearLayoutManager(module);
    }

    public static EditEmailAccountsModule_ProvidesLinearLayoutManagerFactory create(
            EditEmailAccountsModule module) {
        return new EditEmailAccountsModule_ProvidesLinearLayoutManagerFactory(module);
    }

    public static LinearLayoutManager providesLinearLayoutManager(EditEmailAccountsModule instance) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.providesLinearLayoutManager());
    }
}
