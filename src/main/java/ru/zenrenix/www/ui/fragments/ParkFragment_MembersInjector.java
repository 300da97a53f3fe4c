/*
 * Fills the two injected fields of a ParkFragment, router and analytics sender, from stored
 * Providers under Dagger's MembersInjector contract. Each injectMembers call takes one value from
 * each provider, in that order.
 */
package ru.zenrenix.www.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.analytics.AnalyticsSender;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;

public final class ParkFragment_MembersInjector implements MembersInjector<ParkFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  /**
   * The providers are only stored here, and no dependency is obtained until injectMembers runs.
   */
  public ParkFragment_MembersInjector(Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  public static MembersInjector<ParkFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    return new ParkFragment_MembersInjector(mainActivityRouterProvider, analyticsSenderProvider);
  }

  @Override
  public void injectMembers(ParkFragment instance) {
    injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    injectAnalyticsSender(instance, analyticsSenderProvider.get());
  }

  /**
   * Writes straight into the fragment's field with no null check. It can be used alone to set just
   * this dependency.
   */
  public static void injectMainActivityRouter(ParkFragment instance,
      MainActivityRouter mainActivityRouter) {
    instance.mainActivityRouter = mainActivityRouter;
  }

  public static void injectAnalyticsSender(ParkFragment instance,
      AnalyticsSender analyticsSender) {
    instance.analyticsSender = analyticsSender;
  }
}
