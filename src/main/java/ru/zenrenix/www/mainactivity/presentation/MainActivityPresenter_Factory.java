/*
 * Creates a MainActivityPresenter for Dagger from a single MainActivityInteractor provider. get()
 * resolves the interactor and passes it to newInstance, while create wraps a provider without
 * resolving it.
 */
package ru.zenrenix.www.mainactivity.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.mainactivity.domain.MainActivityInteractor;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  private final Provider<MainActivityInteractor> interactorProvider;

  public MainActivityPresenter_Factory(Provider<MainActivityInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MainActivityPresenter get() {
    // Builds a new presenter on each call; whether the interactor is shared depends on that
    // provider's scoping.
    return newInstance(interactorProvider.get());
  }

  public static MainActivityPresenter_Factory create(
      Provider<MainActivityInteractor> interactorProvider) {
    return new MainActivityPresenter_Factory(interactorProvider);
  }

  public static MainActivityPresenter newInstance(MainActivityInteractor interactor) {
    return new MainActivityPresenter(interactor);
  }
}
