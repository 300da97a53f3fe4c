/*
 * Completes a MessagePreferencesFragment by writing seven dependencies into its fields: a
 * RouterMediator, a UserSource, a SystemMessageDao and four chat DAOs for operator, drivers,
 * driver and client. The injector holds one provider per field from construction. Each
 * injectMembers call asks every provider for a value in a fixed order and passes it to the static
 * setter for that field. The setters are public and static, so each can also be called on its own
 * without the providers.
 */
package ru.zenrenix.www.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao;
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao;
import ru.zenrenix.www.core.data.database.dao.systemmessage.SystemMessageDao;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;

public final class MessagePreferencesFragment_MembersInjector implements MembersInjector<MessagePreferencesFragment> {
  private final Provider<RouterMediator> routerMediatorProvider;

  private final Provider<UserSource> userSourceProvider;

  private final Provider<SystemMessageDao> systemMessageDaoProvider;

  private final Provider<ChatOperatorDao> chatOperatorDaoProvider;

  /**
   * ChatDriversDao and ChatDriverDao are distinct types with their own providers and fields;
   * because the Provider type arguments differ, swapping these two in the constructor or create
   * would not compile.
   */
  private final Provider<ChatDriversDao> chatDriversDaoProvider;

  private final Provider<ChatDriverDao> chatDriverDaoProvider;

  private final Provider<ChatClientDao> chatClientDaoProvider;

  /**
   * Only stores the providers; none of them is called here.
   */
  public MessagePreferencesFragment_MembersInjector(Provider<RouterMediator> routerMediatorProvider,
      Provider<UserSource> userSourceProvider,
      Provider<SystemMessageDao> systemMessageDaoProvider,
      Provider<ChatOperatorDao> chatOperatorDaoProvider,
      Provider<ChatDriversDao> chatDriversDaoProvider,
      Provider<ChatDriverDao> chatDriverDaoProvider,
      Provider<ChatClientDao> chatClientDaoProvider) {
    this.routerMediatorProvider = routerMediatorProvider;
    this.userSourceProvider = userSourceProvider;
    this.systemMessageDaoProvider = systemMessageDaoProvider;
    this.chatOperatorDaoProvider = chatOperatorDaoProvider;
    this.chatDriversDaoProvider = chatDriversDaoProvider;
    this.chatDriverDaoProvider = chatDriverDaoProvider;
    this.chatClientDaoProvider = chatClientDaoProvider;
  }

  /**
   * Takes the same seven providers in the same order as the constructor and forwards them
   * unchanged.
   */
  public static MembersInjector<MessagePreferencesFragment> create(
      Provider<RouterMediator> routerMediatorProvider, Provider<UserSource> userSourceProvider,
      Provider<SystemMessageDao> systemMessageDaoProvider,
      Provider<ChatOperatorDao> chatOperatorDaoProvider,
      Provider<ChatDriversDao> chatDriversDaoProvider,
      Provider<ChatDriverDao> chatDriverDaoProvider,
      Provider<ChatClientDao> chatClientDaoProvider) {
    return new MessagePreferencesFragment_MembersInjector(routerMediatorProvider, userSourceProvider, systemMessageDaoProvider, chatOperatorDaoProvider, chatDriversDaoProvider, chatDriverDaoProvider, chatClientDaoProvider);
  }

  @Override
  public void injectMembers(MessagePreferencesFragment instance) {
    // Each line fetches and then assigns, so a failure part-way leaves the earlier fields set on
    // the fragment and the later ones untouched.
    injectRouterMediator(instance, routerMediatorProvider.get());
    injectUserSource(instance, userSourceProvider.get());
    injectSystemMessageDao(instance, systemMessageDaoProvider.get());
    injectChatOperatorDao(instance, chatOperatorDaoProvider.get());
    injectChatDriversDao(instance, chatDriversDaoProvider.get());
    injectChatDriverDao(instance, chatDriverDaoProvider.get());
    injectChatClientDao(instance, chatClientDaoProvider.get());
  }

  /**
   * Direct assignment with no checks; a null value is stored as given, and a later call replaces
   * an earlier one.
   */
  public static void injectRouterMediator(MessagePreferencesFragment instance,
      RouterMediator routerMediator) {
    instance.routerMediator = routerMediator;
  }

  public static void injectUserSource(MessagePreferencesFragment instance, UserSource userSource) {
    instance.userSource = userSource;
  }

  public static void injectSystemMessageDao(MessagePreferencesFragment instance,
      SystemMessageDao systemMessageDao) {
    instance.systemMessageDao = systemMessageDao;
  }

  public static void injectChatOperatorDao(MessagePreferencesFragment instance,
      ChatOperatorDao chatOperatorDao) {
    instance.chatOperatorDao = chatOperatorDao;
  }

  public static void injectChatDriversDao(MessagePreferencesFragment instance,
      ChatDriversDao chatDriversDao) {
    instance.chatDriversDao = chatDriversDao;
  }

  public static void injectChatDriverDao(MessagePreferencesFragment instance,
      ChatDriverDao chatDriverDao) {
    instance.chatDriverDao = chatDriverDao;
  }

  public static void injectChatClientDao(MessagePreferencesFragment instance,
      ChatClientDao chatClientDao) {
    // The last of the seven setters. A new injected field in MessagePreferencesFragment needs its
    // own setter and a call in injectMembers, or injectMembers never sets it.
    instance.chatClientDao = chatClientDao;
  }
}
