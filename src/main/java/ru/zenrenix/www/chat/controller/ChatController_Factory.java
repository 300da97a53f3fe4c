/*
 * Creates ChatController objects for a Dagger graph. Of its eleven providers, ten supply
 * constructor arguments: the context, the four chat DAOs, the operator, driver and client DAOs,
 * the chat network and app preferences. The user source is set afterward through
 * BaseSimpleController_MembersInjector. Each get() call asks every provider for a value, then
 * constructs the controller and injects it. create() only stores the providers, and newInstance()
 * only runs the constructor.
 */
package ru.zenrenix.www.chat.controller;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.ClientDao;
import ru.zenrenix.www.core.data.database.dao.DriverDao;
import ru.zenrenix.www.core.data.database.dao.OperatorDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao;
import ru.zenrenix.www.core.data.network.chat.ChatNetwork;
import ru.zenrenix.www.core.data.preferences.AppPreference;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController_MembersInjector;

public final class ChatController_Factory implements Factory<ChatController> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatOperatorDao> chatOperatorDaoProvider;

  private final Provider<ChatDriversDao> chatDriversDaoProvider;

  private final Provider<ChatDriverDao> chatDriverDaoProvider;

  private final Provider<ChatClientDao> chatClientDaoProvider;

  private final Provider<OperatorDao> operatorDaoProvider;

  private final Provider<DriverDao> driverDaoProvider;

  private final Provider<ClientDao> clientDaoProvider;

  private final Provider<ChatNetwork> chatNetworkProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  /**
   * This is the only provider whose value is not a constructor argument; get() uses it only after
   * the controller has been built.
   */
  private final Provider<UserSource> userSourceProvider;

  public ChatController_Factory(Provider<Context> contextProvider,
      Provider<ChatOperatorDao> chatOperatorDaoProvider,
      Provider<ChatDriversDao> chatDriversDaoProvider,
      Provider<ChatDriverDao> chatDriverDaoProvider,
      Provider<ChatClientDao> chatClientDaoProvider,
      Provider<OperatorDao> operatorDaoProvider, Provider<DriverDao> driverDaoProvider,
      Provider<ClientDao> clientDaoProvider, Provider<ChatNetwork> chatNetworkProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<UserSource> userSourceProvider) {
    this.contextProvider = contextProvider;
    this.chatOperatorDaoProvider = chatOperatorDaoProvider;
    this.chatDriversDaoProvider = chatDriversDaoProvider;
    this.chatDriverDaoProvider = chatDriverDaoProvider;
    this.chatClientDaoProvider = chatClientDaoProvider;
    this.operatorDaoProvider = operatorDaoProvider;
    this.driverDaoProvider = driverDaoProvider;
    this.clientDaoProvider = clientDaoProvider;
    this.chatNetworkProvider = chatNetworkProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.userSourceProvider = userSourceProvider;
  }

  @Override
  public ChatController get() {
    // The arguments are positional and must stay in the same order as newInstance's parameters.
    // Chat operator, drivers, driver and client DAOs come before the plain operator, driver and
    // client DAOs. Swapping two DAOs of different types will not compile, but changing the
    // constructor means changing this line too.
    ChatController instance = newInstance(contextProvider.get(), chatOperatorDaoProvider.get(), chatDriversDaoProvider.get(), chatDriverDaoProvider.get(), chatClientDaoProvider.get(), operatorDaoProvider.get(), driverDaoProvider.get(), clientDaoProvider.get(), chatNetworkProvider.get(), appPreferenceProvider.get());
    // Sets the user source declared by the BaseSimpleController part. Until this runs, the new
    // controller has none, so it must come before the instance is returned.
    BaseSimpleController_MembersInjector.injectUserSource(instance, userSourceProvider.get());
    return instance;
  }

  /**
   * Does not call any provider; values are requested only when get() runs.
   */
  public static ChatController_Factory create(Provider<Context> contextProvider,
      Provider<ChatOperatorDao> chatOperatorDaoProvider,
      Provider<ChatDriversDao> chatDriversDaoProvider,
      Provider<ChatDriverDao> chatDriverDaoProvider,
      Provider<ChatClientDao> chatClientDaoProvider,
      Provider<OperatorDao> operatorDaoProvider, Provider<DriverDao> driverDaoProvider,
      Provider<ClientDao> clientDaoProvider, Provider<ChatNetwork> chatNetworkProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<UserSource> userSourceProvider) {
    return new ChatController_Factory(contextProvider, chatOperatorDaoProvider, chatDriversDaoProvider, chatDriverDaoProvider, chatClientDaoProvider, operatorDaoProvider, driverDaoProvider, clientDaoProvider, chatNetworkProvider, appPreferenceProvider, userSourceProvider);
  }

  /**
   * Skips user source injection, so a controller made here directly lacks that field until it is
   * injected separately.
   */
  public static ChatController newInstance(Context context, ChatOperatorDao chatOperatorDao,
      ChatDriversDao chatDriversDao, ChatDriverDao chatDriverDao,
      ChatClientDao chatClientDao, OperatorDao operatorDao, DriverDao driverDao,
      ClientDao clientDao, ChatNetwork chatNetwork, AppPreference appPreference) {
    return new ChatController(context, chatOperatorDao, chatDriversDao, chatDriverDao, chatClientDao, operatorDao, driverDao, clientDao, chatNetwork, appPreference);
  }
}
