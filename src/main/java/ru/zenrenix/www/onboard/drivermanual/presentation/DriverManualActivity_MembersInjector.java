/*
 * Sets the injected fields of a DriverManualActivity from four providers. injectMembers fills the
 * base activity's router, presenter and analytics sender through the base class's static
 * injectors, then writes youtubeApiKey. The router and presenter stay providers the activity can
 * query later. The analytics sender and the key are resolved with get once per injection.
 */
package ru.zenrenix.www.onboard.drivermanual.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.analytics.AnalyticsSender;
import ru.zenrenix.www.core.presentation.BaseActivity_MembersInjector;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class DriverManualActivity_MembersInjector implements MembersInjector<DriverManualActivity> {
  private final Provider<RouterMediator> routerProvider;

  private final Provider<DriverManualPresenter> presenterProvider;

  private final Provider<AnalyticsSender> bindMyTrackerStatSenderProvider;

  private final Provider<String> youtubeApiKeyProvider;

  public DriverManualActivity_MembersInjector(Provider<RouterMediator> routerProvider,
      Provider<DriverManualPresenter> presenterProvider,
      Provider<AnalyticsSender> bindMyTrackerStatSenderProvider,
      Provider<String> youtubeApiKeyProvider) {
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.bindMyTrackerStatSenderProvider = bindMyTrackerStatSenderProvider;
    this.youtubeApiKeyProvider = youtubeApiKeyProvider;
  }

  public static MembersInjector<DriverManualActivity> create(
      Provider<RouterMediator> routerProvider, Provider<DriverManualPresenter> presenterProvider,
      Provider<AnalyticsSender> bindMyTrackerStatSenderProvider,
      Provider<String> youtubeApiKeyProvider) {
    return new DriverManualActivity_MembersInjector(routerProvider, presenterProvider, bindMyTrackerStatSenderProvider, youtubeApiKeyProvider);
  }

  @Override
  public void injectMembers(DriverManualActivity instance) {
    // Handing over the providers themselves, not instances, leaves it to the activity when and how
    // often to call get.
    BaseActivity_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseActivity_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    BaseActivity_MembersInjector.injectBindMyTrackerStatSender(instance, bindMyTrackerStatSenderProvider.get());
    injectYoutubeApiKey(instance, youtubeApiKeyProvider.get());
  }

  /**
   * Assigns the field directly, so youtubeApiKey has to stay visible from this package; an empty
   * or null key is stored as is.
   */
  public static void injectYoutubeApiKey(DriverManualActivity instance, String youtubeApiKey) {
    instance.youtubeApiKey = youtubeApiKey;
  }
}
