/*
 * Builds ReplenishRepositoryImpl for dependency injection from providers of the Account, an
 * AccountNetwork and an AccountNetworkApi. get resolves the three providers and passes them to
 * newInstance, which calls the constructor. create wraps the same providers in a new factory.
 */
package ru.zenrenix.www.account.replenish.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.account.core.data.AccountNetworkApi;
import ru.zenrenix.www.account.core.domain.Account;
import ru.zenrenix.www.core.data.network.account.AccountNetwork;

public final class ReplenishRepositoryImpl_Factory implements Factory<ReplenishRepositoryImpl> {
  /**
   * Unlike the model factories here, the repository receives the Account directly rather than
   * through a model.
   */
  private final Provider<Account> accountProvider;

  private final Provider<AccountNetwork> accountNetworkProvider;

  private final Provider<AccountNetworkApi> networkApiProvider;

  public ReplenishRepositoryImpl_Factory(Provider<Account> accountProvider,
      Provider<AccountNetwork> accountNetworkProvider,
      Provider<AccountNetworkApi> networkApiProvider) {
    this.accountProvider = accountProvider;
    this.accountNetworkProvider = accountNetworkProvider;
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public ReplenishRepositoryImpl get() {
    // Resolves account, network and API in constructor order, and each call returns a new
    // repository object.
    return newInstance(accountProvider.get(), accountNetworkProvider.get(), networkApiProvider.get());
  }

  public static ReplenishRepositoryImpl_Factory create(Provider<Account> accountProvider,
      Provider<AccountNetwork> accountNetworkProvider,
      Provider<AccountNetworkApi> networkApiProvider) {
    return new ReplenishRepositoryImpl_Factory(accountProvider, accountNetworkProvider, networkApiProvider);
  }

  public static ReplenishRepositoryImpl newInstance(Account account,
      AccountNetwork accountNetwork, AccountNetworkApi networkApi) {
    return new ReplenishRepositoryImpl(account, accountNetwork, networkApi);
  }
}
