/*
 * Injects AuthErrorFragment's appPreference and routerMediator fields by assigning them directly,
 * which requires both fields to be non-private and visible in this package. injectMembers fetches
 * both values from their providers, preference first, then router mediator, and writes them. The
 * static inject methods allow setting one field alone. The fragment must already exist, and both
 * fields stay unset until injectMembers runs.
 */
package ru.zenrenix.www.authorization;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class AuthErrorFragment_MembersInjector implements MembersInjector<AuthErrorFragment> {
  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<RouterMediator> routerMediatorProvider;

  public AuthErrorFragment_MembersInjector(Provider<AppPreference> appPreferenceProvider,
      Provider<RouterMediator> routerMediatorProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.routerMediatorProvider = routerMediatorProvider;
  }

  public static MembersInjector<AuthErrorFragment> create(
      Provider<AppPreference> appPreferenceProvider,
      Provider<RouterMediator> routerMediatorProvider) {
    return new AuthErrorFragment_MembersInjector(appPreferenceProvider, routerMediatorProvider);
  }

  @Override
  public void injectMembers(AuthErrorFragment instance) {
    // Each call fetches fresh values from the providers, so injecting the same fragment twice
    // overwrites both fields.
    injectAppPreference(instance, appPreferenceProvider.get());
    injectRouterMediator(instance, routerMediatorProvider.get());
  }

  public static void injectAppPreference(AuthErrorFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }

  public static void injectRouterMediator(AuthErrorFragment instance,
      RouterMediator routerMediator) {
    instance.routerMediator = routerMediator;
  }
}
