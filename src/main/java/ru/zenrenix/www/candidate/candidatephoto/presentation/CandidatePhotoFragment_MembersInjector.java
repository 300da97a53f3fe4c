/*
 * Fills the injectable fields of a CandidatePhotoFragment: injectMembers delegates the three
 * base-fragment members to the BaseFragment_MembersInjector helpers, then sets the fragment's own
 * appPreference field. create() and the constructor only store the four providers.
 */
package ru.zenrenix.www.candidate.candidatephoto.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.presentation.BaseFragment_MembersInjector;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class CandidatePhotoFragment_MembersInjector implements MembersInjector<CandidatePhotoFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerProvider;

  private final Provider<CandidatePhotoPresenter> presenterProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public CandidatePhotoFragment_MembersInjector(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<CandidatePhotoPresenter> presenterProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  public static MembersInjector<CandidatePhotoFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<CandidatePhotoPresenter> presenterProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new CandidatePhotoFragment_MembersInjector(mainActivityRouterProvider, routerProvider, presenterProvider, appPreferenceProvider);
  }

  @Override
  public void injectMembers(CandidatePhotoFragment instance) {
    // The main activity router is resolved now with get(), while the following two lines hand over
    // the Provider objects themselves. The fragment therefore obtains the RouterMediator and
    // presenter only when it asks for them, possibly well after injection.
    BaseFragment_MembersInjector.injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    BaseFragment_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    injectAppPreference(instance, appPreferenceProvider.get());
  }

  /**
   * Assigns the field directly, so appPreference must stay visible to this class in the same
   * package; making it private would break this line at compile time.
   */
  public static void injectAppPreference(CandidatePhotoFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }
}
