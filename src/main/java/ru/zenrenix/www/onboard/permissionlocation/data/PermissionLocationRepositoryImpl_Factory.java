/*
 * Dagger factory that builds a PermissionLocationRepositoryImpl from a PermissionSource and an
 * AppPreference. get() pulls one value from each provider and hands them to newInstance, which
 * calls the constructor; create() only wraps the two providers. Each get() call constructs a new
 * repository object, so any sharing of one instance has to be arranged by whoever holds this
 * factory.
 */
package ru.zenrenix.www.onboard.permissionlocation.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.presentation.permissions.PermissionSource;

public final class PermissionLocationRepositoryImpl_Factory implements Factory<PermissionLocationRepositoryImpl> {
  private final Provider<PermissionSource> permissionSourceProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public PermissionLocationRepositoryImpl_Factory(
      Provider<PermissionSource> permissionSourceProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.permissionSourceProvider = permissionSourceProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  @Override
  public PermissionLocationRepositoryImpl get() {
    // Providers are queried in constructor-argument order, permission source first.
    return newInstance(permissionSourceProvider.get(), appPreferenceProvider.get());
  }

  public static PermissionLocationRepositoryImpl_Factory create(
      Provider<PermissionSource> permissionSourceProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new PermissionLocationRepositoryImpl_Factory(permissionSourceProvider, appPreferenceProvider);
  }

  public static PermissionLocationRepositoryImpl newInstance(PermissionSource permissionSource,
      AppPreference appPreference) {
    return new PermissionLocationRepositoryImpl(permissionSource, appPreference);
  }
}
