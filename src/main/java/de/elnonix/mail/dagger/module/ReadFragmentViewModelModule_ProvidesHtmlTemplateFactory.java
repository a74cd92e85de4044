/*
 * Supplies the String bound by ReadFragmentViewModelModule.providesHtmlTemplate, which needs a
 * Context. get() resolves the Context from contextProvider on each call and passes it, with the
 * module, to the static providesHtmlTemplate. The factory holds no result, so each get() calls the
 * module again; keeping one value per FragmentScope is left to the component.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReadFragmentViewModelModule_ProvidesHtmlTemplateFactory implements Factory<String> {
  private final ReadFragmentViewModelModule module;

  private final Provider<Context> contextProvider;

  public ReadFragmentViewModelModule_ProvidesHtmlTemplateFactory(ReadFragmentViewModelModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return providesHtmlTemplate(module, contextProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesHtmlTemplateFactory create(ReadFragmentViewModelModule module,
      Provider<Context> contextProvider) {
    return new ReadFragmentViewModelModule_ProvidesHtmlTemplateFactory(module, contextProvider);
  }

  public static String providesHtmlTemplate(ReadFragmentViewModelModule instance, Context context) {
    // A null string from the module raises NullPointerException instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.providesHtmlTemplate(context));
  }
}
