/*
 * Builds OrderDistribController objects from six stored providers. Five of them supply constructor
 * arguments through newInstance, and the sixth, the UserSource, is set by
 * BaseSimpleController_MembersInjector only after the constructor has returned. The static create
 * is an alternative to the constructor. newInstance skips the UserSource step, so anyone calling
 * it directly has to inject that member afterwards.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao;
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork;
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork;
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class OrderDistribController_Factory implements Factory<OrderDistribController> {
  private final Provider<OrderFiltersDao> orderFiltersDaoProvider;

  private final Provider<OrderFiltersNetwork> orderFiltersNetworkProvider;

  private final Provider<OrderDistribsNetwork> orderDistribsNetworkProvider;

  private final Provider<ShiftNetwork> shiftNetworkProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * This provider is used only in get's post-construction step and never appears in newInstance's
   * parameters.
   */
  private final Provider<UserSource> userSourceProvider;

  public OrderDistribController_Factory(Provider<OrderFiltersDao> orderFiltersDaoProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider, Provider<AppPreference> appPreferenceProvider,
      Provider<UserSource> userSourceProvider) {
    // No null checks are done here, so a null provider only fails when get calls it.
    this.orderFiltersDaoProvider = orderFiltersDaoProvider;
    this.orderFiltersNetworkProvider = orderFiltersNetworkProvider;
    this.orderDistribsNetworkProvider = orderDistribsNetworkProvider;
    this.shiftNetworkProvider = shiftNetworkProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public OrderDistribController get() {
    // One get per provider per call, evaluated in parameter order from orderFiltersDaoProvider to
    // appPreferenceProvider. Each returned controller gets whatever instances the providers return
    // at that moment.
    OrderDistribController instance = newInstance(orderFiltersDaoProvider.get(), orderFiltersNetworkProvider.get(), orderDistribsNetworkProvider.get(), shiftNetworkProvider.get(), appPreferenceProvider.get());
    // The controller is already fully constructed at this point, so its constructor cannot rely on
    // the UserSource. Reordering this step before newInstance is impossible because there would be
    // no instance to inject into.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static OrderDistribController_Factory create(
      Provider<OrderFiltersDao> orderFiltersDaoProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider, Provider<AppPreference> appPreferenceProvider,
      Provider<UserSource> userSourceProvider) {
    return new OrderDistribController_Factory(orderFiltersDaoProvider, orderFiltersNetworkProvider, orderDistribsNetworkProvider, shiftNetworkProvider, appPreferenceProvider, userSourceProvider);
  }

  /**
   * Takes ready values, not providers, and does not set the UserSource, leaving that to
   * OrderDistribController_MembersInjector or the caller.
   */
  public static OrderDistribController newInstance(OrderFiltersDao orderFiltersDao,
      OrderFiltersNetwork orderFiltersNetwork, OrderDistribsNetwork orderDistribsNetwork,
      ShiftNetwork shiftNetwork, AppPreference appPreference) {
    return new OrderDistribController(orderFiltersDao, orderFiltersNetwork, orderDistribsNetwork, shiftNetwork, appPreference);
  }
}
