/*
 * Supplies, for one activity, the objects behind data restoring, login progress and logout. It
 * builds a MailDataRestoreProcess, an ObservableBasicInformationApiCallProvider, logout and
 * basic-data observers, and a reload confirmation mediator. The activity passed to the constructor
 * supplies the fragment manager and strings for the observers and the mediator. One
 * PublishRelay<String> per module instance is handed to the API call provider and to both
 * observers, so all three share that relay.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.Provides;

import de.elnonix.mail.R;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.ObservableBasicInformationApiCallProvider;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.services.LoadBasicDataObserver;
import de.elnonix.mail.services.LogOutObserver;
import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogModule;
import de.elnonix.mail.ui.login.LoginProgressTextResource;
import de.elnonix.mail.ui.navigation.retrydialog.ReloadConfirmMediator;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.DataRestoreProcess;
import de.elnonix.mail.utils.MailDataRestoreProcess;

@dagger.Module
public class RestoreDataModule {

  /**
   * The providers read this activity when they are called, not at construction, for its support
   * FragmentManager and string resources.
   */
  private final AppCompatActivity activity;

  /**
   * The relay is created once per module instance, so a new RestoreDataModule means a new relay
   * that is not shared with the old one.
   */
  private final PublishRelay<String> feedbackRelay = PublishRelay.create();

  public RestoreDataModule(AppCompatActivity activity) {
    this.activity = activity;
  }

  @Provides
  public DataRestoreProcess providesDataRestoreProcess(AccountHelper accountHelper,
      MailPreferences preferences, Store<SelectedEmailAddress> store,
      ObservableBasicInformationApiCallProvider observableBasicInformationApiCallProvider,
      MailRepository mailRepository,
      ConfirmMediator<DialogModule> confirmMediator,
      ObservableClearUserTrailTask observableClearUserTrailTask) {

    // The constructor takes its arguments in a different order from this method's parameters: the
    // store comes first and the account helper fifth.
    return new MailDataRestoreProcess(
        store,
        preferences,
        observableBasicInformationApiCallProvider,
        mailRepository,
        accountHelper,
        confirmMediator,
        observableClearUserTrailTask);
  }

  @Provides
  public ObservableBasicInformationApiCallProvider providesObservableBasicInformationApiCall(
      Context context, ApiClient apiClient, PublishRelay<String> feedbackRelay) {

    // The three progress strings are read once here, through the injected Context, when the
    // provider is created.
    LoginProgressTextResource textResource =
        new LoginProgressTextResource(context.getString(R.string.doing_login),
            context.getString(R.string.loading_accounts),
            context.getString(R.string.loading_account_data));

    return new ObservableBasicInformationApiCallProvider(apiClient, textResource, feedbackRelay);
  }

  @Provides
  public LogOutObserver providesLogOutObserver(
      PublishRelay<String> feedbackRelay) {

    return new LogOutObserver(
        activity.getSupportFragmentManager(),
        feedbackRelay,
        activity.getString(R.string.logging_out));
  }

  @Provides
  public ConfirmMediator<DialogModule> providesConfirmMediator() {
    return new ReloadConfirmMediator(
        activity.getSupportFragmentManager());
  }

  @Provides
  LoadBasicDataObserver providesLoadBasicDataObserver(
      PublishRelay<String> feedbackRelay) {

    return new LoadBasicDataObserver(
        activity.getSupportFragmentManager(),
        feedbackRelay,
        activity.getString(R.string.starting_update));
  }

  @Provides
  PublishRelay<String> providesFeedbackRelay() {
    // No scope: each request for PublishRelay<String> gets this module instance's one relay.
    return feedbackRelay;
  }

}
