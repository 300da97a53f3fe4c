/*
 * Builds CityRangeController objects from a general Network and a CityRangeNetwork, then sets a
 * user source on each through BaseSimpleController_MembersInjector. That is the same step
 * CityRangeController_MembersInjector performs on an already built controller. Every get() asks
 * all three providers again and keeps no instance.
 */
package ru.zenrenix.www.core.presentation.controller.city_range;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.network.cityrange.CityRangeNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class CityRangeController_Factory implements Factory<CityRangeController> {
  private final Provider<Network> networkProvider;

  private final Provider<CityRangeNetwork> cityRangeNetworkProvider;

  private final Provider<UserSource> userSourceProvider;

  public CityRangeController_Factory(Provider<Network> networkProvider,
      Provider<CityRangeNetwork> cityRangeNetworkProvider,
      Provider<UserSource> userSourceProvider) {
    this.networkProvider = networkProvider;
    this.cityRangeNetworkProvider = cityRangeNetworkProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public CityRangeController get() {
    // Both networks go straight into the constructor; the user source is not among its arguments
    // and is filled in on the next line.
    CityRangeController instance = newInstance(networkProvider.get(), cityRangeNetworkProvider.get());
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static CityRangeController_Factory create(Provider<Network> networkProvider,
      Provider<CityRangeNetwork> cityRangeNetworkProvider,
      Provider<UserSource> userSourceProvider) {
    return new CityRangeController_Factory(networkProvider, cityRangeNetworkProvider, userSourceProvider);
  }

  /**
   * Returns a controller with no user source set; only get() adds it.
   */
  public static CityRangeController newInstance(Network network,
      CityRangeNetwork cityRangeNetwork) {
    return new CityRangeController(network, cityRangeNetwork);
  }
}
