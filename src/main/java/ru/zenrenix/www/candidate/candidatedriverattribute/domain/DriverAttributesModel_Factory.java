/*
 * Builds a DriverAttributesModel for Dagger from three providers: get() pulls a scheduler set, a
 * driver id and a repository from them and passes the values to the static newInstance, which
 * calls the model constructor in that same order. create() and the public constructor only store
 * the providers, so nothing is resolved until get() runs.
 */
package ru.zenrenix.www.candidate.candidatedriverattribute.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;

public final class DriverAttributesModel_Factory implements Factory<DriverAttributesModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<Long> driverIdProvider;

  private final Provider<DriverAttributesRepository> repositoryProvider;

  public DriverAttributesModel_Factory(
      Provider<RxSchedulers> schedulersProvider,
      Provider<Long> driverIdProvider,
      Provider<DriverAttributesRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.driverIdProvider = driverIdProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DriverAttributesModel get() {
    // Each call asks every provider again. The Long from driverIdProvider is unboxed into the long
    // parameter, so a null id throws NullPointerException here.
    return newInstance(schedulersProvider.get(), driverIdProvider.get(), repositoryProvider.get());
  }

  public static DriverAttributesModel_Factory create(
      Provider<RxSchedulers> schedulersProvider,
      Provider<Long> driverIdProvider,
      Provider<DriverAttributesRepository> repositoryProvider) {
    return new DriverAttributesModel_Factory(schedulersProvider, driverIdProvider, repositoryProvider);
  }

  public static DriverAttributesModel newInstance(RxSchedulers schedulers, long driverId,
      DriverAttributesRepository repository) {
    return new DriverAttributesModel(schedulers, driverId, repository);
  }
}
