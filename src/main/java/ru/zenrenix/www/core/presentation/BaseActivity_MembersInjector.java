/*
 * Fills three dependencies into a BaseActivity by assigning its fields directly, one static inject
 * method per field. The router and presenter are stored as Provider objects, so the activity
 * itself decides when, and how often, to call get on them. The analytics sender is resolved once,
 * inside injectMembers. The three assignments are independent, so their order does not matter.
 * Each static method can also be called on its own to set a single field.
 */
package ru.zenrenix.www.core.presentation;

import android.os.Parcelable;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.analytics.AnalyticsSender;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class BaseActivity_MembersInjector<VB extends ViewBinding, S, PS extends Parcelable, P extends BasePresenter<S, ?, ?>> implements MembersInjector<BaseActivity<VB, S, PS, P>> {
  private final Provider<RouterMediator> routerProvider;

  private final Provider<P> presenterProvider;

  private final Provider<AnalyticsSender> bindMyTrackerStatSenderProvider;

  public BaseActivity_MembersInjector(Provider<RouterMediator> routerProvider,
      Provider<P> presenterProvider, Provider<AnalyticsSender> bindMyTrackerStatSenderProvider) {
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.bindMyTrackerStatSenderProvider = bindMyTrackerStatSenderProvider;
  }

  public static <VB extends ViewBinding, S, PS extends Parcelable, P extends BasePresenter<S, ?, ?>> MembersInjector<BaseActivity<VB, S, PS, P>> create(
      Provider<RouterMediator> routerProvider, Provider<P> presenterProvider,
      Provider<AnalyticsSender> bindMyTrackerStatSenderProvider) {
    // Stores the providers without calling them; nothing is resolved until injectMembers runs.
    return new BaseActivity_MembersInjector<VB, S, PS, P>(routerProvider, presenterProvider, bindMyTrackerStatSenderProvider);
  }

  @Override
  public void injectMembers(BaseActivity<VB, S, PS, P> instance) {
    injectRouterProvider(instance, routerProvider);
    injectPresenterProvider(instance, presenterProvider);
    // This is the only provider called during injection, so a failure in it surfaces here rather
    // than when the activity first sends a statistic.
    injectBindMyTrackerStatSender(instance, bindMyTrackerStatSenderProvider.get());
  }

  public static <VB extends ViewBinding, S, PS extends Parcelable, P extends BasePresenter<S, ?, ?>> void injectRouterProvider(
      BaseActivity<VB, S, PS, P> instance, Provider<RouterMediator> routerProvider) {
    // Writes the field directly, so routerProvider in BaseActivity must be visible from this
    // package, not private.
    instance.routerProvider = routerProvider;
  }

  public static <VB extends ViewBinding, S, PS extends Parcelable, P extends BasePresenter<S, ?, ?>> void injectPresenterProvider(
      BaseActivity<VB, S, PS, P> instance, Provider<P> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }

  public static <VB extends ViewBinding, S, PS extends Parcelable, P extends BasePresenter<S, ?, ?>> void injectBindMyTrackerStatSender(
      BaseActivity<VB, S, PS, P> instance, AnalyticsSender bindMyTrackerStatSender) {
    instance.bindMyTrackerStatSender = bindMyTrackerStatSender;
  }
}
