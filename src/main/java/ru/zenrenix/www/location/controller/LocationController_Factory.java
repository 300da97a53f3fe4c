/*
 * Builds a new LocationController on each get() call. Four dependencies go through the
 * constructor, and the user source is set afterwards through the base controller's member
 * injector. All five providers are resolved on every get, so each controller receives whatever its
 * providers return at that moment.
 */
package ru.zenrenix.www.location.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;
import ru.zenrenix.www.core.presentation.media.MediaWrapper;

public final class LocationController_Factory implements Factory<LocationController> {
  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<MediaWrapper> mediaWrapperProvider;

  private final Provider<LocationSender> locationSenderProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * Not a constructor argument: it is supplied only after construction, so the controller cannot
   * rely on it inside its constructor.
   */
  private final Provider<UserSource> userSourceProvider;

  public LocationController_Factory(Provider<LocationSource> locationSourceProvider,
      Provider<MediaWrapper> mediaWrapperProvider,
      Provider<LocationSender> locationSenderProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<UserSource> userSourceProvider) {
    this.locationSourceProvider = locationSourceProvider;
    this.mediaWrapperProvider = mediaWrapperProvider;
    this.locationSenderProvider = locationSenderProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public LocationController get() {
    LocationController instance = newInstance(locationSourceProvider.get(), mediaWrapperProvider.get(), locationSenderProvider.get(), appPreferenceProvider.get());
    // This step must follow construction; without it the inherited userSource field stays unset.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor and resolves nothing.
   */
  public static LocationController_Factory create(
      Provider<LocationSource> locationSourceProvider, Provider<MediaWrapper> mediaWrapperProvider,
      Provider<LocationSender> locationSenderProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<UserSource> userSourceProvider) {
    return new LocationController_Factory(locationSourceProvider, mediaWrapperProvider, locationSenderProvider, appPreferenceProvider, userSourceProvider);
  }

  /**
   * Runs only the constructor, so a caller using this directly must inject the user source itself,
   * as get() does.
   */
  public static LocationController newInstance(LocationSource locationSource,
      MediaWrapper mediaWrapper, LocationSender locationSender, AppPreference appPreference) {
    return new LocationController(locationSource, mediaWrapper, locationSender, appPreference);
  }
}
