/*
 * Injects AuthQuestFragment's candidateSource and appPreference fields by direct assignment. The
 * candidate source is wrapped in a Lazy through DoubleCheck, so its provider is not called during
 * injection. The first get on that Lazy resolves it, and later gets return the same instance.
 * AppPreference, by contrast, is resolved immediately when injectMembers runs.
 */
package ru.zenrenix.www.authorization;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.candidate.CandidateSource;
import ru.zenrenix.www.core.data.preferences.AppPreference;

public final class AuthQuestFragment_MembersInjector implements MembersInjector<AuthQuestFragment> {
  private final Provider<CandidateSource> candidateSourceProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public AuthQuestFragment_MembersInjector(Provider<CandidateSource> candidateSourceProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.candidateSourceProvider = candidateSourceProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  public static MembersInjector<AuthQuestFragment> create(
      Provider<CandidateSource> candidateSourceProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new AuthQuestFragment_MembersInjector(candidateSourceProvider, appPreferenceProvider);
  }

  @Override
  public void injectMembers(AuthQuestFragment instance) {
    // Deferring CandidateSource means an exception from its provider surfaces at first use inside
    // the fragment, not when members are injected.
    injectCandidateSource(instance, DoubleCheck.lazy(candidateSourceProvider));
    injectAppPreference(instance, appPreferenceProvider.get());
  }

  public static void injectCandidateSource(AuthQuestFragment instance,
      Lazy<CandidateSource> candidateSource) {
    instance.candidateSource = candidateSource;
  }

  public static void injectAppPreference(AuthQuestFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }
}
