/*
 * Supplies AuthLoginRepositoryImpl instances to dependency injection from five providers, one for
 * each constructor argument. create wraps the providers in a factory. get pulls one value from
 * each provider at call time and passes them to newInstance, which calls the constructor with the
 * preference store, authorization network, candidate source, auth main source and driver collision
 * network, in that order. Nothing is cached here, so every get call builds a new repository.
 */
package ru.zenrenix.www.authorization.authlogin.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.authorization.core.data.AuthMainSource;
import ru.zenrenix.www.core.data.candidate.CandidateSource;
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork;
import ru.zenrenix.www.core.data.network.drivercollision.DriverCollisionNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;

public final class AuthLoginRepositoryImpl_Factory implements Factory<AuthLoginRepositoryImpl> {
  /**
   * The factory keeps providers rather than resolved values, so no dependency is looked up until
   * get runs, and each get asks every provider again.
   */
  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<AuthorizationNetwork> networkProvider;

  private final Provider<CandidateSource> candidateSourceProvider;

  private final Provider<AuthMainSource> authMainSourceProvider;

  private final Provider<DriverCollisionNetwork> driverCollisionNetworkProvider;

  public AuthLoginRepositoryImpl_Factory(Provider<AppPreference> appPreferenceProvider,
      Provider<AuthorizationNetwork> networkProvider,
      Provider<CandidateSource> candidateSourceProvider,
      Provider<AuthMainSource> authMainSourceProvider,
      Provider<DriverCollisionNetwork> driverCollisionNetworkProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.networkProvider = networkProvider;
    this.candidateSourceProvider = candidateSourceProvider;
    this.authMainSourceProvider = authMainSourceProvider;
    this.driverCollisionNetworkProvider = driverCollisionNetworkProvider;
  }

  @Override
  public AuthLoginRepositoryImpl get() {
    // The five get calls run left to right, so a provider that throws stops construction before
    // the repository exists.
    return newInstance(appPreferenceProvider.get(), networkProvider.get(), candidateSourceProvider.get(), authMainSourceProvider.get(), driverCollisionNetworkProvider.get());
  }

  /**
   * Static counterpart of the constructor that keeps the same parameter order.
   */
  public static AuthLoginRepositoryImpl_Factory create(
      Provider<AppPreference> appPreferenceProvider,
      Provider<AuthorizationNetwork> networkProvider,
      Provider<CandidateSource> candidateSourceProvider,
      Provider<AuthMainSource> authMainSourceProvider,
      Provider<DriverCollisionNetwork> driverCollisionNetworkProvider) {
    return new AuthLoginRepositoryImpl_Factory(appPreferenceProvider, networkProvider, candidateSourceProvider, authMainSourceProvider, driverCollisionNetworkProvider);
  }

  /**
   * Builds a repository from values already in hand, without going through the providers.
   */
  public static AuthLoginRepositoryImpl newInstance(AppPreference appPreference,
      AuthorizationNetwork network, CandidateSource candidateSource,
      AuthMainSource authMainSource, DriverCollisionNetwork driverCollisionNetwork) {
    return new AuthLoginRepositoryImpl(appPreference, network, candidateSource, authMainSource, driverCollisionNetwork);
  }
}
