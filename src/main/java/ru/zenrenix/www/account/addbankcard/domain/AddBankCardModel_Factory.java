/*
 * Creates AddBankCardModel instances as a Dagger factory. Each get call resolves both providers
 * again and passes the results to the model's constructor, so every call yields a new model.
 */
package ru.zenrenix.www.account.addbankcard.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.account.addbankcard.data.AddBankCardRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;

public final class AddBankCardModel_Factory implements Factory<AddBankCardModel> {
  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AddBankCardRepository> repositoryProvider;

  public AddBankCardModel_Factory(Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AddBankCardRepository> repositoryProvider) {
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddBankCardModel get() {
    return newInstance(rxSchedulersProvider.get(), repositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static AddBankCardModel_Factory create(Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AddBankCardRepository> repositoryProvider) {
    return new AddBankCardModel_Factory(rxSchedulersProvider, repositoryProvider);
  }

  /**
   * Takes values that are already resolved; get delegates here after calling each provider.
   */
  public static AddBankCardModel newInstance(RxSchedulers rxSchedulers,
      AddBankCardRepository repository) {
    return new AddBankCardModel(rxSchedulers, repository);
  }
}
