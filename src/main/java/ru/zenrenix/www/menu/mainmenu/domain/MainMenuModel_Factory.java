/*
 * Builds MainMenuModel objects for dependency injection from four providers: the scheduler set,
 * the main menu repository, the crew group repository and the waybill repository. The injector
 * holds a factory made by create, and each get call asks every provider for a value and passes the
 * four values to newInstance, which calls the MainMenuModel constructor. newInstance can also be
 * called directly when the dependencies are already at hand.
 */
package ru.zenrenix.www.menu.mainmenu.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.repository.CrewGroupRepository;
import ru.zenrenix.www.core.data.repository.WaybillRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.menu.mainmenu.data.MainMenuRepository;

public final class MainMenuModel_Factory implements Factory<MainMenuModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<MainMenuRepository> repositoryProvider;

  private final Provider<CrewGroupRepository> crewGroupRepositoryProvider;

  private final Provider<WaybillRepository> waybillRepositoryProvider;

  public MainMenuModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<MainMenuRepository> repositoryProvider,
      Provider<CrewGroupRepository> crewGroupRepositoryProvider,
      Provider<WaybillRepository> waybillRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
    this.crewGroupRepositoryProvider = crewGroupRepositoryProvider;
    this.waybillRepositoryProvider = waybillRepositoryProvider;
  }

  @Override
  public MainMenuModel get() {
    // Java evaluates arguments left to right, so schedulersProvider is asked first; if any
    // provider throws, the later ones are not queried and no model is built. Nothing is cached
    // here, so each call yields a new MainMenuModel.
    return newInstance(schedulersProvider.get(), repositoryProvider.get(), crewGroupRepositoryProvider.get(), waybillRepositoryProvider.get());
  }

  public static MainMenuModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<MainMenuRepository> repositoryProvider,
      Provider<CrewGroupRepository> crewGroupRepositoryProvider,
      Provider<WaybillRepository> waybillRepositoryProvider) {
    return new MainMenuModel_Factory(schedulersProvider, repositoryProvider, crewGroupRepositoryProvider, waybillRepositoryProvider);
  }

  public static MainMenuModel newInstance(RxSchedulers schedulers, MainMenuRepository repository,
      CrewGroupRepository crewGroupRepository, WaybillRepository waybillRepository) {
    return new MainMenuModel(schedulers, repository, crewGroupRepository, waybillRepository);
  }
}
