/*
 * Builds ProfileRepositoryImpl objects for dependency injection from eleven providers covering
 * network clients, database access objects, app preferences and the user source. create or the
 * constructor captures the providers once; each get call then resolves all eleven and passes them
 * to newInstance, which calls the repository constructor with them in the same order. Nothing is
 * cached in this class, so each get call builds a new repository.
 */
package ru.zenrenix.www.menu.profile.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.PhotoInspectionDao;
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.database.dao.profile.ProfileDao;
import ru.zenrenix.www.core.data.database.dao.profilephoto.ProfileRemotePhotoDao;
import ru.zenrenix.www.core.data.network.candidate.CandidateNetwork;
import ru.zenrenix.www.core.data.network.drivercontrol.DriverControlNetwork;
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork;
import ru.zenrenix.www.core.data.network.order.OrderNetwork;
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;

public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  /**
   * The eleven fields hold providers rather than values, so no dependency is created until get
   * runs; their order here matches the constructor, create, get and newInstance parameter lists.
   */
  private final Provider<DriverControlNetwork> driverControlNetworkProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<OrderNetwork> orderNetworkProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<DriverInfoNetwork> driverInfoNetworkProvider;

  private final Provider<PhotoInspectionDao> photoInspectionDaoProvider;

  private final Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider;

  private final Provider<UserSource> userSourceProvider;

  private final Provider<ProfileRemotePhotoDao> profileRemotePhotoDaoProvider;

  private final Provider<CandidateNetwork> candidateNetworkProvider;

  private final Provider<CurrentOrderDao> currentOrderDaoProvider;

  /**
   * Stores the providers without checking them for null; a null provider only shows up as a
   * NullPointerException when get is called.
   */
  public ProfileRepositoryImpl_Factory(
      Provider<DriverControlNetwork> driverControlNetworkProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<OrderNetwork> orderNetworkProvider,
      Provider<ProfileDao> profileDaoProvider,
      Provider<DriverInfoNetwork> driverInfoNetworkProvider,
      Provider<PhotoInspectionDao> photoInspectionDaoProvider,
      Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider,
      Provider<UserSource> userSourceProvider,
      Provider<ProfileRemotePhotoDao> profileRemotePhotoDaoProvider,
      Provider<CandidateNetwork> candidateNetworkProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider) {
    this.driverControlNetworkProvider = driverControlNetworkProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.orderNetworkProvider = orderNetworkProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.driverInfoNetworkProvider = driverInfoNetworkProvider;
    this.photoInspectionDaoProvider = photoInspectionDaoProvider;
    this.photoInspectionNetworkProvider = photoInspectionNetworkProvider;
    this.userSourceProvider = userSourceProvider;
    this.profileRemotePhotoDaoProvider = profileRemotePhotoDaoProvider;
    this.candidateNetworkProvider = candidateNetworkProvider;
    this.currentOrderDaoProvider = currentOrderDaoProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // Java evaluates the arguments left to right, so driverControlNetworkProvider is resolved
    // first and currentOrderDaoProvider last; if, for example, the fifth provider,
    // driverInfoNetworkProvider, throws, the first four values have already been obtained, the
    // remaining six are never requested and no repository is created.
    return newInstance(driverControlNetworkProvider.get(), appPreferenceProvider.get(), orderNetworkProvider.get(), profileDaoProvider.get(), driverInfoNetworkProvider.get(), photoInspectionDaoProvider.get(), photoInspectionNetworkProvider.get(), userSourceProvider.get(), profileRemotePhotoDaoProvider.get(), candidateNetworkProvider.get(), currentOrderDaoProvider.get());
  }

  /**
   * Same as the public constructor; the static form lets callers build the factory without naming
   * the constructor.
   */
  public static ProfileRepositoryImpl_Factory create(
      Provider<DriverControlNetwork> driverControlNetworkProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<OrderNetwork> orderNetworkProvider,
      Provider<ProfileDao> profileDaoProvider,
      Provider<DriverInfoNetwork> driverInfoNetworkProvider,
      Provider<PhotoInspectionDao> photoInspectionDaoProvider,
      Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider,
      Provider<UserSource> userSourceProvider,
      Provider<ProfileRemotePhotoDao> profileRemotePhotoDaoProvider,
      Provider<CandidateNetwork> candidateNetworkProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider) {
    return new ProfileRepositoryImpl_Factory(driverControlNetworkProvider, appPreferenceProvider, orderNetworkProvider, profileDaoProvider, driverInfoNetworkProvider, photoInspectionDaoProvider, photoInspectionNetworkProvider, userSourceProvider, profileRemotePhotoDaoProvider, candidateNetworkProvider, currentOrderDaoProvider);
  }

  /**
   * Lets callers build a repository directly from ready values, bypassing the providers. Each
   * parameter has its own declared type, so arguments supplied in the wrong order are rejected at
   * compile time unless one of these types is assignable to another.
   */
  public static ProfileRepositoryImpl newInstance(DriverControlNetwork driverControlNetwork,
      AppPreference appPreference, OrderNetwork orderNetwork, ProfileDao profileDao,
      DriverInfoNetwork driverInfoNetwork, PhotoInspectionDao photoInspectionDao,
      PhotoInspectionNetwork photoInspectionNetwork, UserSource userSource,
      ProfileRemotePhotoDao profileRemotePhotoDao, CandidateNetwork candidateNetwork,
      CurrentOrderDao currentOrderDao) {
    // Arguments go to the constructor in the order received, so a change to the
    // ProfileRepositoryImpl parameter list must be mirrored here and in get and create.
    return new ProfileRepositoryImpl(driverControlNetwork, appPreference, orderNetwork, profileDao, driverInfoNetwork, photoInspectionDao, photoInspectionNetwork, userSource, profileRemotePhotoDao, candidateNetwork, currentOrderDao);
  }
}
