/*
 * Creates MainMenuPresenter objects from a MainMenuInteractor provider; get asks the provider for
 * an interactor on each call and passes it to newInstance, so every call returns a new presenter.
 */
package ru.zenrenix.www.menu.mainmenu.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.menu.mainmenu.domain.MainMenuInteractor;

public final class MainMenuPresenter_Factory implements Factory<MainMenuPresenter> {
  private final Provider<MainMenuInteractor> interactorProvider;

  public MainMenuPresenter_Factory(Provider<MainMenuInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MainMenuPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static MainMenuPresenter_Factory create(Provider<MainMenuInteractor> interactorProvider) {
    return new MainMenuPresenter_Factory(interactorProvider);
  }

  /**
   * Usable without a factory when an interactor is already at hand.
   */
  public static MainMenuPresenter newInstance(MainMenuInteractor interactor) {
    return new MainMenuPresenter(interactor);
  }
}
