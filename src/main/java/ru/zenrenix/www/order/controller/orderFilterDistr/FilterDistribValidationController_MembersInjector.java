/*
 * Sets the UserSource on a FilterDistribValidationController that already exists by delegating to
 * BaseSimpleController_MembersInjector, which is the same step the factory's get performs after
 * construction.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class FilterDistribValidationController_MembersInjector implements MembersInjector<FilterDistribValidationController> {
  private final Provider<UserSource> userSourceProvider;

  public FilterDistribValidationController_MembersInjector(
      Provider<UserSource> userSourceProvider) {
    this.userSourceProvider = userSourceProvider;
  }

  public static MembersInjector<FilterDistribValidationController> create(
      Provider<UserSource> userSourceProvider) {
    return new FilterDistribValidationController_MembersInjector(userSourceProvider);
  }

  @Override
  public void injectMembers(FilterDistribValidationController instance) {
    // The provider is asked again on every call, so injecting the same instance twice can replace
    // its UserSource if the provider hands out new objects.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
  }
}
