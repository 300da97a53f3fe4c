/*
 * Builds WaybillListModel instances for Dagger's dependency graph from providers of schedulers and
 * two repositories. Each get() call pulls a value from every provider and passes them to
 * newInstance, which runs the constructor. create wraps the three providers in a new factory.
 */
package ru.zenrenix.www.waybill.waybilllist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.repository.WaybillRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;

public final class WaybillListModel_Factory implements Factory<WaybillListModel> {
  /**
   * Providers are kept instead of resolved values, so dependencies are fetched at request time and
   * the providers decide any scoping or sharing.
   */
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<WaybillRepository> waybillRepositoryProvider;

  private final Provider<WaybillListRepository> waybillListRepositoryProvider;

  public WaybillListModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<WaybillRepository> waybillRepositoryProvider,
      Provider<WaybillListRepository> waybillListRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.waybillRepositoryProvider = waybillRepositoryProvider;
    this.waybillListRepositoryProvider = waybillListRepositoryProvider;
  }

  @Override
  public WaybillListModel get() {
    // Each provider is queried once per call, so whether two models share a repository depends on
    // the providers, not this factory.
    return newInstance(schedulersProvider.get(), waybillRepositoryProvider.get(), waybillListRepositoryProvider.get());
  }

  public static WaybillListModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<WaybillRepository> waybillRepositoryProvider,
      Provider<WaybillListRepository> waybillListRepositoryProvider) {
    return new WaybillListModel_Factory(schedulersProvider, waybillRepositoryProvider, waybillListRepositoryProvider);
  }

  /**
   * The arguments go to the constructor in a fixed order: schedulers, then the waybill repository,
   * then the list repository.
   */
  public static WaybillListModel newInstance(RxSchedulers schedulers,
      WaybillRepository waybillRepository, WaybillListRepository waybillListRepository) {
    return new WaybillListModel(schedulers, waybillRepository, waybillListRepository);
  }
}
