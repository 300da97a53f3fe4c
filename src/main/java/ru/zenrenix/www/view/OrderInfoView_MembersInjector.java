/*
 * Dagger members injector for OrderInfoView. It holds one provider per injected field, and
 * injectMembers asks each provider for a value and writes it straight into the view's
 * mainActivityRouter and mapNavigator fields. The static inject methods let either field be set on
 * its own with a value already at hand.
 */
package ru.zenrenix.www.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;

public final class OrderInfoView_MembersInjector implements MembersInjector<OrderInfoView> {
    private final Provider<MainActivityRouter> mainActivityRouterProvider;

    private final Provider<MapNavigatorDelegate> mapNavigatorProvider;

    public OrderInfoView_MembersInjector(Provider<MainActivityRouter> mainActivityRouterProvider, Provider<MapNavigatorDelegate> mapNavigatorProvider) {
        this.mainActivityRouterProvider = mainActivityRouterProvider;
        this.mapNavigatorProvider = mapNavigatorProvider;
    }

    public static MembersInjector<OrderInfoView> create(Provider<MainActivityRouter> mainActivityRouterProvider,
                                                        Provider<MapNavigatorDelegate> mapNavigatorProvider) {
        return new OrderInfoView_MembersInjector(mainActivityRouterProvider, mapNavigatorProvider);
    }

    @Override
    public void injectMembers(OrderInfoView instance) {
        // The router is set before the map navigator. The fields are assigned directly, so they
        // cannot be private in OrderInfoView.
        injectMainActivityRouter(instance, mainActivityRouterProvider.get());
        injectMapNavigator(instance, mapNavigatorProvider.get());
    }

    public static void injectMainActivityRouter(OrderInfoView instance, MainActivityRouter mainActivityRouter) {
        instance.mainActivityRouter = mainActivityRouter;
    }

    public static void injectMapNavigator(OrderInfoView instance, MapNavigatorDelegate mapNavigator) {
        instance.mapNavigator = mapNavigator;
    }
}
