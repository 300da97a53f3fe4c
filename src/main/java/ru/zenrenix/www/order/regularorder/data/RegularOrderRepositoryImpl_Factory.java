/*
 * Builds `RegularOrderRepositoryImpl` objects for Dagger. It holds one `Provider` for each of the
 * 21 constructor dependencies, and `get()` resolves all of them and passes the results to
 * `newInstance`, which calls the repository constructor. `create` is the static way to assemble
 * the factory from those providers. The factory keeps no reference to any repository it has built,
 * so every `get()` call constructs a new object from freshly requested dependencies.
 */
package ru.zenrenix.www.order.regularorder.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.crewstate.CrewStateDao;
import ru.zenrenix.www.core.data.database.dao.leasecontract.LeaseContractDao;
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao;
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao;
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketDao;
import ru.zenrenix.www.core.data.database.dao.refusereason.RefuseReasonDao;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.alarm.AlarmNetwork;
import ru.zenrenix.www.core.data.network.call.CallNetwork;
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork;
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork;
import ru.zenrenix.www.core.data.network.order.OrderNetwork;
import ru.zenrenix.www.core.data.network.parking.ParkingNetwork;
import ru.zenrenix.www.core.data.network.servertime.ServerTimeNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate;
import ru.zenrenix.www.core.presentation.taximeter.AppTaximeter;
import ru.zenrenix.www.order.core.domain.OrderNetworkSource;

/**
 * Fulfils Dagger's `Factory` contract: callers only ever see `get()`, while the static `create`
 * and `newInstance` serve code that holds providers or ready values.
 */
public final class RegularOrderRepositoryImpl_Factory implements Factory<RegularOrderRepositoryImpl> {
  /**
   * Every provider field is read only inside `get()`. The fields mirror, in order, the parameters
   * of `RegularOrderRepositoryImpl`'s constructor, which `newInstance` relies on when forwarding
   * arguments positionally.
   */
  private final Provider<UserSource> userSourceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocationSource> locationSourceProvider;

  /**
   * `OrderNetworkSource` is a different type from the `OrderNetwork` held in
   * `orderNetworkProvider`; the repository receives both, in separate argument slots.
   */
  private final Provider<OrderNetworkSource> orderNetworkSourceProvider;

  private final Provider<AlarmNetwork> alarmNetworkProvider;

  private final Provider<ParkingNetwork> parkingNetworkProvider;

  private final Provider<CrewStateNetwork> crewStateNetworkProvider;

  /**
   * The DAO providers are resolved on each `get()` call like every other provider; this factory
   * does not decide whether they hand back shared or new DAO objects.
   */
  private final Provider<RefuseReasonDao> refuseReasonDaoProvider;

  private final Provider<CurrentOrderDao> currentOrderDaoProvider;

  private final Provider<OrderSettingsDao> orderSettingsDaoProvider;

  private final Provider<LocaleSettingsDao> localeSettingsDaoProvider;

  private final Provider<OrderMarketDao> orderMarketDaoProvider;

  private final Provider<CrewStateDao> crewStateDaoProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<AppTaximeter> appTaximeterProvider;

  /**
   * `RegularOrderFragment_MembersInjector` also asks for an `AlarmDelegate`, through its own
   * provider, so whether fragment and repository see the same object depends on how those
   * providers are bound.
   */
  private final Provider<AlarmDelegate> alarmDelegateProvider;

  private final Provider<OrderNetwork> orderNetworkProvider;

  private final Provider<CallNetwork> callNetworkProvider;

  private final Provider<LeaseContractNetwork> leaseContractNetworkProvider;

  private final Provider<LeaseContractDao> leaseContractDaoProvider;

  private final Provider<ServerTimeNetwork> serverTimeNetworkProvider;

  /**
   * Only stores the provider references and calls none of them, so no dependency is created while
   * the object graph is being wired; resolution waits until `get()`.
   */
  public RegularOrderRepositoryImpl_Factory(Provider<UserSource> userSourceProvider,
      Provider<Context> contextProvider, Provider<LocationSource> locationSourceProvider,
      Provider<OrderNetworkSource> orderNetworkSourceProvider,
      Provider<AlarmNetwork> alarmNetworkProvider, Provider<ParkingNetwork> parkingNetworkProvider,
      Provider<CrewStateNetwork> crewStateNetworkProvider,
      Provider<RefuseReasonDao> refuseReasonDaoProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider,
      Provider<LocaleSettingsDao> localeSettingsDaoProvider,
      Provider<OrderMarketDao> orderMarketDaoProvider, Provider<CrewStateDao> crewStateDaoProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<AppTaximeter> appTaximeterProvider,
      Provider<AlarmDelegate> alarmDelegateProvider, Provider<OrderNetwork> orderNetworkProvider,
      Provider<CallNetwork> callNetworkProvider,
      Provider<LeaseContractNetwork> leaseContractNetworkProvider,
      Provider<LeaseContractDao> leaseContractDaoProvider,
      Provider<ServerTimeNetwork> serverTimeNetworkProvider) {
    // A null provider is not rejected here; it would surface only as a `NullPointerException` on
    // the first `get()` call.
    this.userSourceProvider = userSourceProvider;
    this.contextProvider = contextProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.orderNetworkSourceProvider = orderNetworkSourceProvider;
    this.alarmNetworkProvider = alarmNetworkProvider;
    this.parkingNetworkProvider = parkingNetworkProvider;
    this.crewStateNetworkProvider = crewStateNetworkProvider;
    this.refuseReasonDaoProvider = refuseReasonDaoProvider;
    this.currentOrderDaoProvider = currentOrderDaoProvider;
    this.orderSettingsDaoProvider = orderSettingsDaoProvider;
    this.localeSettingsDaoProvider = localeSettingsDaoProvider;
    this.orderMarketDaoProvider = orderMarketDaoProvider;
    this.crewStateDaoProvider = crewStateDaoProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.appTaximeterProvider = appTaximeterProvider;
    this.alarmDelegateProvider = alarmDelegateProvider;
    this.orderNetworkProvider = orderNetworkProvider;
    this.callNetworkProvider = callNetworkProvider;
    this.leaseContractNetworkProvider = leaseContractNetworkProvider;
    this.leaseContractDaoProvider = leaseContractDaoProvider;
    this.serverTimeNetworkProvider = serverTimeNetworkProvider;
  }

