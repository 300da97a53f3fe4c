/*
 * Supplies RoadEventViewerModel instances by resolving schedulers, a road event id and a
 * repository from providers. On every get call it passes these values through newInstance to the
 * model constructor.
 */
package ru.zenrenix.www.map.roadeventviewer.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.map.roadeventviewer.data.RoadEventViewerRepository;

public final class RoadEventViewerModel_Factory implements Factory<RoadEventViewerModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  /**
   * The id arrives boxed as a Long, but newInstance takes a primitive long. A null from this
   * provider therefore throws NullPointerException during unboxing in get.
   */
  private final Provider<Long> roadEventIdProvider;

  private final Provider<RoadEventViewerRepository> repositoryProvider;

  public RoadEventViewerModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<Long> roadEventIdProvider, Provider<RoadEventViewerRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.roadEventIdProvider = roadEventIdProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RoadEventViewerModel get() {
    return newInstance(schedulersProvider.get(), roadEventIdProvider.get(), repositoryProvider.get());
  }

  public static RoadEventViewerModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<Long> roadEventIdProvider, Provider<RoadEventViewerRepository> repositoryProvider) {
    return new RoadEventViewerModel_Factory(schedulersProvider, roadEventIdProvider, repositoryProvider);
  }

  /**
   * Can be called directly when the id is already known, skipping the providers.
   */
  public static RoadEventViewerModel newInstance(RxSchedulers schedulers, long roadEventId,
      RoadEventViewerRepository repository) {
    return new RoadEventViewerModel(schedulers, roadEventId, repository);
  }
}
