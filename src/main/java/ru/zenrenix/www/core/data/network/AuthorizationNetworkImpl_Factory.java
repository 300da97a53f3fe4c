/*
 * Builds AuthorizationNetworkImpl objects for Dagger from a Network and an Android Context, each
 * supplied by its own provider. get reads both providers on every call, network first, and hands
 * the values to newInstance, so each call yields a new AuthorizationNetworkImpl.
 */
package ru.zenrenix.www.core.data.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;

public final class AuthorizationNetworkImpl_Factory implements Factory<AuthorizationNetworkImpl> {
  private final Provider<Network> networkProvider;

  private final Provider<Context> contextProvider;

  public AuthorizationNetworkImpl_Factory(
      Provider<Network> networkProvider, Provider<Context> contextProvider) {
    this.networkProvider = networkProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorizationNetworkImpl get() {
    return newInstance(networkProvider.get(), contextProvider.get());
  }

  public static AuthorizationNetworkImpl_Factory create(
      Provider<Network> networkProvider, Provider<Context> contextProvider) {
    return new AuthorizationNetworkImpl_Factory(networkProvider, contextProvider);
  }

  /**
   * Lets code that already holds both dependencies build the object without going through the
   * providers.
   */
  public static AuthorizationNetworkImpl newInstance(Network network, Context context) {
    return new AuthorizationNetworkImpl(network, context);
  }
}
