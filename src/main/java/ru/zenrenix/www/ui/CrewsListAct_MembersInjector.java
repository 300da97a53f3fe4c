/*
 * Fills CrewsListAct's two injected fields, the main activity router and the chat network, by
 * assigning them directly. create wraps the two providers in an injector. injectMembers asks each
 * provider for one value per call and writes it through the static per-field methods, which can
 * also be called on their own for a single field.
 */
package ru.zenrenix.www.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.zenrenix.www.core.data.network.chat.ChatNetwork;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CrewsListAct_MembersInjector implements MembersInjector<CrewsListAct> {
  private final Provider<MainActivityRouter> mainActivityRouterProvider;

  private final Provider<ChatNetwork> chatNetworkProvider;

  public CrewsListAct_MembersInjector(Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<ChatNetwork> chatNetworkProvider) {
    this.mainActivityRouterProvider = mainActivityRouterProvider;
    this.chatNetworkProvider = chatNetworkProvider;
  }

  public static MembersInjector<CrewsListAct> create(
      Provider<MainActivityRouter> mainActivityRouterProvider,
      Provider<ChatNetwork> chatNetworkProvider) {
    return new CrewsListAct_MembersInjector(mainActivityRouterProvider, chatNetworkProvider);
  }

  @Override
  public void injectMembers(CrewsListAct instance) {
    // The router is set first and the chat network second; CrewsListAct's click handling uses both
    // fields.
    injectMainActivityRouter(instance, mainActivityRouterProvider.get());
    injectChatNetwork(instance, chatNetworkProvider.get());
  }

  // The annotation names the exact field this method assigns.
  @InjectedFieldSignature("ru.zenrenix.www.ui.CrewsListAct.mainActivityRouter")
  public static void injectMainActivityRouter(CrewsListAct instance,
      MainActivityRouter mainActivityRouter) {
    instance.mainActivityRouter = mainActivityRouter;
  }

  // Writes the field directly, so the field must stay package-visible and non-private in
  // CrewsListAct.
  @InjectedFieldSignature("ru.zenrenix.www.ui.CrewsListAct.chatNetwork")
  public static void injectChatNetwork(CrewsListAct instance, ChatNetwork chatNetwork) {
    instance.chatNetwork = chatNetwork;
  }
}
