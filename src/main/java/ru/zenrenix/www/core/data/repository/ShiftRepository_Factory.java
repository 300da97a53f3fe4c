/*
 * Supplies ShiftRepository objects to Dagger from three providers: ShiftNetwork, AppNetwork and
 * AppPreference. The constructor and create only store them. Each get() call resolves all three in
 * that order and passes them to newInstance, which calls the repository constructor with the same
 * order. An exception thrown by any provider's get() comes out of this factory's get() before the
 * repository exists.
 */
package ru.zenrenix.www.core.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.AppNetwork;
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;

public final class ShiftRepository_Factory implements Factory<ShiftRepository> {
  private final Provider<ShiftNetwork> shiftNetworkProvider;

  private final Provider<AppNetwork> appNetworkProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public ShiftRepository_Factory(Provider<ShiftNetwork> shiftNetworkProvider,
      Provider<AppNetwork> appNetworkProvider, Provider<AppPreference> appPreferenceProvider) {
    this.shiftNetworkProvider = shiftNetworkProvider;
    this.appNetworkProvider = appNetworkProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  @Override
  public ShiftRepository get() {
    // The argument order is shift network, app network, preferences, which is exactly the order
    // newInstance and the repository constructor declare.
    return newInstance(shiftNetworkProvider.get(), appNetworkProvider.get(), appPreferenceProvider.get());
  }

  public static ShiftRepository_Factory create(Provider<ShiftNetwork> shiftNetworkProvider,
      Provider<AppNetwork> appNetworkProvider, Provider<AppPreference> appPreferenceProvider) {
    return new ShiftRepository_Factory(shiftNetworkProvider, appNetworkProvider, appPreferenceProvider);
  }

  public static ShiftRepository newInstance(ShiftNetwork shiftNetwork, AppNetwork appNetwork,
      AppPreference appPreference) {
    return new ShiftRepository(shiftNetwork, appNetwork, appPreference);
  }
}
