/*
 * Builds CombineOrderModel instances from two providers, one for RxSchedulers and one for
 * CombineOrderRepository. The injection graph calls create once to get the factory, then calls get
 * whenever it needs a model. get pulls one value from each provider and hands both to newInstance,
 * which runs the constructor.
 */
package ru.zenrenix.www.order.combineorder.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;

public final class CombineOrderModel_Factory implements Factory<CombineOrderModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<CombineOrderRepository> repositoryProvider;

  public CombineOrderModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<CombineOrderRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CombineOrderModel get() {
    // Arguments are evaluated left to right, so the schedulers provider is queried before the
    // repository provider, and each call returns a new model.
    return newInstance(schedulersProvider.get(), repositoryProvider.get());
  }

  public static CombineOrderModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<CombineOrderRepository> repositoryProvider) {
    return new CombineOrderModel_Factory(schedulersProvider, repositoryProvider);
  }

  public static CombineOrderModel newInstance(RxSchedulers schedulers,
      CombineOrderRepository repository) {
    return new CombineOrderModel(schedulers, repository);
  }
}
