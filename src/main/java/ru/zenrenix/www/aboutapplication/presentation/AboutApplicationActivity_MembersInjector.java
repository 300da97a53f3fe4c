/*
 * Fills the injectable fields of the about-application activity. The router and presenter go in as
 * providers through the base activity's injector. The analytics sender and the
 * GoogleApiAvailability instance are resolved once, at injection time, and set as values.
 */
package ru.zenrenix.www.aboutapplication.presentation;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.analytics.AnalyticsSender;
import ru.zenrenix.www.core.presentation.BaseActivity_MembersInjector;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class AboutApplicationActivity_MembersInjector implements MembersInjector<AboutApplicationActivity> {
  private final Provider<RouterMediator> routerProvider;

  private final Provider<AboutApplicationPresenter> presenterProvider;

  private final Provider<AnalyticsSender> bindMyTrackerStatSenderProvider;

  private final Provider<GoogleApiAvailability> googleApiAvailabilityProvider;

  public AboutApplicationActivity_MembersInjector(
      Provider<RouterMediator> routerProvider,
      Provider<AboutApplicationPresenter> presenterProvider,
      Provider<AnalyticsSender> bindMyTrackerStatSenderProvider,
      Provider<GoogleApiAvailability> googleApiAvailabilityProvider) {
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.bindMyTrackerStatSenderProvider = bindMyTrackerStatSenderProvider;
    this.googleApiAvailabilityProvider = googleApiAvailabilityProvider;
  }

  /**
   * Builds an injector that stores the four providers as given; nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<AboutApplicationActivity> create(
      Provider<RouterMediator> routerProvider,
      Provider<AboutApplicationPresenter> presenterProvider,
      Provider<AnalyticsSender> bindMyTrackerStatSenderProvider,
      Provider<GoogleApiAvailability> googleApiAvailabilityProvider) {
    return new AboutApplicationActivity_MembersInjector(routerProvider, presenterProvider, bindMyTrackerStatSenderProvider, googleApiAvailabilityProvider);
  }

  @Override
  public void injectMembers(AboutApplicationActivity instance) {
    // The router and presenter are passed as providers, unlike the next two dependencies, which
    // are resolved here with get().
    BaseActivity_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseActivity_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    BaseActivity_MembersInjector.injectBindMyTrackerStatSender(instance, bindMyTrackerStatSenderProvider.get());
    injectGoogleApiAvailability(instance, googleApiAvailabilityProvider.get());
  }

  /**
   * Writes the field directly, so googleApiAvailability must be visible to this class, which means
   * it cannot be private in the activity.
   */
  public static void injectGoogleApiAvailability(AboutApplicationActivity instance,
      GoogleApiAvailability googleApiAvailability) {
    instance.googleApiAvailability = googleApiAvailability;
  }
}
