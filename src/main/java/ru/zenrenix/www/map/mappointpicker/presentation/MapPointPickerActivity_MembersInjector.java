/*
 * Fills the injectable members of a MapPointPickerActivity that already exists, because the
 * activity is not constructed by the injector. injectMembers first sets the fields inherited from
 * the base activity through BaseActivity_MembersInjector, and then assigns the activity's own
 * location source. create bundles the four providers so one injector can serve each activity
 * instance.
 */
package ru.zenrenix.www.map.mappointpicker.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.analytics.AnalyticsSender;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.presentation.BaseActivity_MembersInjector;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class MapPointPickerActivity_MembersInjector implements MembersInjector<MapPointPickerActivity> {
  private final Provider<RouterMediator> routerProvider;

  private final Provider<MapPointPickerPresenter> presenterProvider;

  private final Provider<AnalyticsSender> bindMyTrackerStatSenderProvider;

  private final Provider<LocationSource> locationSourceProvider;

  public MapPointPickerActivity_MembersInjector(Provider<RouterMediator> routerProvider,
      Provider<MapPointPickerPresenter> presenterProvider,
      Provider<AnalyticsSender> bindMyTrackerStatSenderProvider,
      Provider<LocationSource> locationSourceProvider) {
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.bindMyTrackerStatSenderProvider = bindMyTrackerStatSenderProvider;
    this.locationSourceProvider = locationSourceProvider;
  }

  public static MembersInjector<MapPointPickerActivity> create(
      Provider<RouterMediator> routerProvider,
      Provider<MapPointPickerPresenter> presenterProvider,
      Provider<AnalyticsSender> bindMyTrackerStatSenderProvider,
      Provider<LocationSource> locationSourceProvider) {
    return new MapPointPickerActivity_MembersInjector(routerProvider, presenterProvider, bindMyTrackerStatSenderProvider, locationSourceProvider);
  }

  @Override
  public void injectMembers(MapPointPickerActivity instance) {
    // The router and presenter are handed over as Provider objects rather than resolved values, so
    // the activity decides when to obtain them. The analytics sender and location source below are
    // resolved immediately.
    BaseActivity_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseActivity_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    BaseActivity_MembersInjector.injectBindMyTrackerStatSender(instance, bindMyTrackerStatSenderProvider.get());
    injectLocationSource(instance, locationSourceProvider.get());
  }

  /**
   * Writes the field directly, so locationSource must stay visible within this package. The method
   * is static, so a known value can be injected without building the injector.
   */
  public static void injectLocationSource(MapPointPickerActivity instance,
      LocationSource locationSource) {
    instance.locationSource = locationSource;
  }
}
