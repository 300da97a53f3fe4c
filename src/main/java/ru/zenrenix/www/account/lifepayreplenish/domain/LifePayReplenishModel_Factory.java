/*
 * Builds LifePayReplenishModel instances for dependency injection from three providers:
 * schedulers, the account and the replenish repository. get takes one value from each provider and
 * passes them to newInstance. create is the static entry point for wiring the factory, and
 * newInstance builds the model from values that are already resolved.
 */
package ru.zenrenix.www.account.lifepayreplenish.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.account.core.domain.Account;
import ru.zenrenix.www.account.lifepayreplenish.data.LifePayReplenishRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;

public final class LifePayReplenishModel_Factory implements Factory<LifePayReplenishModel> {
  /**
   * Providers are stored unresolved and queried on every get call, so what each call receives
   * depends on how each provider is bound.
   */
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<Account> accountProvider;

  private final Provider<LifePayReplenishRepository> repositoryProvider;

  public LifePayReplenishModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<Account> accountProvider, Provider<LifePayReplenishRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LifePayReplenishModel get() {
    // Providers are read in constructor argument order (schedulers, account, repository), and each
    // call builds a new model.
    return newInstance(schedulersProvider.get(), accountProvider.get(), repositoryProvider.get());
  }

  public static LifePayReplenishModel_Factory create(
      Provider<RxSchedulers> schedulersProvider, Provider<Account> accountProvider,
      Provider<LifePayReplenishRepository> repositoryProvider) {
    return new LifePayReplenishModel_Factory(schedulersProvider, accountProvider, repositoryProvider);
  }

  public static LifePayReplenishModel newInstance(RxSchedulers schedulers, Account account,
      LifePayReplenishRepository repository) {
    return new LifePayReplenishModel(schedulers, account, repository);
  }
}
