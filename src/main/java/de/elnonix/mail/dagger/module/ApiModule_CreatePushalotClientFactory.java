/*
 * Assembles the singleton-scoped PushalotClient from five inputs: an Android Context, a Volley
 * RequestQueue, PushEndpoints, a PushSettingsProvider and a Cid content Provider. get() resolves
 * each javax.inject.Provider in parameter order and passes the results to
 * ApiModule.createPushalotClient through the static createPushalotClient, which rejects null. The
 * qualifier metadata is empty, so the binding is matched by type alone.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.client.PushEndpoints;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.push.PushalotClient;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class ApiModule_CreatePushalotClientFactory implements Factory<PushalotClient> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * Has the type produced by the PushEndpoints factory in this package.
   */
  private final Provider<PushEndpoints> pushEndpointsProvider;

  /**
   * PushSettingsProvider is its own type, not a javax.inject.Provider, so this is a single
   * provider of that object rather than a nested one.
   */
  private final Provider<PushSettingsProvider> pushSettingsProvider;

  /**
   * Same type as the Cid input of the MailEndpoints factory and the output of the UseCidStore
   * factory in this package.
   */
  private final Provider<de.elnonix.mail.content.Provider<Cid>> cidProvider;

  public ApiModule_CreatePushalotClientFactory(ApiModule module,
      Provider<Context> contextProvider, Provider<RequestQueue> requestQueueProvider,
      Provider<PushEndpoints> pushEndpointsProvider,
      Provider<PushSettingsProvider> pushSettingsProvider,
      Provider<de.elnonix.mail.content.Provider<Cid>> cidProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.pushEndpointsProvider = pushEndpointsProvider;
    this.pushSettingsProvider = pushSettingsProvider;
    this.cidProvider = cidProvider;
  }

  @Override
  public PushalotClient get() {
    // All five dependencies are resolved left to right before the module is called; if one throws,
    // the later ones are not requested and no client is built.
    return createPushalotClient(module, contextProvider.get(), requestQueueProvider.get(), pushEndpointsProvider.get(), pushSettingsProvider.get(), cidProvider.get());
  }

  public static ApiModule_CreatePushalotClientFactory create(ApiModule module,
      Provider<Context> contextProvider, Provider<RequestQueue> requestQueueProvider,
      Provider<PushEndpoints> pushEndpointsProvider,
      Provider<PushSettingsProvider> pushSettingsProvider,
      Provider<de.elnonix.mail.content.Provider<Cid>> cidProvider) {
    return new ApiModule_CreatePushalotClientFactory(module, contextProvider, requestQueueProvider, pushEndpointsProvider, pushSettingsProvider, cidProvider);
  }

  public static PushalotClient createPushalotClient(ApiModule instance, Context context,
      RequestQueue requestQueue, PushEndpoints pushEndpoints, PushSettingsProvider pushSettingsProvider,
      de.elnonix.mail.content.Provider<Cid> cidProvider) {
    // NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.createPushalotClient(context, requestQueue, pushEndpoints, pushSettingsProvider, cidProvider));
  }
}
