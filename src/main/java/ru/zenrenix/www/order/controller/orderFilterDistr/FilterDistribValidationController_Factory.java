/*
 * Builds FilterDistribValidationController objects on demand from eight stored providers. The
 * constructor and create only keep the providers, while get pulls one value from each of the seven
 * constructor providers, passes them to newInstance, and afterwards hands the UserSource to
 * BaseSimpleController_MembersInjector. The UserSource therefore reaches the controller only after
 * its constructor has returned. A caller that uses newInstance alone must supply that member
 * itself.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao;
import ru.zenrenix.www.core.data.database.dao.zones.ZoneDao;
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork;
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork;
import ru.zenrenix.www.core.data.network.parking.ParkingNetwork;
import ru.zenrenix.www.core.data.network.zone.ZoneNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class FilterDistribValidationController_Factory implements Factory<FilterDistribValidationController> {
  private final Provider<OrderFiltersDao> orderFiltersDistribsDaoProvider;

  private final Provider<OrderFiltersNetwork> orderFiltersNetworkProvider;

  private final Provider<OrderDistribsNetwork> orderDistribsNetworkProvider;

  private final Provider<ZoneNetwork> zoneNetworkProvider;

  private final Provider<ZoneDao> zoneDaoProvider;

  private final Provider<ParkingNetwork> parkingNetworkProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * Unlike the other seven providers, this one is never passed to the constructor; get uses it
   * only for the injection step after construction.
   */
  private final Provider<UserSource> userSourceProvider;

  public FilterDistribValidationController_Factory(
      Provider<OrderFiltersDao> orderFiltersDistribsDaoProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<ZoneNetwork> zoneNetworkProvider, Provider<ZoneDao> zoneDaoProvider,
      Provider<ParkingNetwork> parkingNetworkProvider, Provider<AppPreference> appPreferenceProvider,
      Provider<UserSource> userSourceProvider) {
    // Providers are stored without null checks, so a null one is noticed only when get calls it
    // and a NullPointerException is thrown.
    this.orderFiltersDistribsDaoProvider = orderFiltersDistribsDaoProvider;
    this.orderFiltersNetworkProvider = orderFiltersNetworkProvider;
    this.orderDistribsNetworkProvider = orderDistribsNetworkProvider;
    this.zoneNetworkProvider = zoneNetworkProvider;
    this.zoneDaoProvider = zoneDaoProvider;
    this.parkingNetworkProvider = parkingNetworkProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public FilterDistribValidationController get() {
    // Java evaluates arguments left to right, so each call asks the providers once apiece in
    // parameter order. Whether the controller shares these dependencies with other objects depends
    // on how the providers are scoped.
    FilterDistribValidationController instance = newInstance(orderFiltersDistribsDaoProvider.get(), orderFiltersNetworkProvider.get(), orderDistribsNetworkProvider.get(), zoneNetworkProvider.get(), zoneDaoProvider.get(), parkingNetworkProvider.get(), appPreferenceProvider.get());
    // This must come after construction because the instance has to exist before the UserSource
    // can be set on it, so the constructor never receives the UserSource.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static FilterDistribValidationController_Factory create(
      Provider<OrderFiltersDao> orderFiltersDistribsDaoProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<ZoneNetwork> zoneNetworkProvider, Provider<ZoneDao> zoneDaoProvider,
      Provider<ParkingNetwork> parkingNetworkProvider, Provider<AppPreference> appPreferenceProvider,
      Provider<UserSource> userSourceProvider) {
    return new FilterDistribValidationController_Factory(orderFiltersDistribsDaoProvider, orderFiltersNetworkProvider, orderDistribsNetworkProvider, zoneNetworkProvider, zoneDaoProvider, parkingNetworkProvider, appPreferenceProvider, userSourceProvider);
  }

  /**
   * Builds the controller from ready values instead of providers and takes no UserSource. Code
   * calling it directly has to inject that member afterwards, for example with
   * FilterDistribValidationController_MembersInjector.
   */
  public static FilterDistribValidationController newInstance(
      OrderFiltersDao orderFiltersDistribsDao, OrderFiltersNetwork orderFiltersNetwork,
      OrderDistribsNetwork orderDistribsNetwork, ZoneNetwork zoneNetwork, ZoneDao zoneDao,
      ParkingNetwork parkingNetwork, AppPreference appPreference) {
    return new FilterDistribValidationController(orderFiltersDistribsDao, orderFiltersNetwork, orderDistribsNetwork, zoneNetwork, zoneDao, parkingNetwork, appPreference);
  }
}
