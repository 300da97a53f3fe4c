/*
 * Builds TariffController objects that need both market and tariff data. Each get() call resolves
 * two network clients, the app database, four order-related DAOs, a market delegate and a table
 * version DAO from their providers. It passes all nine to the controller's constructor, then sets
 * the user source on the result. The factory stores ten providers and nothing else, so each
 * request resolves its dependencies anew through them rather than through any cache of its own.
 */
package ru.zenrenix.www.order.controller.tariff;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.AppDatabase;
import ru.zenrenix.www.core.data.database.dao.TableVersionDao;
import ru.zenrenix.www.core.data.database.dao.order.OrderTariffDao;
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketDao;
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketTariffDao;
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketTariffParamDao;
import ru.zenrenix.www.core.data.network.ordermarket.OrderMarketNetwork;
import ru.zenrenix.www.core.data.network.ordertariff.TariffNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class TariffController_Factory implements Factory<TariffController> {
  private final Provider<OrderMarketNetwork> marketNetworkProvider;

  private final Provider<TariffNetwork> tariffNetworkProvider;

  /**
   * The whole database is supplied alongside the individual DAOs, so the controller receives both
   * the database object and separate DAO handles.
   */
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<OrderMarketDao> marketDaoProvider;

  private final Provider<OrderTariffDao> tariffDaoProvider;

  private final Provider<OrderMarketTariffDao> marketTariffDaoProvider;

  private final Provider<OrderMarketTariffParamDao> marketTariffParamDaoProvider;

  /**
   * A delegate object is injected like the data sources and is resolved through its provider on
   * each get().
   */
  private final Provider<OrderMarketDelegate> marketDelegateProvider;

  private final Provider<TableVersionDao> tableVersionDaoProvider;

  /**
   * This is the one provider whose value is not a constructor argument. It is applied by member
   * injection after the object exists.
   */
  private final Provider<UserSource> userSourceProvider;

  public TariffController_Factory(Provider<OrderMarketNetwork> marketNetworkProvider,
      Provider<TariffNetwork> tariffNetworkProvider, Provider<AppDatabase> databaseProvider,
      Provider<OrderMarketDao> marketDaoProvider, Provider<OrderTariffDao> tariffDaoProvider,
      Provider<OrderMarketTariffDao> marketTariffDaoProvider,
      Provider<OrderMarketTariffParamDao> marketTariffParamDaoProvider,
      Provider<OrderMarketDelegate> marketDelegateProvider,
      Provider<TableVersionDao> tableVersionDaoProvider, Provider<UserSource> userSourceProvider) {
    this.marketNetworkProvider = marketNetworkProvider;
    this.tariffNetworkProvider = tariffNetworkProvider;
    this.databaseProvider = databaseProvider;
    this.marketDaoProvider = marketDaoProvider;
    this.tariffDaoProvider = tariffDaoProvider;
    this.marketTariffDaoProvider = marketTariffDaoProvider;
    this.marketTariffParamDaoProvider = marketTariffParamDaoProvider;
    this.marketDelegateProvider = marketDelegateProvider;
    this.tableVersionDaoProvider = tableVersionDaoProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public TariffController get() {
    // The nine arguments follow the constructor's parameter order: two networks, the database,
    // four DAOs, the delegate and the table version DAO. Each has a distinct type, so a misordered
    // call fails to compile rather than silently swapping values.
    TariffController instance = newInstance(marketNetworkProvider.get(), tariffNetworkProvider.get(), databaseProvider.get(), marketDaoProvider.get(), tariffDaoProvider.get(), marketTariffDaoProvider.get(), marketTariffParamDaoProvider.get(), marketDelegateProvider.get(), tableVersionDaoProvider.get());
    // The user source is injected last, so the constructor runs without it and only later calls
    // see it set.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor. It accepts the ten providers in the same order and
   * wraps them in a new factory.
   */
  public static TariffController_Factory create(
      Provider<OrderMarketNetwork> marketNetworkProvider,
      Provider<TariffNetwork> tariffNetworkProvider, Provider<AppDatabase> databaseProvider,
      Provider<OrderMarketDao> marketDaoProvider, Provider<OrderTariffDao> tariffDaoProvider,
      Provider<OrderMarketTariffDao> marketTariffDaoProvider,
      Provider<OrderMarketTariffParamDao> marketTariffParamDaoProvider,
      Provider<OrderMarketDelegate> marketDelegateProvider,
      Provider<TableVersionDao> tableVersionDaoProvider, Provider<UserSource> userSourceProvider) {
    return new TariffController_Factory(marketNetworkProvider, tariffNetworkProvider, databaseProvider, marketDaoProvider, tariffDaoProvider, marketTariffDaoProvider, marketTariffParamDaoProvider, marketDelegateProvider, tableVersionDaoProvider, userSourceProvider);
  }

  /**
   * Builds a controller from nine ready values without touching any provider. It leaves the user
   * source unset, unlike get().
   */
  public static TariffController newInstance(OrderMarketNetwork marketNetwork,
      TariffNetwork tariffNetwork, AppDatabase database, OrderMarketDao marketDao,
      OrderTariffDao tariffDao, OrderMarketTariffDao marketTariffDao,
      OrderMarketTariffParamDao marketTariffParamDao, OrderMarketDelegate marketDelegate,
      TableVersionDao tableVersionDao) {
    return new TariffController(marketNetwork, tariffNetwork, database, marketDao, tariffDao, marketTariffDao, marketTariffParamDao, marketDelegate, tableVersionDao);
  }
}
