/*
 * Dagger factory that assembles a CombineOrderRepositoryImpl from 26 dependencies: user, location
 * and locale sources, an Android Context, preferences, several network clients, a set of database
 * DAOs, the taximeter and the alarm delegate. The constructor and create() only store the
 * providers, so nothing is resolved until get() runs. get() then asks every provider for a value
 * and passes them, in one fixed order, to newInstance, which calls the repository constructor.
 * That order is shared by the fields, the constructor, create(), get() and newInstance, and it
 * must match CombineOrderRepositoryImpl's own parameter list.
 */
package ru.zenrenix.www.order.combineorder.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.LocaleSource;
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeDao;
import ru.zenrenix.www.core.data.database.dao.crewstate.CrewStateDao;
import ru.zenrenix.www.core.data.database.dao.leasecontract.LeaseContractDao;
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao;
import ru.zenrenix.www.core.data.database.dao.order.CurrentCombineOrderPartDao;
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderAttributeDao;
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao;
import ru.zenrenix.www.core.data.database.dao.order.OrderTariffDao;
import ru.zenrenix.www.core.data.database.dao.refusereason.RefuseReasonDao;
import ru.zenrenix.www.core.data.database.dao.zones.ZoneDao;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.alarm.AlarmNetwork;
import ru.zenrenix.www.core.data.network.call.CallNetwork;
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork;
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork;
import ru.zenrenix.www.core.data.network.order.OrderNetwork;
import ru.zenrenix.www.core.data.network.parking.ParkingNetwork;
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate;
import ru.zenrenix.www.core.presentation.taximeter.AppTaximeter;
import ru.zenrenix.www.order.core.domain.OrderNetworkSource;

public final class CombineOrderRepositoryImpl_Factory implements Factory<CombineOrderRepositoryImpl> {
  /**
   * Providers are kept rather than values, so that each get() call pulls whatever its bindings
   * supply at that time.
   */
  private final Provider<UserSource> userSourceProvider;

  /**
   * Android Context handed to the repository; which Context it is depends on the binding, not on
   * this factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LocationSource> locationSourceProvider;

  /**
   * OrderNetworkSource (from order.core.domain) and OrderNetwork (held further down) are separate
   * dependencies. Both reach the repository, each in its own argument slot.
   */
  private final Provider<OrderNetworkSource> orderNetworkSourceProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * Network clients from core.data.network: parking, alarm, crew state and taximeter here. The
   * order, call and lease-contract clients are kept further down the list.
   */
  private final Provider<ParkingNetwork> parkingNetworkProvider;

  private final Provider<AlarmNetwork> alarmNetworkProvider;

  private final Provider<CrewStateNetwork> crewStateNetworkProvider;

  private final Provider<TaximeterNetwork> taximeterNetworkProvider;

  /**
   * DAO providers from core.data.database.dao start here and run through zoneDaoProvider. The
   * lease-contract DAO is listed separately, after its network client.
   */
  private final Provider<CurrentOrderDao> currentOrderDaoProvider;

  private final Provider<CurrentOrderAttributeDao> currentOrderAttributeDaoProvider;

  /**
   * Named tariffDao but typed OrderTariffDao; the same name is used for the parameters of create()
   * and newInstance.
   */
  private final Provider<OrderTariffDao> tariffDaoProvider;

  private final Provider<LocaleSettingsDao> localeSettingsDaoProvider;

  private final Provider<AttributeDao> attributeDaoProvider;

  private final Provider<OrderSettingsDao> orderSettingsDaoProvider;

  private final Provider<CurrentCombineOrderPartDao> currentCombineOrderPartDaoProvider;

  /**
   * Crew state has both this DAO and the network client above, and each is injected on its own.
   */
  private final Provider<CrewStateDao> crewStateDaoProvider;

  private final Provider<RefuseReasonDao> refuseReasonDaoProvider;

  private final Provider<ZoneDao> zoneDaoProvider;

  /**
   * The taximeter and the alarm delegate come from core.presentation, not core.data, so the
   * repository also depends on presentation-layer objects.
   */
  private final Provider<AppTaximeter> appTaximeterProvider;

  private final Provider<AlarmDelegate> alarmDelegateProvider;

  private final Provider<OrderNetwork> orderNetworkProvider;

  private final Provider<CallNetwork> callNetworkProvider;

  private final Provider<LeaseContractNetwork> leaseContractNetworkProvider;

  private final Provider<LeaseContractDao> leaseContractDaoProvider;

