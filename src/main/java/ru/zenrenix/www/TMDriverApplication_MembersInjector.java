/*
 * Fills three fields of a TMDriverApplication from Dagger providers. injectMembers calls get() on
 * each provider and passes the value to a matching static setter, in the order app preference,
 * lifecycle callbacks, preferences migrator. The static setters also let a caller assign one field
 * directly without going through a provider.
 */
package ru.zenrenix.www;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.preferences.migration.PreferencesMigrator;
import ru.zenrenix.www.utils.MyActivityLifecycleCallbacks;

public final class TMDriverApplication_MembersInjector implements MembersInjector<TMDriverApplication> {
  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<MyActivityLifecycleCallbacks> activityLifecycleCallbacksProvider;

  private final Provider<PreferencesMigrator> preferencesMigratorProvider;

  /**
   * Keeps the providers only. Nothing is fetched until injectMembers runs.
   */
  public TMDriverApplication_MembersInjector(Provider<AppPreference> appPreferenceProvider,
      Provider<MyActivityLifecycleCallbacks> activityLifecycleCallbacksProvider,
      Provider<PreferencesMigrator> preferencesMigratorProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.activityLifecycleCallbacksProvider = activityLifecycleCallbacksProvider;
    this.preferencesMigratorProvider = preferencesMigratorProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<TMDriverApplication> create(
      Provider<AppPreference> appPreferenceProvider,
      Provider<MyActivityLifecycleCallbacks> activityLifecycleCallbacksProvider,
      Provider<PreferencesMigrator> preferencesMigratorProvider) {
    return new TMDriverApplication_MembersInjector(appPreferenceProvider, activityLifecycleCallbacksProvider, preferencesMigratorProvider);
  }

  @Override
  public void injectMembers(TMDriverApplication instance) {
    // get() is called on every injection, so whether the instance is new or shared depends on the
    // provider's scope.
    injectAppPreference(instance, appPreferenceProvider.get());
    injectActivityLifecycleCallbacks(instance, activityLifecycleCallbacksProvider.get());
    injectPreferencesMigrator(instance, preferencesMigratorProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package.
   */
  public static void injectAppPreference(TMDriverApplication instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }

  public static void injectActivityLifecycleCallbacks(TMDriverApplication instance,
      MyActivityLifecycleCallbacks activityLifecycleCallbacks) {
    instance.activityLifecycleCallbacks = activityLifecycleCallbacks;
  }

  public static void injectPreferencesMigrator(TMDriverApplication instance,
      PreferencesMigrator preferencesMigrator) {
    instance.preferencesMigrator = preferencesMigrator;
  }
}
