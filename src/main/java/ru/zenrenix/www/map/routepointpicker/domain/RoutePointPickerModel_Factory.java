/*
 * Supplies RoutePointPickerModel instances from a provided list of route points and the
 * schedulers. get resolves both providers on each call and forwards them to newInstance.
 */
package ru.zenrenix.www.map.routepointpicker.domain;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.core.domain.map.RoutePoint;

public final class RoutePointPickerModel_Factory implements Factory<RoutePointPickerModel> {
  private final Provider<List<RoutePoint>> routePointsProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  public RoutePointPickerModel_Factory(Provider<List<RoutePoint>> routePointsProvider,
      Provider<RxSchedulers> schedulersProvider) {
    this.routePointsProvider = routePointsProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public RoutePointPickerModel get() {
    // The arguments go points first, then schedulers, matching the constructor. This is the
    // reverse of the other model factories here, so the order must not be swapped when the
    // constructor changes.
    return newInstance(routePointsProvider.get(), schedulersProvider.get());
  }

  public static RoutePointPickerModel_Factory create(
      Provider<List<RoutePoint>> routePointsProvider, Provider<RxSchedulers> schedulersProvider) {
    return new RoutePointPickerModel_Factory(routePointsProvider, schedulersProvider);
  }

  public static RoutePointPickerModel newInstance(List<RoutePoint> routePoints,
      RxSchedulers schedulers) {
    return new RoutePointPickerModel(routePoints, schedulers);
  }
}
