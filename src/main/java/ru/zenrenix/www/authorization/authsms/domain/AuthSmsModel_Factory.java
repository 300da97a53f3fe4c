/*
 * Supplies AuthSmsModel instances to dependency injection. get resolves the scheduler holder and
 * the SMS repository from their providers and passes both to newInstance, which calls the
 * constructor. No model is retained, so each get returns a fresh one.
 */
package ru.zenrenix.www.authorization.authsms.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.authorization.authsms.data.AuthSmsRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;

public final class AuthSmsModel_Factory implements Factory<AuthSmsModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  /**
   * This provider is typed by the AuthSmsRepository interface, so the model receives whatever
   * implementation the graph binds to it.
   */
  private final Provider<AuthSmsRepository> repositoryProvider;

  public AuthSmsModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<AuthSmsRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthSmsModel get() {
    return newInstance(schedulersProvider.get(), repositoryProvider.get());
  }

  public static AuthSmsModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<AuthSmsRepository> repositoryProvider) {
    return new AuthSmsModel_Factory(schedulersProvider, repositoryProvider);
  }

  public static AuthSmsModel newInstance(RxSchedulers schedulers, AuthSmsRepository repository) {
    return new AuthSmsModel(schedulers, repository);
  }
}
