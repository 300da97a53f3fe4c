/*
 * Sets the UserSource member on a WaybillController that has already been constructed. It hands
 * the work to BaseSimpleController_MembersInjector.
 */
package ru.zenrenix.www.menu.controller.waybill;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class WaybillController_MembersInjector implements MembersInjector<WaybillController> {
  private final Provider<UserSource> userSourceProvider;

  public WaybillController_MembersInjector(Provider<UserSource> userSourceProvider) {
    this.userSourceProvider = userSourceProvider;
  }

  public static MembersInjector<WaybillController> create(
      Provider<UserSource> userSourceProvider) {
    return new WaybillController_MembersInjector(userSourceProvider);
  }

  @Override
  public void injectMembers(WaybillController instance) {
    // A UserSource is requested from the provider on every call, not cached here.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
  }
}
