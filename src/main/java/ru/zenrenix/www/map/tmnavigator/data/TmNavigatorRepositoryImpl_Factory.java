/*
 * Supplies TmNavigatorRepositoryImpl instances built from a location source and a map network
 * client. create stores the two providers, and get resolves both on each call before constructing
 * the repository through newInstance.
 */
package ru.zenrenix.www.map.tmnavigator.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.map.MapNetwork;

public final class TmNavigatorRepositoryImpl_Factory implements Factory<TmNavigatorRepositoryImpl> {
  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<MapNetwork> mapNetworkProvider;

  public TmNavigatorRepositoryImpl_Factory(Provider<LocationSource> locationSourceProvider,
      Provider<MapNetwork> mapNetworkProvider) {
    this.locationSourceProvider = locationSourceProvider;
    this.mapNetworkProvider = mapNetworkProvider;
  }

  @Override
  public TmNavigatorRepositoryImpl get() {
    // A new repository is built on every call. Any sharing of the location source or network
    // client comes only from the scoping of their providers.
    return newInstance(locationSourceProvider.get(), mapNetworkProvider.get());
  }

  public static TmNavigatorRepositoryImpl_Factory create(
      Provider<LocationSource> locationSourceProvider, Provider<MapNetwork> mapNetworkProvider) {
    return new TmNavigatorRepositoryImpl_Factory(locationSourceProvider, mapNetworkProvider);
  }

  public static TmNavigatorRepositoryImpl newInstance(LocationSource locationSource,
      MapNetwork mapNetwork) {
    return new TmNavigatorRepositoryImpl(locationSource, mapNetwork);
  }
}
