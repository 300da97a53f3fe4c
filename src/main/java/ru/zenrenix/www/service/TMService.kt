/*
 * Runs as a long-lived foreground service that starts the app's background machinery and keeps a
 * status notification up to date. onCreate creates the notification channel and posts a first
 * notification. It then combines network connectivity with the current crew state name and redraws
 * the notification on the main thread whenever either changes. Next it connects the location
 * source, registers itself and shared objects with Core and Orders, calls onCreate on each
 * injected ServiceController and starts the network; five seconds later it calls
 * onAfterStartNetwork on most of them. onDestroy tears this down in turn, clears all notifications
 * and ends the process.
 */
package ru.zenrenix.www.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.system.exitProcess
import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Orders
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Attributes.AttributesStorage
import ru.zenrenix.www.Storage.Zone.ZonesStorage
import ru.zenrenix.www.core.data.database.dao.crewstate.CrewStateDao
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.ServiceController
import ru.zenrenix.www.core.presentation.media.MediaWrapper
import ru.zenrenix.www.core.presentation.notification.PushNotificationType
import ru.zenrenix.www.core.presentation.permissions.PermissionSource
import ru.zenrenix.www.splash.presentation.SplashActivity

/**
 * Shared by createNotificationChannel and the NotificationCompat builder in showNotification, so
 * both must keep using the same string for the notification to land in the channel that was
 * configured.
 */
private const val PUSH_NOTIFICATION_CHANEL_ID = "tmdriver_notify_channel"

/**
 * Основной сервис приложения.
 * Хранит в себе состояние бордового компьютера, запускает сеть и отработку заказов, позиционирование.
 */
@AndroidEntryPoint(Service::class)
class TMService : Hilt_TMService() {

    @Inject
    lateinit var zonesStorage: ZonesStorage

    @Inject
    @TMServiceModule.ZoneControllerType
    lateinit var zoneController: ServiceController

    @Inject
    lateinit var taximeterData: TaximeterData

    @Inject
    lateinit var cityRanges: CityRanges

    @Inject
    lateinit var primaryLocationSource: LocationSource

    @Inject
    @TMServiceModule.LocationControllerType
    lateinit var locationController: ServiceController

    @Inject
    @TMServiceModule.ChatControllerType
    lateinit var chatController: ServiceController

    @Inject
    @TMServiceModule.SystemMessageControllerType
    lateinit var systemMessageController: ServiceController

    @Inject
    @TMServiceModule.NewsControllerType
    lateinit var newsController: ServiceController

    @Inject
    @TMServiceModule.TemplateMessagesControllerType
    lateinit var templateMessagesController: ServiceController

    @Inject
    @TMServiceModule.CarAttributesControllerType
    lateinit var carAttributesController: ServiceController

    @Inject
    @TMServiceModule.PollsControllerType
    lateinit var pollsController: ServiceController

    @Inject
    lateinit var mediaWrapper: MediaWrapper

    @Inject
    @TMServiceModule.SoundControllerType
    lateinit var soundController: ServiceController

    /**
     * This controller is wrapped in Lazy, so it is built on the first get() call in onCreate.
     * Later get() calls in the timer callback and in onDestroy return that same cached instance.
     */
    @Inject
    @TMServiceModule.CandidateControllerType
    lateinit var candidateControllerType: Lazy<ServiceController>

    @Inject
    @TMServiceModule.AttributeControllerType
    lateinit var attributeController: ServiceController

    @Inject
    @TMServiceModule.CrewStateControllerType
    lateinit var crewStateController: ServiceController

    @Inject
    @TMServiceModule.PhotoInspectionControllerType
    lateinit var photoInspectionController: ServiceController

    @Inject
    lateinit var permissionSource: PermissionSource

    @Inject
    @TMServiceModule.RefuseReasonControllerType
    lateinit var refuseReasonController: ServiceController

    @Inject
    @TMServiceModule.TariffControllerType
    lateinit var tariffController: ServiceController

    @Inject
    @TMServiceModule.OrderControllerType
    lateinit var orderController: ServiceController

    @Inject
    @TMServiceModule.LocaleSettingsControllerType
    lateinit var localeSettingsController: ServiceController

    @Inject
    @TMServiceModule.SpecialEquipmentControllerType
    lateinit var specialEquipmentController: ServiceController

    @Inject
    lateinit var network: Network

    @Inject
    lateinit var crewStateNetwork: CrewStateNetwork

    @Inject
    @TMServiceModule.ProfileRemotePhotoType
    lateinit var profileRemotePhotoType: ServiceController

    @Inject
    @TMServiceModule.Waybill
    lateinit var waybillController: ServiceController

    @Inject
    @TMServiceModule.LeaseContract
    lateinit var leaseContractController: ServiceController

