/*
 * Dagger Factory that creates a fresh NewFreeOrdersModel on each get call from Rx schedulers, a
 * set of order IDs and a repository, each supplied by a Provider.
 */
package ru.zenrenix.www.order.newfreeorders.domain;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewFreeOrdersModel_Factory implements Factory<NewFreeOrdersModel> {
  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<Set<Integer>> orderIdsProvider;

  private final Provider<NewFreeOrdersRepository> repositoryProvider;

  public NewFreeOrdersModel_Factory(Provider<RxSchedulers> rxSchedulersProvider,
      Provider<Set<Integer>> orderIdsProvider,
      Provider<NewFreeOrdersRepository> repositoryProvider) {
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.orderIdsProvider = orderIdsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewFreeOrdersModel get() {
    // Providers are read in argument order on every call with no caching here, so whether models
    // share one Set depends on what orderIdsProvider returns.
    return newInstance(rxSchedulersProvider.get(), orderIdsProvider.get(), repositoryProvider.get());
  }

  public static NewFreeOrdersModel_Factory create(Provider<RxSchedulers> rxSchedulersProvider,
      Provider<Set<Integer>> orderIdsProvider,
      Provider<NewFreeOrdersRepository> repositoryProvider) {
    // Stores the providers without calling them; nothing is resolved until get.
    return new NewFreeOrdersModel_Factory(rxSchedulersProvider, orderIdsProvider, repositoryProvider);
  }

  public static NewFreeOrdersModel newInstance(RxSchedulers rxSchedulers, Set<Integer> orderIds,
      NewFreeOrdersRepository repository) {
    // Passes the Set through as received.
    return new NewFreeOrdersModel(rxSchedulers, orderIds, repository);
  }
}
