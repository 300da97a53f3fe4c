/*
 * Builds ReplenishModel for dependency injection from providers of RxSchedulers, the Account and a
 * ReplenishRepository. It follows the same get, create and newInstance arrangement as the other
 * model factories here. get resolves each provider once per call and passes the values to
 * newInstance.
 */
package ru.zenrenix.www.account.replenish.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.account.core.domain.Account;
import ru.zenrenix.www.account.replenish.data.ReplenishRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;

public final class ReplenishModel_Factory implements Factory<ReplenishModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<Account> accountProvider;

  private final Provider<ReplenishRepository> repositoryProvider;

  public ReplenishModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<Account> accountProvider, Provider<ReplenishRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReplenishModel get() {
    // Nothing is cached, so every call builds a new ReplenishModel from freshly resolved provider
    // values.
    return newInstance(schedulersProvider.get(), accountProvider.get(), repositoryProvider.get());
  }

  public static ReplenishModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<Account> accountProvider, Provider<ReplenishRepository> repositoryProvider) {
    return new ReplenishModel_Factory(schedulersProvider, accountProvider, repositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the model without going through
   * providers.
   */
  public static ReplenishModel newInstance(RxSchedulers schedulers, Account account,
      ReplenishRepository repository) {
    return new ReplenishModel(schedulers, account, repository);
  }
}
