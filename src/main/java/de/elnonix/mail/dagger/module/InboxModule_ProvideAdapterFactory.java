/*
 * Supplies a MailRecyclerAdapter to injection sites. The constructor stores the InboxModule and
 * one provider per dependency, and get() resolves all seven dependencies and passes them to the
 * static provideAdapter. That method calls the module and rejects a null result. create and the
 * public constructor build the same factory, and the static method can also be called directly
 * with ready-made arguments.
 */
package de.elnonix.mail.dagger.module;

import androidx.databinding.DataBindingComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.adapters.MailRecyclerAdapter;
import de.elnonix.mail.fragments.clicklisteners.MailAdClickListener;
import de.elnonix.mail.provider.MailListModeHandler;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.MailCellTextResourceResolver;
import de.elnonix.mail.utils.TrustedDialogResourceResolver;
import de.elnonix.mail.viewmodel.LoadMoreViewModel;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.PreviewTextCache")
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
public final class InboxModule_ProvideAdapterFactory implements Factory<MailRecyclerAdapter> {
  /**
   * Module that holds the fragment and folder read by its adapter method.
   */
  private final InboxModule module;

  /**
   * Each provider field below is resolved anew on every get(), so the adapter receives whatever
   * instance its provider yields at that moment. Whether that instance is shared depends on the
   * provider.
   */
  private final Provider<MailListModeHandler> mailListModeHandlerProvider;

  private final Provider<LoadMoreViewModel> loadMoreViewModelProvider;

  private final Provider<DataBindingComponent> componentProvider;

  private final Provider<MailCellTextResourceResolver> mailCellTextResourceResolverProvider;

  private final Provider<TrustedDialogResourceResolver> trustedDialogResourceResolverProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<MailAdClickListener> mailAdClickListenerProvider;

  public InboxModule_ProvideAdapterFactory(InboxModule module,
      Provider<MailListModeHandler> mailListModeHandlerProvider,
      Provider<LoadMoreViewModel> loadMoreViewModelProvider,
      Provider<DataBindingComponent> componentProvider,
      Provider<MailCellTextResourceResolver> mailCellTextResourceResolverProvider,
      Provider<TrustedDialogResourceResolver> trustedDialogResourceResolverProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<MailAdClickListener> mailAdClickListenerProvider) {
    this.module = module;
    this.mailListModeHandlerProvider = mailListModeHandlerProvider;
    this.loadMoreViewModelProvider = loadMoreViewModelProvider;
    this.componentProvider = componentProvider;
    this.mailCellTextResourceResolverProvider = mailCellTextResourceResolverProvider;
    this.trustedDialogResourceResolverProvider = trustedDialogResourceResolverProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.mailAdClickListenerProvider = mailAdClickListenerProvider;
  }

  @Override
  public MailRecyclerAdapter get() {
    // Dependencies are fetched in the module method's parameter order. Each call also builds a new
    // adapter, since the module method constructs one every time.
    return provideAdapter(module, mailListModeHandlerProvider.get(), loadMoreViewModelProvider.get(), componentProvider.get(), mailCellTextResourceResolverProvider.get(), trustedDialogResourceResolverProvider.get(), dateUtilsProvider.get(), mailAdClickListenerProvider.get());
  }

  public static InboxModule_ProvideAdapterFactory create(InboxModule module,
      Provider<MailListModeHandler> mailListModeHandlerProvider,
      Provider<LoadMoreViewModel> loadMoreViewModelProvider,
      Provider<DataBindingComponent> componentProvider,
      Provider<MailCellTextResourceResolver> mailCellTextResourceResolverProvider,
      Provider<TrustedDialogResourceResolver> trustedDialogResourceResolverProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<MailAdClickListener> mailAdClickListenerProvider) {
    // Equivalent to the constructor; no provider is resolved until get() runs.
    return new InboxModule_ProvideAdapterFactory(module, mailListModeHandlerProvider, loadMoreViewModelProvider, componentProvider, mailCellTextResourceResolverProvider, trustedDialogResourceResolverProvider, dateUtilsProvider, mailAdClickListenerProvider);
  }

  public static MailRecyclerAdapter provideAdapter(InboxModule instance,
      MailListModeHandler mailListModeHandler, LoadMoreViewModel loadMoreViewModel,
      DataBindingComponent dataBindingComponent,
      MailCellTextResourceResolver mailCellTextResourceResolver,
      TrustedDialogResourceResolver trustedDialogResourceResolver, DateUtils dateUtils,
      MailAdClickListener mailAdClickListener) {
    // A null adapter from the module raises NullPointerException through checkNotNullFromProvides.
    // The module method fails earlier, with ClassCastException, if the fragment's activity is not
    // an AppCompatActivity.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(mailListModeHandler, loadMoreViewModel, dataBindingComponent, mailCellTextResourceResolver, trustedDialogResourceResolver, dateUtils, mailAdClickListener));
  }
}
