package ru.zenrenix.www.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.chat.ChatNetwork;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;

/**
 * Sets the two injected fields of CrewsListFragment from their providers.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CrewsListFragment_MembersInjector implements MembersInjector<CrewsListFragment> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<ChatNetwork> chatNetworkProvider;

  public CrewsListFragment_MembersInjector(Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<ChatNetwork> chatNetworkProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.chatNetworkProvider = chatNetworkProvider;
  }

  public static MembersInjector<CrewsListFragment> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<ChatNetwork> chatNetworkProvider) {
    return new CrewsListFragment_MembersInjector(mainActivityRouterProvider, chatNetworkProvider);
  }

  @Override
  public void injectMembers(CrewsListFragment instance) {
    // Each provider is queried once per injection, in declaration order; whether the same instance
    // comes back depends on the provider's scope.
    injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    injectChatNetwork(instance, chatNetworkProvider.get());
  }

  // The field name in the annotation must match CrewsListFragment; renaming the field means
  // rebuilding this injector.
  @InjectedFieldSignature("ru.zenrenix.www.ui.CrewsListFragment.mainActivityRouter")
  public static void injectMainActivityRouter(CrewsListFragment instance,
      MainActivityRouter mainActivityRouter) {
    // Direct field write, which is why the field cannot be private.
    instance.mainActivityRouter = mainActivityRouter;
  }

  @InjectedFieldSignature("ru.zenrenix.www.ui.CrewsListFragment.chatNetwork")
  public static void injectChatNetwork(CrewsListFragment instance, ChatNetwork chatNetwork) {
    instance.chatNetwork = chatNetwork;
  }
}
