/*
 * Builds a MainMenuRepositoryImpl for Dagger from 31 dependencies, each held behind a javax.inject
 * Provider that this class stores but does not resolve when it is constructed. The create method
 * and the constructor only record the providers. Each call to get asks every provider for a value,
 * in a fixed order, and hands the values to newInstance, which calls the repository constructor.
 * The static newInstance also builds a repository directly from values that are already resolved,
 * without any providers. The argument order in create, the constructor, get and newInstance has to
 * stay the same as the order of the MainMenuRepositoryImpl constructor.
 */
package ru.zenrenix.www.menu.mainmenu.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.LocaleSource;
import ru.zenrenix.www.core.data.database.dao.PhotoInspectionDao;
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeDao;
import ru.zenrenix.www.core.data.database.dao.crewstate.CrewStateDao;
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs.OrderFiltersDao;
import ru.zenrenix.www.core.data.database.dao.profile.ProfileDao;
import ru.zenrenix.www.core.data.database.dao.profilephoto.ProfileRemotePhotoDao;
import ru.zenrenix.www.core.data.database.dao.waybill.WaybillDao;
import ru.zenrenix.www.core.data.network.AppNetwork;
import ru.zenrenix.www.core.data.network.account.AccountNetwork;
import ru.zenrenix.www.core.data.network.call.CallNetwork;
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork;
import ru.zenrenix.www.core.data.network.carreservation.CarReservationNetwork;
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork;
import ru.zenrenix.www.core.data.network.distancedetermination.DistanceDeterminationNetwork;
import ru.zenrenix.www.core.data.network.driverblock.DriverBlockNetwork;
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork;
import ru.zenrenix.www.core.data.network.driverpriority.DriverPriorityNetwork;
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork;
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork;
import ru.zenrenix.www.core.data.network.orderhistory.OrderHistoryNetwork;
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork;
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork;
import ru.zenrenix.www.core.data.network.systemmessage.SystemMessageNetwork;
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork;
import ru.zenrenix.www.core.data.orderlegacy.OrderSourceLegacy;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.taximeter.AppTaximeter;

/**
 * Implements Dagger's Factory, so a component can call get whenever it needs the repository. Each
 * call to get builds a new repository. Whether the dependencies inside it are shared between calls
 * depends on how each provider is scoped, not on this class.
 */
public final class MainMenuRepositoryImpl_Factory implements Factory<MainMenuRepositoryImpl> {
  /**
   * Context is the only Android framework type among the inputs. All the other fields hold
   * providers for the app's own DAOs, network clients, preference, user, locale and taximeter
   * sources.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CrewStateDao> crewStateDaoProvider;

  private final Provider<CrewStateNetwork> crewStateNetworkProvider;

  private final Provider<ShiftNetwork> shiftNetworkProvider;

  private final Provider<DriverPriorityNetwork> driverPriorityNetworkProvider;

  private final Provider<DriverInfoNetwork> driverInfoNetworkProvider;

  private final Provider<AccountNetwork> accountNetworkProvider;

  private final Provider<CallNetwork> callNetworkProvider;

  /**
   * Holds the provider of the OrderSourceLegacy dependency. It is passed ninth, between the call
   * network and the app preference, and that position must stay in step with the repository
   * constructor.
   */
  private final Provider<OrderSourceLegacy> orderSourceLegacyProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<CarReservationNetwork> carReservationNetworkProvider;

  private final Provider<CarAttributeNetwork> carAttributeNetworkProvider;

  /**
   * The field name differs from the type it provides, AppTaximeter. It keeps the name taximeter
   * because that is the matching parameter name in newInstance.
   */
  private final Provider<AppTaximeter> taximeterProvider;

  /**
   * The field name uses orderDistrib although the type is OrderDistribsNetwork. The naming follows
   * the newInstance parameter, not the type, so search by type when tracing this dependency.
   */
  private final Provider<OrderDistribsNetwork> orderDistribNetworkProvider;

  private final Provider<OrderFiltersNetwork> orderFilterNetworkProvider;

  /**
   * Provides the OrderFiltersDao. It is the local-storage counterpart of the OrderFiltersNetwork
   * provider above, and the two sit next to each other in the argument order.
   */
  private final Provider<OrderFiltersDao> filtersDaoProvider;

