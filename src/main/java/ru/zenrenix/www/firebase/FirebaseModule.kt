/*
 * Wires the FCM data layer for Dagger. The two binds hand out FcmNetworkSourceImpl and
 * FcmRepositoryImpl wherever FcmNetworkSource or FcmRepository is requested. The companion
 * supplies WorkManager and a Retrofit-built FcmNetworkApi. With DisableInstallInCheck, Hilt does
 * not require an InstallIn annotation, so this module works only where another module or component
 * includes it.
 */
package ru.zenrenix.www.firebase

import android.content.Context
import androidx.work.WorkManager
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.migration.DisableInstallInCheck
import javax.inject.Singleton
import retrofit2.Retrofit
import ru.zenrenix.www.firebase.fcm.service.data.FcmRepository
import ru.zenrenix.www.firebase.fcm.service.data.FcmRepositoryImpl
import ru.zenrenix.www.firebase.fcm.service.data.network.FcmNetworkApi
import ru.zenrenix.www.firebase.fcm.service.data.network.FcmNetworkSource
import ru.zenrenix.www.firebase.fcm.service.data.network.FcmNetworkSourceImpl

@Module
@DisableInstallInCheck
interface FirebaseModule {

    @Binds
    fun bindFcmNetworkSource(fcmNetworkSourceImpl: FcmNetworkSourceImpl): FcmNetworkSource

    @Binds
    fun bindFcmRepository(fcmRepositoryImpl: FcmRepositoryImpl): FcmRepository

    companion object {

        @Provides
        fun provideWorkManager(@ApplicationContext context: Context): WorkManager =
            WorkManager.getInstance(context)

        /**
         * Singleton scope makes Retrofit build the API proxy once per component rather than on
         * every injection.
         */
        @Provides
        @Singleton
        fun provideFcmNetworkApi(retrofit: Retrofit): FcmNetworkApi =
            retrofit.create(FcmNetworkApi::class.java)
    }
}
