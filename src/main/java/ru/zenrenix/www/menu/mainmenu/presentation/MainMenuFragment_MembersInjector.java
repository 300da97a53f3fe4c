/*
 * Fills the injectable fields of a MainMenuFragment after other code has created the fragment.
 * injectMembers first sets the three fields shared with the base fragment through
 * BaseFragment_MembersInjector, then the fragment's own map navigator and analytics sender through
 * this class's static helpers. The providers are captured once, in the constructor or create, and
 * reused for every fragment injected.
 */
package ru.zenrenix.www.menu.mainmenu.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.analytics.AnalyticsSender;
import ru.zenrenix.www.core.presentation.BaseFragment_MembersInjector;
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class MainMenuFragment_MembersInjector implements MembersInjector<MainMenuFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerProvider;

  private final Provider<MainMenuPresenter> presenterProvider;

  private final Provider<MapNavigatorDelegate> mapNavigatorProvider;

  private final Provider<AnalyticsSender> bindMyTrackerStatSenderProvider;

  public MainMenuFragment_MembersInjector(Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<MainMenuPresenter> presenterProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider,
      Provider<AnalyticsSender> bindMyTrackerStatSenderProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.mapNavigatorProvider = mapNavigatorProvider;
    this.bindMyTrackerStatSenderProvider = bindMyTrackerStatSenderProvider;
  }

  public static MembersInjector<MainMenuFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider,
      Provider<MainMenuPresenter> presenterProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider,
      Provider<AnalyticsSender> bindMyTrackerStatSenderProvider) {
    return new MainMenuFragment_MembersInjector(mainActivityRouterProvider, routerProvider, presenterProvider, mapNavigatorProvider, bindMyTrackerStatSenderProvider);
  }

  @Override
  public void injectMembers(MainMenuFragment instance) {
    // The router is resolved now, while the router and presenter providers on the next two lines
    // are handed over unresolved, so the fragment decides when, and how often, those objects are
    // created.
    BaseFragment_MembersInjector.injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    BaseFragment_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    // Both of the fragment's own fields are resolved at injection time, so a provider failure here
    // surfaces from injectMembers rather than later inside the fragment.
    injectMapNavigator(instance, mapNavigatorProvider.get());
    injectBindMyTrackerStatSender(instance, bindMyTrackerStatSenderProvider.get());
  }

  /**
   * Writes the field directly, so mapNavigator must not be private in MainMenuFragment; the same
   * holds for bindMyTrackerStatSender below.
   */
  public static void injectMapNavigator(MainMenuFragment instance, MapNavigatorDelegate mapNavigator) {
    instance.mapNavigator = mapNavigator;
  }

  public static void injectBindMyTrackerStatSender(MainMenuFragment instance,
      AnalyticsSender bindMyTrackerStatSender) {
    instance.bindMyTrackerStatSender = bindMyTrackerStatSender;
  }
}