  /**
   * Resolves the 21 providers left to right in parameter order, then constructs. If one provider
   * throws, the ones after it are never asked and no repository is built. For example, two `get()`
   * calls hit each provider twice and yield two distinct repositories.
   */
  @Override
  public RegularOrderRepositoryImpl get() {
    return newInstance(userSourceProvider.get(), contextProvider.get(), locationSourceProvider.get(), orderNetworkSourceProvider.get(), alarmNetworkProvider.get(), parkingNetworkProvider.get(), crewStateNetworkProvider.get(), refuseReasonDaoProvider.get(), currentOrderDaoProvider.get(), orderSettingsDaoProvider.get(), localeSettingsDaoProvider.get(), orderMarketDaoProvider.get(), crewStateDaoProvider.get(), appPreferenceProvider.get(), appTaximeterProvider.get(), alarmDelegateProvider.get(), orderNetworkProvider.get(), callNetworkProvider.get(), leaseContractNetworkProvider.get(), leaseContractDaoProvider.get(), serverTimeNetworkProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameters in the same order; it returns
   * a new factory on every call.
   */
  public static RegularOrderRepositoryImpl_Factory create(
      Provider<UserSource> userSourceProvider, Provider<Context> contextProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<OrderNetworkSource> orderNetworkSourceProvider,
      Provider<AlarmNetwork> alarmNetworkProvider, Provider<ParkingNetwork> parkingNetworkProvider,
      Provider<CrewStateNetwork> crewStateNetworkProvider,
      Provider<RefuseReasonDao> refuseReasonDaoProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider,
      Provider<LocaleSettingsDao> localeSettingsDaoProvider,
      Provider<OrderMarketDao> orderMarketDaoProvider, Provider<CrewStateDao> crewStateDaoProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<AppTaximeter> appTaximeterProvider,
      Provider<AlarmDelegate> alarmDelegateProvider, Provider<OrderNetwork> orderNetworkProvider,
      Provider<CallNetwork> callNetworkProvider,
      Provider<LeaseContractNetwork> leaseContractNetworkProvider,
      Provider<LeaseContractDao> leaseContractDaoProvider,
      Provider<ServerTimeNetwork> serverTimeNetworkProvider) {
    return new RegularOrderRepositoryImpl_Factory(userSourceProvider, contextProvider, locationSourceProvider, orderNetworkSourceProvider, alarmNetworkProvider, parkingNetworkProvider, crewStateNetworkProvider, refuseReasonDaoProvider, currentOrderDaoProvider, orderSettingsDaoProvider, localeSettingsDaoProvider, orderMarketDaoProvider, crewStateDaoProvider, appPreferenceProvider, appTaximeterProvider, alarmDelegateProvider, orderNetworkProvider, callNetworkProvider, leaseContractNetworkProvider, leaseContractDaoProvider, serverTimeNetworkProvider);
  }

  /**
   * Builds a repository directly from already resolved values, with no providers involved. The
   * argument order must stay in step with the repository constructor, because any two adjacent
   * parameters of the same type would be swapped silently.
   */
  public static RegularOrderRepositoryImpl newInstance(UserSource userSource, Context context,
      LocationSource locationSource, OrderNetworkSource orderNetworkSource,
      AlarmNetwork alarmNetwork, ParkingNetwork parkingNetwork,
      CrewStateNetwork crewStateNetwork, RefuseReasonDao refuseReasonDao,
      CurrentOrderDao currentOrderDao, OrderSettingsDao orderSettingsDao,
      LocaleSettingsDao localeSettingsDao, OrderMarketDao orderMarketDao,
      CrewStateDao crewStateDao, AppPreference appPreference, AppTaximeter appTaximeter,
      AlarmDelegate alarmDelegate, OrderNetwork orderNetwork, CallNetwork callNetwork,
      LeaseContractNetwork leaseContractNetwork, LeaseContractDao leaseContractDao,
      ServerTimeNetwork serverTimeNetwork) {
    return new RegularOrderRepositoryImpl(userSource, context, locationSource, orderNetworkSource, alarmNetwork, parkingNetwork, crewStateNetwork, refuseReasonDao, currentOrderDao, orderSettingsDao, localeSettingsDao, orderMarketDao, crewStateDao, appPreference, appTaximeter, alarmDelegate, orderNetwork, callNetwork, leaseContractNetwork, leaseContractDao, serverTimeNetwork);
  }
}
