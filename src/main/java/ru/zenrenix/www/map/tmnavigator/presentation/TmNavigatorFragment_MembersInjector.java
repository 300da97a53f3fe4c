/*
 * Fills the injectable fields of a TmNavigatorFragment through Dagger's MembersInjector contract,
 * using four providers handed in at construction. injectMembers resolves the activity router and
 * the location source right away with get(). The router mediator and presenter are passed on as
 * providers, so the fragment fetches them only when it needs them. The base-class members are set
 * through BaseFragment_MembersInjector before the fragment's own location source is set.
 */
package ru.zenrenix.www.map.tmnavigator.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.presentation.BaseFragment_MembersInjector;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TmNavigatorFragment_MembersInjector implements MembersInjector<TmNavigatorFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerProvider;

  private final Provider<TmNavigatorPresenter> presenterProvider;

  private final Provider<LocationSource> locationSourceProvider;

  public TmNavigatorFragment_MembersInjector(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<TmNavigatorPresenter> presenterProvider,
      Provider<LocationSource> locationSourceProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.locationSourceProvider = locationSourceProvider;
  }

  public static MembersInjector<TmNavigatorFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<TmNavigatorPresenter> presenterProvider,
      Provider<LocationSource> locationSourceProvider) {
    return new TmNavigatorFragment_MembersInjector(mainActivityRouterProvider, routerProvider, presenterProvider, locationSourceProvider);
  }

  @Override
  public void injectMembers(TmNavigatorFragment instance) {
    BaseFragment_MembersInjector.injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    // The provider itself is stored, not an instance, so each lookup the fragment makes goes
    // through the provider and its scoping.
    BaseFragment_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    injectLocationSource(instance, locationSourceProvider.get());
  }

  // Static, so a caller that already holds a LocationSource can set the field without a provider;
  // it writes the field directly, so that field must not be private.
  public static void injectLocationSource(TmNavigatorFragment instance,
      LocationSource locationSource) {
    instance.locationSource = locationSource;
  }
}
