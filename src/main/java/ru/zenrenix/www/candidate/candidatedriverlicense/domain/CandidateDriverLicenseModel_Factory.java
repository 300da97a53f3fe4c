/*
 * Supplies CandidateDriverLicenseModel instances to Dagger: the factory keeps the scheduler,
 * driver id and repository providers, and each get() resolves all three and forwards them through
 * newInstance to the model constructor. The static create() and newInstance() let other wiring
 * code build the factory or the model directly without going through get().
 */
package ru.zenrenix.www.candidate.candidatedriverlicense.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.candidate.candidatedriverlicense.data.CandidateDriverLicenseRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;

public final class CandidateDriverLicenseModel_Factory implements Factory<CandidateDriverLicenseModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<Long> driverIdProvider;

  private final Provider<CandidateDriverLicenseRepository> repositoryProvider;

  public CandidateDriverLicenseModel_Factory(
      Provider<RxSchedulers> schedulersProvider,
      Provider<Long> driverIdProvider,
      Provider<CandidateDriverLicenseRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.driverIdProvider = driverIdProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CandidateDriverLicenseModel get() {
    // Argument order matches newInstance: schedulers, then driver id, then repository. The boxed
    // Long id is unboxed, so a null from its provider fails with NullPointerException.
    return newInstance(schedulersProvider.get(), driverIdProvider.get(), repositoryProvider.get());
  }

  public static CandidateDriverLicenseModel_Factory create(
      Provider<RxSchedulers> schedulersProvider,
      Provider<Long> driverIdProvider,
      Provider<CandidateDriverLicenseRepository> repositoryProvider) {
    return new CandidateDriverLicenseModel_Factory(schedulersProvider, driverIdProvider, repositoryProvider);
  }

  public static CandidateDriverLicenseModel newInstance(RxSchedulers schedulers,
      long driverId, CandidateDriverLicenseRepository repository) {
    return new CandidateDriverLicenseModel(schedulers, driverId, repository);
  }
}
