/*
 * Builds RefuseReasonController objects when the injection graph asks for one. Each get() call
 * pulls a network client, a refuse-reason DAO and a table version DAO from their providers and
 * passes them to the controller's constructor, then sets the user source on the finished object.
 * The factory holds only the four providers and keeps no controller of its own.
 */
package ru.zenrenix.www.order.controller.refusereason;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.TableVersionDao;
import ru.zenrenix.www.core.data.database.dao.refusereason.RefuseReasonDao;
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class RefuseReasonController_Factory implements Factory<RefuseReasonController> {
  /**
   * Kept as a provider rather than a value, so nothing is resolved until get() runs, and it is
   * asked again on every call.
   */
  private final Provider<RefuseReasonNetwork> refuseReasonNetworkProvider;

  private final Provider<RefuseReasonDao> refuseReasonDaoProvider;

  private final Provider<TableVersionDao> tableVersionDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  public RefuseReasonController_Factory(
      Provider<RefuseReasonNetwork> refuseReasonNetworkProvider,
      Provider<RefuseReasonDao> refuseReasonDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider,
      Provider<UserSource> userSourceProvider) {
    this.refuseReasonNetworkProvider = refuseReasonNetworkProvider;
    this.refuseReasonDaoProvider = refuseReasonDaoProvider;
    this.tableVersionDaoProvider = tableVersionDaoProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public RefuseReasonController get() {
    // Every call makes a new controller with `new`. Only three of the four providers feed the
    // constructor.
    RefuseReasonController instance = newInstance(refuseReasonNetworkProvider.get(), refuseReasonDaoProvider.get(), tableVersionDaoProvider.get());
    // The user source is set only after the constructor returns, so the controller's constructor
    // cannot rely on it.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static RefuseReasonController_Factory create(
      Provider<RefuseReasonNetwork> refuseReasonNetworkProvider,
      Provider<RefuseReasonDao> refuseReasonDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider,
      Provider<UserSource> userSourceProvider) {
    return new RefuseReasonController_Factory(refuseReasonNetworkProvider, refuseReasonDaoProvider, tableVersionDaoProvider, userSourceProvider);
  }

  /**
   * A controller built here gets no user source; a caller that bypasses get() must set it
   * separately.
   */
  public static RefuseReasonController newInstance(RefuseReasonNetwork refuseReasonNetwork,
      RefuseReasonDao refuseReasonDao, TableVersionDao tableVersionDao) {
    return new RefuseReasonController(refuseReasonNetwork, refuseReasonDao, tableVersionDao);
  }
}
