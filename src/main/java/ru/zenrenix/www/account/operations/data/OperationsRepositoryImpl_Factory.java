/*
 * Builds OperationsRepositoryImpl for dependency injection from five providers: the account
 * network, the order history network, the order settings and locale settings DAOs, and the user
 * source. get resolves each provider once per call and passes the results to newInstance, which
 * calls the repository constructor directly. create returns a factory over the same providers for
 * wiring into a component.
 */
package ru.zenrenix.www.account.operations.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao;
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao;
import ru.zenrenix.www.core.data.network.account.AccountNetwork;
import ru.zenrenix.www.core.data.network.orderhistory.OrderHistoryNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;

public final class OperationsRepositoryImpl_Factory implements Factory<OperationsRepositoryImpl> {
  /**
   * Each field keeps a Provider rather than a value, so nothing is resolved until get is called.
   */
  private final Provider<AccountNetwork> accountNetworkProvider;

  private final Provider<OrderHistoryNetwork> orderHistoryNetworkProvider;

  private final Provider<OrderSettingsDao> orderSettingsDaoProvider;

  private final Provider<LocaleSettingsDao> localeSettingsDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  public OperationsRepositoryImpl_Factory(Provider<AccountNetwork> accountNetworkProvider,
      Provider<OrderHistoryNetwork> orderHistoryNetworkProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider,
      Provider<LocaleSettingsDao> localeSettingsDaoProvider,
      Provider<UserSource> userSourceProvider) {
    this.accountNetworkProvider = accountNetworkProvider;
    this.orderHistoryNetworkProvider = orderHistoryNetworkProvider;
    this.orderSettingsDaoProvider = orderSettingsDaoProvider;
    this.localeSettingsDaoProvider = localeSettingsDaoProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public OperationsRepositoryImpl get() {
    // Resolves the providers in constructor parameter order, and every call builds a new
    // repository object. Whether its collaborators are shared depends on how their providers are
    // bound.
    return newInstance(accountNetworkProvider.get(), orderHistoryNetworkProvider.get(), orderSettingsDaoProvider.get(), localeSettingsDaoProvider.get(), userSourceProvider.get());
  }

  public static OperationsRepositoryImpl_Factory create(
      Provider<AccountNetwork> accountNetworkProvider,
      Provider<OrderHistoryNetwork> orderHistoryNetworkProvider,
      Provider<OrderSettingsDao> orderSettingsDaoProvider,
      Provider<LocaleSettingsDao> localeSettingsDaoProvider, Provider<UserSource> userSourceProvider) {
    return new OperationsRepositoryImpl_Factory(accountNetworkProvider, orderHistoryNetworkProvider, orderSettingsDaoProvider, localeSettingsDaoProvider, userSourceProvider);
  }

  /**
   * This method is static so that callers already holding the resolved dependencies can build the
   * repository without a factory instance.
   */
  public static OperationsRepositoryImpl newInstance(AccountNetwork accountNetwork,
      OrderHistoryNetwork orderHistoryNetwork, OrderSettingsDao orderSettingsDao,
      LocaleSettingsDao localeSettingsDao, UserSource userSource) {
    return new OperationsRepositoryImpl(accountNetwork, orderHistoryNetwork, orderSettingsDao, localeSettingsDao, userSource);
  }
}
