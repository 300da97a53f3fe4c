/*
 * Creates LocationSender instances purely by constructor injection from six providers: user and
 * location sources, the general and location-specific network layers, a location DAO and app
 * preferences. get() resolves every provider at call time and passes the results to newInstance,
 * which calls the constructor. Each call therefore yields a new sender rather than a shared one.
 * No field injection follows construction.
 */
package ru.zenrenix.www.location.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.location.LocationDao;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.AppNetwork;
import ru.zenrenix.www.core.data.network.location.LocationNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;

public final class LocationSender_Factory implements Factory<LocationSender> {
  private final Provider<UserSource> userSourceProvider;

  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<AppNetwork> networkProvider;

  private final Provider<LocationNetwork> locationNetworkProvider;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public LocationSender_Factory(Provider<UserSource> userSourceProvider,
      Provider<LocationSource> locationSourceProvider, Provider<AppNetwork> networkProvider,
      Provider<LocationNetwork> locationNetworkProvider, Provider<LocationDao> locationDaoProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.userSourceProvider = userSourceProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.networkProvider = networkProvider;
    this.locationNetworkProvider = locationNetworkProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  @Override
  public LocationSender get() {
    // Arguments are resolved left to right, so if one provider throws, the providers after it are
    // not called and no sender is built.
    return newInstance(userSourceProvider.get(), locationSourceProvider.get(), networkProvider.get(), locationNetworkProvider.get(), locationDaoProvider.get(), appPreferenceProvider.get());
  }

  public static LocationSender_Factory create(Provider<UserSource> userSourceProvider,
      Provider<LocationSource> locationSourceProvider, Provider<AppNetwork> networkProvider,
      Provider<LocationNetwork> locationNetworkProvider, Provider<LocationDao> locationDaoProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new LocationSender_Factory(userSourceProvider, locationSourceProvider, networkProvider, locationNetworkProvider, locationDaoProvider, appPreferenceProvider);
  }

  /**
   * Takes instances that are already resolved, so it builds a sender without any providers; its
   * parameter order is the same as the constructor's.
   */
  public static LocationSender newInstance(UserSource userSource, LocationSource locationSource,
      AppNetwork network, LocationNetwork locationNetwork, LocationDao locationDao,
      AppPreference appPreference) {
    return new LocationSender(userSource, locationSource, network, locationNetwork, locationDao, appPreference);
  }
}
