/*
 * Builds MainActivityRepositoryImpl instances, each wired to seventeen collaborators: a location
 * source, a user source, app preferences, three order DAOs, ten network-layer types and a
 * notification delegate. The constructor and create only store the providers. get() resolves all
 * of them and forwards the results to newInstance, which invokes the repository constructor. Every
 * get() call produces a new repository. The positional order of the seventeen values is the same
 * in the constructor, create, get and newInstance, and it matches the repository constructor.
 */
package ru.zenrenix.www.mainactivity.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.order.CurrentCombineOrderPartDao;
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao;
import ru.zenrenix.www.core.data.location.LocationSource;
import ru.zenrenix.www.core.data.network.AppNetwork;
import ru.zenrenix.www.core.data.network.auction.AuctionNetwork;
import ru.zenrenix.www.core.data.network.availablecar.AvailableCarNetwork;
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork;
import ru.zenrenix.www.core.data.network.drivercontrol.DriverControlNetwork;
import ru.zenrenix.www.core.data.network.order.OrderNetwork;
import ru.zenrenix.www.core.data.network.polls.PollsNetwork;
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork;
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork;
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.notification.NotificationDelegate;

public final class MainActivityRepositoryImpl_Factory implements Factory<MainActivityRepositoryImpl> {
  /**
   * Each field keeps the provider, not the value it yields, so the repository's dependencies are
   * looked up anew on every get().
   */
  private final Provider<LocationSource> locationSourceProvider;

  /**
   * This DAO, the one below it and currentCombineOrderPartDaoProvider further down are the three
   * dependencies here that come from the database DAO package.
   */
  private final Provider<CurrentOrderDao> currentOrderDaoProvider;

  private final Provider<OrderSettingsDao> orderSettingsDaoProvider;

  /**
   * The user source and app preferences types also appear in LocationController_Factory and
   * LocationSender_Factory.
   */
  private final Provider<UserSource> userSourceProvider;

  /**
   * orderNetworkProvider through taximeterNetworkProvider, together with the waybill, app and
   * driver control network providers further down, make up the ten network-layer dependencies.
   */
  private final Provider<OrderNetwork> orderNetworkProvider;

  private final Provider<ShiftNetwork> shiftNetworkProvider;

  private final Provider<AuctionNetwork> auctionNetworkProvider;

  private final Provider<PollsNetwork> pollsNetworkProvider;

  private final Provider<CarAttributeNetwork> carAttributeNetworkProvider;

  private final Provider<AvailableCarNetwork> availableCarNetworkProvider;

  private final Provider<TaximeterNetwork> taximeterNetworkProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<CurrentCombineOrderPartDao> currentCombineOrderPartDaoProvider;

  /**
   * NotificationDelegate is the only dependency from the presentation package; all the others come
   * from the data package.
   */
  private final Provider<NotificationDelegate> notificationDelegateProvider;

  private final Provider<WaybillNetwork> waybillNetworkProvider;

  /**
   * AppNetwork sits in the general network package, apart from the feature-specific network types
   * above, and LocationSender_Factory takes the same type.
   */
  private final Provider<AppNetwork> appNetworkProvider;

  private final Provider<DriverControlNetwork> driverControlNetworkProvider;

  /**
   * The seventeen parameters are stored unchanged and in order. Nothing is checked or resolved
   * here, so a null provider fails only later, when get() calls it.
   */
  public MainActivityRepositoryImpl_Factory(Provider<LocationSource> locationSourceProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider,
      Provider<UserSource> userSourceProvider, Provider<OrderNetwork> orderNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider,
      Provider<AuctionNetwork> auctionNetworkProvider,
      Provider<PollsNetwork> pollsNetworkProvider,
      Provider<CarAttributeNetwork> carAttributeNetworkProvider,
      Provider<AvailableCarNetwork> availableCarNetworkProvider,
      Provider<TaximeterNetwork> taximeterNetworkProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<CurrentCombineOrderPartDao> currentCombineOrderPartDaoProvider,
      Provider<NotificationDelegate> notificationDelegateProvider,
      Provider<WaybillNetwork> waybillNetworkProvider,
      Provider<AppNetwork> appNetworkProvider,
      Provider<DriverControlNetwork> driverControlNetworkProvider) {
    this.locationSourceProvider = locationSourceProvider;
    this.currentOrderDaoProvider = currentOrderDaoProvider;
    this.orderSettingsDaoProvider = orderSettingsDaoProvider;
    this.userSourceProvider = userSourceProvider;
    this.orderNetworkProvider = orderNetworkProvider;
    this.shiftNetworkProvider = shiftNetworkProvider;
    this.auctionNetworkProvider = auctionNetworkProvider;
    this.pollsNetworkProvider = pollsNetworkProvider;
    this.carAttributeNetworkProvider = carAttributeNetworkProvider;
    this.availableCarNetworkProvider = availableCarNetworkProvider;
    this.taximeterNetworkProvider = taximeterNetworkProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.currentCombineOrderPartDaoProvider = currentCombineOrderPartDaoProvider;
    this.notificationDelegateProvider = notificationDelegateProvider;
    this.waybillNetworkProvider = waybillNetworkProvider;
    this.appNetworkProvider = appNetworkProvider;
    this.driverControlNetworkProvider = driverControlNetworkProvider;
  }

