/*
 * Dagger members injector for OrderHistListFragment. It holds a provider for MainActivityRouter,
 * and on injectMembers it asks the provider for a router and writes it into the fragment's
 * mainActivityRouter field, which is package-visible for that reason.
 */
package ru.zenrenix.www.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;

public final class OrderHistListFragment_MembersInjector implements MembersInjector<OrderHistListFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  public OrderHistListFragment_MembersInjector(
      Provider<MainActivityRouter> mainActivityRouterProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
  }

  public static MembersInjector<OrderHistListFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider) {
    return new OrderHistListFragment_MembersInjector(mainActivityRouterProvider);
  }

  @Override
  public void injectMembers(OrderHistListFragment instance) {
    // get is called once per injection, so each fragment instance receives whatever the provider
    // hands out at that moment.
    injectMainActivityRouter(instance, mainActivityRouterProvider.get());
  }

  public static void injectMainActivityRouter(OrderHistListFragment instance,
      MainActivityRouter mainActivityRouter) {
    instance.mainActivityRouter = mainActivityRouter;
  }
}
