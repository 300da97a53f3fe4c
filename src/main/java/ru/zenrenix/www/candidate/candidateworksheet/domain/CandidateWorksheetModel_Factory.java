/*
 * Builds CandidateWorksheetModel for Dagger: the three stored providers for schedulers, the
 * worksheet repository and the driver id are resolved in get() and passed through newInstance to
 * the model constructor.
 */
package ru.zenrenix.www.candidate.candidateworksheet.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.candidate.candidateworksheet.data.CandidateWorksheetRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;

public final class CandidateWorksheetModel_Factory implements Factory<CandidateWorksheetModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<CandidateWorksheetRepository> repositoryProvider;

  /**
   * As in the personal-data factory, the id follows the repository in every signature here, the
   * reverse of the driver attribute, licence and passport factories.
   */
  private final Provider<Long> driverIdProvider;

  public CandidateWorksheetModel_Factory(
      Provider<RxSchedulers> schedulersProvider,
      Provider<CandidateWorksheetRepository> repositoryProvider,
      Provider<Long> driverIdProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
    this.driverIdProvider = driverIdProvider;
  }

  @Override
  public CandidateWorksheetModel get() {
    // Unboxing the Long id means a null from driverIdProvider throws NullPointerException before
    // the model is built.
    return newInstance(schedulersProvider.get(), repositoryProvider.get(), driverIdProvider.get());
  }

  public static CandidateWorksheetModel_Factory create(
      Provider<RxSchedulers> schedulersProvider,
      Provider<CandidateWorksheetRepository> repositoryProvider,
      Provider<Long> driverIdProvider) {
    return new CandidateWorksheetModel_Factory(schedulersProvider, repositoryProvider, driverIdProvider);
  }

  public static CandidateWorksheetModel newInstance(RxSchedulers schedulers,
      CandidateWorksheetRepository repository, long driverId) {
    return new CandidateWorksheetModel(schedulers, repository, driverId);
  }
}
