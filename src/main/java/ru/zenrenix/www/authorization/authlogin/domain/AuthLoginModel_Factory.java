/*
 * Supplies AuthLoginModel instances to dependency injection. get resolves the scheduler holder and
 * the login repository from their providers and passes both to newInstance, which calls the
 * constructor. No instance is kept, so each get returns a new model.
 */
package ru.zenrenix.www.authorization.authlogin.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.authorization.authlogin.data.AuthLoginRepository;
import ru.zenrenix.www.core.domain.RxSchedulers;

public final class AuthLoginModel_Factory implements Factory<AuthLoginModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<AuthLoginRepository> repositoryProvider;

  public AuthLoginModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<AuthLoginRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthLoginModel get() {
    // Schedulers are resolved before the repository, matching the constructor order.
    return newInstance(schedulersProvider.get(), repositoryProvider.get());
  }

  public static AuthLoginModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<AuthLoginRepository> repositoryProvider) {
    return new AuthLoginModel_Factory(schedulersProvider, repositoryProvider);
  }

  /**
   * Usable without providers when the schedulers and the repository are already resolved.
   */
  public static AuthLoginModel newInstance(RxSchedulers schedulers,
      AuthLoginRepository repository) {
    return new AuthLoginModel(schedulers, repository);
  }
}
