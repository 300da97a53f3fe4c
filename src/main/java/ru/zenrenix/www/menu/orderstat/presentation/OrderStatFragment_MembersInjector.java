/*
 * Fills the injectable fields of an OrderStatFragment: the router, router provider and presenter
 * provider shared with the base fragment through BaseFragment_MembersInjector, then the fragment's
 * own AppPreference. The four providers are fixed when the injector is built and reused for each
 * fragment passed to injectMembers.
 */
package ru.zenrenix.www.menu.orderstat.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.presentation.BaseFragment_MembersInjector;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class OrderStatFragment_MembersInjector implements MembersInjector<OrderStatFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerProvider;

  private final Provider<OrderStatPresenter> presenterProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public OrderStatFragment_MembersInjector(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<OrderStatPresenter> presenterProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  public static MembersInjector<OrderStatFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider,
      Provider<OrderStatPresenter> presenterProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new OrderStatFragment_MembersInjector(mainActivityRouterProvider, routerProvider, presenterProvider, appPreferenceProvider);
  }

  @Override
  public void injectMembers(OrderStatFragment instance) {
    BaseFragment_MembersInjector.injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    // Only the router is resolved here; the router mediator and presenter providers themselves are
    // stored, leaving the fragment to call get when it needs those objects.
    BaseFragment_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    // Runs after the base fields are set, and resolves the preference at injection time.
    injectAppPreference(instance, appPreferenceProvider.get());
  }

  public static void injectAppPreference(OrderStatFragment instance,
      AppPreference appPreference) {
    // A direct field write, so appPreference in OrderStatFragment must be visible to this class
    // and not private.
    instance.appPreference = appPreference;
  }
}
