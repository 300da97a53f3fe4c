/*
 * Builds a TmNavigatorActivityModel for Dagger. Each get() pulls an RxSchedulers from its provider
 * and passes it to newInstance, which only calls the model's constructor.
 */
package ru.zenrenix.www.map.tmnavigatoractivity.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TmNavigatorActivityModel_Factory implements Factory<TmNavigatorActivityModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  public TmNavigatorActivityModel_Factory(Provider<RxSchedulers> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TmNavigatorActivityModel get() {
    return newInstance(schedulersProvider.get());
  }

  public static TmNavigatorActivityModel_Factory create(Provider<RxSchedulers> schedulersProvider) {
    return new TmNavigatorActivityModel_Factory(schedulersProvider);
  }

  // Static entry point for callers that already hold the schedulers and so need no provider.
  public static TmNavigatorActivityModel newInstance(RxSchedulers schedulers) {
    return new TmNavigatorActivityModel(schedulers);
  }
}
