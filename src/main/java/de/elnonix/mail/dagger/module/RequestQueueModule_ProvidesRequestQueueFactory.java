/*
 * Supplies the unqualified, singleton-scoped RequestQueue by passing a Context from the stored
 * provider to RequestQueueModule.providesRequestQueue. Only the scope is recorded in the metadata,
 * with no qualifier, which keeps this binding separate from the multipart queue. The class caches
 * nothing itself.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestQueueModule_ProvidesRequestQueueFactory implements Factory<RequestQueue> {
  private final RequestQueueModule module;

  private final Provider<Context> contextProvider;

  public RequestQueueModule_ProvidesRequestQueueFactory(RequestQueueModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestQueue get() {
    // Each call makes the module create and start another Volley queue.
    return providesRequestQueue(module, contextProvider.get());
  }

  public static RequestQueueModule_ProvidesRequestQueueFactory create(RequestQueueModule module,
      Provider<Context> contextProvider) {
    return new RequestQueueModule_ProvidesRequestQueueFactory(module, contextProvider);
  }

  public static RequestQueue providesRequestQueue(RequestQueueModule instance, Context context) {
    // A null return from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesRequestQueue(context));
  }
}
