/*
 * Builds SystemMessageController instances for Dagger, holding one Provider per dependency and
 * drawing a fresh value from each on every get call. The Context, SystemMessageDao and
 * SystemMessageNetwork go in through the constructor via newInstance. The UserSource is set
 * afterwards through BaseSimpleController_MembersInjector, so a controller is complete only once
 * both steps have run.
 */
package ru.zenrenix.www.systemmessage.controller;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.systemmessage.SystemMessageDao;
import ru.zenrenix.www.core.data.network.systemmessage.SystemMessageNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class SystemMessageController_Factory implements Factory<SystemMessageController> {
  private final Provider<Context> contextProvider;

  private final Provider<SystemMessageDao> systemMessageDaoProvider;

  private final Provider<SystemMessageNetwork> systemMessageNetworkProvider;

  private final Provider<UserSource> userSourceProvider;

  public SystemMessageController_Factory(Provider<Context> contextProvider,
      Provider<SystemMessageDao> systemMessageDaoProvider,
      Provider<SystemMessageNetwork> systemMessageNetworkProvider,
      Provider<UserSource> userSourceProvider) {
    this.contextProvider = contextProvider;
    this.systemMessageDaoProvider = systemMessageDaoProvider;
    this.systemMessageNetworkProvider = systemMessageNetworkProvider;
    this.userSourceProvider = userSourceProvider;
  }

  /**
   * Constructs the controller first, then injects the UserSource member, so a caller never
   * receives a controller whose UserSource field is still unset.
   */
  @Override
  public SystemMessageController get() {
    SystemMessageController instance = newInstance(contextProvider.get(), systemMessageDaoProvider.get(), systemMessageNetworkProvider.get());
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the four providers; none of them is called until get runs.
   */
  public static SystemMessageController_Factory create(Provider<Context> contextProvider,
      Provider<SystemMessageDao> systemMessageDaoProvider,
      Provider<SystemMessageNetwork> systemMessageNetworkProvider,
      Provider<UserSource> userSourceProvider) {
    return new SystemMessageController_Factory(contextProvider, systemMessageDaoProvider, systemMessageNetworkProvider, userSourceProvider);
  }

  public static SystemMessageController newInstance(Context context, SystemMessageDao systemMessageDao,
      SystemMessageNetwork systemMessageNetwork) {
    return new SystemMessageController(context, systemMessageDao, systemMessageNetwork);
  }
}
