/*
 * Builds an OrderNetworkImpl for Dagger from a Network provider and an OrderSettingsNetwork
 * provider. create and the constructor only store the two providers. Each get() call resolves both
 * and hands them to newInstance, which runs the implementation's constructor.
 */
package ru.zenrenix.www.core.data.network.order;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class OrderNetworkImpl_Factory implements Factory<OrderNetworkImpl> {
  private final Provider<Network> networkProvider;

  private final Provider<OrderSettingsNetwork> orderSettingsNetworkProvider;

  public OrderNetworkImpl_Factory(Provider<Network> networkProvider,
      Provider<OrderSettingsNetwork> orderSettingsNetworkProvider) {
    this.networkProvider = networkProvider;
    this.orderSettingsNetworkProvider = orderSettingsNetworkProvider;
  }

  @Override
  public OrderNetworkImpl get() {
    // Network is requested before OrderSettingsNetwork, the same order as the constructor
    // parameters. Whether repeated calls share instances depends on each provider's scope.
    return newInstance(networkProvider.get(), orderSettingsNetworkProvider.get());
  }

  public static OrderNetworkImpl_Factory create(Provider<Network> networkProvider,
      Provider<OrderSettingsNetwork> orderSettingsNetworkProvider) {
    return new OrderNetworkImpl_Factory(networkProvider, orderSettingsNetworkProvider);
  }

  public static OrderNetworkImpl newInstance(Network network,
      OrderSettingsNetwork orderSettingsNetwork) {
    return new OrderNetworkImpl(network, orderSettingsNetwork);
  }
}
