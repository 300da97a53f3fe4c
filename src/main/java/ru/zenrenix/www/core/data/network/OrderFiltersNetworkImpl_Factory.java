/*
 * Lets Dagger build OrderFiltersNetworkImpl instances from a Network, fetched through the provider
 * this factory keeps.
 */
package ru.zenrenix.www.core.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class OrderFiltersNetworkImpl_Factory implements Factory<OrderFiltersNetworkImpl> {
  private final Provider<Network> networkProvider;

  public OrderFiltersNetworkImpl_Factory(Provider<Network> networkProvider) {
    this.networkProvider = networkProvider;
  }

  /**
   * The provider is read again for every object, and nothing produced earlier is returned a second
   * time.
   */
  @Override
  public OrderFiltersNetworkImpl get() {
    return newInstance(networkProvider.get());
  }

  public static OrderFiltersNetworkImpl_Factory create(Provider<Network> networkProvider) {
    return new OrderFiltersNetworkImpl_Factory(networkProvider);
  }

  /**
   * Used by get, and open to code that resolves the Network some other way.
   */
  public static OrderFiltersNetworkImpl newInstance(Network network) {
    return new OrderFiltersNetworkImpl(network);
  }
}
