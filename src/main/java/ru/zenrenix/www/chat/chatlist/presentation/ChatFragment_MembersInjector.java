/*
 * Fills the dependency fields of a ChatFragment after the fragment already exists. injectMembers
 * first fills the fields the fragment shares with BaseFragment, then its own application, map
 * navigator and chat opponent fields. It resolves the main activity router at injection time. For
 * the router and presenter it hands the Provider objects themselves to the fragment, so the
 * fragment decides when to ask them for a value. Each injectMembers call asks the other providers
 * once for a new value.
 */
package ru.zenrenix.www.chat.chatlist.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.BaseFragment_MembersInjector;
import ru.zenrenix.www.core.presentation.TMDApplication;
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediator;
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  /**
   * Despite its name, it supplies a RouterMediator. It is passed to the base fragment as a
   * Provider, not resolved here.
   */
  private final Provider<RouterMediator> routerProvider;

  /**
   * Passed on as a Provider, so creating the ChatPresenter is left to the fragment's own get()
   * calls rather than done during injection.
   */
  private final Provider<ChatPresenter> presenterProvider;

  private final Provider<TMDApplication> applicationProvider;

  private final Provider<MapNavigatorDelegate> mapNavigatorProvider;

  private final Provider<ParcelableChatOpponent> chatOpponentProvider;

  public ChatFragment_MembersInjector(Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<ChatPresenter> presenterProvider,
      Provider<TMDApplication> applicationProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider,
      Provider<ParcelableChatOpponent> chatOpponentProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.applicationProvider = applicationProvider;
    this.mapNavigatorProvider = mapNavigatorProvider;
    this.chatOpponentProvider = chatOpponentProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<RouterMediator> routerProvider, Provider<ChatPresenter> presenterProvider,
      Provider<TMDApplication> applicationProvider,
      Provider<MapNavigatorDelegate> mapNavigatorProvider,
      Provider<ParcelableChatOpponent> chatOpponentProvider) {
    return new ChatFragment_MembersInjector(mainActivityRouterProvider, routerProvider, presenterProvider, applicationProvider, mapNavigatorProvider, chatOpponentProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // This is the only base-class dependency resolved now; its current value is stored, not its
    // provider.
    BaseFragment_MembersInjector.injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    // Passes the provider itself, with no get(), so injection does not create a RouterMediator.
    BaseFragment_MembersInjector.injectRouterProvider(instance, routerProvider);
    BaseFragment_MembersInjector.injectPresenterProvider(instance, presenterProvider);
    // The three fields below belong to ChatFragment itself and are set through this class's own
    // static helpers after the base-class fields.
    injectApplication(instance, applicationProvider.get());
    injectMapNavigator(instance, mapNavigatorProvider.get());
    // Whatever value the chat opponent provider gives at this moment is stored. A fragment
    // injected again gets a new call to that provider.
    injectChatOpponent(instance, chatOpponentProvider.get());
  }

  /**
   * These helpers assign the fragment's fields directly, so those fields must be visible from this
   * package; the helpers can also be called alone to set one field.
   */
  public static void injectApplication(ChatFragment instance, TMDApplication application) {
    instance.application = application;
  }

  public static void injectMapNavigator(ChatFragment instance,
      MapNavigatorDelegate mapNavigator) {
    instance.mapNavigator = mapNavigator;
  }

  public static void injectChatOpponent(ChatFragment instance, ParcelableChatOpponent chatOpponent) {
    instance.chatOpponent = chatOpponent;
  }
}
