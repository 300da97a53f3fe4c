/*
 * Assembles an OrderController from nineteen injected dependencies. These are an Android Context;
 * network sources for orders, order settings, chat, taximeter and calls; DAOs for tariffs, market
 * tariffs, the current order, its attributes, its combine-order parts, attributes, order settings,
 * locale settings and clients; the app taximeter, an order notification delegate and app
 * preferences; and the user source. Eighteen of them go to the constructor, and the user source is
 * set afterwards through the BaseSimpleController members injector. create stores the providers,
 * and get queries each one once and returns a new controller per call.
 */
package ru.zenrenix.www.order.controller.order;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.ClientDao;
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeDao;
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao;
import ru.zenrenix.www.core.data.database.dao.order.CurrentCombineOrderPartDao;
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderAttributeDao;
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao;
import ru.zenrenix.www.core.data.database.dao.order.OrderTariffDao;
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketTariffDao;
import ru.zenrenix.www.core.data.network.call.CallNetwork;
import ru.zenrenix.www.core.data.network.chat.ChatNetwork;
import ru.zenrenix.www.core.data.network.order.OrderNetwork;
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetwork;
import ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;
import ru.zenrenix.www.core.presentation.taximeter.AppTaximeter;

public final class OrderController_Factory implements Factory<OrderController> {
  /**
   * Supplies the Android Context passed as the constructor's first argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the order network source. The settings, chat, taximeter and call network providers
   * follow the same pattern, one provider per constructor argument.
   */
  private final Provider<OrderNetwork> orderNetworkProvider;

  private final Provider<OrderSettingsNetwork> orderSettingsNetworkProvider;

  private final Provider<ChatNetwork> chatNetworkProvider;

  private final Provider<TaximeterNetwork> taximeterNetworkProvider;

  /**
   * Two tariff DAOs are kept apart here: tariffDaoProvider serves OrderTariffDao and
   * marketTariffDaoProvider serves OrderMarketTariffDao. The field names are shorter than the type
   * names, so match them by type when editing.
   */
  private final Provider<OrderTariffDao> tariffDaoProvider;

  private final Provider<OrderMarketTariffDao> marketTariffDaoProvider;

  private final Provider<CurrentOrderDao> currentOrderDaoProvider;

  private final Provider<CurrentOrderAttributeDao> currentOrderAttributeDaoProvider;

  private final Provider<CurrentCombineOrderPartDao> currentCombineOrderPartDaoProvider;

  private final Provider<AttributeDao> attributeDaoProvider;

  private final Provider<OrderSettingsDao> orderSettingsDaoProvider;

  private final Provider<LocaleSettingsDao> localeSettingsDaoProvider;

  private final Provider<ClientDao> clientDaoProvider;

  /**
   * AppTaximeter comes from the presentation layer, unlike the TaximeterNetwork data source above,
   * and the controller receives both.
   */
  private final Provider<AppTaximeter> appTaximeterProvider;

  /**
   * OrderNotificationDelegate is not imported, so it belongs to this same package.
   */
  private final Provider<OrderNotificationDelegate> orderNotificationDelegateProvider;

  private final Provider<CallNetwork> callNetworkProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * This is the only provider not forwarded to newInstance; get uses it for member injection after
   * construction.
   */
  private final Provider<UserSource> userSourceProvider;