  /**
   * Last dependency in every list. A new dependency added after it must go at the end of the
   * fields, the constructor, create(), get() and newInstance alike.
   */
  private final Provider<LocaleSource> localeSourceProvider;

  /**
   * Only copies the 26 providers into fields. No provider is called, so constructing the factory
   * triggers no dependency creation.
   */
  public CombineOrderRepositoryImpl_Factory(Provider<UserSource> userSourceProvider,
      Provider<Context> contextProvider, Provider<LocationSource> locationSourceProvider,
      Provider<OrderNetworkSource> orderNetworkSourceProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ParkingNetwork> parkingNetworkProvider,
      Provider<AlarmNetwork> alarmNetworkProvider,
      Provider<CrewStateNetwork> crewStateNetworkProvider,
      Provider<TaximeterNetwork> taximeterNetworkProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<CurrentOrderAttributeDao> currentOrderAttributeDaoProvider,
      Provider<OrderTariffDao> tariffDaoProvider,
      Provider<LocaleSettingsDao> localeSettingsDaoProvider,
      Provider<AttributeDao> attributeDaoProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider,
      Provider<CurrentCombineOrderPartDao> currentCombineOrderPartDaoProvider,
      Provider<CrewStateDao> crewStateDaoProvider,
      Provider<RefuseReasonDao> refuseReasonDaoProvider, Provider<ZoneDao> zoneDaoProvider,
      Provider<AppTaximeter> appTaximeterProvider,
      Provider<AlarmDelegate> alarmDelegateProvider, Provider<OrderNetwork> orderNetworkProvider,
      Provider<CallNetwork> callNetworkProvider,
      Provider<LeaseContractNetwork> leaseContractNetworkProvider,
      Provider<LeaseContractDao> leaseContractDaoProvider,
      Provider<LocaleSource> localeSourceProvider) {
    // Assignment order mirrors the parameter list; the fields are final and set exactly once.
    this.userSourceProvider = userSourceProvider;
    this.contextProvider = contextProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.orderNetworkSourceProvider = orderNetworkSourceProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.parkingNetworkProvider = parkingNetworkProvider;
    this.alarmNetworkProvider = alarmNetworkProvider;
    this.crewStateNetworkProvider = crewStateNetworkProvider;
    this.taximeterNetworkProvider = taximeterNetworkProvider;
    this.currentOrderDaoProvider = currentOrderDaoProvider;
    this.currentOrderAttributeDaoProvider = currentOrderAttributeDaoProvider;
    this.tariffDaoProvider = tariffDaoProvider;
    this.localeSettingsDaoProvider = localeSettingsDaoProvider;
    this.attributeDaoProvider = attributeDaoProvider;
    this.orderSettingsDaoProvider = orderSettingsDaoProvider;
    this.currentCombineOrderPartDaoProvider = currentCombineOrderPartDaoProvider;
    this.crewStateDaoProvider = crewStateDaoProvider;
    this.refuseReasonDaoProvider = refuseReasonDaoProvider;
    this.zoneDaoProvider = zoneDaoProvider;
    this.appTaximeterProvider = appTaximeterProvider;
    this.alarmDelegateProvider = alarmDelegateProvider;
    this.orderNetworkProvider = orderNetworkProvider;
    this.callNetworkProvider = callNetworkProvider;
    this.leaseContractNetworkProvider = leaseContractNetworkProvider;
    this.leaseContractDaoProvider = leaseContractDaoProvider;
    this.localeSourceProvider = localeSourceProvider;
  }

