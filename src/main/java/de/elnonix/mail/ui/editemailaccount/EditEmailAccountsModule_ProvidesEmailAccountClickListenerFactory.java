/*
 * Provides the AddAction for the edit-accounts screen by passing an EditEmailAccountsTracking from
 * its provider to EditEmailAccountsModule.providesEmailAccountClickListener. Every get resolves
 * the tracking object and calls the module again. The static method turns a null result into a
 * NullPointerException.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.fragments.clicklisteners.AddAction;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditEmailAccountsModule_ProvidesEmailAccountClickListenerFactory implements Factory<AddAction> {
    private final EditEmailAccountsModule module;

    // Resolved on each get; the instance it returns is the only argument the module method
    // receives.
    private final Provider<EditEmailAccountsTracking> trackingProvider;

    public EditEmailAccountsModule_ProvidesEmailAccountClickListenerFactory(
            EditEmailAccountsModule module,
            Provider<EditEmailAccountsTracking> trackingProvider) {
        this.module = module;
        this.trackingProvider = trackingProvider;
    }

    @Override
    public AddAction get() {
        return providesEmailAccountClickListener(module, trackingProvider.get());
    }

    public static EditEmailAccountsModule_ProvidesEmailAccountClickListenerFactory create(
            EditEmailAccountsModule module,
            Provider<EditEmailAccountsTracking> trackingProvider) {
        return new EditEmailAccountsModule_ProvidesEmailAccountClickListenerFactory(module, trackingProvider);
    }

    // Despite its name, the trackingProvider parameter holds an already resolved
    // EditEmailAccountsTracking, not a Provider.
    public static AddAction providesEmailAccountClickListener(EditEmailAccountsModule instance,
                                                              EditEmailAccountsTracking trackingProvider) {
        return Preconditions.checkNotNullFromProvides(instance.providesEmailAccountClickListener(trackingProvider));
    }
}
