/*
 * Builds TemplateMessagesSync objects for a Dagger graph in two steps: the user source and the
 * template messages DAO go into the constructor, then the table version DAO is set on the new
 * object through BaseSync_MembersInjector. Each get() call asks all three providers for values, so
 * whether objects are shared or fresh depends on the providers passed to create().
 */
package ru.zenrenix.www.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.TableVersionDao;
import ru.zenrenix.www.core.data.database.dao.TemplateMessagesDao;
import ru.zenrenix.www.core.data.database.sync.BaseSync_MembersInjector;
import ru.zenrenix.www.core.data.usersource.UserSource;

public final class TemplateMessagesSync_Factory implements Factory<TemplateMessagesSync> {
  private final Provider<UserSource> userSourceProvider;

  private final Provider<TemplateMessagesDao> templateMessagesDaoProvider;

  /**
   * Kept apart from the other two providers because its value is not a constructor argument; it is
   * written into the BaseSync part of the object after construction.
   */
  private final Provider<TableVersionDao> tableVersionDaoProvider;

  public TemplateMessagesSync_Factory(Provider<UserSource> userSourceProvider,
      Provider<TemplateMessagesDao> templateMessagesDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider) {
    this.userSourceProvider = userSourceProvider;
    this.templateMessagesDaoProvider = templateMessagesDaoProvider;
    this.tableVersionDaoProvider = tableVersionDaoProvider;
  }

  @Override
  public TemplateMessagesSync get() {
    // The instance is built first and is missing its table version DAO until the next line runs,
    // so nothing should use it between these two steps.
    TemplateMessagesSync instance = newInstance(userSourceProvider.get(), templateMessagesDaoProvider.get());
    // Must follow construction, because the injector needs an existing instance to write into.
    BaseSync_MembersInjector.injectTableVersionDao(instance, tableVersionDaoProvider.get());
    return instance;
  }

  public static TemplateMessagesSync_Factory create(Provider<UserSource> userSourceProvider,
      Provider<TemplateMessagesDao> templateMessagesDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider) {
    return new TemplateMessagesSync_Factory(userSourceProvider, templateMessagesDaoProvider, tableVersionDaoProvider);
  }

  /**
   * Runs only the constructor step, so an object made here has no table version DAO unless the
   * caller injects one.
   */
  public static TemplateMessagesSync newInstance(UserSource userSource,
      TemplateMessagesDao templateMessagesDao) {
    return new TemplateMessagesSync(userSource, templateMessagesDao);
  }
}