  /**
   * Builds a new repository on every call. Any reuse of one instance has to be arranged by whoever
   * holds this factory, for example through a scoped binding.
   */
  @Override
  public CombineOrderRepositoryImpl get() {
    // Java evaluates arguments left to right, so userSourceProvider is asked first and
    // localeSourceProvider last. If a provider throws, the providers after it are never called and
    // no repository is built, although values already obtained from earlier providers may have
    // been created.
    return newInstance(userSourceProvider.get(), contextProvider.get(), locationSourceProvider.get(), orderNetworkSourceProvider.get(), appPreferenceProvider.get(), parkingNetworkProvider.get(), alarmNetworkProvider.get(), crewStateNetworkProvider.get(), taximeterNetworkProvider.get(), currentOrderDaoProvider.get(), currentOrderAttributeDaoProvider.get(), tariffDaoProvider.get(), localeSettingsDaoProvider.get(), attributeDaoProvider.get(), orderSettingsDaoProvider.get(), currentCombineOrderPartDaoProvider.get(), crewStateDaoProvider.get(), refuseReasonDaoProvider.get(), zoneDaoProvider.get(), appTaximeterProvider.get(), alarmDelegateProvider.get(), orderNetworkProvider.get(), callNetworkProvider.get(), leaseContractNetworkProvider.get(), leaseContractDaoProvider.get(), localeSourceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same 26 providers in the same
   * order.
   */
  public static CombineOrderRepositoryImpl_Factory create(Provider<UserSource> userSourceProvider,
      Provider<Context> contextProvider, Provider<LocationSource> locationSourceProvider,
      Provider<OrderNetworkSource> orderNetworkSourceProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<ParkingNetwork> parkingNetworkProvider,
      Provider<AlarmNetwork> alarmNetworkProvider,
      Provider<CrewStateNetwork> crewStateNetworkProvider,
      Provider<TaximeterNetwork> taximeterNetworkProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<CurrentOrderAttributeDao> currentOrderAttributeDaoProvider,
      Provider<OrderTariffDao> tariffDaoProvider,
      Provider<LocaleSettingsDao> localeSettingsDaoProvider,
      Provider<AttributeDao> attributeDaoProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider,
      Provider<CurrentCombineOrderPartDao> currentCombineOrderPartDaoProvider,
      Provider<CrewStateDao> crewStateDaoProvider,
      Provider<RefuseReasonDao> refuseReasonDaoProvider, Provider<ZoneDao> zoneDaoProvider,
      Provider<AppTaximeter> appTaximeterProvider,
      Provider<AlarmDelegate> alarmDelegateProvider, Provider<OrderNetwork> orderNetworkProvider,
      Provider<CallNetwork> callNetworkProvider,
      Provider<LeaseContractNetwork> leaseContractNetworkProvider,
      Provider<LeaseContractDao> leaseContractDaoProvider,
      Provider<LocaleSource> localeSourceProvider) {
    return new CombineOrderRepositoryImpl_Factory(userSourceProvider, contextProvider, locationSourceProvider, orderNetworkSourceProvider, appPreferenceProvider, parkingNetworkProvider, alarmNetworkProvider, crewStateNetworkProvider, taximeterNetworkProvider, currentOrderDaoProvider, currentOrderAttributeDaoProvider, tariffDaoProvider, localeSettingsDaoProvider, attributeDaoProvider, orderSettingsDaoProvider, currentCombineOrderPartDaoProvider, crewStateDaoProvider, refuseReasonDaoProvider, zoneDaoProvider, appTaximeterProvider, alarmDelegateProvider, orderNetworkProvider, callNetworkProvider, leaseContractNetworkProvider, leaseContractDaoProvider, localeSourceProvider);
  }

  /**
   * Builds the repository straight from ready values, so callers can skip providers. get() routes
   * through here, so both paths share one constructor call.
   */
  public static CombineOrderRepositoryImpl newInstance(UserSource userSource, Context context,
      LocationSource locationSource, OrderNetworkSource orderNetworkSource,
      AppPreference appPreference, ParkingNetwork parkingNetwork, AlarmNetwork alarmNetwork,
      CrewStateNetwork crewStateNetwork, TaximeterNetwork taximeterNetwork,
      CurrentOrderDao currentOrderDao, CurrentOrderAttributeDao currentOrderAttributeDao,
      OrderTariffDao tariffDao, LocaleSettingsDao localeSettingsDao, AttributeDao attributeDao,
      OrderSettingsDao orderSettingsDao, CurrentCombineOrderPartDao currentCombineOrderPartDao,
      CrewStateDao crewStateDao, RefuseReasonDao refuseReasonDao, ZoneDao zoneDao,
      AppTaximeter appTaximeter, AlarmDelegate alarmDelegate, OrderNetwork orderNetwork,
      CallNetwork callNetwork, LeaseContractNetwork leaseContractNetwork,
      LeaseContractDao leaseContractDao, LocaleSource localeSource) {
    // Arguments pass through unchanged in declaration order, and the repository constructor's
    // parameter order must match this list exactly.
    return new CombineOrderRepositoryImpl(userSource, context, locationSource, orderNetworkSource, appPreference, parkingNetwork, alarmNetwork, crewStateNetwork, taximeterNetwork, currentOrderDao, currentOrderAttributeDao, tariffDao, localeSettingsDao, attributeDao, orderSettingsDao, currentCombineOrderPartDao, crewStateDao, refuseReasonDao, zoneDao, appTaximeter, alarmDelegate, orderNetwork, callNetwork, leaseContractNetwork, leaseContractDao, localeSource);
  }
}
