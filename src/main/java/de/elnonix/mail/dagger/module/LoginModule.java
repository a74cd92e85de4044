/*
 * Dagger module for the login screen. It creates the LoginChildView, reads three progress strings
 * through a Context and creates a PublishRelay of String. These go into the LoginViewModel
 * constructor together with the account helper, the two stores and the API client taken from the
 * rest of the graph. Every method is annotated ActivityScope, so each binding is built at most
 * once per component instance.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.Provides;

import de.elnonix.dagger2.scopes.ActivityScope;
import de.elnonix.mail.R;
import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.ui.common.ChildView;
import de.elnonix.mail.ui.login.LoginChildView;
import de.elnonix.mail.ui.login.LoginProgressTextResource;
import de.elnonix.mail.ui.login.LoginViewModel;
import de.elnonix.mail.utils.AccountHelper;

/**
 * Bindings of the login screen. Every binding is scoped to the LoginComponent, so the view model
 * shares one child view, one set of progress texts and one feedback relay.
 */
@dagger.Module
public class LoginModule {

    @Provides
    @ActivityScope
    public ChildView providesChildView() {
        // Declared as ChildView, so injectors see only that type and never LoginChildView itself.
        return new LoginChildView();
    }

    /**
     * The three progress strings are read once from the application resources.
     */
    @Provides
    @ActivityScope
    public LoginProgressTextResource providesLoginProgressTextResource(Context context) {
        // The strings go to the constructor in the order doing_login, loading_accounts,
        // loading_account_data; reordering them changes which text fills which constructor slot.
        return new LoginProgressTextResource(context.getString(R.string.doing_login),
                context.getString(R.string.loading_accounts),
                context.getString(R.string.loading_account_data));
    }

    /**
     * The relay through which loading the basic data reports its progress texts to the view model.
     */
    @Provides
    @ActivityScope
    public PublishRelay<String> providesPublishRelay() {
        // A PublishRelay emits only to observers subscribed at that moment and never completes or
        // errors, so a text pushed before the view model subscribes is dropped.
        return PublishRelay.create();
    }

    @Provides
    @ActivityScope
    public LoginViewModel providesLoginViewModel(AccountHelper accountHelper,
                                                 Store<Cid> cidStore,
                                                 Store<SelectedEmailAddress> selectedEmailAddressStore,
                                                 ApiClient apiClient,
                                                 ChildView childView,
                                                 LoginProgressTextResource loginProgressTextResource,
                                                 PublishRelay<String> feedbackRelay) {
        return new LoginViewModel(accountHelper, cidStore, selectedEmailAddressStore, apiClient, childView,
                loginProgressTextResource, feedbackRelay);
    }
}
