/*
 * Supplies DriverPriorityNetworkImpl instances to Dagger, each wrapping a Network obtained from
 * the provider given to the constructor, which this factory holds for its whole life.
 */
package ru.zenrenix.www.core.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class DriverPriorityNetworkImpl_Factory implements Factory<DriverPriorityNetworkImpl> {
  private final Provider<Network> networkProvider;

  public DriverPriorityNetworkImpl_Factory(Provider<Network> networkProvider) {
    this.networkProvider = networkProvider;
  }

  /**
   * Asks the provider for a Network on every call and builds a new object around it, with no
   * caching in between.
   */
  @Override
  public DriverPriorityNetworkImpl get() {
    return newInstance(networkProvider.get());
  }

  public static DriverPriorityNetworkImpl_Factory create(Provider<Network> networkProvider) {
    return new DriverPriorityNetworkImpl_Factory(networkProvider);
  }

  /**
   * Used by get, and callable directly when a Network is already at hand.
   */
  public static DriverPriorityNetworkImpl newInstance(Network network) {
    return new DriverPriorityNetworkImpl(network);
  }
}
