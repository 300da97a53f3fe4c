/*
 * Dagger factory for BorderOrderModel, taking RxSchedulers and a BorderOrderRepository from this
 * same package. get() resolves both providers each time and constructs a new model through
 * newInstance. create() only stores the providers, so nothing is resolved until get() is called.
 */
package ru.zenrenix.www.order.borderorder.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;

public final class BorderOrderModel_Factory implements Factory<BorderOrderModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<BorderOrderRepository> repositoryProvider;

  public BorderOrderModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<BorderOrderRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BorderOrderModel get() {
    return newInstance(schedulersProvider.get(), repositoryProvider.get());
  }

  public static BorderOrderModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<BorderOrderRepository> repositoryProvider) {
    return new BorderOrderModel_Factory(schedulersProvider, repositoryProvider);
  }

  /**
   * Usable directly when the schedulers and repository are already in hand.
   */
  public static BorderOrderModel newInstance(RxSchedulers schedulers,
      BorderOrderRepository repository) {
    return new BorderOrderModel(schedulers, repository);
  }
}
