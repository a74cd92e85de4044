/*
 * Implements the customer service injector. The activity component reads application bindings on
 * demand, and a nested child implementation reaches those same bindings through a reference back
 * to the activity component. Build the activity component through the Builder, inject the
 * activity, then call plus with a CustomerServiceModule to get the fragment injector and inject
 * the fragment.
 */
package de.elnonix.mail.dagger.component;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import de.elnonix.mail.CustomerServiceActivity;
import de.elnonix.mail.dagger.module.CustomerServiceModule;
import de.elnonix.mail.fragments.CustomerServiceFragment;
import de.elnonix.mail.fragments.CustomerServiceFragment_MembersInjector;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity_MembersInjector;

@DaggerGenerated
public final class DaggerCustomerServiceActivityComponent implements CustomerServiceActivityComponent {
  private final DaggerCustomerServiceActivityComponent customerServiceActivityComponent = this;

  private final ApplicationComponent applicationComponent;

  private DaggerCustomerServiceActivityComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CustomerServiceActivity customerServiceActivity) {
    injectCustomerServiceActivity(customerServiceActivity);
  }

  @Override
  public CustomerServiceFragmentComponent plus(CustomerServiceModule module) {
    // A null module throws NullPointerException before the child is built. The child keeps a
    // reference back to this component rather than copying its bindings.
    Preconditions.checkNotNull(module);
    return new CustomerServiceFragmentComponentImpl(customerServiceActivityComponent, module);
  }

  /**
   * Only the three pin-enabled base fields are set, in the order pin lock manager, screen
   * tracking, click tracking; the activity receives no other fields from this graph.
   */
  private CustomerServiceActivity injectCustomerServiceActivity(CustomerServiceActivity instance) {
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
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public CustomerServiceActivityComponent build() {
      // build throws IllegalStateException if the application component was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCustomerServiceActivityComponent(applicationComponent);
    }
  }

  /**
   * Holds only the parent activity component. Every lookup goes through the parent's private
   * applicationComponent field, which is readable here because both classes share one outer class.
   */
  private static final class CustomerServiceFragmentComponentImpl implements CustomerServiceFragmentComponent {
    private final CustomerServiceFragmentComponentImpl customerServiceFragmentComponentImpl = this;

    private final DaggerCustomerServiceActivityComponent customerServiceActivityComponent;

    private CustomerServiceFragmentComponentImpl(
        DaggerCustomerServiceActivityComponent customerServiceActivityComponentParam,
        CustomerServiceModule moduleParam) {
      this.customerServiceActivityComponent = customerServiceActivityComponentParam;
    }

    @Override
    public void inject(CustomerServiceFragment customerServiceFragment) {
      injectCustomerServiceFragment(customerServiceFragment);
    }

    /**
     * Sets the single cookie facility field by asking the application component through the
     * parent; a null result throws NullPointerException.
     */
    private CustomerServiceFragment injectCustomerServiceFragment(CustomerServiceFragment instance) {
      CustomerServiceFragment_MembersInjector.injectCookieFacility(
          instance,
          Preconditions.checkNotNullFromComponent(
              customerServiceActivityComponent.applicationComponent.provideCookieFacility()));
      return instance;
    }
  }
}
