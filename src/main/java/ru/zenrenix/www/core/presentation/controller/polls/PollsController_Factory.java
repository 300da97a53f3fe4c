/*
 * Builds PollsController objects for Dagger from a polls network and four DAOs covering poll
 * types, table versions, poll variants and poll attributes, then sets a user source on the result
 * through BaseSimpleController_MembersInjector. The constructor only stores six providers; get()
 * resolves all of them each time it runs and keeps no controller. create and newInstance are
 * static shortcuts, and newInstance builds a controller without the user source.
 */
package ru.zenrenix.www.core.presentation.controller.polls;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.TableVersionDao;
import ru.zenrenix.www.core.data.database.dao.poll.PollAttributesDao;
import ru.zenrenix.www.core.data.database.dao.poll.PollTypesDao;
import ru.zenrenix.www.core.data.database.dao.poll.PollVariantsDao;
import ru.zenrenix.www.core.data.network.polls.PollsNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class PollsController_Factory implements Factory<PollsController> {
  private final Provider<PollsNetwork> pollsNetworkProvider;

  private final Provider<PollTypesDao> pollTypesDaoProvider;

  private final Provider<TableVersionDao> tableVersionDaoProvider;

  private final Provider<PollVariantsDao> pollVariantsDaoProvider;

  private final Provider<PollAttributesDao> pollAttributesDaoProvider;

  private final Provider<UserSource> userSourceProvider;

  public PollsController_Factory(Provider<PollsNetwork> pollsNetworkProvider,
      Provider<PollTypesDao> pollTypesDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider,
      Provider<PollVariantsDao> pollVariantsDaoProvider,
      Provider<PollAttributesDao> pollAttributesDaoProvider,
      Provider<UserSource> userSourceProvider) {
    // No provider is called here, so a dependency that cannot be supplied shows up only when get()
    // runs.
    this.pollsNetworkProvider = pollsNetworkProvider;
    this.pollTypesDaoProvider = pollTypesDaoProvider;
    this.tableVersionDaoProvider = tableVersionDaoProvider;
    this.pollVariantsDaoProvider = pollVariantsDaoProvider;
    this.pollAttributesDaoProvider = pollAttributesDaoProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public PollsController get() {
    // The five providers are asked left to right in the constructor's parameter order: network,
    // poll types, table versions, poll variants, poll attributes. The user source is left for the
    // next line.
    PollsController instance = newInstance(pollsNetworkProvider.get(), pollTypesDaoProvider.get(), tableVersionDaoProvider.get(), pollVariantsDaoProvider.get(), pollAttributesDaoProvider.get());
    // Because this runs after the constructor returns, code in PollsController's constructor runs
    // before the user source is set.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static PollsController_Factory create(Provider<PollsNetwork> pollsNetworkProvider,
      Provider<PollTypesDao> pollTypesDaoProvider,
      Provider<TableVersionDao> tableVersionDaoProvider,
      Provider<PollVariantsDao> pollVariantsDaoProvider,
      Provider<PollAttributesDao> pollAttributesDaoProvider,
      Provider<UserSource> userSourceProvider) {
    return new PollsController_Factory(pollsNetworkProvider, pollTypesDaoProvider, tableVersionDaoProvider, pollVariantsDaoProvider, pollAttributesDaoProvider, userSourceProvider);
  }

  public static PollsController newInstance(PollsNetwork pollsNetwork, PollTypesDao pollTypesDao,
      TableVersionDao tableVersionDao, PollVariantsDao pollVariantsDao,
      PollAttributesDao pollAttributesDao) {
    return new PollsController(pollsNetwork, pollTypesDao, tableVersionDao, pollVariantsDao, pollAttributesDao);
  }
}
