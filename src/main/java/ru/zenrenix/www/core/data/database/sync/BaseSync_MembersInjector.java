/*
 * Sets the tableVersionDao field on a BaseSync that already exists, for any type arguments, using
 * a TableVersionDao taken from a Dagger provider. injectMembers asks the provider once on each
 * call and passes the value to the static setter.
 */
package ru.zenrenix.www.core.data.database.sync;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.TableVersionDao;

public final class BaseSync_MembersInjector<E, R> implements MembersInjector<BaseSync<E, R>> {
  private final Provider<TableVersionDao> tableVersionDaoProvider;

  public BaseSync_MembersInjector(Provider<TableVersionDao> tableVersionDaoProvider) {
    this.tableVersionDaoProvider = tableVersionDaoProvider;
  }

  public static <E, R> MembersInjector<BaseSync<E, R>> create(
      Provider<TableVersionDao> tableVersionDaoProvider) {
    return new BaseSync_MembersInjector<E, R>(tableVersionDaoProvider);
  }

  @Override
  public void injectMembers(BaseSync<E, R> instance) {
    injectTableVersionDao(instance, tableVersionDaoProvider.get());
  }

  public static <E, R> void injectTableVersionDao(BaseSync<E, R> instance,
      TableVersionDao tableVersionDao) {
    // The field is written directly, so it must be visible from this package, and any value is
    // stored as given, null included.
    instance.tableVersionDao = tableVersionDao;
  }
}
