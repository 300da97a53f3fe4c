/*
 * Exposes the route point list from RoutePointPickerPresentationModule.Companion as an injectable
 * List of RoutePoint, derived from the Fragment that fragmentProvider supplies. get resolves the
 * fragment on each call and delegates to provideRoutePoints.
 */
package ru.zenrenix.www.map.routepointpicker.presentation;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.map.RoutePoint;

public final class RoutePointPickerPresentationModule_Companion_ProvideRoutePointsFactory implements Factory<List<RoutePoint>> {
  private final Provider<Fragment> fragmentProvider;

  public RoutePointPickerPresentationModule_Companion_ProvideRoutePointsFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public List<RoutePoint> get() {
    return provideRoutePoints(fragmentProvider.get());
  }

  public static RoutePointPickerPresentationModule_Companion_ProvideRoutePointsFactory create(
      Provider<Fragment> fragmentProvider) {
    return new RoutePointPickerPresentationModule_Companion_ProvideRoutePointsFactory(fragmentProvider);
  }

  public static List<RoutePoint> provideRoutePoints(Fragment fragment) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // consumers of this binding never receive a null list.
    return Preconditions.checkNotNullFromProvides(RoutePointPickerPresentationModule.Companion.provideRoutePoints(fragment));
  }
}
