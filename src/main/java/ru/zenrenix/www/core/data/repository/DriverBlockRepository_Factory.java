/*
 * Supplies DriverBlockRepository objects to Dagger from a DriverBlockNetwork provider and an
 * AuthorizationNetwork provider. Both providers stay unresolved until get() runs. get() then asks
 * the driver block provider first and the authorization provider second, and passes the two
 * results to newInstance, which runs the repository constructor with them in that order.
 */
package ru.zenrenix.www.core.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork;
import ru.zenrenix.www.core.data.network.driverblock.DriverBlockNetwork;

public final class DriverBlockRepository_Factory implements Factory<DriverBlockRepository> {
  private final Provider<DriverBlockNetwork> driverBlockNetworkProvider;

  private final Provider<AuthorizationNetwork> authorizationNetworkProvider;

  public DriverBlockRepository_Factory(
      Provider<DriverBlockNetwork> driverBlockNetworkProvider,
      Provider<AuthorizationNetwork> authorizationNetworkProvider) {
    this.driverBlockNetworkProvider = driverBlockNetworkProvider;
    this.authorizationNetworkProvider = authorizationNetworkProvider;
  }

  @Override
  public DriverBlockRepository get() {
    // The two arguments have different types, so swapping them against newInstance's signature
    // would fail to compile rather than silently mix them up.
    return newInstance(driverBlockNetworkProvider.get(), authorizationNetworkProvider.get());
  }

  public static DriverBlockRepository_Factory create(
      Provider<DriverBlockNetwork> driverBlockNetworkProvider,
      Provider<AuthorizationNetwork> authorizationNetworkProvider) {
    return new DriverBlockRepository_Factory(driverBlockNetworkProvider, authorizationNetworkProvider);
  }

  public static DriverBlockRepository newInstance(DriverBlockNetwork driverBlockNetwork,
      AuthorizationNetwork authorizationNetwork) {
    return new DriverBlockRepository(driverBlockNetwork, authorizationNetwork);
  }
}