  private final Provider<OrderHistoryNetwork> orderHistoryNetworkProvider;

  private final Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider;

  private final Provider<DriverBlockNetwork> driverBlockNetworkProvider;

  private final Provider<AttributeDao> attributeDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<PhotoInspectionDao> photoInspectionDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  private final Provider<ProfileRemotePhotoDao> profileRemotePhotoDaoProvider;

  /**
   * Spelled wayBill, while the DAO provider below is spelled waybill. Both spellings are kept as
   * they are used in newInstance, so a rename must change every occurrence together.
   */
  private final Provider<WaybillNetwork> wayBillNetworkProvider;

  private final Provider<DistanceDeterminationNetwork> distanceDeterminationNetworkProvider;

  private final Provider<WaybillDao> waybillDaoProvider;

  /**
   * Provides a CurrentOrderDao under the shorter name orderDao, matching the newInstance parameter
   * of the same name.
   */
  private final Provider<CurrentOrderDao> orderDaoProvider;

  private final Provider<SystemMessageNetwork> systemMessageNetworkProvider;

  private final Provider<LocaleSource> localeSourceProvider;

  /**
   * This is the last provider. It matches the final parameter of the repository constructor, so
   * any new dependency appended there needs a new field after this one.
   */
  private final Provider<AppNetwork> appNetworkProvider;

