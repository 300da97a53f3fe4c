/*
 * Fills four dependency fields of a CombineOrderFragment that the fragment does not receive
 * through a constructor: a main activity router, a router mediator, a map navigator delegate and
 * an alarm delegate. injectMembers draws one value from each provider and passes it to a static
 * setter, which assigns the fragment field directly. Because the setters write the fields
 * directly, those fields must stay visible to this package. Each static setter can also be called
 * on its own with a ready value, without going through the providers.
 */
package ru.zenrenix.www.order.combineorder.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate;
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class CombineOrderFragment_MembersInjector implements MembersInjector<CombineOrderFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerProvider;

  private final Provider<MapNavigatorDelegate> mapNavigatorProvider;

  private final Provider<AlarmDelegate> alarmDelegateProvider;

  public CombineOrderFragment_MembersInjector(Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<MapNavigatorDelegate> mapNavigatorProvider,
      Provider<AlarmDelegate> alarmDelegateProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.mapNavigatorProvider = mapNavigatorProvider;
    this.alarmDelegateProvider = alarmDelegateProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface, and the providers are passed in the
   * same order the constructor expects.
   */
  public static MembersInjector<CombineOrderFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<MapNavigatorDelegate> mapNavigatorProvider,
      Provider<AlarmDelegate> alarmDelegateProvider) {
    return new CombineOrderFragment_MembersInjector(mainActivityRouterProvider, routerProvider, mapNavigatorProvider, alarmDelegateProvider);
  }

  @Override
  public void injectMembers(CombineOrderFragment instance) {
    // The fields are set in declaration order and each provider is queried once per call. Calling
    // injectMembers again on the same fragment overwrites all four fields with freshly provided
    // values.
    injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    injectRouter(instance, routerProvider.get());
    injectMapNavigator(instance, mapNavigatorProvider.get());
    injectAlarmDelegate(instance, alarmDelegateProvider.get());
  }

  public static void injectMainActivityRouter(CombineOrderFragment instance,
      MainActivityRouter mainActivityRouter) {
    instance.mainActivityRouter = mainActivityRouter;
  }

  public static void injectRouter(CombineOrderFragment instance, RouterMediator router) {
    instance.router = router;
  }

  public static void injectMapNavigator(CombineOrderFragment instance,
      MapNavigatorDelegate mapNavigator) {
    instance.mapNavigator = mapNavigator;
  }

  public static void injectAlarmDelegate(CombineOrderFragment instance,
      AlarmDelegate alarmDelegate) {
    instance.alarmDelegate = alarmDelegate;
  }
}
