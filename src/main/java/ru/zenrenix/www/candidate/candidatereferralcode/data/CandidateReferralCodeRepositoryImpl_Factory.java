/*
 * Supplies CandidateReferralCodeRepositoryImpl to Dagger, combining two distinct network source
 * types and a candidate driver DAO. The factory stores a provider for each; get() resolves all
 * three and passes them through newInstance to the repository constructor.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.candidate.candidatereferralcode.data.networksource.CandidateNetworkSource;
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDriverDao;

public final class CandidateReferralCodeRepositoryImpl_Factory implements Factory<CandidateReferralCodeRepositoryImpl> {
  private final Provider<CandidateNetworkSource> networkSourceProvider;

  /**
   * This is a different CandidateNetworkSource type from the one imported from the networksource
   * subpackage. The fully qualified name is needed because both share a simple name and only one
   * of them can be imported.
   */
  private final Provider<ru.zenrenix.www.candidate.CandidateNetworkSource> candidateNetworkSourceProvider;

  private final Provider<CandidateDriverDao> candidateDriverDaoProvider;

  public CandidateReferralCodeRepositoryImpl_Factory(
      Provider<CandidateNetworkSource> networkSourceProvider,
      Provider<ru.zenrenix.www.candidate.CandidateNetworkSource> candidateNetworkSourceProvider,
      Provider<CandidateDriverDao> candidateDriverDaoProvider) {
    this.networkSourceProvider = networkSourceProvider;
    this.candidateNetworkSourceProvider = candidateNetworkSourceProvider;
    this.candidateDriverDaoProvider = candidateDriverDaoProvider;
  }

  @Override
  public CandidateReferralCodeRepositoryImpl get() {
    // Providers are asked in parameter order on every call. Nothing is cached here, so any sharing
    // of instances depends on how the providers themselves are scoped.
    return newInstance(networkSourceProvider.get(), candidateNetworkSourceProvider.get(), candidateDriverDaoProvider.get());
  }

  public static CandidateReferralCodeRepositoryImpl_Factory create(
      Provider<CandidateNetworkSource> networkSourceProvider,
      Provider<ru.zenrenix.www.candidate.CandidateNetworkSource> candidateNetworkSourceProvider,
      Provider<CandidateDriverDao> candidateDriverDaoProvider) {
    return new CandidateReferralCodeRepositoryImpl_Factory(networkSourceProvider, candidateNetworkSourceProvider, candidateDriverDaoProvider);
  }

  public static CandidateReferralCodeRepositoryImpl newInstance(CandidateNetworkSource networkSource,
      ru.zenrenix.www.candidate.CandidateNetworkSource candidateNetworkSource,
      CandidateDriverDao candidateDriverDao) {
    return new CandidateReferralCodeRepositoryImpl(networkSource, candidateNetworkSource, candidateDriverDao);
  }
}
