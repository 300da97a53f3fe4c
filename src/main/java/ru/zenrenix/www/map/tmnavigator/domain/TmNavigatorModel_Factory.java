/*
 * Supplies TmNavigatorModel instances from schedulers, an isDrawRoute flag and a
 * TmNavigatorRepository. It resolves all three providers on each get call and forwards the values
 * to newInstance.
 */
package ru.zenrenix.www.map.tmnavigator.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.map.tmnavigator.data.TmNavigatorRepository;

public final class TmNavigatorModel_Factory implements Factory<TmNavigatorModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  /**
   * The flag arrives boxed as a Boolean and is unboxed when passed to newInstance, so a null from
   * this provider throws NullPointerException in get.
   */
  private final Provider<Boolean> isDrawRouteProvider;

  /**
   * Typed by the TmNavigatorRepository interface, so the model receives whichever implementation
   * the component binds.
   */
  private final Provider<TmNavigatorRepository> repositoryProvider;

  public TmNavigatorModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<Boolean> isDrawRouteProvider, Provider<TmNavigatorRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.isDrawRouteProvider = isDrawRouteProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TmNavigatorModel get() {
    return newInstance(schedulersProvider.get(), isDrawRouteProvider.get(), repositoryProvider.get());
  }

  public static TmNavigatorModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<Boolean> isDrawRouteProvider, Provider<TmNavigatorRepository> repositoryProvider) {
    return new TmNavigatorModel_Factory(schedulersProvider, isDrawRouteProvider, repositoryProvider);
  }

  public static TmNavigatorModel newInstance(RxSchedulers schedulers, boolean isDrawRoute,
      TmNavigatorRepository repository) {
    return new TmNavigatorModel(schedulers, isDrawRoute, repository);
  }
}
