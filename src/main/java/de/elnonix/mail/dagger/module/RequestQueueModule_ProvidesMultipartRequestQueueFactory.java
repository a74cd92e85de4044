/*
 * Provides the RequestQueue that carries the MultipartRequestQueue qualifier by calling
 * RequestQueueModule.providesMultipartRequestQueue with a Context from the stored provider. The
 * metadata annotations record the Singleton scope and that qualifier, but this class keeps no
 * queue itself.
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
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.MultipartRequestQueue")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestQueueModule_ProvidesMultipartRequestQueueFactory implements Factory<RequestQueue> {
  private final RequestQueueModule module;

  private final Provider<Context> contextProvider;

  public RequestQueueModule_ProvidesMultipartRequestQueueFactory(RequestQueueModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestQueue get() {
    // The Context is fetched per call, and each call makes the module build and start a new queue
    // with its own dispatcher thread.
    return providesMultipartRequestQueue(module, contextProvider.get());
  }

  public static RequestQueueModule_ProvidesMultipartRequestQueueFactory create(
      RequestQueueModule module, Provider<Context> contextProvider) {
    return new RequestQueueModule_ProvidesMultipartRequestQueueFactory(module, contextProvider);
  }

  public static RequestQueue providesMultipartRequestQueue(RequestQueueModule instance,
      Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesMultipartRequestQueue(context));
  }
}
