/*
 * Fills three dependencies into a BaseFragment by assigning its fields directly.
 * mainActivityRouter is resolved from its provider at injection time. The router and presenter
 * fields receive Provider objects, so the fragment decides when to obtain those instances. The
 * static inject methods let each field be set separately. create only stores providers for later
 * use.
 */
package ru.zenrenix.www.core.presentation;

import android.os.Parcelable;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class BaseFragment_MembersInjector<VB extends ViewBinding, S, PS extends Parcelable, P extends BasePresenter<S, ?, ?>> implements MembersInjector<BaseFragment<VB, S, PS, P>> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<RouterMediator> routerProvider;

  private final Provider<P> presenterProvider;

  public BaseFragment_MembersInjector(Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<P> presenterProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <VB extends ViewBinding, S, PS extends Parcelable, P extends BasePresenter<S, ?, ?>> MembersInjector<BaseFragment<VB, S, PS, P>> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<P> presenterProvider) {
    return new BaseFragment_MembersInjector<VB, S, PS, P>(mainActivityRouterProvider, routerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<VB, S, PS, P> instance) {
    // The only provider called during injection; any error from building the router therefore
    // appears while injectMembers runs.
    injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    injectRouterProvider(instance, routerProvider);
    // Stores the provider itself, so each get call made by the fragment depends on the scope
    // configured for P.
    injectPresenterProvider(instance, presenterProvider);
  }

  public static <VB extends ViewBinding, S, PS extends Parcelable, P extends BasePresenter<S, ?, ?>> void injectMainActivityRouter(
      BaseFragment<VB, S, PS, P> instance, MainActivityRouter mainActivityRouter) {
    instance.mainActivityRouter = mainActivityRouter;
  }

  public static <VB extends ViewBinding, S, PS extends Parcelable, P extends BasePresenter<S, ?, ?>> void injectRouterProvider(
      BaseFragment<VB, S, PS, P> instance, Provider<RouterMediator> routerProvider) {
    instance.routerProvider = routerProvider;
  }

  public static <VB extends ViewBinding, S, PS extends Parcelable, P extends BasePresenter<S, ?, ?>> void injectPresenterProvider(
      BaseFragment<VB, S, PS, P> instance, Provider<P> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
