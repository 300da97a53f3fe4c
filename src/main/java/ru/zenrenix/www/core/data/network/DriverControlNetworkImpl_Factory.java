/*
 * Produces DriverControlNetworkImpl instances for Dagger from one Network provider, which is
 * stored at construction and read again each time an instance is requested.
 */
package ru.zenrenix.www.core.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class DriverControlNetworkImpl_Factory implements Factory<DriverControlNetworkImpl> {
  private final Provider<Network> networkProvider;

  public DriverControlNetworkImpl_Factory(Provider<Network> networkProvider) {
    this.networkProvider = networkProvider;
  }

  /**
   * Every call returns a new DriverControlNetworkImpl, so this factory keeps no instance of its
   * own.
   */
  @Override
  public DriverControlNetworkImpl get() {
    return newInstance(networkProvider.get());
  }

  public static DriverControlNetworkImpl_Factory create(Provider<Network> networkProvider) {
    return new DriverControlNetworkImpl_Factory(networkProvider);
  }

  /**
   * Direct constructor route for callers that already hold a Network.
   */
  public static DriverControlNetworkImpl newInstance(Network network) {
    return new DriverControlNetworkImpl(network);
  }
}
