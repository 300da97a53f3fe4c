/*
 * Fills the five dependency fields of a BillFragment from Dagger providers. The constructor or
 * create stores one provider per field. injectMembers then asks each provider for a value in a
 * fixed order and hands it to a matching static setter. The setters can also be called on their
 * own to set a single field. No value is cached here, so whether a field gets a new or a shared
 * object depends only on the provider behind it.
 */
package ru.zenrenix.www.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork;
import ru.zenrenix.www.core.data.network.order.OrderNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;

public final class BillFragment_MembersInjector implements MembersInjector<BillFragment> {
  /**
   * Each provider is held for the injector's lifetime and queried once per injectMembers call, so
   * injecting two fragments calls get twice on each provider.
   */
  private final Provider<DriverInfoNetwork> driverInfoNetworkProvider;

  private final Provider<CurrentOrderDao> currentOrderDaoProvider;

  private final Provider<OrderNetwork> orderNetworkProvider;

  private final Provider<UserSource> userSourceProvider;

  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  public BillFragment_MembersInjector(Provider<DriverInfoNetwork> driverInfoNetworkProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<OrderNetwork> orderNetworkProvider, Provider<UserSource> userSourceProvider,
      Provider<MainActivityRouter> mainActivityRouterProvider) {
    this.driverInfoNetworkProvider = driverInfoNetworkProvider;
    this.currentOrderDaoProvider = currentOrderDaoProvider;
    this.orderNetworkProvider = orderNetworkProvider;
    this.userSourceProvider = userSourceProvider;
    this.mainActivityRouterProvider = mainActivityRouterProvider;
  }

  /**
   * Static factory with the same effect as the constructor; it returns the interface type so
   * callers do not depend on this class.
   */
  public static MembersInjector<BillFragment> create(
      Provider<DriverInfoNetwork> driverInfoNetworkProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<OrderNetwork> orderNetworkProvider, Provider<UserSource> userSourceProvider,
      Provider<MainActivityRouter> mainActivityRouterProvider) {
    return new BillFragment_MembersInjector(driverInfoNetworkProvider, currentOrderDaoProvider, orderNetworkProvider, userSourceProvider, mainActivityRouterProvider);
  }

  @Override
  public void injectMembers(BillFragment instance) {
    // The order of the five calls is the order in which provider get calls happen, which matters
    // only if a provider has side effects.
    injectDriverInfoNetwork(instance, driverInfoNetworkProvider.get());
    injectCurrentOrderDao(instance, currentOrderDaoProvider.get());
    injectOrderNetwork(instance, orderNetworkProvider.get());
    injectUserSource(instance, userSourceProvider.get());
    injectMainActivityRouter(instance, mainActivityRouterProvider.get());
  }

  /**
   * Assigns the field directly, so BillFragment must keep these fields non-private and in this
   * package for the static setters to compile.
   */
  public static void injectDriverInfoNetwork(BillFragment instance,
      DriverInfoNetwork driverInfoNetwork) {
    instance.driverInfoNetwork = driverInfoNetwork;
  }

  public static void injectCurrentOrderDao(BillFragment instance, CurrentOrderDao currentOrderDao) {
    instance.currentOrderDao = currentOrderDao;
  }

  public static void injectOrderNetwork(BillFragment instance, OrderNetwork orderNetwork) {
    instance.orderNetwork = orderNetwork;
  }

  public static void injectUserSource(BillFragment instance, UserSource userSource) {
    instance.userSource = userSource;
  }

  public static void injectMainActivityRouter(BillFragment instance,
      MainActivityRouter mainActivityRouter) {
    instance.mainActivityRouter = mainActivityRouter;
  }
}
