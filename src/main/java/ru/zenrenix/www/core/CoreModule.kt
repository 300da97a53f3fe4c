/*
 * Dagger module that wires the core services, declared as an interface so abstract @Binds methods
 * can map each implementation to its interface. Its companion object holds the @Provides methods
 * that need real code: building the user source, taking the content resolver from the application
 * context, and picking a power source subclass from the device manufacturer. It also declares
 * qualifier annotations that tell apart bindings of the same type elsewhere in the graph. Every
 * binding here is @Singleton, so the component that includes this module creates each one once and
 * then reuses it.
 */
package ru.zenrenix.www.core

import android.content.ContentResolver
import android.content.Context
import android.os.Build
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.migration.DisableInstallInCheck
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import ru.zenrenix.www.core.data.battery.PowerSource
import ru.zenrenix.www.core.data.battery.PowerSourceHuawei
import ru.zenrenix.www.core.data.battery.PowerSourceMiui
import ru.zenrenix.www.core.data.database.dao.UserDao
import ru.zenrenix.www.core.data.downloader.AndroidDownloader
import ru.zenrenix.www.core.data.downloader.Downloader
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.data.usersource.UserSourceImpl
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.StandardSchedulers
import ru.zenrenix.www.core.presentation.file.MediaStoreProvider
import ru.zenrenix.www.core.presentation.file.MediaStoreProviderImpl
import ru.zenrenix.www.core.presentation.file.PdfFileProvider
import ru.zenrenix.www.core.presentation.file.PdfFileProviderImpl
import ru.zenrenix.www.core.presentation.notification.NotificationDelegate
import ru.zenrenix.www.core.presentation.notification.NotificationDelegateImpl
import ru.zenrenix.www.core.presentation.permissions.PermissionSource
import ru.zenrenix.www.core.presentation.permissions.PermissionSourceImpl
import ru.zenrenix.www.core.presentation.standoutwindow.StandOutWindowDelegate
import ru.zenrenix.www.core.presentation.standoutwindow.StandOutWindowDelegateImpl
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider
import ru.zenrenix.www.media.SoundEventProviderImpl

@Module
@DisableInstallInCheck
interface CoreModule {

    @Singleton
    @Binds
    fun bindDownloader(downloader: AndroidDownloader): Downloader

    @Singleton
    @Binds
    fun bindMediaStoreProvider(mediaStoreProviderImpl: MediaStoreProviderImpl): MediaStoreProvider

    @Singleton
    @Binds
    fun bindNotificationDelegate(notificationDelegateImpl: NotificationDelegateImpl): NotificationDelegate

    @Singleton
    @Binds
    fun bindPdfFileProvider(pdfFileProviderImpl: PdfFileProviderImpl): PdfFileProvider

    @Singleton
    @Binds
    fun bindPermissionSourceImpl(permissionSourceImpl: PermissionSourceImpl): PermissionSource

    @Singleton
    @Binds
    fun bindRxSchedulers(standardSchedulers: StandardSchedulers): RxSchedulers

    @Singleton
    @Binds
    fun bindSoundEventProvider(soundEventProviderImpl: SoundEventProviderImpl): SoundEventProvider

    @Singleton
    @Binds
    fun bindStandOutWindowDelegate(standOutWindowDelegateImpl: StandOutWindowDelegateImpl): StandOutWindowDelegate

    companion object {

        @Singleton
        @Provides
        fun provideUserSource(userDao: UserDao, appPreference: AppPreference): UserSource {
            return UserSourceImpl.getInstance(userDao, appPreference)
        }

        /**
         * Hands out the application context's resolver, so injected users never hold an activity
         * context.
         */
        @Singleton
        @Provides
        fun provideContentResolver(@ApplicationContext context: Context): ContentResolver {
            return context.contentResolver
        }

        @Singleton
        @Provides
        fun providePowerSource(@ApplicationContext context: Context): PowerSource {
            // The manufacturer string is lowercased before matching, so a value in any letter case
            // picks the same branch as its lowercase literal; any manufacturer not listed falls
            // back to the base PowerSource.
            return when (Build.MANUFACTURER.lowercase()) {
                "xiaomi" -> PowerSourceMiui(context)
                "huawei" -> PowerSourceHuawei(context)
                else -> PowerSource(context)
            }
        }
    }

    /**
     * Qualifier annotations kept in class files (BINARY retention) so they stay visible to
     * annotation processing across compiled modules; each marks one binding among others of the
     * same type.
     */
    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class IntentStartActivity

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class AppVersion

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class IsUsedTestServer

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class MyTrackerStatSenderType

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class MyTrackerProviderType

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class AppName

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class YouTubeApiKey

    /**
     * The two media player qualifiers let two separate player bindings of one type coexist in the
     * graph.
     */
    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class PrimaryAudioFocusMediaPlayer

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class NotificationAudioFocusMediaPlayer

    /**
     * The three Retrofit qualifiers separate Retrofit instances that would otherwise clash as one
     * type.
     */
    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class TMServiceRetrofit

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class FcmRetrofit

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class PayGateRetrofit
}
