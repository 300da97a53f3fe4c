/*
 * Sets the UserSource on an OrderFilterController that already exists by delegating to
 * BaseSimpleController_MembersInjector, matching what OrderFilterController_Factory's get does
 * after calling the constructor.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class OrderFilterController_MembersInjector implements MembersInjector<OrderFilterController> {
  private final Provider<UserSource> userSourceProvider;

  public OrderFilterController_MembersInjector(Provider<UserSource> userSourceProvider) {
    this.userSourceProvider = userSourceProvider;
  }

  public static MembersInjector<OrderFilterController> create(
      Provider<UserSource> userSourceProvider) {
    return new OrderFilterController_MembersInjector(userSourceProvider);
  }

  @Override
  public void injectMembers(OrderFilterController instance) {
    // The provider is queried on every call, so injecting the same controller again may leave it
    // holding a different UserSource object.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
  }
}
