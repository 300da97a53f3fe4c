/*
 * Supplies CrewStateNetworkImpl instances to Dagger, each built around a Network read from the
 * provider held here.
 */
package ru.zenrenix.www.core.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class CrewStateNetworkImpl_Factory implements Factory<CrewStateNetworkImpl> {
  private final Provider<Network> networkProvider;

  public CrewStateNetworkImpl_Factory(Provider<Network> networkProvider) {
    this.networkProvider = networkProvider;
  }

  /**
   * Reads the provider again on each call and constructs a new object, so this factory caches
   * nothing itself.
   */
  @Override
  public CrewStateNetworkImpl get() {
    return newInstance(networkProvider.get());
  }

  public static CrewStateNetworkImpl_Factory create(Provider<Network> networkProvider) {
    return new CrewStateNetworkImpl_Factory(networkProvider);
  }

  /**
   * Bypasses the provider for callers that already have a Network.
   */
  public static CrewStateNetworkImpl newInstance(Network network) {
    return new CrewStateNetworkImpl(network);
  }
}
