/*
 * Supplies `RegularOrderModel` objects. `get()` pulls the schedulers, an order id, an order
 * category and a repository from their providers and passes them to `newInstance`, which calls the
 * model constructor. Nothing is cached, so each `get()` yields a new model.
 */
package ru.zenrenix.www.order.regularorder.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.order.core.domain.OrderCategory;

public final class RegularOrderModel_Factory implements Factory<RegularOrderModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  /**
   * The id arrives as a boxed `Integer` but `newInstance` takes an `int`. If this provider returns
   * null, unboxing in `get()` throws a `NullPointerException` before any model is built.
   */
  private final Provider<Integer> orderIdProvider;

  private final Provider<OrderCategory> orderCategoryProvider;

  private final Provider<RegularOrderRepository> repositoryProvider;

  public RegularOrderModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<Integer> orderIdProvider, Provider<OrderCategory> orderCategoryProvider,
      Provider<RegularOrderRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.orderIdProvider = orderIdProvider;
    this.orderCategoryProvider = orderCategoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegularOrderModel get() {
    // Calls the providers in parameter order on every invocation; an exception from any of them
    // stops construction.
    return newInstance(schedulersProvider.get(), orderIdProvider.get(), orderCategoryProvider.get(), repositoryProvider.get());
  }

  public static RegularOrderModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<Integer> orderIdProvider, Provider<OrderCategory> orderCategoryProvider,
      Provider<RegularOrderRepository> repositoryProvider) {
    return new RegularOrderModel_Factory(schedulersProvider, orderIdProvider, orderCategoryProvider, repositoryProvider);
  }

  /**
   * Lets callers with ready values build a model without providers; the `orderId` here is already
   * a primitive.
   */
  public static RegularOrderModel newInstance(RxSchedulers schedulers, int orderId,
      OrderCategory orderCategory, RegularOrderRepository repository) {
    return new RegularOrderModel(schedulers, orderId, orderCategory, repository);
  }
}
