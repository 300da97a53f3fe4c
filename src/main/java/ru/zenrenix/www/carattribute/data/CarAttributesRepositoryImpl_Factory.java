/*
 * Builds CarAttributesRepositoryImpl objects for Dagger from three providers of network
 * dependencies. The factory keeps the providers rather than their values. Each get() call
 * therefore asks every provider again and passes the results to newInstance. Whether the same
 * dependency objects come back depends on how each provider is scoped. create() builds a factory
 * from providers, and newInstance() builds the repository directly from objects the caller already
 * has.
 */
package ru.zenrenix.www.carattribute.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.activepoll.data.networksource.ActivePollNetworkSource;
import ru.zenrenix.www.carattribute.data.networksource.CarAttributesNetworkSource;
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork;

public final class CarAttributesRepositoryImpl_Factory implements Factory<CarAttributesRepositoryImpl> {
  /**
   * Supplies the first repository constructor argument; it is read on every get(), never when the
   * factory is built.
   */
  private final Provider<CarAttributesNetworkSource> networkSourceProvider;

  private final Provider<ActivePollNetworkSource> activePollNetworkProvider;

  private final Provider<CarAttributeNetwork> carAttributeNetworkProvider;

  public CarAttributesRepositoryImpl_Factory(
      Provider<CarAttributesNetworkSource> networkSourceProvider,
      Provider<ActivePollNetworkSource> activePollNetworkProvider,
      Provider<CarAttributeNetwork> carAttributeNetworkProvider) {
    this.networkSourceProvider = networkSourceProvider;
    this.activePollNetworkProvider = activePollNetworkProvider;
    this.carAttributeNetworkProvider = carAttributeNetworkProvider;
  }

  @Override
  public CarAttributesRepositoryImpl get() {
    // Providers are read in the order of the repository constructor's parameters: network source,
    // active poll network, car attribute network.
    return newInstance(networkSourceProvider.get(), activePollNetworkProvider.get(), carAttributeNetworkProvider.get());
  }

  public static CarAttributesRepositoryImpl_Factory create(
      Provider<CarAttributesNetworkSource> networkSourceProvider,
      Provider<ActivePollNetworkSource> activePollNetworkProvider,
      Provider<CarAttributeNetwork> carAttributeNetworkProvider) {
    return new CarAttributesRepositoryImpl_Factory(networkSourceProvider, activePollNetworkProvider, carAttributeNetworkProvider);
  }

  public static CarAttributesRepositoryImpl newInstance(CarAttributesNetworkSource networkSource,
      ActivePollNetworkSource activePollNetwork, CarAttributeNetwork carAttributeNetwork) {
    return new CarAttributesRepositoryImpl(networkSource, activePollNetwork, carAttributeNetwork);
  }
}
