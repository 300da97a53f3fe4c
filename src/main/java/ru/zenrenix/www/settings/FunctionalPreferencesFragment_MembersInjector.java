/*
 * Supplies a FunctionalPreferencesFragment with a RouterMediator, an AppPreference and an
 * AuthorizationNetwork by assigning its fields. The injector keeps one provider per field.
 * injectMembers asks each provider in turn and hands the value to the matching static setter,
 * which does a plain assignment. Nothing is fetched when the injector is created, so the providers
 * are first used when a fragment is injected.
 */
package ru.zenrenix.www.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class FunctionalPreferencesFragment_MembersInjector implements MembersInjector<FunctionalPreferencesFragment> {
  private final Provider<RouterMediator> routerProvider;

  private final Provider<AppPreference> appPreferencesProvider;

  private final Provider<AuthorizationNetwork> authorizationNetworkProvider;

  public FunctionalPreferencesFragment_MembersInjector(Provider<RouterMediator> routerProvider,
      Provider<AppPreference> appPreferencesProvider,
      Provider<AuthorizationNetwork> authorizationNetworkProvider) {
    this.routerProvider = routerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.authorizationNetworkProvider = authorizationNetworkProvider;
  }

  public static MembersInjector<FunctionalPreferencesFragment> create(
      Provider<RouterMediator> routerProvider, Provider<AppPreference> appPreferencesProvider,
      Provider<AuthorizationNetwork> authorizationNetworkProvider) {
    return new FunctionalPreferencesFragment_MembersInjector(routerProvider, appPreferencesProvider, authorizationNetworkProvider);
  }

  @Override
  public void injectMembers(FunctionalPreferencesFragment instance) {
    // Values are fetched once per call in the listed order, so injecting two fragments queries
    // every provider twice; whether both get the same objects depends on how those providers are
    // bound.
    injectRouter(instance, routerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectAuthorizationNetwork(instance, authorizationNetworkProvider.get());
  }

  /**
   * Overwrites any router the fragment already holds; null is stored as given.
   */
  public static void injectRouter(FunctionalPreferencesFragment instance, RouterMediator router) {
    instance.router = router;
  }

  public static void injectAppPreferences(FunctionalPreferencesFragment instance,
      AppPreference appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectAuthorizationNetwork(FunctionalPreferencesFragment instance,
      AuthorizationNetwork authorizationNetwork) {
    instance.authorizationNetwork = authorizationNetwork;
  }
}
