/*
 * Dagger Factory that builds a new MeetingLogoModel on every get call from an order ID, Rx
 * schedulers and a repository, each taken from its own Provider.
 */
package ru.zenrenix.www.order.meetinglogo.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeetingLogoModel_Factory implements Factory<MeetingLogoModel> {
  private final Provider<Integer> orderIdProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<MeetingLogoRepository> repositoryProvider;

  public MeetingLogoModel_Factory(Provider<Integer> orderIdProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<MeetingLogoRepository> repositoryProvider) {
    this.orderIdProvider = orderIdProvider;
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MeetingLogoModel get() {
    // Each provider is queried anew per call. The Integer order ID is unboxed to int, so a null
    // from its provider throws NullPointerException.
    return newInstance(orderIdProvider.get(), schedulersProvider.get(), repositoryProvider.get());
  }

  // Equivalent to the constructor; it keeps the providers without calling any of them.
  public static MeetingLogoModel_Factory create(Provider<Integer> orderIdProvider,
      Provider<RxSchedulers> schedulersProvider,
      Provider<MeetingLogoRepository> repositoryProvider) {
    return new MeetingLogoModel_Factory(orderIdProvider, schedulersProvider, repositoryProvider);
  }

  // Builds the model directly from plain values, bypassing the providers.
  public static MeetingLogoModel newInstance(int orderId, RxSchedulers schedulers,
      MeetingLogoRepository repository) {
    return new MeetingLogoModel(orderId, schedulers, repository);
  }
}
