/*
 * Assigns six dependencies to a TaximeterCalcFragment under Dagger's MembersInjector contract. The
 * constructor or create() keeps one Provider per dependency, and injectMembers takes a value from
 * each and passes it to a static setter that writes the matching field directly. The dependencies
 * are the same as in HandSumFragment_MembersInjector, but here the order puts the alarm delegate
 * and the two order DAOs first.
 */
package ru.zenrenix.www.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate;
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;

public final class TaximeterCalcFragment_MembersInjector implements MembersInjector<TaximeterCalcFragment> {
  private final Provider<AlarmDelegate> alarmDelegateProvider;

  private final Provider<CurrentOrderDao> currentOrderDaoProvider;

  private final Provider<OrderSettingsDao> orderSettingsDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<MapNavigatorDelegate> mapNavigatorProvider;

  /**
   * Nothing is resolved at construction, and the providers are kept as given.
   */
  public TaximeterCalcFragment_MembersInjector(Provider<AlarmDelegate> alarmDelegateProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider, Provider<UserSource> userSourceProvider,
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider) {
    this.alarmDelegateProvider = alarmDelegateProvider;
    this.currentOrderDaoProvider = currentOrderDaoProvider;
    this.orderSettingsDaoProvider = orderSettingsDaoProvider;
    this.userSourceProvider = userSourceProvider;
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.mapNavigatorProvider = mapNavigatorProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns a new injector on
   * each call.
   */
  public static MembersInjector<TaximeterCalcFragment> create(
      Provider<AlarmDelegate> alarmDelegateProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider,
      Provider<UserSource> userSourceProvider,
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider) {
    return new TaximeterCalcFragment_MembersInjector(alarmDelegateProvider, currentOrderDaoProvider, orderSettingsDaoProvider, userSourceProvider, mainActivityRouterProvider, mapNavigatorProvider);
  }

  @Override
  public void injectMembers(TaximeterCalcFragment instance) {
    // Calls get() once per provider per call, in the order alarm, current-order DAO,
    // order-settings DAO, user source, router, map navigator. An exception from any provider stops
    // injection with the later fields unassigned.
    injectAlarmDelegate(instance, alarmDelegateProvider.get());
    injectCurrentOrderDao(instance, currentOrderDaoProvider.get());
    injectOrderSettingsDao(instance, orderSettingsDaoProvider.get());
    injectUserSource(instance, userSourceProvider.get());
    injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    injectMapNavigator(instance, mapNavigatorProvider.get());
  }

  /**
   * Each static setter overwrites its field without checks. The field must be non-private for this
   * direct write to compile.
   */
  public static void injectAlarmDelegate(TaximeterCalcFragment instance,
      AlarmDelegate alarmDelegate) {
    instance.alarmDelegate = alarmDelegate;
  }

  public static void injectCurrentOrderDao(TaximeterCalcFragment instance,
      CurrentOrderDao currentOrderDao) {
    instance.currentOrderDao = currentOrderDao;
  }

  public static void injectOrderSettingsDao(TaximeterCalcFragment instance,
      OrderSettingsDao orderSettingsDao) {
    instance.orderSettingsDao = orderSettingsDao;
  }

  public static void injectUserSource(TaximeterCalcFragment instance, UserSource userSource) {
    instance.userSource = userSource;
  }

  public static void injectMainActivityRouter(TaximeterCalcFragment instance,
      MainActivityRouter mainActivityRouter) {
    instance.mainActivityRouter = mainActivityRouter;
  }

  /**
   * injectMembers writes this field last, so it is the first to stay unset if an earlier provider
   * throws.
   */
  public static void injectMapNavigator(TaximeterCalcFragment instance,
      MapNavigatorDelegate mapNavigator) {
    instance.mapNavigator = mapNavigator;
  }
}
