/*
 * Exposes the MapView produced by MapViewModule.Companion.provideMapView to Dagger, built from a
 * host View, the app preferences and a location source. get() resolves the three providers and
 * routes through the static provideMapView. That method rejects a null result before it reaches
 * any injection site.
 */
package ru.zenrenix.www.map.core.presentation;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.presentation.view.mapview.MapView;

public final class MapViewModule_Companion_ProvideMapViewFactory implements Factory<MapView> {
  private final Provider<View> viewProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<LocationSource> locationSourceProvider;

  public MapViewModule_Companion_ProvideMapViewFactory(Provider<View> viewProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<LocationSource> locationSourceProvider) {
    this.viewProvider = viewProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.locationSourceProvider = locationSourceProvider;
  }

  @Override
  public MapView get() {
    // Nothing is cached here: every get() resolves the view, preferences and location source
    // again, in that order, and calls the module method again.
    return provideMapView(viewProvider.get(), appPreferenceProvider.get(), locationSourceProvider.get());
  }

  public static MapViewModule_Companion_ProvideMapViewFactory create(
      Provider<View> viewProvider, Provider<AppPreference> appPreferenceProvider,
      Provider<LocationSource> locationSourceProvider) {
    return new MapViewModule_Companion_ProvideMapViewFactory(viewProvider, appPreferenceProvider, locationSourceProvider);
  }

  public static MapView provideMapView(View view, AppPreference appPreference,
      LocationSource locationSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of this method never receive null.
    return Preconditions.checkNotNullFromProvides(MapViewModule.Companion.provideMapView(view, appPreference, locationSource));
  }
}
