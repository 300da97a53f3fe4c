/*
 * Assigns six dependencies to a HandSumFragment under Dagger's MembersInjector contract. The
 * constructor or create() keeps one Provider per dependency, and injectMembers takes a value from
 * each and passes it to the matching static setter. Each setter writes straight into a fragment
 * field, so those fields cannot be private. A setter can also be called alone to set a single
 * field. The six final provider references are the only state.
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

public final class HandSumFragment_MembersInjector implements MembersInjector<HandSumFragment> {
  private final Provider<AlarmDelegate> alarmDelegateProvider;

  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<MapNavigatorDelegate> mapNavigatorProvider;

  private final Provider<UserSource> userSourceProvider;

  private final Provider<CurrentOrderDao> currentOrderDaoProvider;

  private final Provider<OrderSettingsDao> orderSettingsDaoProvider;

  /**
   * The providers are only stored here, so building the injector does not yet resolve any
   * dependency.
   */
  public HandSumFragment_MembersInjector(
      Provider<AlarmDelegate> alarmDelegateProvider,
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider,
      Provider<UserSource> userSourceProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider) {
    this.alarmDelegateProvider = alarmDelegateProvider;
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.mapNavigatorProvider = mapNavigatorProvider;
    this.userSourceProvider = userSourceProvider;
    this.currentOrderDaoProvider = currentOrderDaoProvider;
    this.orderSettingsDaoProvider = orderSettingsDaoProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns a new injector on
   * each call.
   */
  public static MembersInjector<HandSumFragment> create(
      Provider<AlarmDelegate> alarmDelegateProvider, Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider,
      Provider<UserSource> userSourceProvider, Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider) {
    return new HandSumFragment_MembersInjector(alarmDelegateProvider, mainActivityRouterProvider, mapNavigatorProvider, userSourceProvider, currentOrderDaoProvider, orderSettingsDaoProvider);
  }

  @Override
  public void injectMembers(HandSumFragment instance) {
    // Each provider's get() is called once per injectMembers call, in the order alarm, router, map
    // navigator, user source, current-order DAO, order-settings DAO. If a provider throws,
    // injection stops and the later fields stay unassigned.
    injectAlarmDelegate(instance, alarmDelegateProvider.get());
    injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    injectMapNavigator(instance, mapNavigatorProvider.get());
    injectUserSource(instance, userSourceProvider.get());
    injectCurrentOrderDao(instance, currentOrderDaoProvider.get());
    injectOrderSettingsDao(instance, orderSettingsDaoProvider.get());
  }

  /**
   * Overwrites the field without any check, so a null argument is stored as null. The other
   * setters below behave the same way.
   */
  public static void injectAlarmDelegate(HandSumFragment instance, AlarmDelegate alarmDelegate) {
    instance.alarmDelegate = alarmDelegate;
  }

  public static void injectMainActivityRouter(HandSumFragment instance,
      MainActivityRouter mainActivityRouter) {
    instance.mainActivityRouter = mainActivityRouter;
  }

  public static void injectMapNavigator(HandSumFragment instance, MapNavigatorDelegate mapNavigator) {
    instance.mapNavigator = mapNavigator;
  }

  public static void injectUserSource(HandSumFragment instance, UserSource userSource) {
    instance.userSource = userSource;
  }

  public static void injectCurrentOrderDao(HandSumFragment instance,
      CurrentOrderDao currentOrderDao) {
    instance.currentOrderDao = currentOrderDao;
  }

  public static void injectOrderSettingsDao(HandSumFragment instance,
      OrderSettingsDao orderSettingsDao) {
    instance.orderSettingsDao = orderSettingsDao;
  }
}
