/*
 * Supplies NewsRepositoryImpl objects to Dagger. The factory keeps providers for UserSource and
 * NewsDao, and create() wraps them. On every call, get() asks each provider for a value and passes
 * both to newInstance, which runs the constructor.
 */
package ru.zenrenix.www.news.newslist.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.NewsDao;
import ru.zenrenix.www.core.data.usersource.UserSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsRepositoryImpl_Factory implements Factory<NewsRepositoryImpl> {
  private final Provider<UserSource> userSourceProvider;

  private final Provider<NewsDao> newsDaoProvider;

  public NewsRepositoryImpl_Factory(Provider<UserSource> userSourceProvider,
      Provider<NewsDao> newsDaoProvider) {
    this.userSourceProvider = userSourceProvider;
    this.newsDaoProvider = newsDaoProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    // Nothing is cached here: the providers are queried on every call, so each get() builds a new
    // repository.
    return newInstance(userSourceProvider.get(), newsDaoProvider.get());
  }

  public static NewsRepositoryImpl_Factory create(Provider<UserSource> userSourceProvider,
      Provider<NewsDao> newsDaoProvider) {
    return new NewsRepositoryImpl_Factory(userSourceProvider, newsDaoProvider);
  }

  public static NewsRepositoryImpl newInstance(UserSource userSource, NewsDao newsDao) {
    return new NewsRepositoryImpl(userSource, newsDao);
  }
}
