/*
 * Fills in the injected members of an already created `RegularOrderFragment`. `injectMembers`
 * first delegates the base-class members to `BaseFragment_MembersInjector`, then writes
 * `mapNavigator` and `alarmDelegate` straight into the fragment. The main activity router, map
 * navigator and alarm delegate are resolved at injection time. The router mediator and the
 * presenter are handed over as providers, so the fragment decides when, and how often, those are
 * obtained.
 */
package ru.zenrenix.www.order.regularorder.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.BaseFragment_MembersInjector;
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate;
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class RegularOrderFragment_MembersInjector implements MembersInjector<RegularOrderFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerProvider;

  private final Provider<RegularOrderPresenter> presenterProvider;

  private final Provider<MapNavigatorDelegate> mapNavigatorProvider;

  private final Provider<AlarmDelegate> alarmDelegateProvider;

  public RegularOrderFragment_MembersInjector(Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<RegularOrderPresenter> presenterProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider,
      Provider<AlarmDelegate> alarmDelegateProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.mapNavigatorProvider = mapNavigatorProvider;
    this.alarmDelegateProvider = alarmDelegateProvider;
  }

  public static MembersInjector<RegularOrderFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<RegularOrderPresenter> presenterProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider,
      Provider<AlarmDelegate> alarmDelegateProvider) {
    return new RegularOrderFragment_MembersInjector(mainActivityRouterProvider, routerProvider, presenterProvider, mapNavigatorProvider, alarmDelegateProvider);
  }

  @Override
  public void injectMembers(RegularOrderFragment instance) {
    // Base-class members are set before the fragment's own fields.
    BaseFragment_MembersInjector.injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    // The `Provider` itself is passed, not a resolved value, so nothing is created for the router
    // here. The same holds for the presenter on the next line.
    BaseFragment_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    // Direct field assignment from this class requires `mapNavigator` and `alarmDelegate` to be
    // visible within the package. Making them private would break this injector.
    injectMapNavigator(instance, mapNavigatorProvider.get());
    injectAlarmDelegate(instance, alarmDelegateProvider.get());
  }

  /**
   * Static so that other code can set this single field without running the full `injectMembers`
   * sequence.
   */
  public static void injectMapNavigator(RegularOrderFragment instance,
      MapNavigatorDelegate mapNavigator) {
    instance.mapNavigator = mapNavigator;
  }

  public static void injectAlarmDelegate(RegularOrderFragment instance,
      AlarmDelegate alarmDelegate) {
    instance.alarmDelegate = alarmDelegate;
  }
}
