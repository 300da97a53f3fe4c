/*
 * Supplies the route-point list for the picker from the current Fragment through Dagger's Factory
 * contract. Each get() resolves the fragment and delegates to the Kotlin companion's
 * provideRoutePoints. The result is checked for null before it is handed on.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.map.RoutePoint;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TmRoutePointPickerPresentationModule_Companion_ProvideRoutePointsFactory implements Factory<List<RoutePoint>> {
  private final Provider<Fragment> fragmentProvider;

  public TmRoutePointPickerPresentationModule_Companion_ProvideRoutePointsFactory(
      Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public List<RoutePoint> get() {
    return provideRoutePoints(fragmentProvider.get());
  }

  public static TmRoutePointPickerPresentationModule_Companion_ProvideRoutePointsFactory create(
      Provider<Fragment> fragmentProvider) {
    return new TmRoutePointPickerPresentationModule_Companion_ProvideRoutePointsFactory(fragmentProvider);
  }

  public static List<RoutePoint> provideRoutePoints(Fragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException when the companion returns null, so a
    // missing list fails here at provision time instead of later inside the model.
    return Preconditions.checkNotNullFromProvides(TmRoutePointPickerPresentationModule.Companion.provideRoutePoints(fragment));
  }
}
