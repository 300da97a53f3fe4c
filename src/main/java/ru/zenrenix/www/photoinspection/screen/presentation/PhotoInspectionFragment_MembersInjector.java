/*
 * Injects a PhotoInspectionFragment's dependencies. injectMembers first fills the members the
 * fragment shares with its base fragment through BaseFragment_MembersInjector, then sets the
 * fragment's own appPreference field. The main activity router and the app preference are resolved
 * once, at injection time. The router and presenter providers are handed over as providers, so the
 * fragment can obtain those objects later, when it asks for them.
 */
package ru.zenrenix.www.photoinspection.screen.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.presentation.BaseFragment_MembersInjector;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class PhotoInspectionFragment_MembersInjector implements MembersInjector<PhotoInspectionFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  /**
   * Kept as a provider and handed on unresolved, unlike the main activity router, which is
   * resolved immediately in injectMembers.
   */
  private final Provider<RouterMediator> routerProvider;

  private final Provider<PhotoInspectionPresenter> presenterProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  public PhotoInspectionFragment_MembersInjector(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider,
      Provider<PhotoInspectionPresenter> presenterProvider,
      Provider<AppPreference> appPreferenceProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferenceProvider = appPreferenceProvider;
  }

  public static MembersInjector<PhotoInspectionFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider,
      Provider<PhotoInspectionPresenter> presenterProvider,
      Provider<AppPreference> appPreferenceProvider) {
    return new PhotoInspectionFragment_MembersInjector(mainActivityRouterProvider, routerProvider, presenterProvider, appPreferenceProvider);
  }

  /**
   * The base-class members are filled before appPreference. All four are set before injectMembers
   * returns, so the fragment can rely on them once injection has run.
   */
  @Override
  public void injectMembers(PhotoInspectionFragment instance) {
    BaseFragment_MembersInjector.injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    // Passing the providers themselves defers creating the router and presenter until the fragment
    // calls get() on them.
    BaseFragment_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    injectAppPreference(instance, appPreferenceProvider.get());
  }

  /**
   * Assigns the field directly, so appPreference must not be private in PhotoInspectionFragment.
   * The method is public and static so other injectors can reuse it.
   */
  public static void injectAppPreference(PhotoInspectionFragment instance,
      AppPreference appPreference) {
    instance.appPreference = appPreference;
  }
}
