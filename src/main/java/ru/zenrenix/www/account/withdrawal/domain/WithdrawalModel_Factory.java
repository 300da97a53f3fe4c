/*
 * Builds a WithdrawalModel from RxSchedulers, an Account and a WithdrawalRepository. get resolves
 * all three providers and passes them to newInstance, which only calls the constructor. The
 * Account type is the same one the withdrawal repository factory consumes. Nothing is cached, so
 * every get produces a fresh model.
 */
package ru.zenrenix.www.account.withdrawal.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.account.core.domain.Account;
import ru.zenrenix.www.account.withdrawal.data.WithdrawalRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;

public final class WithdrawalModel_Factory implements Factory<WithdrawalModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<Account> accountProvider;

  private final Provider<WithdrawalRepository> repositoryProvider;

  public WithdrawalModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<Account> accountProvider, Provider<WithdrawalRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WithdrawalModel get() {
    // The repository is requested by the WithdrawalRepository type, so the model receives whatever
    // instance the component binds to that type.
    return newInstance(schedulersProvider.get(), accountProvider.get(), repositoryProvider.get());
  }

  public static WithdrawalModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<Account> accountProvider, Provider<WithdrawalRepository> repositoryProvider) {
    return new WithdrawalModel_Factory(schedulersProvider, accountProvider, repositoryProvider);
  }

  /**
   * Being static, newInstance lets a caller that already holds the three values build the model
   * directly without going through providers.
   */
  public static WithdrawalModel newInstance(RxSchedulers schedulers, Account account,
      WithdrawalRepository repository) {
    return new WithdrawalModel(schedulers, account, repository);
  }
}