  /**
   * Only stores the nineteen providers. Nothing is queried until get runs, so building the factory
   * creates no dependency.
   */
  public OrderController_Factory(Provider<Context> contextProvider,
      Provider<OrderNetwork> orderNetworkProvider,
      Provider<OrderSettingsNetwork> orderSettingsNetworkProvider,
      Provider<ChatNetwork> chatNetworkProvider, Provider<TaximeterNetwork> taximeterNetworkProvider,
      Provider<OrderTariffDao> tariffDaoProvider,
      Provider<OrderMarketTariffDao> marketTariffDaoProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<CurrentOrderAttributeDao> currentOrderAttributeDaoProvider,
      Provider<CurrentCombineOrderPartDao> currentCombineOrderPartDaoProvider,
      Provider<AttributeDao> attributeDaoProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider,
      Provider<LocaleSettingsDao> localeSettingsDaoProvider, Provider<ClientDao> clientDaoProvider,
      Provider<AppTaximeter> appTaximeterProvider,
      Provider<OrderNotificationDelegate> orderNotificationDelegateProvider,
      Provider<CallNetwork> callNetworkProvider, Provider<AppPreference> appPreferenceProvider,
      Provider<UserSource> userSourceProvider) {
    this.contextProvider = contextProvider;
    this.orderNetworkProvider = orderNetworkProvider;
    this.orderSettingsNetworkProvider = orderSettingsNetworkProvider;
    this.chatNetworkProvider = chatNetworkProvider;
    this.taximeterNetworkProvider = taximeterNetworkProvider;
    this.tariffDaoProvider = tariffDaoProvider;
    this.marketTariffDaoProvider = marketTariffDaoProvider;
    this.currentOrderDaoProvider = currentOrderDaoProvider;
    this.currentOrderAttributeDaoProvider = currentOrderAttributeDaoProvider;
    this.currentCombineOrderPartDaoProvider = currentCombineOrderPartDaoProvider;
    this.attributeDaoProvider = attributeDaoProvider;
    this.orderSettingsDaoProvider = orderSettingsDaoProvider;
    this.localeSettingsDaoProvider = localeSettingsDaoProvider;
    this.clientDaoProvider = clientDaoProvider;
    this.appTaximeterProvider = appTaximeterProvider;
    this.orderNotificationDelegateProvider = orderNotificationDelegateProvider;
    this.callNetworkProvider = callNetworkProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public OrderController get() {
    // Java evaluates arguments left to right, so the eighteen providers are queried in parameter
    // order, from the context first to app preferences last. Each get call queries all of them
    // again, so whether a new controller shares dependency objects with earlier ones depends on
    // how each provider behaves.
    OrderController instance = newInstance(contextProvider.get(), orderNetworkProvider.get(), orderSettingsNetworkProvider.get(), chatNetworkProvider.get(), taximeterNetworkProvider.get(), tariffDaoProvider.get(), marketTariffDaoProvider.get(), currentOrderDaoProvider.get(), currentOrderAttributeDaoProvider.get(), currentCombineOrderPartDaoProvider.get(), attributeDaoProvider.get(), orderSettingsDaoProvider.get(), localeSettingsDaoProvider.get(), clientDaoProvider.get(), appTaximeterProvider.get(), orderNotificationDelegateProvider.get(), callNetworkProvider.get(), appPreferenceProvider.get());
    // Runs after the constructor returns, so the controller's constructor cannot rely on the user
    // source; this provider is the last one queried.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  /**
   * Static entry point for the injection graph; it forwards all nineteen providers unchanged and
   * in the same order to the constructor.
   */
  public static OrderController_Factory create(Provider<Context> contextProvider,
      Provider<OrderNetwork> orderNetworkProvider,
      Provider<OrderSettingsNetwork> orderSettingsNetworkProvider,
      Provider<ChatNetwork> chatNetworkProvider, Provider<TaximeterNetwork> taximeterNetworkProvider,
      Provider<OrderTariffDao> tariffDaoProvider,
      Provider<OrderMarketTariffDao> marketTariffDaoProvider,
      Provider<CurrentOrderDao> currentOrderDaoProvider,
      Provider<CurrentOrderAttributeDao> currentOrderAttributeDaoProvider,
      Provider<CurrentCombineOrderPartDao> currentCombineOrderPartDaoProvider,
      Provider<AttributeDao> attributeDaoProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider,
      Provider<LocaleSettingsDao> localeSettingsDaoProvider, Provider<ClientDao> clientDaoProvider,
      Provider<AppTaximeter> appTaximeterProvider,
      Provider<OrderNotificationDelegate> orderNotificationDelegateProvider,
      Provider<CallNetwork> callNetworkProvider, Provider<AppPreference> appPreferenceProvider,
      Provider<UserSource> userSourceProvider) {
    return new OrderController_Factory(contextProvider, orderNetworkProvider, orderSettingsNetworkProvider, chatNetworkProvider, taximeterNetworkProvider, tariffDaoProvider, marketTariffDaoProvider, currentOrderDaoProvider, currentOrderAttributeDaoProvider, currentCombineOrderPartDaoProvider, attributeDaoProvider, orderSettingsDaoProvider, localeSettingsDaoProvider, clientDaoProvider, appTaximeterProvider, orderNotificationDelegateProvider, callNetworkProvider, appPreferenceProvider, userSourceProvider);
  }

  /**
   * Calls the OrderController constructor directly with eighteen ready values and skips the user
   * source step, so a controller made here has not had injectUserSource applied.
   */
  public static OrderController newInstance(Context context, OrderNetwork orderNetwork,
      OrderSettingsNetwork orderSettingsNetwork, ChatNetwork chatNetwork,
      TaximeterNetwork taximeterNetwork, OrderTariffDao tariffDao,
      OrderMarketTariffDao marketTariffDao, CurrentOrderDao currentOrderDao,
      CurrentOrderAttributeDao currentOrderAttributeDao,
      CurrentCombineOrderPartDao currentCombineOrderPartDao, AttributeDao attributeDao,
      OrderSettingsDao orderSettingsDao, LocaleSettingsDao localeSettingsDao, ClientDao clientDao,
      AppTaximeter appTaximeter, OrderNotificationDelegate orderNotificationDelegate,
      CallNetwork callNetwork, AppPreference appPreference) {
    // Argument order mirrors the OrderController constructor. Adding or removing a dependency
    // means changing this list, the fields, the factory constructor, create and get together.
    return new OrderController(context, orderNetwork, orderSettingsNetwork, chatNetwork, taximeterNetwork, tariffDao, marketTariffDao, currentOrderDao, currentOrderAttributeDao, currentCombineOrderPartDao, attributeDao, orderSettingsDao, localeSettingsDao, clientDao, appTaximeter, orderNotificationDelegate, callNetwork, appPreference);
  }
}
