/*
 * Hilt module installed in the singleton component. It binds four interfaces to their
 * implementations as singletons and provides the router and three qualified strings that
 * CoreModule declares. It includes the core, database, location, Firebase and network modules, so
 * installing it brings all of them into the graph.
 */
package ru.zenrenix.www

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.zenrenix.www.analytics.MyTrackerStatSender
import ru.zenrenix.www.analytics.provider.AnalyticsProvider
import ru.zenrenix.www.analytics.provider.MyTrackerProvider
import ru.zenrenix.www.core.CoreModule
import ru.zenrenix.www.core.data.analytics.AnalyticsSender
import ru.zenrenix.www.core.data.database.DatabaseModule
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.core.presentation.bill.AppBill
import ru.zenrenix.www.core.presentation.navigation.RouterMediator
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl
import ru.zenrenix.www.firebase.FirebaseModule
import ru.zenrenix.www.location.LocationModule
import ru.zenrenix.www.service.AppBillImpl

@Module(includes = [CoreModule::class, DatabaseModule::class, LocationModule::class, FirebaseModule::class, NetworkModule::class])
@InstallIn(SingletonComponent::class)
interface AppModule {

    @Singleton
    @Binds
    fun bindAppPreference(appPreferenceImpl: AppPreferenceImpl): AppPreference

    @Singleton
    @Binds
    fun bindAnalyticsProvider(myTrackerProvider: MyTrackerProvider): AnalyticsProvider

    @Singleton
    @Binds
    fun bindMyTrackerStatSender(myTrackerStatSender: MyTrackerStatSender): AnalyticsSender

    @Singleton
    @Binds
    fun bindAppBill(appBillImpl: AppBillImpl): AppBill

    companion object {

        /**
         * RouterMediatorImpl is used as a Kotlin object, so each injection gets that same instance
         * without a scope.
         */
        @Provides
        fun provideRouterMediator(): RouterMediator = RouterMediatorImpl

        /**
         * This string and the app name come from resources of the application context, not of an
         * activity.
         */
        @Provides
        @CoreModule.YouTubeApiKey
        fun provideYouTubeApiKey(@ApplicationContext context: Context): String =
            context.getString(R.string.youtube_api_key)

        /**
         * Read from AppPreference, which reaches this method through bindAppPreference above.
         */
        @Provides
        @CoreModule.AppVersion
        fun provideAppVersion(appPreference: AppPreference): String = appPreference.resAppVersion

        @Provides
        @CoreModule.AppName
        fun provideAppName(@ApplicationContext context: Context): String =
            context.getString(R.string.app_name)
    }
}
