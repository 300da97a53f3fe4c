/*
 * Supplies PhotoInspectionRepository objects to Dagger from one PhotoInspectionNetwork provider.
 * create wraps the provider in a new factory. get() resolves the provider at call time and
 * forwards the network object through newInstance to the repository constructor, so no network
 * object is fetched before the first request.
 */
package ru.zenrenix.www.core.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork;

public final class PhotoInspectionRepository_Factory implements Factory<PhotoInspectionRepository> {
  private final Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider;

  public PhotoInspectionRepository_Factory(
      Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider) {
    this.photoInspectionNetworkProvider = photoInspectionNetworkProvider;
  }

  @Override
  public PhotoInspectionRepository get() {
    return newInstance(photoInspectionNetworkProvider.get());
  }

  public static PhotoInspectionRepository_Factory create(
      Provider<PhotoInspectionNetwork> photoInspectionNetworkProvider) {
    return new PhotoInspectionRepository_Factory(photoInspectionNetworkProvider);
  }

  public static PhotoInspectionRepository newInstance(
      PhotoInspectionNetwork photoInspectionNetwork) {
    return new PhotoInspectionRepository(photoInspectionNetwork);
  }
}
