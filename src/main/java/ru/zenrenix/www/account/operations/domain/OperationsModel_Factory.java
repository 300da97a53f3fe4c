/*
 * Builds OperationsModel for dependency injection from providers of RxSchedulers, the Account and
 * an OperationsRepository. get resolves all three and passes them to newInstance, while create
 * makes a factory over the given providers.
 */
package ru.zenrenix.www.account.operations.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.account.core.domain.Account;
import ru.zenrenix.www.account.operations.data.OperationsRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;

public final class OperationsModel_Factory implements Factory<OperationsModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<Account> accountProvider;

  private final Provider<OperationsRepository> repositoryProvider;

  public OperationsModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<Account> accountProvider, Provider<OperationsRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OperationsModel get() {
    // Each call resolves schedulers, account and repository in that order and builds a new model.
    // This factory caches nothing.
    return newInstance(schedulersProvider.get(), accountProvider.get(), repositoryProvider.get());
  }

  public static OperationsModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<Account> accountProvider, Provider<OperationsRepository> repositoryProvider) {
    return new OperationsModel_Factory(schedulersProvider, accountProvider, repositoryProvider);
  }

  /**
   * The repository parameter has the OperationsRepository interface type, so any implementation
   * the provider binds is accepted.
   */
  public static OperationsModel newInstance(RxSchedulers schedulers, Account account,
      OperationsRepository repository) {
    return new OperationsModel(schedulers, account, repository);
  }
}
