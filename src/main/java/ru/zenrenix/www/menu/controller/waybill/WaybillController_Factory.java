/*
 * Supplies WaybillController instances. get fetches a Context, a WaybillNetwork and a WaybillDao
 * from their providers and passes them to the constructor. It then injects the UserSource member
 * through BaseSimpleController_MembersInjector. Member injection happens after construction, so
 * the constructor never sees the UserSource.
 */
package ru.zenrenix.www.menu.controller.waybill;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.waybill.WaybillDao;
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class WaybillController_Factory implements Factory<WaybillController> {
  private final Provider<Context> contextProvider;

  private final Provider<WaybillNetwork> waybillNetworkProvider;

  private final Provider<WaybillDao> waybillDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  public WaybillController_Factory(Provider<Context> contextProvider,
      Provider<WaybillNetwork> waybillNetworkProvider, Provider<WaybillDao> waybillDaoProvider,
      Provider<UserSource> userSourceProvider) {
    this.contextProvider = contextProvider;
    this.waybillNetworkProvider = waybillNetworkProvider;
    this.waybillDaoProvider = waybillDaoProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public WaybillController get() {
    // Values are requested from each provider again on every get call.
    WaybillController instance = newInstance(contextProvider.get(), waybillNetworkProvider.get(), waybillDaoProvider.get());
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static WaybillController_Factory create(Provider<Context> contextProvider,
      Provider<WaybillNetwork> waybillNetworkProvider, Provider<WaybillDao> waybillDaoProvider,
      Provider<UserSource> userSourceProvider) {
    return new WaybillController_Factory(contextProvider, waybillNetworkProvider, waybillDaoProvider, userSourceProvider);
  }

  /**
   * Returns a controller without its UserSource; WaybillController_MembersInjector can set that
   * member afterwards.
   */
  public static WaybillController newInstance(Context context, WaybillNetwork waybillNetwork,
      WaybillDao waybillDao) {
    return new WaybillController(context, waybillNetwork, waybillDao);
  }
}
