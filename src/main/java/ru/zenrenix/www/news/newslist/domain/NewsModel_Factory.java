/*
 * Supplies NewsModel objects to Dagger. The factory holds providers for RxSchedulers and
 * NewsRepository. On every call, get() pulls one value from each and passes them, schedulers
 * first, to newInstance, which runs the NewsModel constructor.
 */
package ru.zenrenix.www.news.newslist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.news.newslist.data.NewsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsModel_Factory implements Factory<NewsModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<NewsRepository> repositoryProvider;

  public NewsModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsModel get() {
    // Nothing is cached, so each get() builds a new NewsModel from whatever the providers return
    // at that moment.
    return newInstance(schedulersProvider.get(), repositoryProvider.get());
  }

  public static NewsModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new NewsModel_Factory(schedulersProvider, repositoryProvider);
  }

  public static NewsModel newInstance(RxSchedulers schedulers, NewsRepository repository) {
    return new NewsModel(schedulers, repository);
  }
}