  @Override
  public MainActivityRepositoryImpl get() {
    // All seventeen dependencies are resolved eagerly here, so any provider failing to build stops
    // creation of the repository.
    return newInstance(locationSourceProvider.get(), currentOrderDaoProvider.get(), orderSettingsDaoProvider.get(), userSourceProvider.get(), orderNetworkProvider.get(), shiftNetworkProvider.get(), auctionNetworkProvider.get(), pollsNetworkProvider.get(), carAttributeNetworkProvider.get(), availableCarNetworkProvider.get(), taximeterNetworkProvider.get(), appPreferenceProvider.get(), currentCombineOrderPartDaoProvider.get(), notificationDelegateProvider.get(), waybillNetworkProvider.get(), appNetworkProvider.get(), driverControlNetworkProvider.get());
  }

  /**
   * Static counterpart of the constructor; it keeps no state and resolves nothing.
   */
  public static MainActivityRepositoryImpl_Factory create(
      Provider<LocationSource> locationSourceProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider,
      Provider<UserSource> userSourceProvider, Provider<OrderNetwork> orderNetworkProvider,
      Provider<ShiftNetwork> shiftNetworkProvider,
      Provider<AuctionNetwork> auctionNetworkProvider,
      Provider<PollsNetwork> pollsNetworkProvider,
      Provider<CarAttributeNetwork> carAttributeNetworkProvider,
      Provider<AvailableCarNetwork> availableCarNetworkProvider,
      Provider<TaximeterNetwork> taximeterNetworkProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<CurrentCombineOrderPartDao> currentCombineOrderPartDaoProvider,
      Provider<NotificationDelegate> notificationDelegateProvider,
      Provider<WaybillNetwork> waybillNetworkProvider,
      Provider<AppNetwork> appNetworkProvider,
      Provider<DriverControlNetwork> driverControlNetworkProvider) {
    return new MainActivityRepositoryImpl_Factory(locationSourceProvider, currentOrderDaoProvider, orderSettingsDaoProvider, userSourceProvider, orderNetworkProvider, shiftNetworkProvider, auctionNetworkProvider, pollsNetworkProvider, carAttributeNetworkProvider, availableCarNetworkProvider, taximeterNetworkProvider, appPreferenceProvider, currentCombineOrderPartDaoProvider, notificationDelegateProvider, waybillNetworkProvider, appNetworkProvider, driverControlNetworkProvider);
  }

  /**
   * Takes instances that are already resolved, so it builds a repository without providers. All
   * seventeen parameter types differ, so swapping two arguments fails to compile rather than
   * passing the wrong dependency.
   */
  public static MainActivityRepositoryImpl newInstance(LocationSource locationSource,
      CurrentOrderDao currentOrderDao, OrderSettingsDao orderSettingsDao, UserSource userSource,
      OrderNetwork orderNetwork, ShiftNetwork shiftNetwork, AuctionNetwork auctionNetwork,
      PollsNetwork pollsNetwork, CarAttributeNetwork carAttributeNetwork,
      AvailableCarNetwork availableCarNetwork, TaximeterNetwork taximeterNetwork,
      AppPreference appPreference,
      CurrentCombineOrderPartDao currentCombineOrderPartDao,
      NotificationDelegate notificationDelegate, WaybillNetwork waybillNetwork,
      AppNetwork appNetwork, DriverControlNetwork driverControlNetwork) {
    // Each call creates a new repository, and nothing is cached between calls.
    return new MainActivityRepositoryImpl(locationSource, currentOrderDao, orderSettingsDao, userSource, orderNetwork, shiftNetwork, auctionNetwork, pollsNetwork, carAttributeNetwork, availableCarNetwork, taximeterNetwork, appPreference, currentCombineOrderPartDao, notificationDelegate, waybillNetwork, appNetwork, driverControlNetwork);
  }
}
