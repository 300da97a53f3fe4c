/*
 * Supplies AuthorizationRepository objects to Dagger. The factory holds a Provider of
 * AuthorizationNetwork and resolves it only inside get(), so the network dependency is looked up
 * at each request. The result passes through newInstance to the repository constructor.
 */
package ru.zenrenix.www.core.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork;

public final class AuthorizationRepository_Factory implements Factory<AuthorizationRepository> {
  private final Provider<AuthorizationNetwork> authorizationNetworkProvider;

  public AuthorizationRepository_Factory(
      Provider<AuthorizationNetwork> authorizationNetworkProvider) {
    this.authorizationNetworkProvider = authorizationNetworkProvider;
  }

  @Override
  public AuthorizationRepository get() {
    return newInstance(authorizationNetworkProvider.get());
  }

  public static AuthorizationRepository_Factory create(
      Provider<AuthorizationNetwork> authorizationNetworkProvider) {
    return new AuthorizationRepository_Factory(authorizationNetworkProvider);
  }

  /**
   * Builds the repository directly from an AuthorizationNetwork the caller already holds, with no
   * provider involved.
   */
  public static AuthorizationRepository newInstance(
      AuthorizationNetwork authorizationNetwork) {
    return new AuthorizationRepository(authorizationNetwork);
  }
}
