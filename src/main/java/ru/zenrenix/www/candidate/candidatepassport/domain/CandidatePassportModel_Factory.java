/*
 * Creates CandidatePassportModel objects on demand, holding providers for schedulers, the driver
 * id and the passport repository and resolving them only when get() is called.
 */
package ru.zenrenix.www.candidate.candidatepassport.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.candidate.candidatepassport.data.CandidatePassportRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;

public final class CandidatePassportModel_Factory implements Factory<CandidatePassportModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<Long> driverIdProvider;

  private final Provider<CandidatePassportRepository> repositoryProvider;

  public CandidatePassportModel_Factory(
      Provider<RxSchedulers> schedulersProvider,
      Provider<Long> driverIdProvider,
      Provider<CandidatePassportRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.driverIdProvider = driverIdProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CandidatePassportModel get() {
    // All three providers are queried on every call and their results go unchanged to newInstance.
    // A null Long id would throw NullPointerException on unboxing.
    return newInstance(schedulersProvider.get(), driverIdProvider.get(), repositoryProvider.get());
  }

  public static CandidatePassportModel_Factory create(
      Provider<RxSchedulers> schedulersProvider,
      Provider<Long> driverIdProvider,
      Provider<CandidatePassportRepository> repositoryProvider) {
    return new CandidatePassportModel_Factory(schedulersProvider, driverIdProvider, repositoryProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold the three values.
   */
  public static CandidatePassportModel newInstance(RxSchedulers schedulers, long driverId,
      CandidatePassportRepository repository) {
    return new CandidatePassportModel(schedulers, driverId, repository);
  }
}
