/*
 * Builds MapNavigatorDelegateImpl instances for dependency injection from five Providers: a
 * location source, the activity, a router mediator, app preferences and a map network client. The
 * component calls create once to store the providers. It then calls get whenever it needs a
 * delegate. get resolves every provider and passes the values to newInstance, which calls the
 * constructor in the same argument order.
 */
package ru.zenrenix.www.map.mapnavigator;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.map.MapNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class MapNavigatorDelegateImpl_Factory implements Factory<MapNavigatorDelegateImpl> {
  /**
   * The providers are stored, not resolved, so nothing is fetched until get runs.
   */
  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<RouterMediator> routerProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<MapNetwork> mapNetworkProvider;

  public MapNavigatorDelegateImpl_Factory(Provider<LocationSource> locationSourceProvider,
      Provider<Activity> activityProvider, Provider<RouterMediator> routerProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<MapNetwork> mapNetworkProvider) {
    this.locationSourceProvider = locationSourceProvider;
    this.activityProvider = activityProvider;
    this.routerProvider = routerProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.mapNetworkProvider = mapNetworkProvider;
  }

  @Override
  public MapNavigatorDelegateImpl get() {
    // Each call resolves all five providers again and builds a fresh delegate. Whether the
    // dependencies themselves are shared depends only on how those providers are scoped.
    return newInstance(locationSourceProvider.get(), activityProvider.get(), routerProvider.get(), appPreferenceProvider.get(), mapNetworkProvider.get());
  }

  public static MapNavigatorDelegateImpl_Factory create(
      Provider<LocationSource> locationSourceProvider, Provider<Activity> activityProvider,
      Provider<RouterMediator> routerProvider, Provider<AppPreference> appPreferenceProvider,
      Provider<MapNetwork> mapNetworkProvider) {
    return new MapNavigatorDelegateImpl_Factory(locationSourceProvider, activityProvider, routerProvider, appPreferenceProvider, mapNetworkProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a delegate without going through any
   * providers.
   */
  public static MapNavigatorDelegateImpl newInstance(LocationSource locationSource,
      Activity activity, RouterMediator router, AppPreference appPreference,
      MapNetwork mapNetwork) {
    return new MapNavigatorDelegateImpl(locationSource, activity, router, appPreference, mapNetwork);
  }
}
