/*
 * Dagger factory for AuctionOrderModel that combines shared services (schedulers, repository) with
 * two per-order values, an order id and an AuctionOrderCategory. get() asks all four providers in
 * turn and builds a new model through newInstance on every call. The order id and category
 * supplied at that moment are what the model receives.
 */
package ru.zenrenix.www.order.auction.auctionorder.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.order.auction.auctionorder.data.AuctionOrderRepository;

public final class AuctionOrderModel_Factory implements Factory<AuctionOrderModel> {
  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AuctionOrderRepository> repositoryProvider;

  /**
   * Held as a boxed Integer, but newInstance takes an int. A provider returning null therefore
   * makes get() throw NullPointerException during unboxing, before the model is built.
   */
  private final Provider<Integer> orderIdProvider;

  private final Provider<AuctionOrderCategory> orderCategoryProvider;

  public AuctionOrderModel_Factory(Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AuctionOrderRepository> repositoryProvider, Provider<Integer> orderIdProvider,
      Provider<AuctionOrderCategory> orderCategoryProvider) {
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.repositoryProvider = repositoryProvider;
    this.orderIdProvider = orderIdProvider;
    this.orderCategoryProvider = orderCategoryProvider;
  }

  @Override
  public AuctionOrderModel get() {
    return newInstance(rxSchedulersProvider.get(), repositoryProvider.get(), orderIdProvider.get(), orderCategoryProvider.get());
  }

  public static AuctionOrderModel_Factory create(Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AuctionOrderRepository> repositoryProvider, Provider<Integer> orderIdProvider,
      Provider<AuctionOrderCategory> orderCategoryProvider) {
    return new AuctionOrderModel_Factory(rxSchedulersProvider, repositoryProvider, orderIdProvider, orderCategoryProvider);
  }

  public static AuctionOrderModel newInstance(RxSchedulers rxSchedulers,
      AuctionOrderRepository repository, int orderId, AuctionOrderCategory orderCategory) {
    return new AuctionOrderModel(rxSchedulers, repository, orderId, orderCategory);
  }
}
