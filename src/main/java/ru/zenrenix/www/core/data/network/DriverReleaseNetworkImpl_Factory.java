/*
 * Factory through which Dagger obtains DriverReleaseNetworkImpl, built from the Network that the
 * stored provider supplies.
 */
package ru.zenrenix.www.core.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class DriverReleaseNetworkImpl_Factory implements Factory<DriverReleaseNetworkImpl> {
  private final Provider<Network> networkProvider;

  public DriverReleaseNetworkImpl_Factory(Provider<Network> networkProvider) {
    this.networkProvider = networkProvider;
  }

  /**
   * Constructs a new instance per call, reading the Network provider each time rather than keeping
   * an earlier result.
   */
  @Override
  public DriverReleaseNetworkImpl get() {
    return newInstance(networkProvider.get());
  }

  public static DriverReleaseNetworkImpl_Factory create(Provider<Network> networkProvider) {
    return new DriverReleaseNetworkImpl_Factory(networkProvider);
  }

  /**
   * Static construction path that skips the provider and takes the Network as an argument.
   */
  public static DriverReleaseNetworkImpl newInstance(Network network) {
    return new DriverReleaseNetworkImpl(network);
  }
}
