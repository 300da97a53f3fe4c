/*
 * Dagger factory for PermissionLocationModel, pairing RxSchedulers with the
 * PermissionLocationRepository interface rather than its implementation. get() resolves both
 * providers on every call and passes them to newInstance, so each call yields a fresh model. The
 * static newInstance lets callers build one from ready values without going through providers.
 */
package ru.zenrenix.www.onboard.permissionlocation.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.onboard.permissionlocation.data.PermissionLocationRepository;

public final class PermissionLocationModel_Factory implements Factory<PermissionLocationModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<PermissionLocationRepository> repositoryProvider;

  public PermissionLocationModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<PermissionLocationRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PermissionLocationModel get() {
    // Schedulers come first, matching the model constructor's parameter order.
    return newInstance(schedulersProvider.get(), repositoryProvider.get());
  }

  public static PermissionLocationModel_Factory create(
      Provider<RxSchedulers> schedulersProvider,
      Provider<PermissionLocationRepository> repositoryProvider) {
    return new PermissionLocationModel_Factory(schedulersProvider, repositoryProvider);
  }

  public static PermissionLocationModel newInstance(RxSchedulers schedulers,
      PermissionLocationRepository repository) {
    return new PermissionLocationModel(schedulers, repository);
  }
}
