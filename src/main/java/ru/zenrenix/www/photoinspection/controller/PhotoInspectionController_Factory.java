/*
 * Builds PhotoInspectionController objects in two steps. Six collaborators go through the
 * controller's constructor. UserSource is then set afterwards through
 * BaseSimpleController_MembersInjector, because the constructor takes no UserSource. get()
 * performs both steps in that order, while the static newInstance performs only the first. Every
 * provider is read again on each get(), so each call returns a new controller built from whatever
 * the providers currently supply.
 */
package ru.zenrenix.www.photoinspection.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.PhotoInspectionDao;
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork;
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;
import ru.zenrenix.www.core.presentation.file.MediaStoreProvider;

public final class PhotoInspectionController_Factory implements Factory<PhotoInspectionController> {
  private final Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider;

  private final Provider<PhotoInspectionDao> photoInspectionDaoProvider;

  private final Provider<PhotoInspectionSync> photoInspectionSyncProvider;

  private final Provider<PhotoInspectionSender> photoInspectionSenderProvider;

  private final Provider<MediaStoreProvider> mediaStoreProvider;

  private final Provider<DriverInfoNetwork> driverInfoNetworkProvider;

  /**
   * This is the only provider that is not passed to the controller constructor; get() uses it
   * afterwards to set a member on the finished instance.
   */
  private final Provider<UserSource> userSourceProvider;

  public PhotoInspectionController_Factory(
      Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider,
      Provider<PhotoInspectionDao> photoInspectionDaoProvider,
      Provider<PhotoInspectionSync> photoInspectionSyncProvider,
      Provider<PhotoInspectionSender> photoInspectionSenderProvider,
      Provider<MediaStoreProvider> mediaStoreProvider,
      Provider<DriverInfoNetwork> driverInfoNetworkProvider, Provider<UserSource> userSourceProvider) {
    this.photoInspectionNetworkProvider = photoInspectionNetworkProvider;
    this.photoInspectionDaoProvider = photoInspectionDaoProvider;
    this.photoInspectionSyncProvider = photoInspectionSyncProvider;
    this.photoInspectionSenderProvider = photoInspectionSenderProvider;
    this.mediaStoreProvider = mediaStoreProvider;
    this.driverInfoNetworkProvider = driverInfoNetworkProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public PhotoInspectionController get() {
    // The six constructor arguments are read in parameter order, so the order of provider get()
    // calls follows the constructor signature.
    PhotoInspectionController instance = newInstance(photoInspectionNetworkProvider.get(), photoInspectionDaoProvider.get(), photoInspectionSyncProvider.get(), photoInspectionSenderProvider.get(), mediaStoreProvider.get(), driverInfoNetworkProvider.get());
    // The user source is set only after construction, so the constructor itself runs before this
    // value is in place. Code inside the constructor must therefore not depend on it.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static PhotoInspectionController_Factory create(
      Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider,
      Provider<PhotoInspectionDao> photoInspectionDaoProvider,
      Provider<PhotoInspectionSync> photoInspectionSyncProvider,
      Provider<PhotoInspectionSender> photoInspectionSenderProvider,
      Provider<MediaStoreProvider> mediaStoreProvider,
      Provider<DriverInfoNetwork> driverInfoNetworkProvider, Provider<UserSource> userSourceProvider) {
    return new PhotoInspectionController_Factory(photoInspectionNetworkProvider, photoInspectionDaoProvider, photoInspectionSyncProvider, photoInspectionSenderProvider, mediaStoreProvider, driverInfoNetworkProvider, userSourceProvider);
  }

  /**
   * The instance returned here has no user source set by this method. A caller that bypasses get()
   * has to inject it through BaseSimpleController_MembersInjector itself before the controller
   * needs it.
   */
  public static PhotoInspectionController newInstance(
      PhotoInspectionNetwork photoInspectionNetwork, PhotoInspectionDao photoInspectionDao,
      PhotoInspectionSync photoInspectionSync, PhotoInspectionSender photoInspectionSender,
      MediaStoreProvider mediaStoreProvider, DriverInfoNetwork driverInfoNetwork) {
    return new PhotoInspectionController(photoInspectionNetwork, photoInspectionDao, photoInspectionSync, photoInspectionSender, mediaStoreProvider, driverInfoNetwork);
  }
}
