/*
 * Builds an ActivePollRepositoryImpl from three poll DAOs (types, variants, attributes) and an
 * ActivePollNetworkSource. get resolves the four providers in that order and forwards the values
 * to newInstance, which passes them to the constructor in the same order. create wraps the
 * providers so a component can keep the factory and ask it for a repository whenever one is
 * needed. No result is cached, so each get call yields a new repository with freshly fetched
 * dependencies.
 */
package ru.zenrenix.www.activepoll.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.activepoll.data.networksource.ActivePollNetworkSource;
import ru.zenrenix.www.core.data.database.dao.poll.PollAttributesDao;
import ru.zenrenix.www.core.data.database.dao.poll.PollTypesDao;
import ru.zenrenix.www.core.data.database.dao.poll.PollVariantsDao;

public final class ActivePollRepositoryImpl_Factory implements Factory<ActivePollRepositoryImpl> {
  private final Provider<PollTypesDao> pollTypesDaoProvider;

  private final Provider<PollVariantsDao> pollVariantsDaoProvider;

  private final Provider<PollAttributesDao> pollAttributesDaoProvider;

  private final Provider<ActivePollNetworkSource> networkSourcePollProvider;

  public ActivePollRepositoryImpl_Factory(Provider<PollTypesDao> pollTypesDaoProvider,
      Provider<PollVariantsDao> pollVariantsDaoProvider,
      Provider<PollAttributesDao> pollAttributesDaoProvider,
      Provider<ActivePollNetworkSource> networkSourcePollProvider) {
    this.pollTypesDaoProvider = pollTypesDaoProvider;
    this.pollVariantsDaoProvider = pollVariantsDaoProvider;
    this.pollAttributesDaoProvider = pollAttributesDaoProvider;
    this.networkSourcePollProvider = networkSourcePollProvider;
  }

  @Override
  public ActivePollRepositoryImpl get() {
    // Every argument has a distinct type, so reordering these provider calls would fail to compile
    // rather than silently swap dependencies.
    return newInstance(pollTypesDaoProvider.get(), pollVariantsDaoProvider.get(), pollAttributesDaoProvider.get(), networkSourcePollProvider.get());
  }

  public static ActivePollRepositoryImpl_Factory create(
      Provider<PollTypesDao> pollTypesDaoProvider,
      Provider<PollVariantsDao> pollVariantsDaoProvider,
      Provider<PollAttributesDao> pollAttributesDaoProvider,
      Provider<ActivePollNetworkSource> networkSourcePollProvider) {
    return new ActivePollRepositoryImpl_Factory(pollTypesDaoProvider, pollVariantsDaoProvider, pollAttributesDaoProvider, networkSourcePollProvider);
  }

  /**
   * Being static, newInstance lets a caller that already holds the DAOs and the network source
   * construct the repository without any providers.
   */
  public static ActivePollRepositoryImpl newInstance(PollTypesDao pollTypesDao,
      PollVariantsDao pollVariantsDao, PollAttributesDao pollAttributesDao,
      ActivePollNetworkSource networkSourcePoll) {
    return new ActivePollRepositoryImpl(pollTypesDao, pollVariantsDao, pollAttributesDao, networkSourcePoll);
  }
}
