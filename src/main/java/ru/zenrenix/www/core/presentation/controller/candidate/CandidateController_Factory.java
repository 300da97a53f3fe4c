/*
 * Builds CandidateController objects for Dagger. The constructor only stores four providers. Each
 * get() call pulls a candidate DAO, a candidate network and an app preference into the
 * controller's constructor, then hands a user source to the finished object through
 * BaseSimpleController_MembersInjector, so the user source arrives only after the constructor has
 * returned. create wraps the constructor, and newInstance builds a controller without the user
 * source step.
 */
package ru.zenrenix.www.core.presentation.controller.candidate;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDao;
import ru.zenrenix.www.core.data.network.candidate.CandidateNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class CandidateController_Factory implements Factory<CandidateController> {
  private final Provider<CandidateDao> candidateDaoProvider;

  private final Provider<CandidateNetwork> candidateNetworkProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<UserSource> userSourceProvider;

  public CandidateController_Factory(Provider<CandidateDao> candidateDaoProvider,
      Provider<CandidateNetwork> candidateNetworkProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<UserSource> userSourceProvider) {
    // Providers are only stored here, and none is called until get() runs. Each get() asks all
    // four again, since no built controller is kept between calls.
    this.candidateDaoProvider = candidateDaoProvider;
    this.candidateNetworkProvider = candidateNetworkProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public CandidateController get() {
    CandidateController instance = newInstance(candidateDaoProvider.get(), candidateNetworkProvider.get(), appPreferenceProvider.get());
    // This runs after construction, so anything the controller's constructor does happens before
    // its user source is set.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static CandidateController_Factory create(Provider<CandidateDao> candidateDaoProvider,
      Provider<CandidateNetwork> candidateNetworkProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<UserSource> userSourceProvider) {
    return new CandidateController_Factory(candidateDaoProvider, candidateNetworkProvider, appPreferenceProvider, userSourceProvider);
  }

  public static CandidateController newInstance(CandidateDao candidateDao,
      CandidateNetwork candidateNetwork, AppPreference appPreference) {
    return new CandidateController(candidateDao, candidateNetwork, appPreference);
  }
}
