/*
 * Builds DriverInfoNetworkImpl objects for Dagger from two dependencies, a Network and a
 * CarAttributeNetwork, each taken from its own provider. Both providers are kept from construction
 * onward and read on each get call, network first. Each call returns a new DriverInfoNetworkImpl,
 * and newInstance offers the same construction to code holding the values already.
 */
package ru.zenrenix.www.core.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork;

public final class DriverInfoNetworkImpl_Factory implements Factory<DriverInfoNetworkImpl> {
  private final Provider<Network> networkProvider;

  private final Provider<CarAttributeNetwork> carAttributeNetworkProvider;

  public DriverInfoNetworkImpl_Factory(
      Provider<Network> networkProvider,
      Provider<CarAttributeNetwork> carAttributeNetworkProvider) {
    this.networkProvider = networkProvider;
    this.carAttributeNetworkProvider = carAttributeNetworkProvider;
  }

  /**
   * Takes a fresh value from each provider per call, so any reuse of the dependencies depends on
   * how those providers are scoped.
   */
  @Override
  public DriverInfoNetworkImpl get() {
    return newInstance(networkProvider.get(), carAttributeNetworkProvider.get());
  }

  public static DriverInfoNetworkImpl_Factory create(
      Provider<Network> networkProvider,
      Provider<CarAttributeNetwork> carAttributeNetworkProvider) {
    return new DriverInfoNetworkImpl_Factory(networkProvider, carAttributeNetworkProvider);
  }

  /**
   * The argument order matches the constructor of DriverInfoNetworkImpl, network first, then the
   * car attribute network.
   */
  public static DriverInfoNetworkImpl newInstance(Network network, CarAttributeNetwork carAttributeNetwork) {
    return new DriverInfoNetworkImpl(network, carAttributeNetwork);
  }
}
