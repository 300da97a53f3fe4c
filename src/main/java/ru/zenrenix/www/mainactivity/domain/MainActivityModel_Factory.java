/*
 * Builds MainActivityModel instances for Dagger from nine providers: the schedulers, seven
 * repositories from the core data layer and the MainActivityRepository from this package. The
 * constructor only stores the providers, and nothing is resolved until get() runs. get() pulls one
 * value from each provider and passes them to newInstance in a fixed order. create wraps the same
 * providers without resolving them. newInstance is the single place where values are mapped onto
 * the MainActivityModel constructor, so get() and any direct caller share one argument order.
 */
package ru.zenrenix.www.mainactivity.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.repository.AuthorizationRepository;
import ru.zenrenix.www.core.data.repository.ConnectionRepository;
import ru.zenrenix.www.core.data.repository.CrewGroupRepository;
import ru.zenrenix.www.core.data.repository.DriverBlockRepository;
import ru.zenrenix.www.core.data.repository.PhotoInspectionRepository;
import ru.zenrenix.www.core.data.repository.ShiftRepository;
import ru.zenrenix.www.core.data.repository.WaybillRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;

public final class MainActivityModel_Factory implements Factory<MainActivityModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  private final Provider<DriverBlockRepository> driverBlockRepositoryProvider;

  private final Provider<PhotoInspectionRepository> photoInspectionRepositoryProvider;

  /**
   * Supplies the MainActivityRepository from this package. It goes in as the fifth constructor
   * argument, between the photo inspection and connection repositories.
   */
  private final Provider<MainActivityRepository> repositoryProvider;

  private final Provider<ConnectionRepository> connectionRepositoryProvider;

  private final Provider<ShiftRepository> shiftRepositoryProvider;

  private final Provider<CrewGroupRepository> crewGroupRepositoryProvider;

  private final Provider<WaybillRepository> waybillRepositoryProvider;

  public MainActivityModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<DriverBlockRepository> driverBlockRepositoryProvider,
      Provider<PhotoInspectionRepository> photoInspectionRepositoryProvider,
      Provider<MainActivityRepository> repositoryProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<ShiftRepository> shiftRepositoryProvider,
      Provider<CrewGroupRepository> crewGroupRepositoryProvider,
      Provider<WaybillRepository> waybillRepositoryProvider) {
    // Only stores the providers, so building the factory creates no dependency. A null provider
    // would only surface later, when get() dereferences it.
    this.schedulersProvider = schedulersProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.driverBlockRepositoryProvider = driverBlockRepositoryProvider;
    this.photoInspectionRepositoryProvider = photoInspectionRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.shiftRepositoryProvider = shiftRepositoryProvider;
    this.crewGroupRepositoryProvider = crewGroupRepositoryProvider;
    this.waybillRepositoryProvider = waybillRepositoryProvider;
  }

  @Override
  public MainActivityModel get() {
    // Nothing is cached here: every call resolves all nine providers again, left to right in
    // constructor order, and constructs a new MainActivityModel. Whether the repositories inside
    // are shared between models depends on how each provider is scoped.
    return newInstance(schedulersProvider.get(), authorizationRepositoryProvider.get(), driverBlockRepositoryProvider.get(), photoInspectionRepositoryProvider.get(), repositoryProvider.get(), connectionRepositoryProvider.get(), shiftRepositoryProvider.get(), crewGroupRepositoryProvider.get(), waybillRepositoryProvider.get());
  }

  public static MainActivityModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<DriverBlockRepository> driverBlockRepositoryProvider,
      Provider<PhotoInspectionRepository> photoInspectionRepositoryProvider,
      Provider<MainActivityRepository> repositoryProvider,
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<ShiftRepository> shiftRepositoryProvider,
      Provider<CrewGroupRepository> crewGroupRepositoryProvider,
      Provider<WaybillRepository> waybillRepositoryProvider) {
    // Same as calling the constructor directly, with the same nine-provider order.
    return new MainActivityModel_Factory(schedulersProvider, authorizationRepositoryProvider, driverBlockRepositoryProvider, photoInspectionRepositoryProvider, repositoryProvider, connectionRepositoryProvider, shiftRepositoryProvider, crewGroupRepositoryProvider, waybillRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers can build the model without
   * providers. Any change to the MainActivityModel constructor signature has to be mirrored here,
   * in get() and in both provider parameter lists.
   */
  public static MainActivityModel newInstance(RxSchedulers schedulers,
      AuthorizationRepository authorizationRepository,
      DriverBlockRepository driverBlockRepository,
      PhotoInspectionRepository photoInspectionRepository, MainActivityRepository repository,
      ConnectionRepository connectionRepository, ShiftRepository shiftRepository,
      CrewGroupRepository crewGroupRepository, WaybillRepository waybillRepository) {
    return new MainActivityModel(schedulers, authorizationRepository, driverBlockRepository, photoInspectionRepository, repository, connectionRepository, shiftRepository, crewGroupRepository, waybillRepository);
  }
}
