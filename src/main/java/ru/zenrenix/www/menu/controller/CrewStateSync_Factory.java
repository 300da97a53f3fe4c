/*
 * Builds CrewStateSync instances. get passes a CrewStateDao from its provider to the constructor,
 * then sets the TableVersionDao member through BaseSync_MembersInjector.
 */
package ru.zenrenix.www.menu.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.TableVersionDao;
import ru.zenrenix.www.core.data.database.dao.crewstate.CrewStateDao;
import ru.zenrenix.www.core.data.database.sync.BaseSync_MembersInjector;

public final class CrewStateSync_Factory implements Factory<CrewStateSync> {
  private final Provider<CrewStateDao> crewStateDaoProvider;

  private final Provider<TableVersionDao> tableVersionDaoProvider;

  public CrewStateSync_Factory(Provider<CrewStateDao> crewStateDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider) {
    this.crewStateDaoProvider = crewStateDaoProvider;
    this.tableVersionDaoProvider = tableVersionDaoProvider;
  }

  @Override
  public CrewStateSync get() {
    CrewStateSync instance = newInstance(crewStateDaoProvider.get());
    // This runs after the constructor, so the TableVersionDao is not available inside the
    // CrewStateSync constructor.
    BaseSync_MembersInjector.injectTableVersionDao(instance, tableVersionDaoProvider.get());
    return instance;
  }

  public static CrewStateSync_Factory create(Provider<CrewStateDao> crewStateDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider) {
    return new CrewStateSync_Factory(crewStateDaoProvider, tableVersionDaoProvider);
  }

  /**
   * Takes only the constructor argument; the TableVersionDao must be injected separately, as get
   * does.
   */
  public static CrewStateSync newInstance(CrewStateDao crewStateDao) {
    return new CrewStateSync(crewStateDao);
  }
}
