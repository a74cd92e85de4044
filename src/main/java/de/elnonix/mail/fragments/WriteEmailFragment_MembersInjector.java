/*
 * Dagger MembersInjector for WriteEmailFragment that sets nine injected fields, covering the error
 * handler, synchronizer, view model, image loader, bitmap cache, preferences, file-importer
 * factory, database and date helper. It works the same way as the settings injector. The
 * constructor stores one Provider per field, and injectMembers pulls one instance from each and
 * hands it to a static setter that assigns the fragment's field directly. Those direct assignments
 * need the fields to be reachable from this class, which shares the fragment's package.
 */
package de.elnonix.mail.fragments;

import com.android.volley.toolbox.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.importers.MailFileImporterFactory;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.writeemail.WriteEmailViewModel;
import de.elnonix.mail.utils.BitmapLruCache;
import de.elnonix.mail.utils.DateUtils;

import javax.inject.Provider;

/**
 * The empty qualifier metadata means none of these nine bindings carries a qualifier annotation.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WriteEmailFragment_MembersInjector implements MembersInjector<WriteEmailFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Syncronizer> syncronizerProvider;

  private final Provider<WriteEmailViewModel> writeEmailViewModelProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<BitmapLruCache> bitmapLruCacheProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  private final Provider<MailFileImporterFactory> mailFileImporterFactoryProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  // Stores the nine providers in parameter order and calls none of them; nothing is resolved until
  // injectMembers runs.
  public WriteEmailFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<Syncronizer> syncronizerProvider,
      Provider<WriteEmailViewModel> writeEmailViewModelProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<BitmapLruCache> bitmapLruCacheProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<MailFileImporterFactory> mailFileImporterFactoryProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<DateUtils> dateUtilsProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.syncronizerProvider = syncronizerProvider;
    this.writeEmailViewModelProvider = writeEmailViewModelProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.bitmapLruCacheProvider = bitmapLruCacheProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.mailFileImporterFactoryProvider = mailFileImporterFactoryProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  // Calls get() once per Provider for each injection, in the order written. If one throws, the
  // fields after it keep whatever values they held before.
  @Override
  public void injectMembers(WriteEmailFragment instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectSyncronizer(instance, syncronizerProvider.get());
    injectWriteEmailViewModel(instance, writeEmailViewModelProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectBitmapLruCache(instance, bitmapLruCacheProvider.get());
    injectMailPreferences(instance, mailPreferencesProvider.get());
    injectMailFileImporterFactory(instance, mailFileImporterFactoryProvider.get());
    injectMailDatabase(instance, mailDatabaseProvider.get());
    injectDateUtils(instance, dateUtilsProvider.get());
  }

  // Assigns the handler with no null check. Because the setter is static, a single field can be
  // set without a full injectMembers pass.
  @InjectedFieldSignature("de.elnonix.mail.fragments.WriteEmailFragment.errorHandler")
  public static void injectErrorHandler(WriteEmailFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.WriteEmailFragment.syncronizer")
  public static void injectSyncronizer(WriteEmailFragment instance, Syncronizer syncronizer) {
    instance.syncronizer = syncronizer;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.WriteEmailFragment.writeEmailViewModel")
  public static void injectWriteEmailViewModel(WriteEmailFragment instance,
      WriteEmailViewModel writeEmailViewModel) {
    instance.writeEmailViewModel = writeEmailViewModel;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.WriteEmailFragment.imageLoader")
  public static void injectImageLoader(WriteEmailFragment instance, ImageLoader imageLoader) {
    // The loader and the bitmap cache are injected independently; nothing in this class ties the
    // loader to this particular cache instance.
    instance.imageLoader = imageLoader;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.WriteEmailFragment.bitmapLruCache")
  public static void injectBitmapLruCache(WriteEmailFragment instance,
      BitmapLruCache bitmapLruCache) {
    instance.bitmapLruCache = bitmapLruCache;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.WriteEmailFragment.mailPreferences")
  public static void injectMailPreferences(WriteEmailFragment instance,
      MailPreferences mailPreferences) {
    instance.mailPreferences = mailPreferences;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.WriteEmailFragment.mailFileImporterFactory")
  public static void injectMailFileImporterFactory(WriteEmailFragment instance,
      MailFileImporterFactory mailFileImporterFactory) {
    instance.mailFileImporterFactory = mailFileImporterFactory;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.WriteEmailFragment.mailDatabase")
  public static void injectMailDatabase(WriteEmailFragment instance, MailDatabase mailDatabase) {
    // Like every setter here, it writes exactly the field named in its signature annotation and
    // touches nothing else on the fragment.
    instance.mailDatabase = mailDatabase;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.WriteEmailFragment.dateUtils")
  public static void injectDateUtils(WriteEmailFragment instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }
}
