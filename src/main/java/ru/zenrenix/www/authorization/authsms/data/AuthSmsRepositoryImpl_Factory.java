/*
 * Supplies AuthSmsRepositoryImpl instances to dependency injection from six providers:
 * authorization network, preference store, SMS helper, driver collision network, shift network and
 * candidate network. get resolves all six at call time and hands them to newInstance, which calls
 * the constructor in that same order. create is the static way to build the factory from the
 * providers. Nothing is cached, so each get returns a new repository.
 */
package ru.zenrenix.www.authorization.authsms.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.authorization.core.data.AuthSms;
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork;
import ru.zenrenix.www.core.data.network.candidate.CandidateNetwork;
import ru.zenrenix.www.core.data.network.drivercollision.DriverCollisionNetwork;
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;

public final class AuthSmsRepositoryImpl_Factory implements Factory<AuthSmsRepositoryImpl> {
  private final Provider<AuthorizationNetwork> networkProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * This provider is typed by the AuthSms interface, so the repository receives whatever the graph
   * binds to AuthSms.
   */
  private final Provider<AuthSms> authSmsImplProvider;

  private final Provider<DriverCollisionNetwork> driverCollisionNetworkProvider;

  private final Provider<ShiftNetwork> shiftNetworkProvider;

  private final Provider<CandidateNetwork> candidateNetworkProvider;

  public AuthSmsRepositoryImpl_Factory(Provider<AuthorizationNetwork> networkProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<AuthSms> authSmsImplProvider,
      Provider<DriverCollisionNetwork> driverCollisionNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider,
      Provider<CandidateNetwork> candidateNetworkProvider) {
    this.networkProvider = networkProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.authSmsImplProvider = authSmsImplProvider;
    this.driverCollisionNetworkProvider = driverCollisionNetworkProvider;
    this.shiftNetworkProvider = shiftNetworkProvider;
    this.candidateNetworkProvider = candidateNetworkProvider;
  }

  @Override
  public AuthSmsRepositoryImpl get() {
    // Providers are queried left to right. If one throws, the later ones are never asked and no
    // repository is built.
    return newInstance(networkProvider.get(), appPreferenceProvider.get(), authSmsImplProvider.get(), driverCollisionNetworkProvider.get(), shiftNetworkProvider.get(), candidateNetworkProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and forwards them unchanged.
   */
  public static AuthSmsRepositoryImpl_Factory create(
      Provider<AuthorizationNetwork> networkProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<AuthSms> authSmsImplProvider,
      Provider<DriverCollisionNetwork> driverCollisionNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider,
      Provider<CandidateNetwork> candidateNetworkProvider) {
    return new AuthSmsRepositoryImpl_Factory(networkProvider, appPreferenceProvider, authSmsImplProvider, driverCollisionNetworkProvider, shiftNetworkProvider, candidateNetworkProvider);
  }

  /**
   * Construction path for callers that already hold all six dependencies.
   */
  public static AuthSmsRepositoryImpl newInstance(AuthorizationNetwork network,
      AppPreference appPreference, AuthSms authSms,
      DriverCollisionNetwork driverCollisionNetwork, ShiftNetwork shiftNetwork,
      CandidateNetwork candidateNetwork) {
    return new AuthSmsRepositoryImpl(network, appPreference, authSms, driverCollisionNetwork, shiftNetwork, candidateNetwork);
  }
}
