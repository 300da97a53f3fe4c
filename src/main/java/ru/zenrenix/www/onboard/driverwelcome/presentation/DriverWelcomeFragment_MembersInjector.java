/*
 * Dagger members injector that fills a DriverWelcomeFragment's fields after the fragment already
 * exists, rather than through its constructor. injectMembers first hands the inherited fields to
 * BaseFragment_MembersInjector, then sets the fragment's own appName. The main activity router is
 * resolved right away, while the router-mediator and presenter providers are passed on unresolved,
 * so those objects are obtained later, whenever the base class asks for them.
 */
package ru.zenrenix.www.onboard.driverwelcome.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.BaseFragment_MembersInjector;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class DriverWelcomeFragment_MembersInjector implements MembersInjector<DriverWelcomeFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerProvider;

  private final Provider<DriverWelcomePresenter> presenterProvider;

  private final Provider<String> appNameProvider;

  public DriverWelcomeFragment_MembersInjector(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<DriverWelcomePresenter> presenterProvider,
      Provider<String> appNameProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.appNameProvider = appNameProvider;
  }

  public static MembersInjector<DriverWelcomeFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<DriverWelcomePresenter> presenterProvider,
      Provider<String> appNameProvider) {
    return new DriverWelcomeFragment_MembersInjector(mainActivityRouterProvider, routerProvider, presenterProvider, appNameProvider);
  }

  @Override
  public void injectMembers(DriverWelcomeFragment instance) {
    // Base-class fields are set before appName. Each injectMembers call asks
    // mainActivityRouterProvider and appNameProvider for a value again.
    BaseFragment_MembersInjector.injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    BaseFragment_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    injectAppName(instance, appNameProvider.get());
  }

  public static void injectAppName(DriverWelcomeFragment instance, String appName) {
    // Writes the field directly, so appName must stay visible to this package; a null from the
    // provider is stored as is.
    instance.appName = appName;
  }
}
