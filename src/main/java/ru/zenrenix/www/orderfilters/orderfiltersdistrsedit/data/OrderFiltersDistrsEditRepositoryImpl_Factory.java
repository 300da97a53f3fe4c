/*
 * Dagger factory that builds OrderFiltersDistrsEditRepositoryImpl from eight providers. get pulls
 * one value from every provider on each call and passes them to newInstance, which calls the
 * repository constructor. create only wraps the providers in a new factory. newInstance lets code
 * that already holds the eight dependencies build the repository without going through providers.
 * Nothing is read from any provider until get is called.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao;
import ru.zenrenix.www.core.data.database.dao.zones.ZoneDao;
import ru.zenrenix.www.core.data.network.locale.LocaleSettingsNetwork;
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork;
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork;
import ru.zenrenix.www.core.data.network.parking.ParkingNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;

/**
 * The providers are kept as given and only read inside get, so creating this factory does not
 * create any of the repository's dependencies.
 */
public final class OrderFiltersDistrsEditRepositoryImpl_Factory implements Factory<OrderFiltersDistrsEditRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<OrderFiltersNetwork> orderFiltersNetworkProvider;

  private final Provider<OrderDistribsNetwork> orderDistribsNetworkProvider;

  private final Provider<OrderFiltersDao> orderFiltersDaoProvider;

  private final Provider<ZoneDao> zoneDaoProvider;

  private final Provider<ParkingNetwork> parkingNetworkProvider;

  private final Provider<UserSource> userSourceProvider;

  private final Provider<LocaleSettingsNetwork> localeSettingsNetworkProvider;

  public OrderFiltersDistrsEditRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<OrderFiltersDao> orderFiltersDaoProvider, Provider<ZoneDao> zoneDaoProvider,
      Provider<ParkingNetwork> parkingNetworkProvider, Provider<UserSource> userSourceProvider,
      Provider<LocaleSettingsNetwork> localeSettingsNetworkProvider) {
    this.contextProvider = contextProvider;
    this.orderFiltersNetworkProvider = orderFiltersNetworkProvider;
    this.orderDistribsNetworkProvider = orderDistribsNetworkProvider;
    this.orderFiltersDaoProvider = orderFiltersDaoProvider;
    this.zoneDaoProvider = zoneDaoProvider;
    this.parkingNetworkProvider = parkingNetworkProvider;
    this.userSourceProvider = userSourceProvider;
    this.localeSettingsNetworkProvider = localeSettingsNetworkProvider;
  }

  @Override
  public OrderFiltersDistrsEditRepositoryImpl get() {
    // Every call reads all eight providers again and builds a fresh repository through new. This
    // factory caches nothing, so any sharing of one instance has to come from outside it. The
    // providers are read in the constructor's parameter order, from context first to the locale
    // settings network last.
    return newInstance(contextProvider.get(), orderFiltersNetworkProvider.get(), orderDistribsNetworkProvider.get(), orderFiltersDaoProvider.get(), zoneDaoProvider.get(), parkingNetworkProvider.get(), userSourceProvider.get(), localeSettingsNetworkProvider.get());
  }

  public static OrderFiltersDistrsEditRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<OrderFiltersNetwork> orderFiltersNetworkProvider,
      Provider<OrderDistribsNetwork> orderDistribsNetworkProvider,
      Provider<OrderFiltersDao> orderFiltersDaoProvider, Provider<ZoneDao> zoneDaoProvider,
      Provider<ParkingNetwork> parkingNetworkProvider, Provider<UserSource> userSourceProvider,
      Provider<LocaleSettingsNetwork> localeSettingsNetworkProvider) {
    // Does nothing beyond calling the constructor; no provider is read here.
    return new OrderFiltersDistrsEditRepositoryImpl_Factory(contextProvider, orderFiltersNetworkProvider, orderDistribsNetworkProvider, orderFiltersDaoProvider, zoneDaoProvider, parkingNetworkProvider, userSourceProvider, localeSettingsNetworkProvider);
  }

  public static OrderFiltersDistrsEditRepositoryImpl newInstance(Context context,
      OrderFiltersNetwork orderFiltersNetwork, OrderDistribsNetwork orderDistribsNetwork,
      OrderFiltersDao orderFiltersDao, ZoneDao zoneDao, ParkingNetwork parkingNetwork,
      UserSource userSource, LocaleSettingsNetwork localeSettingsNetwork) {
    // The only place in this factory that calls the repository constructor. get and direct callers
    // both go through it, so a change to the constructor's parameters needs matching changes here,
    // in get, in create and in the fields.
    return new OrderFiltersDistrsEditRepositoryImpl(context, orderFiltersNetwork, orderDistribsNetwork, orderFiltersDao, zoneDao, parkingNetwork, userSource, localeSettingsNetwork);
  }
}
