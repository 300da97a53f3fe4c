/*
 * Dagger members injector that fills the router and account network fields of an existing
 * ShiftListFragment. injectMembers pulls one value from each provider and assigns it through a
 * static helper. Those helpers can also be called on their own to set a single field.
 */
package ru.zenrenix.www.shiftlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.account.AccountNetwork;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;

public final class ShiftListFragment_MembersInjector implements MembersInjector<ShiftListFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<AccountNetwork> accountNetworkProvider;

  public ShiftListFragment_MembersInjector(Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<AccountNetwork> accountNetworkProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.accountNetworkProvider = accountNetworkProvider;
  }

  public static MembersInjector<ShiftListFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<AccountNetwork> accountNetworkProvider) {
    return new ShiftListFragment_MembersInjector(mainActivityRouterProvider, accountNetworkProvider);
  }

  @Override
  public void injectMembers(ShiftListFragment instance) {
    // The router is set first, then the network. Neither assignment reads the other, and the
    // fragment holds both only after this method returns.
    injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    injectAccountNetwork(instance, accountNetworkProvider.get());
  }

  public static void injectMainActivityRouter(ShiftListFragment instance,
      MainActivityRouter mainActivityRouter) {
    instance.mainActivityRouter = mainActivityRouter;
  }

  /**
   * Direct assignment with no null check. Whatever the provider returns, including null, is stored
   * as is.
   */
  public static void injectAccountNetwork(ShiftListFragment instance,
      AccountNetwork accountNetwork) {
    instance.accountNetwork = accountNetwork;
  }
}
