/*
 * Fills the two injected fields of a CommonPreferencesFragment, its AppPreference and the
 * Application, from providers stored at construction. injectMembers fetches and assigns them in
 * that order, and the static setters can also be called one at a time. Only fields are set, so the
 * fragment must already exist.
 */
package ru.zenrenix.www.settings;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.preferences.AppPreference;

public final class CommonPreferencesFragment_MembersInjector implements MembersInjector<CommonPreferencesFragment> {
  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<Application> applicationProvider;

  public CommonPreferencesFragment_MembersInjector(Provider<AppPreference> appPreferenceProvider,
      Provider<Application> applicationProvider) {
    this.appPreferenceProvider = appPreferenceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<CommonPreferencesFragment> create(
      Provider<AppPreference> appPreferenceProvider, Provider<Application> applicationProvider) {
    return new CommonPreferencesFragment_MembersInjector(appPreferenceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(CommonPreferencesFragment instance) {
    // The application is fetched only after this line, so a throwing appPreferenceProvider leaves
    // both fields unassigned by this call.
    injectAppPreference(instance, appPreferenceProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectAppPreference(CommonPreferencesFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }

  /**
   * Overwrites any Application the fragment already holds, null included.
   */
  public static void injectApplication(CommonPreferencesFragment instance, Application application) {
    instance.application = application;
  }
}
