/*
 * Builds OrderInfoModel instances for Dagger. create only stores the two providers, so nothing is
 * resolved at that point. Each call to get pulls a fresh RxSchedulers and OrderInfoRepository from
 * those providers and passes them to newInstance, which calls the model's constructor directly.
 */
package ru.zenrenix.www.order.core.domain.orderinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;

public final class OrderInfoModel_Factory implements Factory<OrderInfoModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<OrderInfoRepository> repositoryProvider;

  public OrderInfoModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<OrderInfoRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderInfoModel get() {
    // Resolves both providers on every call, so whether two calls share a scheduler or repository
    // depends on how those providers are scoped, not on this class.
    return newInstance(schedulersProvider.get(), repositoryProvider.get());
  }

  public static OrderInfoModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<OrderInfoRepository> repositoryProvider) {
    return new OrderInfoModel_Factory(schedulersProvider, repositoryProvider);
  }

  public static OrderInfoModel newInstance(RxSchedulers schedulers,
      OrderInfoRepository repository) {
    return new OrderInfoModel(schedulers, repository);
  }
}
