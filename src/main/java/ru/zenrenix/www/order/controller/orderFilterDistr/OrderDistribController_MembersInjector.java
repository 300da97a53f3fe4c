/*
 * Injects the UserSource into an OrderDistribController that was created elsewhere, delegating to
 * BaseSimpleController_MembersInjector, which is the same step OrderDistribController_Factory's
 * get runs after construction.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class OrderDistribController_MembersInjector implements MembersInjector<OrderDistribController> {
  private final Provider<UserSource> userSourceProvider;

  public OrderDistribController_MembersInjector(Provider<UserSource> userSourceProvider) {
    this.userSourceProvider = userSourceProvider;
  }

  public static MembersInjector<OrderDistribController> create(
      Provider<UserSource> userSourceProvider) {
    return new OrderDistribController_MembersInjector(userSourceProvider);
  }

  @Override
  public void injectMembers(OrderDistribController instance) {
    // A fresh get is made on each call, so repeated injection of one controller can swap its
    // UserSource for whatever the provider returns next.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
  }
}
