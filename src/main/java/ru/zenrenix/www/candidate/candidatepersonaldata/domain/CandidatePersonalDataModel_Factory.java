/*
 * Builds CandidatePersonalDataModel for Dagger by storing three providers and resolving them
 * inside get(), which forwards the values to the model constructor through newInstance.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.candidate.candidatepersonaldata.data.CandidatePersonalDataRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;

public final class CandidatePersonalDataModel_Factory implements Factory<CandidatePersonalDataModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<CandidatePersonalDataRepository> repositoryProvider;

  /**
   * Unlike the driver attribute, licence and passport factories, the id comes last here. The
   * constructor, create(), get() and newInstance() all take schedulers, repository, driver id in
   * that order, so reordering one of them means reordering the model constructor call too.
   */
  private final Provider<Long> driverIdProvider;

  public CandidatePersonalDataModel_Factory(
      Provider<RxSchedulers> schedulersProvider,
      Provider<CandidatePersonalDataRepository> repositoryProvider,
      Provider<Long> driverIdProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
    this.driverIdProvider = driverIdProvider;
  }

  @Override
  public CandidatePersonalDataModel get() {
    // The Long from driverIdProvider is unboxed to long, so a null id throws NullPointerException
    // before the model is built.
    return newInstance(schedulersProvider.get(), repositoryProvider.get(), driverIdProvider.get());
  }

  public static CandidatePersonalDataModel_Factory create(
      Provider<RxSchedulers> schedulersProvider,
      Provider<CandidatePersonalDataRepository> repositoryProvider,
      Provider<Long> driverIdProvider) {
    return new CandidatePersonalDataModel_Factory(schedulersProvider, repositoryProvider, driverIdProvider);
  }

  public static CandidatePersonalDataModel newInstance(RxSchedulers schedulers,
      CandidatePersonalDataRepository repository, long driverId) {
    return new CandidatePersonalDataModel(schedulers, repository, driverId);
  }
}
