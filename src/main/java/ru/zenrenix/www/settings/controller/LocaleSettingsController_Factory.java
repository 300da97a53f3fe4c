/*
 * Dagger factory that builds a LocaleSettingsController. get() pulls a network and a DAO instance
 * from their providers and passes them to the two-argument constructor. It then sets the user
 * source field through the base controller's members injector. create() wraps the three providers
 * in a new factory. newInstance() offers construction alone, without the field injection.
 */
package ru.zenrenix.www.settings.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao;
import ru.zenrenix.www.core.data.network.locale.LocaleSettingsNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class LocaleSettingsController_Factory
    implements Factory<LocaleSettingsController> {
  private final Provider<LocaleSettingsNetwork> localeSettingsNetworkProvider;

  private final Provider<LocaleSettingsDao> localeSettingsDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  public LocaleSettingsController_Factory(
      Provider<LocaleSettingsNetwork> localeSettingsNetworkProvider,
      Provider<LocaleSettingsDao> localeSettingsDaoProvider,
      Provider<UserSource> userSourceProvider) {
    this.localeSettingsNetworkProvider = localeSettingsNetworkProvider;
    this.localeSettingsDaoProvider = localeSettingsDaoProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public LocaleSettingsController get() {
    LocaleSettingsController instance = newInstance(localeSettingsNetworkProvider.get(), localeSettingsDaoProvider.get());
    // Field injection runs after the constructor has returned. An instance made through
    // newInstance alone never gets its user source set, so callers of newInstance must inject it
    // themselves.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static LocaleSettingsController_Factory create(
      Provider<LocaleSettingsNetwork> localeSettingsNetworkProvider,
      Provider<LocaleSettingsDao> localeSettingsDaoProvider,
      Provider<UserSource> userSourceProvider) {
    return new LocaleSettingsController_Factory(localeSettingsNetworkProvider, localeSettingsDaoProvider, userSourceProvider);
  }

  /**
   * Takes only the two constructor arguments. The user source is a field, so it is not part of
   * construction.
   */
  public static LocaleSettingsController newInstance(LocaleSettingsNetwork localeSettingsNetwork,
      LocaleSettingsDao localeSettingsDao) {
    return new LocaleSettingsController(localeSettingsNetwork, localeSettingsDao);
  }
}
