/*
 * Produces OrderStatNetworkImpl instances for Dagger from a Network, read through the provider
 * stored at construction.
 */
package ru.zenrenix.www.core.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class OrderStatNetworkImpl_Factory implements Factory<OrderStatNetworkImpl> {
  private final Provider<Network> networkProvider;

  public OrderStatNetworkImpl_Factory(Provider<Network> networkProvider) {
    this.networkProvider = networkProvider;
  }

  /**
   * Nothing is cached, so every call makes a new object and reads the provider again.
   */
  @Override
  public OrderStatNetworkImpl get() {
    return newInstance(networkProvider.get());
  }

  public static OrderStatNetworkImpl_Factory create(Provider<Network> networkProvider) {
    return new OrderStatNetworkImpl_Factory(networkProvider);
  }

  /**
   * Static path that constructs the object from a Network the caller supplies.
   */
  public static OrderStatNetworkImpl newInstance(Network network) {
    return new OrderStatNetworkImpl(network);
  }
}
