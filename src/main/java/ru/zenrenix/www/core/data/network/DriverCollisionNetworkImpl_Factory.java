/*
 * Creates DriverCollisionNetworkImpl objects for Dagger, wiring in a Network, an AppPreference and
 * a CandidateNetwork, each from its own provider. The three providers are fixed at construction
 * and read on every get call in the order network, preferences, candidate network. Every call
 * produces a new DriverCollisionNetworkImpl, while sharing of the three dependencies is up to
 * their providers.
 */
package ru.zenrenix.www.core.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.network.candidate.CandidateNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;

public final class DriverCollisionNetworkImpl_Factory implements Factory<DriverCollisionNetworkImpl> {
  private final Provider<Network> networkProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<CandidateNetwork> candidateNetworkProvider;

  public DriverCollisionNetworkImpl_Factory(
      Provider<Network> networkProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<CandidateNetwork> candidateNetworkProvider) {
    this.networkProvider = networkProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.candidateNetworkProvider = candidateNetworkProvider;
  }

  @Override
  public DriverCollisionNetworkImpl get() {
    return newInstance(
        networkProvider.get(),
        appPreferenceProvider.get(),
        candidateNetworkProvider.get());
  }

  /**
   * The three parameters are providers of different types, so passing them in the wrong order
   * fails to compile instead of wiring the wrong dependency.
   */
  public static DriverCollisionNetworkImpl_Factory create(
      Provider<Network> networkProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<CandidateNetwork> candidateNetworkProvider) {
    return new DriverCollisionNetworkImpl_Factory(networkProvider, appPreferenceProvider, candidateNetworkProvider);
  }

  /**
   * Passes the dependencies straight to the constructor in the same order, for callers that
   * resolved them without providers.
   */
  public static DriverCollisionNetworkImpl newInstance(Network network,
      AppPreference appPreference, CandidateNetwork candidateNetwork) {
    return new DriverCollisionNetworkImpl(network, appPreference, candidateNetwork);
  }
}
