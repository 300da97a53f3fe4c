/*
 * Builds OrderFilterController objects from five stored providers. get passes four values to
 * newInstance for the constructor, then sets the UserSource on the finished instance through
 * BaseSimpleController_MembersInjector. The constructor therefore never receives the UserSource.
 * Callers using newInstance directly must add it themselves.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao;
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork;
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class OrderFilterController_Factory implements Factory<OrderFilterController> {
  private final Provider<OrderFiltersDao> orderFiltersDaoProvider;

  private final Provider<OrderFiltersNetwork> orderFiltersNetworkProvider;

  private final Provider<ShiftNetwork> shiftNetworkProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * Only get's injection step after construction uses this provider; it is not a constructor
   * argument.
   */
  private final Provider<UserSource> userSourceProvider;

  public OrderFilterController_Factory(Provider<OrderFiltersDao> orderFiltersDaoProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider, Provider<AppPreference> appPreferenceProvider,
      Provider<UserSource> userSourceProvider) {
    this.orderFiltersDaoProvider = orderFiltersDaoProvider;
    this.orderFiltersNetworkProvider = orderFiltersNetworkProvider;
    this.shiftNetworkProvider = shiftNetworkProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public OrderFilterController get() {
    // Arguments are evaluated left to right, so the providers are asked once each in parameter
    // order, and the UserSource provider is asked last, in the next statement.
    OrderFilterController instance = newInstance(orderFiltersDaoProvider.get(), orderFiltersNetworkProvider.get(), shiftNetworkProvider.get(), appPreferenceProvider.get());
    // This runs after the constructor because it needs the existing instance.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static OrderFilterController_Factory create(
      Provider<OrderFiltersDao> orderFiltersDaoProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider, Provider<AppPreference> appPreferenceProvider,
      Provider<UserSource> userSourceProvider) {
    return new OrderFilterController_Factory(orderFiltersDaoProvider, orderFiltersNetworkProvider, shiftNetworkProvider, appPreferenceProvider, userSourceProvider);
  }

  /**
   * Skips the UserSource entirely, so the returned controller lacks that member until
   * OrderFilterController_MembersInjector or the caller sets it.
   */
  public static OrderFilterController newInstance(OrderFiltersDao orderFiltersDao,
      OrderFiltersNetwork orderFiltersNetwork, ShiftNetwork shiftNetwork,
      AppPreference appPreference) {
    return new OrderFilterController(orderFiltersDao, orderFiltersNetwork, shiftNetwork, appPreference);
  }
}
