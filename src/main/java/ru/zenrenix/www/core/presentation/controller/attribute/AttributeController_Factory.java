/*
 * Builds AttributeController objects. Five collaborators, a network source, two DAOs, a
 * table-version DAO and the database, are passed through the constructor, while a UserSource is
 * set afterwards by the base controller's field injector. get resolves every provider on each
 * call, constructs the controller, then injects the user source before returning it. newInstance
 * alone performs only the constructor step.
 */
package ru.zenrenix.www.core.presentation.controller.attribute;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.AppDatabase;
import ru.zenrenix.www.core.data.database.dao.TableVersionDao;
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeDao;
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeTypeDao;
import ru.zenrenix.www.core.data.network.attribute.AttributeNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class AttributeController_Factory implements Factory<AttributeController> {
  private final Provider<AttributeNetwork> attributeNetworkProvider;

  private final Provider<AttributeDao> attributeDaoProvider;

  private final Provider<AttributeTypeDao> attributeTypeDaoProvider;

  private final Provider<TableVersionDao> tableVersionDaoProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<UserSource> userSourceProvider;

  public AttributeController_Factory(Provider<AttributeNetwork> attributeNetworkProvider,
      Provider<AttributeDao> attributeDaoProvider,
      Provider<AttributeTypeDao> attributeTypeDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<UserSource> userSourceProvider) {
    this.attributeNetworkProvider = attributeNetworkProvider;
    this.attributeDaoProvider = attributeDaoProvider;
    this.attributeTypeDaoProvider = attributeTypeDaoProvider;
    this.tableVersionDaoProvider = tableVersionDaoProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public AttributeController get() {
    // All five providers are called in argument order, and a new controller is built on every call
    // to get.
    AttributeController instance = newInstance(attributeNetworkProvider.get(), attributeDaoProvider.get(), attributeTypeDaoProvider.get(), tableVersionDaoProvider.get(), appDatabaseProvider.get());
    // Must come after construction because it assigns a field of the object just built; callers
    // that use newInstance directly need to call injectUserSource themselves, or userSource is not
    // injected.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static AttributeController_Factory create(
      Provider<AttributeNetwork> attributeNetworkProvider,
      Provider<AttributeDao> attributeDaoProvider,
      Provider<AttributeTypeDao> attributeTypeDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<UserSource> userSourceProvider) {
    // Only stores the six providers; nothing is fetched until get is called.
    return new AttributeController_Factory(attributeNetworkProvider, attributeDaoProvider, attributeTypeDaoProvider, tableVersionDaoProvider, appDatabaseProvider, userSourceProvider);
  }

  /**
   * userSource is not among the parameters because it is set as a member after construction, not
   * passed to the constructor.
   */
  public static AttributeController newInstance(AttributeNetwork attributeNetwork,
      AttributeDao attributeDao, AttributeTypeDao attributeTypeDao,
      TableVersionDao tableVersionDao, AppDatabase appDatabase) {
    return new AttributeController(attributeNetwork, attributeDao, attributeTypeDao, tableVersionDao, appDatabase);
  }
}
