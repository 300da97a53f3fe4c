/*
 * Builds SpecialEquipmentController objects for the injection graph. On each get() call it takes a
 * network client, a special equipment type DAO and a table version DAO from their providers and
 * hands them to the controller's constructor. It then injects the user source into the new object
 * as a second step. The providers are stored once, at construction, and read afresh on every
 * request.
 */
package ru.zenrenix.www.order.controller.specialequipment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.TableVersionDao;
import ru.zenrenix.www.core.data.database.dao.specialequipment.SpecialEquipmentTypeDao;
import ru.zenrenix.www.core.data.network.specialequipment.SpecialEquipmentNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class SpecialEquipmentController_Factory implements Factory<SpecialEquipmentController> {
  /**
   * Providers are stored instead of resolved objects, so lookup happens lazily at each get().
   */
  private final Provider<SpecialEquipmentNetwork> specialEquipmentNetworkProvider;

  private final Provider<SpecialEquipmentTypeDao> specialEquipmentTypeDaoProvider;

  private final Provider<TableVersionDao> tableVersionDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  public SpecialEquipmentController_Factory(
      Provider<SpecialEquipmentNetwork> specialEquipmentNetworkProvider,
      Provider<SpecialEquipmentTypeDao> specialEquipmentTypeDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider,
      Provider<UserSource> userSourceProvider) {
    this.specialEquipmentNetworkProvider = specialEquipmentNetworkProvider;
    this.specialEquipmentTypeDaoProvider = specialEquipmentTypeDaoProvider;
    this.tableVersionDaoProvider = tableVersionDaoProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public SpecialEquipmentController get() {
    // A new controller results from each call; the argument order matches the constructor's three
    // parameters.
    SpecialEquipmentController instance = newInstance(specialEquipmentNetworkProvider.get(), specialEquipmentTypeDaoProvider.get(), tableVersionDaoProvider.get());
    // The user source arrives through member injection after construction, not through the
    // constructor, so it is unset while the constructor runs.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as the public constructor and takes the providers in the
   * same order.
   */
  public static SpecialEquipmentController_Factory create(
      Provider<SpecialEquipmentNetwork> specialEquipmentNetworkProvider,
      Provider<SpecialEquipmentTypeDao> specialEquipmentTypeDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider,
      Provider<UserSource> userSourceProvider) {
    return new SpecialEquipmentController_Factory(specialEquipmentNetworkProvider, specialEquipmentTypeDaoProvider, tableVersionDaoProvider, userSourceProvider);
  }

  /**
   * Constructs the controller alone. The user source is not injected here, so this path yields an
   * object without it.
   */
  public static SpecialEquipmentController newInstance(
      SpecialEquipmentNetwork specialEquipmentNetwork,
      SpecialEquipmentTypeDao specialEquipmentTypeDao, TableVersionDao tableVersionDao) {
    return new SpecialEquipmentController(specialEquipmentNetwork, specialEquipmentTypeDao, tableVersionDao);
  }
}
