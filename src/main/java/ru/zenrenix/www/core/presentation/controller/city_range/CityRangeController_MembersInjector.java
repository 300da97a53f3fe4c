/*
 * Sets the user source on a CityRangeController that already exists, by passing the provider's
 * current value to BaseSimpleController_MembersInjector.injectUserSource; create is a static
 * shortcut to the constructor.
 */
package ru.zenrenix.www.core.presentation.controller.city_range;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class CityRangeController_MembersInjector implements MembersInjector<CityRangeController> {
  private final Provider<UserSource> userSourceProvider;

  public CityRangeController_MembersInjector(Provider<UserSource> userSourceProvider) {
    this.userSourceProvider = userSourceProvider;
  }

  public static MembersInjector<CityRangeController> create(
      Provider<UserSource> userSourceProvider) {
    return new CityRangeController_MembersInjector(userSourceProvider);
  }

  @Override
  public void injectMembers(CityRangeController instance) {
    // The provider is asked on every call, and this injector keeps no value of its own.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
  }
}
