/*
 * Builds ZoneController objects from a zone DAO, a zone path DAO and a zone network client. On
 * each get() call it creates the controller from these three and then injects the user source into
 * it.
 */
package ru.zenrenix.www.order.controller.zone;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.zones.ZoneDao;
import ru.zenrenix.www.core.data.database.dao.zones.ZonePathDao;
import ru.zenrenix.www.core.data.network.zone.ZoneNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class ZoneController_Factory implements Factory<ZoneController> {
  /**
   * Unlike the other controllers in this package group, this one takes no table version DAO.
   */
  private final Provider<ZoneDao> zoneDaoProvider;

  private final Provider<ZonePathDao> zonePathDaoProvider;

  private final Provider<ZoneNetwork> zoneNetworkProvider;

  private final Provider<UserSource> userSourceProvider;

  public ZoneController_Factory(Provider<ZoneDao> zoneDaoProvider,
      Provider<ZonePathDao> zonePathDaoProvider, Provider<ZoneNetwork> zoneNetworkProvider,
      Provider<UserSource> userSourceProvider) {
    this.zoneDaoProvider = zoneDaoProvider;
    this.zonePathDaoProvider = zonePathDaoProvider;
    this.zoneNetworkProvider = zoneNetworkProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public ZoneController get() {
    // Argument order here is DAO, path DAO, then network, which differs from the network-first
    // order in the other factories.
    ZoneController instance = newInstance(zoneDaoProvider.get(), zonePathDaoProvider.get(), zoneNetworkProvider.get());
    // This runs after construction, so the user source is unavailable inside the constructor.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static ZoneController_Factory create(Provider<ZoneDao> zoneDaoProvider,
      Provider<ZonePathDao> zonePathDaoProvider, Provider<ZoneNetwork> zoneNetworkProvider,
      Provider<UserSource> userSourceProvider) {
    return new ZoneController_Factory(zoneDaoProvider, zonePathDaoProvider, zoneNetworkProvider, userSourceProvider);
  }

  /**
   * Creates the controller directly; no user source is set by this method.
   */
  public static ZoneController newInstance(ZoneDao zoneDao, ZonePathDao zonePathDao,
      ZoneNetwork zoneNetwork) {
    return new ZoneController(zoneDao, zonePathDao, zoneNetwork);
  }
}
