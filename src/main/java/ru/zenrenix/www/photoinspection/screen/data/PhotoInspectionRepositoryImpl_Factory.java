/*
 * Builds PhotoInspectionRepositoryImpl for dependency injection. The constructor keeps one
 * Provider for each repository constructor argument. Each get() call pulls a value from every
 * provider and passes them, in a fixed order, to newInstance, which calls the repository
 * constructor. create wraps the same seven providers into a factory. newInstance lets a caller
 * that already holds the values build the repository without any providers.
 */
package ru.zenrenix.www.photoinspection.screen.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.LocaleSource;
import ru.zenrenix.www.core.data.database.dao.PhotoInspectionDao;
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.file.MediaStoreProvider;

public final class PhotoInspectionRepositoryImpl_Factory implements Factory<PhotoInspectionRepositoryImpl> {
  private final Provider<UserSource> userSourceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies a boxed flag that get() unboxes into newInstance's primitive boolean parameter, so a
   * provider returning null would throw NullPointerException at that point.
   */
  private final Provider<Boolean> isShowWaitPlanProvider;

  private final Provider<MediaStoreProvider> mediaStoreProvider;

  private final Provider<PhotoInspectionDao> photoInspectionDaoProvider;

  private final Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider;

  private final Provider<LocaleSource> localeSourceProvider;

  public PhotoInspectionRepositoryImpl_Factory(Provider<UserSource> userSourceProvider,
      Provider<Context> contextProvider, Provider<Boolean> isShowWaitPlanProvider,
      Provider<MediaStoreProvider> mediaStoreProvider,
      Provider<PhotoInspectionDao> photoInspectionDaoProvider,
      Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider,
      Provider<LocaleSource> localeSourceProvider) {
    this.userSourceProvider = userSourceProvider;
    this.contextProvider = contextProvider;
    this.isShowWaitPlanProvider = isShowWaitPlanProvider;
    this.mediaStoreProvider = mediaStoreProvider;
    this.photoInspectionDaoProvider = photoInspectionDaoProvider;
    this.photoInspectionNetworkProvider = photoInspectionNetworkProvider;
    this.localeSourceProvider = localeSourceProvider;
  }

  /**
   * Every call asks each provider again. Whether the repository shares its dependencies with other
   * objects therefore depends on how each provider is scoped, not on this factory.
   */
  @Override
  public PhotoInspectionRepositoryImpl get() {
    return newInstance(userSourceProvider.get(), contextProvider.get(), isShowWaitPlanProvider.get(), mediaStoreProvider.get(), photoInspectionDaoProvider.get(), photoInspectionNetworkProvider.get(), localeSourceProvider.get());
  }

  /**
   * Only wraps the providers. Nothing is resolved until get() is called, so dependencies are
   * created lazily, once per get().
   */
  public static PhotoInspectionRepositoryImpl_Factory create(
      Provider<UserSource> userSourceProvider, Provider<Context> contextProvider,
      Provider<Boolean> isShowWaitPlanProvider, Provider<MediaStoreProvider> mediaStoreProvider,
      Provider<PhotoInspectionDao> photoInspectionDaoProvider,
      Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider,
      Provider<LocaleSource> localeSourceProvider) {
    return new PhotoInspectionRepositoryImpl_Factory(userSourceProvider, contextProvider, isShowWaitPlanProvider, mediaStoreProvider, photoInspectionDaoProvider, photoInspectionNetworkProvider, localeSourceProvider);
  }

  /**
   * Passes the arguments straight through in the repository constructor's order, with no checks.
   */
  public static PhotoInspectionRepositoryImpl newInstance(UserSource userSource, Context context,
      boolean isShowWaitPlan, MediaStoreProvider mediaStoreProvider,
      PhotoInspectionDao photoInspectionDao, PhotoInspectionNetwork photoInspectionNetwork,
      LocaleSource localeSource) {
    return new PhotoInspectionRepositoryImpl(userSource, context, isShowWaitPlan, mediaStoreProvider, photoInspectionDao, photoInspectionNetwork, localeSource);
  }
}
