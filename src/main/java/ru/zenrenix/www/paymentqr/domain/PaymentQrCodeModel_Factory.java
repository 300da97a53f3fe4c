/*
 * Builds PaymentQrCodeModel objects for dependency injection: the three providers are held when
 * the factory is made, and each get() reads them and hands the values to the model's constructor.
 * Callers that already have the values can skip the providers and use newInstance directly.
 */
package ru.zenrenix.www.paymentqr.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.paymentqr.data.PaymentQrCodeSource;

public final class PaymentQrCodeModel_Factory implements Factory<PaymentQrCodeModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<PaymentQrCodeSource> repositoryProvider;

  private final Provider<Integer> orderIdProvider;

  public PaymentQrCodeModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<PaymentQrCodeSource> repositoryProvider, Provider<Integer> orderIdProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
    this.orderIdProvider = orderIdProvider;
  }

  @Override
  public PaymentQrCodeModel get() {
    // Each call reads every provider again and returns a new model, so one factory can produce
    // many separate models. The Integer from orderIdProvider is auto-unboxed to the int parameter
    // of newInstance, so a null order id throws NullPointerException here.
    return newInstance(schedulersProvider.get(), repositoryProvider.get(), orderIdProvider.get());
  }

  public static PaymentQrCodeModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<PaymentQrCodeSource> repositoryProvider, Provider<Integer> orderIdProvider) {
    return new PaymentQrCodeModel_Factory(schedulersProvider, repositoryProvider, orderIdProvider);
  }

  public static PaymentQrCodeModel newInstance(RxSchedulers schedulers,
      PaymentQrCodeSource repository, int orderId) {
    return new PaymentQrCodeModel(schedulers, repository, orderId);
  }
}
