/*
 * Injects three dependencies into a TaximeterFragment under Dagger's MembersInjector contract: the
 * router, the current-order DAO and the user source. The providers are stored at construction.
 * Each injectMembers call takes one value from each provider and writes it to the fragment's
 * field, in that order.
 */
package ru.zenrenix.www.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;

public final class TaximeterFragment_MembersInjector implements MembersInjector<TaximeterFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<CurrentOrderDao> currentOrderDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  public TaximeterFragment_MembersInjector(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<UserSource> userSourceProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.currentOrderDaoProvider = currentOrderDaoProvider;
    this.userSourceProvider = userSourceProvider;
  }

  /**
   * Works like the constructor, with the same argument order, and returns a separate injector on
   * each call.
   */
  public static MembersInjector<TaximeterFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<UserSource> userSourceProvider) {
    return new TaximeterFragment_MembersInjector(mainActivityRouterProvider, currentOrderDaoProvider, userSourceProvider);
  }

  @Override
  public void injectMembers(TaximeterFragment instance) {
    // A provider that throws stops the sequence and leaves the later fields unchanged.
    injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    injectCurrentOrderDao(instance, currentOrderDaoProvider.get());
    injectUserSource(instance, userSourceProvider.get());
  }

  public static void injectMainActivityRouter(TaximeterFragment instance,
      MainActivityRouter mainActivityRouter) {
    instance.mainActivityRouter = mainActivityRouter;
  }

  public static void injectCurrentOrderDao(TaximeterFragment instance,
      CurrentOrderDao currentOrderDao) {
    instance.currentOrderDao = currentOrderDao;
  }

  /**
   * Writes the field directly with no null check. It can be used alone to set just this
   * dependency.
   */
  public static void injectUserSource(TaximeterFragment instance, UserSource userSource) {
    instance.userSource = userSource;
  }
}
