/*
 * Builds PhotoInspectionSync objects. The user source and the photo-inspection DAO go to the
 * constructor. The TableVersionDao is then set on the new instance through
 * BaseSync_MembersInjector. get() does both steps in that order and reads each provider on every
 * call, so each call returns a new, fully set-up sync object.
 */
package ru.zenrenix.www.photoinspection.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.PhotoInspectionDao;
import ru.zenrenix.www.core.data.database.dao.TableVersionDao;
import ru.zenrenix.www.core.data.database.sync.BaseSync_MembersInjector;
import ru.zenrenix.www.core.data.usersource.UserSource;

public final class PhotoInspectionSync_Factory implements Factory<PhotoInspectionSync> {
  private final Provider<UserSource> userSourceProvider;

  private final Provider<PhotoInspectionDao> photoInspectionDaoProvider;

  private final Provider<TableVersionDao> tableVersionDaoProvider;

  public PhotoInspectionSync_Factory(Provider<UserSource> userSourceProvider,
      Provider<PhotoInspectionDao> photoInspectionDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider) {
    this.userSourceProvider = userSourceProvider;
    this.photoInspectionDaoProvider = photoInspectionDaoProvider;
    this.tableVersionDaoProvider = tableVersionDaoProvider;
  }

  @Override
  public PhotoInspectionSync get() {
    // Only two of the three providers feed the constructor; the table-version DAO is supplied on
    // the next line, after the object already exists.
    PhotoInspectionSync instance = newInstance(userSourceProvider.get(), photoInspectionDaoProvider.get());
    // Without this step an instance from newInstance alone would lack the table-version DAO. Code
    // that calls newInstance directly must inject it itself.
    BaseSync_MembersInjector.injectTableVersionDao(instance, tableVersionDaoProvider.get());
    return instance;
  }

  public static PhotoInspectionSync_Factory create(Provider<UserSource> userSourceProvider,
      Provider<PhotoInspectionDao> photoInspectionDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider) {
    return new PhotoInspectionSync_Factory(userSourceProvider, photoInspectionDaoProvider, tableVersionDaoProvider);
  }

  public static PhotoInspectionSync newInstance(UserSource userSource,
      PhotoInspectionDao photoInspectionDao) {
    return new PhotoInspectionSync(userSource, photoInspectionDao);
  }
}
