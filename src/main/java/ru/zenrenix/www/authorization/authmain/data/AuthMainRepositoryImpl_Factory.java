/*
 * Supplies AuthMainRepositoryImpl instances to dependency injection in two steps. get first builds
 * the repository through newInstance from six resolved dependencies: the Android context,
 * preference store, auth main source, authorization network, SMS helper and driver collision
 * network. It then sets the candidate source through AuthMainRepositoryImpl_MembersInjector. The
 * candidate source is injected as a Lazy rather than a value, so it is not resolved while the
 * repository is being built. Each get yields a new repository.
 */
package ru.zenrenix.www.authorization.authmain.data;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.authorization.core.data.AuthMainSource;
import ru.zenrenix.www.authorization.core.data.AuthSms;
import ru.zenrenix.www.core.data.candidate.CandidateSource;
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork;
import ru.zenrenix.www.core.data.network.drivercollision.DriverCollisionNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;

public final class AuthMainRepositoryImpl_Factory implements Factory<AuthMainRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<AuthMainSource> authMainSourceProvider;

  private final Provider<AuthorizationNetwork> networkProvider;

  private final Provider<AuthSms> authSmsImplProvider;

  private final Provider<DriverCollisionNetwork> driverCollisionNetworkProvider;

  /**
   * This provider feeds only the member injection in get and is never passed to the constructor.
   */
  private final Provider<CandidateSource> candidateSourceProvider;

  public AuthMainRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<AuthMainSource> authMainSourceProvider,
      Provider<AuthorizationNetwork> networkProvider, Provider<AuthSms> authSmsImplProvider,
      Provider<DriverCollisionNetwork> driverCollisionNetworkProvider,
      Provider<CandidateSource> candidateSourceProvider) {
    this.contextProvider = contextProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.authMainSourceProvider = authMainSourceProvider;
    this.networkProvider = networkProvider;
    this.authSmsImplProvider = authSmsImplProvider;
    this.driverCollisionNetworkProvider = driverCollisionNetworkProvider;
    this.candidateSourceProvider = candidateSourceProvider;
  }

  @Override
  public AuthMainRepositoryImpl get() {
    // The candidate source is not part of this call, so the constructor runs before the candidate
    // source has been injected.
    AuthMainRepositoryImpl instance = newInstance(contextProvider.get(), appPreferenceProvider.get(), authMainSourceProvider.get(), networkProvider.get(), authSmsImplProvider.get(), driverCollisionNetworkProvider.get());
    // DoubleCheck.lazy wraps the provider, so the first Lazy.get resolves the candidate source and
    // later calls return that same value. Without this line the returned repository would have no
    // candidate source.
    AuthMainRepositoryImpl_MembersInjector.injectCandidateSource(instance, DoubleCheck.lazy(candidateSourceProvider));
    return instance;
  }

  public static AuthMainRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<AuthMainSource> authMainSourceProvider,
      Provider<AuthorizationNetwork> networkProvider, Provider<AuthSms> authSmsImplProvider,
      Provider<DriverCollisionNetwork> driverCollisionNetworkProvider,
      Provider<CandidateSource> candidateSourceProvider) {
    return new AuthMainRepositoryImpl_Factory(contextProvider, appPreferenceProvider, authMainSourceProvider, networkProvider, authSmsImplProvider, driverCollisionNetworkProvider, candidateSourceProvider);
  }

  /**
   * Instances made here skip the member injection step, so a caller that uses this method directly
   * must inject the candidate source itself.
   */
  public static AuthMainRepositoryImpl newInstance(Context context,
      AppPreference appPreference, AuthMainSource authMainSource, AuthorizationNetwork network,
      AuthSms authSms, DriverCollisionNetwork driverCollisionNetwork) {
    return new AuthMainRepositoryImpl(context, appPreference, authMainSource, network, authSms, driverCollisionNetwork);
  }
}
