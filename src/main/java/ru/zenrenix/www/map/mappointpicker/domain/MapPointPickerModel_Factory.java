/*
 * Supplies MapPointPickerModel instances by resolving schedulers, a MapPoint and a picker
 * repository from providers and passing them to the model constructor. create wraps the providers
 * once, and get resolves them on every call through newInstance.
 */
package ru.zenrenix.www.map.mappointpicker.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.domain.RxSchedulers;
import ru.zenrenix.www.core.domain.map.MapPoint;
import ru.zenrenix.www.map.mappointpicker.data.MapPointPickerRepository;

public final class MapPointPickerModel_Factory implements Factory<MapPointPickerModel> {
  private final Provider<RxSchedulers> schedulersProvider;

  /**
   * The MapPoint is injected as a value, so the model receives whatever point this provider yields
   * at the moment get is called.
   */
  private final Provider<MapPoint> mapPointProvider;

  private final Provider<MapPointPickerRepository> repositoryProvider;

  public MapPointPickerModel_Factory(Provider<RxSchedulers> schedulersProvider,
      Provider<MapPoint> mapPointProvider, Provider<MapPointPickerRepository> repositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.mapPointProvider = mapPointProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MapPointPickerModel get() {
    return newInstance(schedulersProvider.get(), mapPointProvider.get(), repositoryProvider.get());
  }

  public static MapPointPickerModel_Factory create(Provider<RxSchedulers> schedulersProvider,
      Provider<MapPoint> mapPointProvider, Provider<MapPointPickerRepository> repositoryProvider) {
    return new MapPointPickerModel_Factory(schedulersProvider, mapPointProvider, repositoryProvider);
  }

  /**
   * The argument order mirrors the constructor: schedulers, then point, then repository.
   */
  public static MapPointPickerModel newInstance(RxSchedulers schedulers, MapPoint mapPoint,
      MapPointPickerRepository repository) {
    return new MapPointPickerModel(schedulers, mapPoint, repository);
  }
}
