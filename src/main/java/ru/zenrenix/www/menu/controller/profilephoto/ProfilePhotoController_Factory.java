/*
 * Supplies ProfilePhotoController instances and wires its seven constructor dependencies from
 * their providers. These are an Android Context, the profile photo, photo inspection and car
 * attribute network clients, and the profile, remote profile photo and photo inspection DAOs. get
 * asks each provider in constructor order and builds the controller through newInstance. Only
 * after that does it set the UserSource member via BaseSimpleController_MembersInjector. The
 * factory holds providers rather than resolved values, so each get call fetches values from them
 * again.
 */
package ru.zenrenix.www.menu.controller.profilephoto;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.PhotoInspectionDao;
import ru.zenrenix.www.core.data.database.dao.profile.ProfileDao;
import ru.zenrenix.www.core.data.database.dao.profilephoto.ProfileRemotePhotoDao;
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork;
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork;
import ru.zenrenix.www.core.data.network.profilephoto.ProfilePhotoNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class ProfilePhotoController_Factory implements Factory<ProfilePhotoController> {
  private final Provider<Context> contextProvider;

  private final Provider<ProfilePhotoNetwork> profilePhotoNetworkProvider;

  private final Provider<ProfileRemotePhotoDao> profileRemotePhotoDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider;

  private final Provider<PhotoInspectionDao> photoInspectionDaoProvider;

  private final Provider<CarAttributeNetwork> carAttributeNetworkProvider;

  private final Provider<UserSource> userSourceProvider;

  /**
   * Stores the providers unresolved; nothing is fetched until get is called.
   */
  public ProfilePhotoController_Factory(Provider<Context> contextProvider,
      Provider<ProfilePhotoNetwork> profilePhotoNetworkProvider,
      Provider<ProfileRemotePhotoDao> profileRemotePhotoDaoProvider,
      Provider<ProfileDao> profileDaoProvider,
      Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider,
      Provider<PhotoInspectionDao> photoInspectionDaoProvider,
      Provider<CarAttributeNetwork> carAttributeNetworkProvider,
      Provider<UserSource> userSourceProvider) {
    this.contextProvider = contextProvider;
    this.profilePhotoNetworkProvider = profilePhotoNetworkProvider;
    this.profileRemotePhotoDaoProvider = profileRemotePhotoDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.photoInspectionNetworkProvider = photoInspectionNetworkProvider;
    this.photoInspectionDaoProvider = photoInspectionDaoProvider;
    this.carAttributeNetworkProvider = carAttributeNetworkProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public ProfilePhotoController get() {
    // Each provider is asked once per call, in the same order as the ProfilePhotoController
    // constructor parameters that newInstance forwards to.
    ProfilePhotoController instance = newInstance(contextProvider.get(), profilePhotoNetworkProvider.get(), profileRemotePhotoDaoProvider.get(), profileDaoProvider.get(), photoInspectionNetworkProvider.get(), photoInspectionDaoProvider.get(), carAttributeNetworkProvider.get());
    // The UserSource is set after the constructor returns, so nothing in the constructor can rely
    // on it.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  /**
   * Equivalent to calling the public constructor with the same eight providers.
   */
  public static ProfilePhotoController_Factory create(Provider<Context> contextProvider,
      Provider<ProfilePhotoNetwork> profilePhotoNetworkProvider,
      Provider<ProfileRemotePhotoDao> profileRemotePhotoDaoProvider,
      Provider<ProfileDao> profileDaoProvider,
      Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider,
      Provider<PhotoInspectionDao> photoInspectionDaoProvider,
      Provider<CarAttributeNetwork> carAttributeNetworkProvider,
      Provider<UserSource> userSourceProvider) {
    return new ProfilePhotoController_Factory(contextProvider, profilePhotoNetworkProvider, profileRemotePhotoDaoProvider, profileDaoProvider, photoInspectionNetworkProvider, photoInspectionDaoProvider, carAttributeNetworkProvider, userSourceProvider);
  }

  /**
   * Skips member injection: the returned controller has no UserSource until one is injected
   * separately.
   */
  public static ProfilePhotoController newInstance(Context context,
      ProfilePhotoNetwork profilePhotoNetwork, ProfileRemotePhotoDao profileRemotePhotoDao,
      ProfileDao profileDao, PhotoInspectionNetwork photoInspectionNetwork,
      PhotoInspectionDao photoInspectionDao, CarAttributeNetwork carAttributeNetwork) {
    return new ProfilePhotoController(context, profilePhotoNetwork, profileRemotePhotoDao, profileDao, photoInspectionNetwork, photoInspectionDao, carAttributeNetwork);
  }
}
