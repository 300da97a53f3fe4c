/*
 * Dagger members injector for BaseSimpleController. injectMembers takes a UserSource from the
 * provider and assigns it to the instance's userSource field. The static injectUserSource sets the
 * field directly on any BaseSimpleController passed in.
 */
package ru.zenrenix.www.core.presentation.controller;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.usersource.UserSource;

public final class BaseSimpleController_MembersInjector implements MembersInjector<BaseSimpleController> {
  private final Provider<UserSource> userSourceProvider;

  public BaseSimpleController_MembersInjector(Provider<UserSource> userSourceProvider) {
    this.userSourceProvider = userSourceProvider;
  }

  public static MembersInjector<BaseSimpleController> create(Provider<UserSource> userSourceProvider) {
    return new BaseSimpleController_MembersInjector(userSourceProvider);
  }

  @Override
  public void injectMembers(BaseSimpleController instance) {
    // get() runs once per injection, so whether instances share a UserSource depends on the
    // provider's scope.
    injectUserSource(instance, userSourceProvider.get());
  }

  public static void injectUserSource(BaseSimpleController instance, UserSource userSource) {
    instance.userSource = userSource;
  }
}
