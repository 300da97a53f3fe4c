/*
 * Fills the injectable fields of a DriverReleaseActivity from four providers that it stores at
 * construction. injectMembers first sets the three fields the activity inherits from the base
 * activity, through BaseActivity_MembersInjector, and then sets the activity's own mapNavigator.
 * The router and presenter are handed over as Provider objects, so the activity resolves them
 * itself when it needs them. The analytics sender and map navigator are resolved with get() once
 * per injectMembers call and stored as instances.
 */
package ru.zenrenix.www.driverrelease.presentation;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.analytics.AnalyticsSender;
import ru.zenrenix.www.core.presentation.BaseActivity_MembersInjector;
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

@QualifierMetadata
public final class DriverReleaseActivity_MembersInjector implements MembersInjector<DriverReleaseActivity> {
  /**
   * The activity receives this Provider itself, not a resolved RouterMediator.
   */
  private final Provider<RouterMediator> routerProvider;

  private final Provider<DriverReleasePresenter> presenterProvider;

  private final Provider<AnalyticsSender> bindMyTrackerStatSenderProvider;

  private final Provider<MapNavigatorDelegate> mapNavigatorProvider;

  public DriverReleaseActivity_MembersInjector(Provider<RouterMediator> routerProvider,
      Provider<DriverReleasePresenter> presenterProvider,
      Provider<AnalyticsSender> bindMyTrackerStatSenderProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider) {
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.bindMyTrackerStatSenderProvider = bindMyTrackerStatSenderProvider;
    this.mapNavigatorProvider = mapNavigatorProvider;
  }

  /**
   * Does the same as calling the constructor and keeps no state of its own.
   */
  public static MembersInjector<DriverReleaseActivity> create(
      Provider<RouterMediator> routerProvider, Provider<DriverReleasePresenter> presenterProvider,
      Provider<AnalyticsSender> bindMyTrackerStatSenderProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider) {
    return new DriverReleaseActivity_MembersInjector(routerProvider, presenterProvider, bindMyTrackerStatSenderProvider, mapNavigatorProvider);
  }

  @Override
  public void injectMembers(DriverReleaseActivity instance) {
    BaseActivity_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseActivity_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    // Calling get() here fixes the sender at injection time, so injecting the same activity again
    // replaces it with whatever the provider returns next.
    BaseActivity_MembersInjector.injectBindMyTrackerStatSender(instance, bindMyTrackerStatSenderProvider.get());
    injectMapNavigator(instance, mapNavigatorProvider.get());
  }

  /**
   * Injects the injected field with name "mapNavigator".
   */
  @InjectedFieldSignature("ru.zenrenix.www.driverrelease.presentation.DriverReleaseActivity.mapNavigator")
  public static void injectMapNavigator(DriverReleaseActivity instance,
      MapNavigatorDelegate mapNavigator) {
    instance.mapNavigator = mapNavigator;
  }
}