    @Inject
    @TMServiceModule.OrderFilterDistribValidationController
    lateinit var filterDistribValidationController: ServiceController

    @Inject
    lateinit var crewStateDao: CrewStateDao

    @Inject
    @TMServiceModule.FiltersControllerType
    lateinit var orderFilterController: ServiceController

    @Inject
    @TMServiceModule.DistribControllerType
    lateinit var orderDistribController: ServiceController

    /**
     * Read through taximeterData on every access, so it reflects whatever storage taximeterData
     * holds at that moment and can only be used once injection has run.
     */
    val attributesStorage: AttributesStorage
        get() = taximeterData.attributesStorage

    /**
     * One binder instance is handed to every client that binds.
     */
    private val binder = ServiceBinder()
    /**
     * Holds the notification stream and the startup timer, so a single dispose call in onDestroy
     * cancels both.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Clients in the same process can cast the result to ServiceBinder and read its service
     * property to call this instance directly.
     */
    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()

        createNotificationChannel()
        // Posts a disconnected notification with empty text right away, so the service is in the
        // foreground from creation instead of waiting for the combined stream below to emit.
        showNotification(isNetworkConnected = false, crewStateName = "")

        // combineLatest emits nothing until both the connectivity source and the crew state id
        // source have each emitted once, then emits again whenever either changes. Each id is
        // resolved to a name through the DAO; a missing row or a null name becomes an empty
        // string. Example: connected true with an unknown id gives the pair (true, ""), which
        // shows the connected icon with no text.
        compositeDisposable.add(Observable.combineLatest(
                network.observeIsConnected(),
                crewStateNetwork.observeCurrentCrewStateId()
                    .map { id -> crewStateDao.getCrewState(id)?.name.orEmpty() },
                BiFunction { isConnected: Boolean, crewStateName: String -> isConnected to crewStateName }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { (isConnected: Boolean, crewStateName: String) ->
                showNotification(isNetworkConnected = isConnected, crewStateName = crewStateName)
            }
            .subscribeBy(onError = LogUtils::error)
        )

        // Location and shared objects are registered and Core data is loaded before any controller
        // starts. Every controller's onCreate runs before network.start, so all of them are set up
        // before network traffic begins.
        primaryLocationSource.connect()
        Core.setTMService(this)
        Core.setPrimaryLocationSource(primaryLocationSource)
        Core.setMediaWrapper(mediaWrapper)
        Orders.setMediaWrapper(mediaWrapper)
        Core.loadData()
        taximeterData.onCreate()
        cityRanges.load()
        chatController.onCreate()
        systemMessageController.onCreate()
        newsController.onCreate()
        templateMessagesController.onCreate()
        carAttributesController.onCreate()
        pollsController.onCreate()
        locationController.onCreate()
        soundController.onCreate()
        candidateControllerType.get().onCreate()
        attributeController.onCreate()
        photoInspectionController.onCreate()
        tariffController.onCreate()
        refuseReasonController.onCreate()
        crewStateController.onCreate()
        orderController.onCreate()
        localeSettingsController.onCreate()
        specialEquipmentController.onCreate()
        zoneController.onCreate()
        orderFilterController.onCreate()
        orderDistribController.onCreate()
        filterDistribValidationController.onCreate()
        profileRemotePhotoType.onCreate()
        waybillController.onCreate()
        leaseContractController.onCreate()
        network.start(this)

        // Fires once, five seconds after onCreate, on the main thread. If the service is destroyed
        // sooner, dispose in onDestroy cancels the timer and none of these calls run.
        compositeDisposable.add(Observable.timer(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                chatController.onAfterStartNetwork()
                systemMessageController.onAfterStartNetwork()
                newsController.onAfterStartNetwork()
                templateMessagesController.onAfterStartNetwork()
                carAttributesController.onAfterStartNetwork()
                pollsController.onAfterStartNetwork()
                locationController.onAfterStartNetwork()
                soundController.onAfterStartNetwork()
                candidateControllerType.get().onAfterStartNetwork()
                photoInspectionController.onAfterStartNetwork()
                tariffController.onAfterStartNetwork()
                refuseReasonController.onAfterStartNetwork()
                crewStateController.onAfterStartNetwork()
                orderController.onAfterStartNetwork()
                localeSettingsController.onAfterStartNetwork()
                specialEquipmentController.onAfterStartNetwork()
                zoneController.onAfterStartNetwork()
                orderFilterController.onAfterStartNetwork()
                orderDistribController.onAfterStartNetwork()
                profileRemotePhotoType.onAfterStartNetwork()
                waybillController.onAfterStartNetwork()
                filterDistribValidationController.onAfterStartNetwork()
                leaseContractController.onAfterStartNetwork()

                // The city range version is sent only when the locally loaded version differs from
                // the one held by the network layer; when they are equal, nothing is sent.
                if (cityRanges.version != network.cityRangeNetwork.cityRangeVersion) {
                    LogUtils.debug("cityRanges.version = ${cityRanges.version}")
                    LogUtils.debug("cityRangeNetwork.version = ${network.cityRangeNetwork.cityRangeVersion}")
                    network.sendCityRangesVersion()
                }
            }
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; the intent,
        // which may then be null, is never read.
        return START_STICKY
    }

    override fun onDestroy() {
        LogUtils.debug("TMServer: onDestroy")
        // Pairs with connect in onCreate.
        primaryLocationSource.disconnect()
        // Disposing before the controllers shut down stops any further notification redraw and any
        // pending delayed start call from reaching controllers that are being torn down.
        compositeDisposable.dispose()
        taximeterData.onDestroy()
        chatController.onDestroy()
        systemMessageController.onDestroy()
        newsController.onDestroy()
        templateMessagesController.onDestroy()
        carAttributesController.onDestroy()
        pollsController.onDestroy()
        locationController.onDestroy()
        soundController.onDestroy()
        candidateControllerType.get().onDestroy()
        zonesStorage.onDestroy()
        attributeController.onDestroy()
        photoInspectionController.onDestroy()
        tariffController.onDestroy()
        refuseReasonController.onDestroy()
        crewStateController.onDestroy()
        orderController.onDestroy()
        localeSettingsController.onDestroy()
        specialEquipmentController.onDestroy()
        profileRemotePhotoType.onDestroy()
        waybillController.onDestroy()
        filterDistribValidationController.onDestroy()
        leaseContractController.onDestroy()
        zoneController.onDestroy()
        orderFilterController.onDestroy()
        orderDistribController.onDestroy()

        // cancelAll removes every notification this app has posted, not only the service
        // notification.
        hideNotifications()

        super.onDestroy()

        // Ends the whole app process after cleanup, so in-memory state held elsewhere, such as in
        // Core, is lost along with the service.
        exitProcess(0)
    }

    private fun createNotificationChannel() {
        // Notification channels are only available in OREO and higher.
        // So, add a check on SDK version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelName = "Driver app notification"
            // Create the NotificationChannel with all the parameters.
            val notificationChannel = NotificationChannel(
                PUSH_NOTIFICATION_CHANEL_ID, notificationChannelName, NotificationManager.IMPORTANCE_LOW
            ).apply {
                // Together with IMPORTANCE_LOW, these settings keep the permanent service
                // notification silent, with no vibration, lights or badge.
                description = "TMDriver service"
                enableVibration(false)
                enableLights(false)
                setSound(null, null)
                setShowBadge(false)
            }

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose ID already exists does not fail, so calling this on every
            // onCreate needs no check.
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun showNotification(isNetworkConnected: Boolean, crewStateName: String) {
        // The icon reflects connectivity: icon1 when connected, icon0 otherwise.
        val notificationIcon = if (isNetworkConnected) {
            R.drawable.icon1
        } else {
            R.drawable.icon0
        }

        val notifyIntent = Intent(this, SplashActivity::class.java).apply {
            // Open the Activity without a transition animation.
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent across redraws.
        // FLAG_IMMUTABLE, available from M, keeps other apps from filling in the wrapped intent.
        val notifyPendingIntent = PendingIntent.getActivity(
            this,
            0,
            notifyIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        val notification: Notification = NotificationCompat.Builder(this, PUSH_NOTIFICATION_CHANEL_ID)
            .setSmallIcon(notificationIcon)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(crewStateName)
            .setContentIntent(notifyPendingIntent)
            .build()

        // From Q on, the foreground call declares the location type and is made only when location
        // permission is granted. Without permission the service calls stopSelf and never enters
        // the foreground; once no client is bound, this leads to onDestroy and, through
        // exitProcess, ends the process. The same check runs on every redraw, so losing the
        // permission later also stops the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val hasLocationPermissions = permissionSource.isLocationPermissionGranted()
            if (hasLocationPermissions) {
                // Every call uses the same notification id, so each redraw replaces the shown
                // notification instead of adding another one.
                startForeground(
                    PushNotificationType.SERVICE.id,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } else {
                stopSelf()
            }
        } else {
            startForeground(PushNotificationType.SERVICE.id, notification)
        }
    }

    private fun hideNotifications() {
        NotificationManagerCompat.from(this).cancelAll()
    }

    inner class ServiceBinder : Binder() {
        /**
         * Refers to the outer service instance, so any client holding the binder keeps this
         * service object reachable.
         */
        val service: TMService = this@TMService
    }
}
