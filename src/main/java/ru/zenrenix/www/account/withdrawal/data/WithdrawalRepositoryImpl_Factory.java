/*
 * Builds a WithdrawalRepositoryImpl from an Account, an AccountNetwork and an AccountNetworkApi.
 * get pulls one value from each of the three providers in that order and hands them to
 * newInstance, which calls the constructor. create wraps the providers so a component can hold the
 * factory and call get when a repository is needed. No instance is cached here, so each get call
 * constructs a new repository.
 */
package ru.zenrenix.www.account.withdrawal.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.account.core.data.AccountNetworkApi;
import ru.zenrenix.www.account.core.domain.Account;
import ru.zenrenix.www.core.data.network.account.AccountNetwork;

public final class WithdrawalRepositoryImpl_Factory implements Factory<WithdrawalRepositoryImpl> {
  private final Provider<Account> accountProvider;

  private final Provider<AccountNetwork> accountNetworkProvider;

  private final Provider<AccountNetworkApi> networkApiProvider;

  public WithdrawalRepositoryImpl_Factory(Provider<Account> accountProvider,
      Provider<AccountNetwork> accountNetworkProvider,
      Provider<AccountNetworkApi> networkApiProvider) {
    this.accountProvider = accountProvider;
    this.accountNetworkProvider = accountNetworkProvider;
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public WithdrawalRepositoryImpl get() {
    // Providers are queried in constructor-argument order. An exception thrown by any of them
    // propagates out of get before the repository is built.
    return newInstance(accountProvider.get(), accountNetworkProvider.get(), networkApiProvider.get());
  }

  public static WithdrawalRepositoryImpl_Factory create(Provider<Account> accountProvider,
      Provider<AccountNetwork> accountNetworkProvider,
      Provider<AccountNetworkApi> networkApiProvider) {
    return new WithdrawalRepositoryImpl_Factory(accountProvider, accountNetworkProvider, networkApiProvider);
  }

  public static WithdrawalRepositoryImpl newInstance(Account account, AccountNetwork accountNetwork,
      AccountNetworkApi networkApi) {
    return new WithdrawalRepositoryImpl(account, accountNetwork, networkApi);
  }
}