  /**
   * Only assigns fields and performs no null checks. A null provider is not detected here and
   * fails only later, when get dereferences it.
   */
  public MainMenuRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<CrewStateDao> crewStateDaoProvider,
      Provider<CrewStateNetwork> crewStateNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider,
      Provider<DriverPriorityNetwork> driverPriorityNetworkProvider,
      Provider<DriverInfoNetwork> driverInfoNetworkProvider,
      Provider<AccountNetwork> accountNetworkProvider, Provider<CallNetwork> callNetworkProvider,
      Provider<OrderSourceLegacy> orderSourceLegacyProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<CarReservationNetwork> carReservationNetworkProvider,
      Provider<CarAttributeNetwork> carAttributeNetworkProvider,
      Provider<AppTaximeter> taximeterProvider,
      Provider<OrderDistribsNetwork> orderDistribNetworkProvider,
      Provider<OrderFiltersNetwork> orderFilterNetworkProvider,
      Provider<OrderFiltersDao> filtersDaoProvider,
      Provider<OrderHistoryNetwork> orderHistoryNetworkProvider,
      Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider,
      Provider<DriverBlockNetwork> driverBlockNetworkProvider,
      Provider<AttributeDao> attributeDaoProvider, Provider<ProfileDao> profileDaoProvider,
      Provider<PhotoInspectionDao> photoInspectionDaoProvider,
      Provider<UserSource> userSourceProvider,
      Provider<ProfileRemotePhotoDao> profileRemotePhotoDaoProvider,
      Provider<WaybillNetwork> wayBillNetworkProvider,
      Provider<DistanceDeterminationNetwork> distanceDeterminationNetworkProvider,
      Provider<WaybillDao> waybillDaoProvider, Provider<CurrentOrderDao> orderDaoProvider,
      Provider<SystemMessageNetwork> systemMessageNetworkProvider,
      Provider<LocaleSource> localeSourceProvider, Provider<AppNetwork> appNetworkProvider) {
    // No provider is called during construction, so building this object has no side effects and
    // causes no dependency lookups. The first lookups happen in get.
    this.contextProvider = contextProvider;
    this.crewStateDaoProvider = crewStateDaoProvider;
    this.crewStateNetworkProvider = crewStateNetworkProvider;
    this.shiftNetworkProvider = shiftNetworkProvider;
    this.driverPriorityNetworkProvider = driverPriorityNetworkProvider;
    this.driverInfoNetworkProvider = driverInfoNetworkProvider;
    this.accountNetworkProvider = accountNetworkProvider;
    this.callNetworkProvider = callNetworkProvider;
    this.orderSourceLegacyProvider = orderSourceLegacyProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.carReservationNetworkProvider = carReservationNetworkProvider;
    this.carAttributeNetworkProvider = carAttributeNetworkProvider;
    this.taximeterProvider = taximeterProvider;
    this.orderDistribNetworkProvider = orderDistribNetworkProvider;
    this.orderFilterNetworkProvider = orderFilterNetworkProvider;
    this.filtersDaoProvider = filtersDaoProvider;
    this.orderHistoryNetworkProvider = orderHistoryNetworkProvider;
    this.photoInspectionNetworkProvider = photoInspectionNetworkProvider;
    this.driverBlockNetworkProvider = driverBlockNetworkProvider;
    this.attributeDaoProvider = attributeDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.photoInspectionDaoProvider = photoInspectionDaoProvider;
    this.userSourceProvider = userSourceProvider;
    this.profileRemotePhotoDaoProvider = profileRemotePhotoDaoProvider;
    this.wayBillNetworkProvider = wayBillNetworkProvider;
    this.distanceDeterminationNetworkProvider = distanceDeterminationNetworkProvider;
    this.waybillDaoProvider = waybillDaoProvider;
    this.orderDaoProvider = orderDaoProvider;
    this.systemMessageNetworkProvider = systemMessageNetworkProvider;
    this.localeSourceProvider = localeSourceProvider;
    this.appNetworkProvider = appNetworkProvider;
  }

  /**
   * Fulfils Provider.get through Dagger's Factory contract. Because it calls newInstance every
   * time, two calls return two distinct repository objects unless the component caches the result.
   */
  @Override
  public MainMenuRepositoryImpl get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order from
    // contextProvider to appNetworkProvider. If any provider throws, the later ones are not
    // queried and no repository is created. The exception then reaches whoever called get.
    return newInstance(contextProvider.get(), crewStateDaoProvider.get(), crewStateNetworkProvider.get(), shiftNetworkProvider.get(), driverPriorityNetworkProvider.get(), driverInfoNetworkProvider.get(), accountNetworkProvider.get(), callNetworkProvider.get(), orderSourceLegacyProvider.get(), appPreferenceProvider.get(), carReservationNetworkProvider.get(), carAttributeNetworkProvider.get(), taximeterProvider.get(), orderDistribNetworkProvider.get(), orderFilterNetworkProvider.get(), filtersDaoProvider.get(), orderHistoryNetworkProvider.get(), photoInspectionNetworkProvider.get(), driverBlockNetworkProvider.get(), attributeDaoProvider.get(), profileDaoProvider.get(), photoInspectionDaoProvider.get(), userSourceProvider.get(), profileRemotePhotoDaoProvider.get(), wayBillNetworkProvider.get(), distanceDeterminationNetworkProvider.get(), waybillDaoProvider.get(), orderDaoProvider.get(), systemMessageNetworkProvider.get(), localeSourceProvider.get(), appNetworkProvider.get());
  }

  /**
   * This static entry point is equivalent to calling the constructor. It lets component code
   * obtain a factory without naming the constructor, and it has the same parameter order as the
   * constructor.
   */
  public static MainMenuRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<CrewStateDao> crewStateDaoProvider,
      Provider<CrewStateNetwork> crewStateNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider,
      Provider<DriverPriorityNetwork> driverPriorityNetworkProvider,
      Provider<DriverInfoNetwork> driverInfoNetworkProvider,
      Provider<AccountNetwork> accountNetworkProvider, Provider<CallNetwork> callNetworkProvider,
      Provider<OrderSourceLegacy> orderSourceLegacyProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<CarReservationNetwork> carReservationNetworkProvider,
      Provider<CarAttributeNetwork> carAttributeNetworkProvider,
      Provider<AppTaximeter> taximeterProvider,
      Provider<OrderDistribsNetwork> orderDistribNetworkProvider,
      Provider<OrderFiltersNetwork> orderFilterNetworkProvider,
      Provider<OrderFiltersDao> filtersDaoProvider,
      Provider<OrderHistoryNetwork> orderHistoryNetworkProvider,
      Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider,
      Provider<DriverBlockNetwork> driverBlockNetworkProvider,
      Provider<AttributeDao> attributeDaoProvider, Provider<ProfileDao> profileDaoProvider,
      Provider<PhotoInspectionDao> photoInspectionDaoProvider,
      Provider<UserSource> userSourceProvider,
      Provider<ProfileRemotePhotoDao> profileRemotePhotoDaoProvider,
      Provider<WaybillNetwork> wayBillNetworkProvider,
      Provider<DistanceDeterminationNetwork> distanceDeterminationNetworkProvider,
      Provider<WaybillDao> waybillDaoProvider, Provider<CurrentOrderDao> orderDaoProvider,
      Provider<SystemMessageNetwork> systemMessageNetworkProvider,
      Provider<LocaleSource> localeSourceProvider, Provider<AppNetwork> appNetworkProvider) {
    // Passes every provider through unchanged and in the same positions. Because each parameter
    // has a distinct type, swapping two of them would fail to compile rather than misroute a
    // dependency.
    return new MainMenuRepositoryImpl_Factory(contextProvider, crewStateDaoProvider, crewStateNetworkProvider, shiftNetworkProvider, driverPriorityNetworkProvider, driverInfoNetworkProvider, accountNetworkProvider, callNetworkProvider, orderSourceLegacyProvider, appPreferenceProvider, carReservationNetworkProvider, carAttributeNetworkProvider, taximeterProvider, orderDistribNetworkProvider, orderFilterNetworkProvider, filtersDaoProvider, orderHistoryNetworkProvider, photoInspectionNetworkProvider, driverBlockNetworkProvider, attributeDaoProvider, profileDaoProvider, photoInspectionDaoProvider, userSourceProvider, profileRemotePhotoDaoProvider, wayBillNetworkProvider, distanceDeterminationNetworkProvider, waybillDaoProvider, orderDaoProvider, systemMessageNetworkProvider, localeSourceProvider, appNetworkProvider);
  }

  /**
   * Builds the repository straight from resolved values, with no providers involved. It is the
   * single place where the factory's argument list is mapped onto the repository's constructor,
   * and get relies on it.
   */
  public static MainMenuRepositoryImpl newInstance(Context context, CrewStateDao crewStateDao,
      CrewStateNetwork crewStateNetwork, ShiftNetwork shiftNetwork,
      DriverPriorityNetwork driverPriorityNetwork, DriverInfoNetwork driverInfoNetwork,
      AccountNetwork accountNetwork, CallNetwork callNetwork, OrderSourceLegacy orderSourceLegacy,
      AppPreference appPreference, CarReservationNetwork carReservationNetwork,
      CarAttributeNetwork carAttributeNetwork, AppTaximeter taximeter,
      OrderDistribsNetwork orderDistribNetwork, OrderFiltersNetwork orderFilterNetwork,
      OrderFiltersDao filtersDao, OrderHistoryNetwork orderHistoryNetwork,
      PhotoInspectionNetwork photoInspectionNetwork, DriverBlockNetwork driverBlockNetwork,
      AttributeDao attributeDao, ProfileDao profileDao, PhotoInspectionDao photoInspectionDao,
      UserSource userSource, ProfileRemotePhotoDao profileRemotePhotoDao,
      WaybillNetwork wayBillNetwork, DistanceDeterminationNetwork distanceDeterminationNetwork,
      WaybillDao waybillDao, CurrentOrderDao orderDao,
      SystemMessageNetwork systemMessageNetwork, LocaleSource localeSource,
      AppNetwork appNetwork) {
    // The arguments must appear in exactly the order the MainMenuRepositoryImpl constructor
    // declares them. Adding, removing or reordering a repository dependency means updating this
    // call, newInstance's signature, get, create, the constructor and the field list together.
    return new MainMenuRepositoryImpl(context, crewStateDao, crewStateNetwork, shiftNetwork, driverPriorityNetwork, driverInfoNetwork, accountNetwork, callNetwork, orderSourceLegacy, appPreference, carReservationNetwork, carAttributeNetwork, taximeter, orderDistribNetwork, orderFilterNetwork, filtersDao, orderHistoryNetwork, photoInspectionNetwork, driverBlockNetwork, attributeDao, profileDao, photoInspectionDao, userSource, profileRemotePhotoDao, wayBillNetwork, distanceDeterminationNetwork, waybillDao, orderDao, systemMessageNetwork, localeSource, appNetwork);
  }
}
