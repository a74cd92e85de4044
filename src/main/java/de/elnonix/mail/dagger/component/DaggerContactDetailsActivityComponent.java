/*
 * Implements the contact details injector by combining the survey module instance with bindings
 * fetched from the application component on each call. The Builder needs both parts before build
 * succeeds. inject then writes the pin-enabled base fields, followed by the activity's own fields,
 * into the given instance.
 */
package de.elnonix.mail.dagger.component;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import de.elnonix.mail.ContactDetailsActivity;
import de.elnonix.mail.ContactDetailsActivity_MembersInjector;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.dagger.module.IvwSurveyModule_ProvidesIvwSurveyWrapperFactory;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity_MembersInjector;
import de.elnonix.mail.tracking.IvwSurveyWrapper;

@DaggerGenerated
public final class DaggerContactDetailsActivityComponent implements ContactDetailsActivityComponent {
  private final DaggerContactDetailsActivityComponent contactDetailsActivityComponent = this;

  private final IvwSurveyModule ivwSurveyModule;

  private final ApplicationComponent applicationComponent;

  private DaggerContactDetailsActivityComponent(
      IvwSurveyModule ivwSurveyModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.ivwSurveyModule = ivwSurveyModuleParam;
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The survey wrapper comes from the module's provider method, fed with the application's
   * IVWSettingsProvider; nothing here caches the result, so each call reaches the module again.
   */
  public IvwSurveyWrapper providesIvwSurveyWrapper() {
    return IvwSurveyModule_ProvidesIvwSurveyWrapperFactory.providesIvwSurveyWrapper(
        ivwSurveyModule,
        Preconditions.checkNotNullFromComponent(
            applicationComponent.getIVWSettingsProvider()));
  }

  @Override
  public void inject(ContactDetailsActivity contactDetailsActivity) {
    injectContactDetailsActivity(contactDetailsActivity);
  }

  /**
   * Base-class fields come first: pin lock manager, screen tracking and click tracking. Then come
   * the survey wrapper, image loader and date utils declared by the activity. A null from the
   * application component throws NullPointerException partway, leaving earlier fields set.
   */
  private ContactDetailsActivity injectContactDetailsActivity(ContactDetailsActivity instance) {
    PinEnabledActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNullFromComponent(
            applicationComponent.providesPinlockManager()));
    PinEnabledActivity_MembersInjector.injectScreenTracking(
        instance,
        Preconditions.checkNotNullFromComponent(
            applicationComponent.getScreenTracking()));
    PinEnabledActivity_MembersInjector.injectClickTracking(
        instance,
        Preconditions.checkNotNullFromComponent(
            applicationComponent.getClickTracking()));
    ContactDetailsActivity_MembersInjector.injectIvwSurveyWrapper(
        instance, providesIvwSurveyWrapper());
    ContactDetailsActivity_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNullFromComponent(
            applicationComponent.providesImageLoader()));
    ContactDetailsActivity_MembersInjector.injectDateUtils(
        instance,
        Preconditions.checkNotNullFromComponent(
            applicationComponent.providesDateUtils()));
    return instance;
  }

  public static final class Builder {
    private IvwSurveyModule ivwSurveyModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Null is rejected here with NullPointerException, so the later requirement check only catches
     * a setter that was never called.
     */
    public Builder ivwSurveyModule(IvwSurveyModule ivwSurveyModule) {
      this.ivwSurveyModule = Preconditions.checkNotNull(ivwSurveyModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ContactDetailsActivityComponent build() {
      // Both requirements are checked in turn, and omitting either setter makes build throw
      // IllegalStateException naming the missing type. For example, a builder given only
      // applicationComponent fails on IvwSurveyModule first.
      Preconditions.checkBuilderRequirement(ivwSurveyModule, IvwSurveyModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerContactDetailsActivityComponent(ivwSurveyModule, applicationComponent);
    }
  }
}
