/*
 * Supplies OrderMarketNetworkImpl objects to Dagger, each constructed around a Network from the
 * provider kept here.
 */
package ru.zenrenix.www.core.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class OrderMarketNetworkImpl_Factory implements Factory<OrderMarketNetworkImpl> {
  private final Provider<Network> networkProvider;

  public OrderMarketNetworkImpl_Factory(Provider<Network> networkProvider) {
    this.networkProvider = networkProvider;
  }

  /**
   * Builds a new instance on each call from whatever Network the provider returns at that moment.
   */
  @Override
  public OrderMarketNetworkImpl get() {
    return newInstance(networkProvider.get());
  }

  public static OrderMarketNetworkImpl_Factory create(Provider<Network> networkProvider) {
    return new OrderMarketNetworkImpl_Factory(networkProvider);
  }

  /**
   * Construction path for callers that pass the Network in directly.
   */
  public static OrderMarketNetworkImpl newInstance(Network network) {
    return new OrderMarketNetworkImpl(network);
  }
}
