/*
 * Supplies ConnectionRepository objects to Dagger from an AppNetwork provider and a LocationSource
 * provider. create and the constructor only store the providers. get() resolves the network first
 * and the location source second, then passes both to newInstance, which calls the repository
 * constructor in that order.
 */
package ru.zenrenix.www.core.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.AppNetwork;

public final class ConnectionRepository_Factory implements Factory<ConnectionRepository> {
  private final Provider<AppNetwork> networkProvider;

  private final Provider<LocationSource> locationSourceProvider;

  public ConnectionRepository_Factory(Provider<AppNetwork> networkProvider,
      Provider<LocationSource> locationSourceProvider) {
    this.networkProvider = networkProvider;
    this.locationSourceProvider = locationSourceProvider;
  }

  @Override
  public ConnectionRepository get() {
    // Both providers are resolved again on every call, so the repository's dependencies follow
    // whatever scope those providers carry.
    return newInstance(networkProvider.get(), locationSourceProvider.get());
  }

  public static ConnectionRepository_Factory create(Provider<AppNetwork> networkProvider,
      Provider<LocationSource> locationSourceProvider) {
    return new ConnectionRepository_Factory(networkProvider, locationSourceProvider);
  }

  public static ConnectionRepository newInstance(AppNetwork network,
      LocationSource locationSource) {
    return new ConnectionRepository(network, locationSource);
  }
}
