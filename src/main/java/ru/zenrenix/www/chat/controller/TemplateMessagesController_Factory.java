/*
 * Creates TemplateMessagesController objects for a Dagger graph. The template messages network and
 * a TemplateMessagesSync are passed to the constructor, and the user source is injected afterward
 * through BaseSimpleController_MembersInjector. Each get() call asks all three providers for
 * values.
 */
package ru.zenrenix.www.chat.controller;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.chat.TemplateMessagesSync;
import ru.zenrenix.www.core.data.network.templatemessage.TemplateMessagesNetwork;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class TemplateMessagesController_Factory implements Factory<TemplateMessagesController> {
  private final Provider<TemplateMessagesNetwork> templateMessagesNetworkProvider;

  /**
   * The sync object comes from this provider. Whether it is shared with other users of
   * TemplateMessagesSync depends on the provider given to create().
   */
  private final Provider<TemplateMessagesSync> templateMessagesSyncProvider;

  private final Provider<UserSource> userSourceProvider;

  public TemplateMessagesController_Factory(
      Provider<TemplateMessagesNetwork> templateMessagesNetworkProvider,
      Provider<TemplateMessagesSync> templateMessagesSyncProvider,
      Provider<UserSource> userSourceProvider) {
    this.templateMessagesNetworkProvider = templateMessagesNetworkProvider;
    this.templateMessagesSyncProvider = templateMessagesSyncProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public TemplateMessagesController get() {
    // Only the network and sync objects are constructor arguments, in this order, matching
    // newInstance.
    TemplateMessagesController instance = newInstance(templateMessagesNetworkProvider.get(), templateMessagesSyncProvider.get());
    // Must run before the instance is returned, or the controller would lack the user source
    // declared in its BaseSimpleController part.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  public static TemplateMessagesController_Factory create(
      Provider<TemplateMessagesNetwork> templateMessagesNetworkProvider,
      Provider<TemplateMessagesSync> templateMessagesSyncProvider,
      Provider<UserSource> userSourceProvider) {
    return new TemplateMessagesController_Factory(templateMessagesNetworkProvider, templateMessagesSyncProvider, userSourceProvider);
  }

  /**
   * Runs the constructor only, with no user source injection.
   */
  public static TemplateMessagesController newInstance(
      TemplateMessagesNetwork templateMessagesNetwork, TemplateMessagesSync templateMessagesSync) {
    return new TemplateMessagesController(templateMessagesNetwork, templateMessagesSync);
  }
}
