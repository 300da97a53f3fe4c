/*
 * Builds a TmNavigatorActivityPresenter for Dagger. Each get() resolves a
 * TmNavigatorActivityInteractor from the stored provider and passes it to newInstance, which calls
 * the presenter's constructor.
 */
package ru.zenrenix.www.map.tmnavigatoractivity.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.map.tmnavigatoractivity.domain.TmNavigatorActivityInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TmNavigatorActivityPresenter_Factory implements Factory<TmNavigatorActivityPresenter> {
  private final Provider<TmNavigatorActivityInteractor> interactorProvider;

  public TmNavigatorActivityPresenter_Factory(
      Provider<TmNavigatorActivityInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TmNavigatorActivityPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static TmNavigatorActivityPresenter_Factory create(
      Provider<TmNavigatorActivityInteractor> interactorProvider) {
    return new TmNavigatorActivityPresenter_Factory(interactorProvider);
  }

  // Usable directly when the interactor is already in hand; it does no injection beyond the
  // constructor argument.
  public static TmNavigatorActivityPresenter newInstance(TmNavigatorActivityInteractor interactor) {
    return new TmNavigatorActivityPresenter(interactor);
  }
}
