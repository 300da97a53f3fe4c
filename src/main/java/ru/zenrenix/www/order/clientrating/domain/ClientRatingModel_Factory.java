/*
 * Dagger factory for ClientRatingModel, which receives RxSchedulers, an order id and a
 * ClientRatingRepository, in that order. get() resolves all three providers per call and builds a
 * new model via newInstance; create() just stores them.
 */
package ru.zenrenix.www.order.clientrating.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;

public final class ClientRatingModel_Factory implements Factory<ClientRatingModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<Integer> orderIdProvider;

  private final Provider<ClientRatingRepository> repositoryProvider;

  public ClientRatingModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<Integer> orderIdProvider, Provider<ClientRatingRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.orderIdProvider = orderIdProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClientRatingModel get() {
    // The Integer from orderIdProvider is unboxed into newInstance's int parameter, so a null
    // order id throws NullPointerException here. An id of 42 from the provider reaches the model
    // as orderId 42.
    return newInstance(schedulersProvider.get(), orderIdProvider.get(), repositoryProvider.get());
  }

  public static ClientRatingModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<Integer> orderIdProvider, Provider<ClientRatingRepository> repositoryProvider) {
    return new ClientRatingModel_Factory(schedulersProvider, orderIdProvider, repositoryProvider);
  }

  public static ClientRatingModel newInstance(RxSchedulers schedulers, int orderId,
      ClientRatingRepository repository) {
    return new ClientRatingModel(schedulers, orderId, repository);
  }
}
