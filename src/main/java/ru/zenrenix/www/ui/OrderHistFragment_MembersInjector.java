/*
 * Assigns OrderHistFragment's injected fields from five Providers held by this injector. The
 * constructor and create only store the providers. injectMembers asks each provider for a value on
 * every call and writes that value through the static per-field methods. Those methods set the
 * fields directly, which is possible because the fragment's fields are package-private and both
 * classes share a package.
 */
package ru.zenrenix.www.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.leasecontract.LeaseContractDao;
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork;
import ru.zenrenix.www.core.data.network.orderhistory.OrderHistoryNetwork;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class OrderHistFragment_MembersInjector implements MembersInjector<OrderHistFragment> {
  /**
   * One provider per injected field. None is asked for a value until injectMembers runs.
   */
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerMediatorProvider;

  private final Provider<OrderHistoryNetwork> orderHistoryNetworkProvider;

  private final Provider<LeaseContractNetwork> leaseContractNetworkProvider;

  private final Provider<LeaseContractDao> leaseContractDaoProvider;

  public OrderHistFragment_MembersInjector(Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerMediatorProvider,
      Provider<OrderHistoryNetwork> orderHistoryNetworkProvider,
      Provider<LeaseContractNetwork> leaseContractNetworkProvider,
      Provider<LeaseContractDao> leaseContractDaoProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerMediatorProvider = routerMediatorProvider;
    this.orderHistoryNetworkProvider = orderHistoryNetworkProvider;
    this.leaseContractNetworkProvider = leaseContractNetworkProvider;
    this.leaseContractDaoProvider = leaseContractDaoProvider;
  }

  /**
   * Factory equivalent to the constructor, returning the instance typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<OrderHistFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerMediatorProvider,
      Provider<OrderHistoryNetwork> orderHistoryNetworkProvider,
      Provider<LeaseContractNetwork> leaseContractNetworkProvider,
      Provider<LeaseContractDao> leaseContractDaoProvider) {
    return new OrderHistFragment_MembersInjector(mainActivityRouterProvider, routerMediatorProvider, orderHistoryNetworkProvider, leaseContractNetworkProvider, leaseContractDaoProvider);
  }

  /**
   * Sets the fields in a fixed order. Every call asks each provider again, so whether two
   * fragments share an instance depends on how each provider's binding is scoped.
   */
  @Override
  public void injectMembers(OrderHistFragment instance) {
    injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    injectRouterMediator(instance, routerMediatorProvider.get());
    injectOrderHistoryNetwork(instance, orderHistoryNetworkProvider.get());
    injectLeaseContractNetwork(instance, leaseContractNetworkProvider.get());
    injectLeaseContractDao(instance, leaseContractDaoProvider.get());
  }

  /**
   * Static setters usable without an injector instance. Each assigns exactly the value it is
   * given, with no null check.
   */
  public static void injectMainActivityRouter(OrderHistFragment instance,
      MainActivityRouter mainActivityRouter) {
    instance.mainActivityRouter = mainActivityRouter;
  }

  public static void injectRouterMediator(OrderHistFragment instance,
      RouterMediator routerMediator) {
    instance.routerMediator = routerMediator;
  }

  public static void injectOrderHistoryNetwork(OrderHistFragment instance,
      OrderHistoryNetwork orderHistoryNetwork) {
    instance.orderHistoryNetwork = orderHistoryNetwork;
  }

  public static void injectLeaseContractNetwork(OrderHistFragment instance,
      LeaseContractNetwork leaseContractNetwork) {
    instance.leaseContractNetwork = leaseContractNetwork;
  }

  public static void injectLeaseContractDao(OrderHistFragment instance,
      LeaseContractDao leaseContractDao) {
    instance.leaseContractDao = leaseContractDao;
  }
}
