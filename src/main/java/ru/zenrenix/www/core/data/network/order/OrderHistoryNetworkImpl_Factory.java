/*
 * Builds an OrderHistoryNetworkImpl for Dagger from one Network provider. Each get() call asks the
 * provider for a Network and passes it to newInstance, which runs the constructor. create only
 * wraps the provider and builds nothing yet.
 */
package ru.zenrenix.www.core.data.network.order;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class OrderHistoryNetworkImpl_Factory implements Factory<OrderHistoryNetworkImpl> {
  private final Provider<Network> networkProvider;

  public OrderHistoryNetworkImpl_Factory(Provider<Network> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public OrderHistoryNetworkImpl get() {
    return newInstance(networkProvider.get());
  }

  public static OrderHistoryNetworkImpl_Factory create(Provider<Network> networkProvider) {
    return new OrderHistoryNetworkImpl_Factory(networkProvider);
  }

  public static OrderHistoryNetworkImpl newInstance(Network network) {
    return new OrderHistoryNetworkImpl(network);
  }
}
