/*
 * Builds a TmRoutePointPickerModel for Dagger from two providers: the list of route points and the
 * Rx schedulers. Each get() resolves both and hands them to newInstance, which calls the model's
 * constructor with the points first and the schedulers second.
 */
package ru.zenrenix.www.map.tmroutepointpicker.domain;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.core.domain.map.RoutePoint;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TmRoutePointPickerModel_Factory implements Factory<TmRoutePointPickerModel> {
  private final Provider<List<RoutePoint>> routePointsProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  public TmRoutePointPickerModel_Factory(Provider<List<RoutePoint>> routePointsProvider,
      Provider<RxSchedulers> schedulersProvider) {
    this.routePointsProvider = routePointsProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TmRoutePointPickerModel get() {
    // Both providers are queried on every call, so each model gets whatever list the route-points
    // binding yields at that moment.
    return newInstance(routePointsProvider.get(), schedulersProvider.get());
  }

  public static TmRoutePointPickerModel_Factory create(
      Provider<List<RoutePoint>> routePointsProvider, Provider<RxSchedulers> schedulersProvider) {
    return new TmRoutePointPickerModel_Factory(routePointsProvider, schedulersProvider);
  }

  public static TmRoutePointPickerModel newInstance(List<RoutePoint> routePoints,
      RxSchedulers schedulers) {
    return new TmRoutePointPickerModel(routePoints, schedulers);
  }
}
