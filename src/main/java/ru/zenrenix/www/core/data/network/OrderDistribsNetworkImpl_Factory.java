/*
 * Hands Dagger new OrderDistribsNetworkImpl objects, each made from a Network read from the
 * provider kept since construction.
 */
package ru.zenrenix.www.core.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class OrderDistribsNetworkImpl_Factory implements Factory<OrderDistribsNetworkImpl> {
  private final Provider<Network> networkProvider;

  public OrderDistribsNetworkImpl_Factory(Provider<Network> networkProvider) {
    this.networkProvider = networkProvider;
  }

  /**
   * Each request reads the provider once and constructs a separate object, so the factory holds no
   * shared instance.
   */
  @Override
  public OrderDistribsNetworkImpl get() {
    return newInstance(networkProvider.get());
  }

  public static OrderDistribsNetworkImpl_Factory create(Provider<Network> networkProvider) {
    return new OrderDistribsNetworkImpl_Factory(networkProvider);
  }

  /**
   * Builds the object from a Network the caller already holds, without using the provider.
   */
  public static OrderDistribsNetworkImpl newInstance(Network network) {
    return new OrderDistribsNetworkImpl(network);
  }
}
