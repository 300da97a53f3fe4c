/*
 * Wires the networking layer into the Dagger graph: each network interface the app injects is
 * mapped either to an implementation class or to an object read from Network. The abstract @Binds
 * methods alias interfaces to implementations, and because every one of them is @Singleton, the
 * component keeps one implementation instance per interface. The companion's @Provides methods are
 * unscoped, so Dagger runs them again at every injection. Five interfaces (shift, car attribute,
 * auction, attribute, order distribs) come from properties of the object returned by
 * Network.getInstance() rather than from constructors. A single Retrofit for REST calls is built
 * from fresh OkHttp and Retrofit builders plus the address and port stored in AppPreference, and
 * is cached once built.
 */
package ru.zenrenix.www

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.migration.DisableInstallInCheck
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.AppNetwork
import ru.zenrenix.www.core.data.network.AppNetworkImpl
import ru.zenrenix.www.core.data.network.AuthorizationNetworkImpl
import ru.zenrenix.www.core.data.network.AvailableCarNetworkImpl
import ru.zenrenix.www.core.data.network.BannedApplicationNetworkImpl
import ru.zenrenix.www.core.data.network.CallNetworkImpl
import ru.zenrenix.www.core.data.network.ChatNetworkImpl
import ru.zenrenix.www.core.data.network.NewsNetworkImpl
import ru.zenrenix.www.core.data.network.SystemMessageNetworkImpl
import ru.zenrenix.www.core.data.network.TemplateMessagesNetworkImpl
import ru.zenrenix.www.core.data.network.CityRangeNetworkImpl
import ru.zenrenix.www.core.data.network.CrewStateNetworkImpl
import ru.zenrenix.www.core.data.network.DriverBlockNetworkImpl
import ru.zenrenix.www.core.data.network.LocationNetworkImpl
import ru.zenrenix.www.core.data.network.MapNetworkImpl
import ru.zenrenix.www.core.data.network.TariffNetworkImpl
import ru.zenrenix.www.core.data.network.ZoneNetworkImpl
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork
import ru.zenrenix.www.core.data.network.availablecar.AvailableCarNetwork
import ru.zenrenix.www.core.data.network.bannedapplication.BannedApplicationNetwork
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork
import ru.zenrenix.www.core.data.network.call.CallNetwork
import ru.zenrenix.www.core.data.network.chat.ChatNetwork
import ru.zenrenix.www.core.data.network.news.NewsNetwork
import ru.zenrenix.www.core.data.network.polls.PollsNetwork
import ru.zenrenix.www.core.data.network.polls.PollsNetworkImpl
import ru.zenrenix.www.core.data.network.systemmessage.SystemMessageNetwork
import ru.zenrenix.www.core.data.network.templatemessage.TemplateMessagesNetwork
import ru.zenrenix.www.core.data.network.cityrange.CityRangeNetwork
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork
import ru.zenrenix.www.core.data.network.driverblock.DriverBlockNetwork
import ru.zenrenix.www.core.data.network.location.LocationNetwork
import ru.zenrenix.www.core.data.network.map.MapNetwork
import ru.zenrenix.www.core.data.network.order.OrderNotificationNetwork
import ru.zenrenix.www.core.data.network.order.OrderNotificationNetworkImpl
import ru.zenrenix.www.core.data.network.ordertariff.TariffNetwork
import ru.zenrenix.www.core.data.network.zone.ZoneNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.network.AccountNetworkImpl
import ru.zenrenix.www.core.data.network.AlarmNetworkImpl
import ru.zenrenix.www.core.data.network.CandidateNetworkImpl
import ru.zenrenix.www.core.data.network.CrewGroupSettingsNetworkImpl
import ru.zenrenix.www.core.data.network.DriverCollisionNetworkImpl
import ru.zenrenix.www.core.data.network.DriverInfoNetworkImpl
import ru.zenrenix.www.core.data.network.LeaseContractNetworkImpl
import ru.zenrenix.www.core.data.network.WaybillNetworkImpl
import ru.zenrenix.www.core.data.network.profilephoto.ProfilePhotoNetwork
import ru.zenrenix.www.core.data.network.profilephoto.ProfilePhotoNetworkImpl
import ru.zenrenix.www.core.data.network.OrderFiltersNetworkImpl
import ru.zenrenix.www.core.data.network.ParkingNetworkImpl
import ru.zenrenix.www.core.data.network.ServerTimeNetworkImpl
import ru.zenrenix.www.core.data.network.servertime.ServerTimeNetwork
import ru.zenrenix.www.core.data.network.orderdistribs.OrderDistribsNetwork
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork
import ru.zenrenix.www.core.data.network.parking.ParkingNetwork
import ru.zenrenix.www.core.data.network.account.AccountNetwork
import ru.zenrenix.www.core.data.network.alarm.AlarmNetwork
import ru.zenrenix.www.core.data.network.attribute.AttributeNetwork
import ru.zenrenix.www.core.data.network.auction.AuctionNetwork
import ru.zenrenix.www.core.data.network.candidate.CandidateNetwork
import ru.zenrenix.www.core.data.network.crewsettings.CrewGroupSettingsNetwork
import ru.zenrenix.www.core.data.network.drivercollision.DriverCollisionNetwork
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork
import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.core.data.network.PhotoInspectionNetworkImpl
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork

/**
 * The server connection: the one Network, its packet parsers (one instance each, shared by Network
 * and the screens) and the Retrofit of the REST calls.
 */
@Module
@DisableInstallInCheck
internal interface NetworkModule {

    @Singleton
    @Binds
    fun bindAppNetwork(appNetworkImpl: AppNetworkImpl): AppNetwork

    /**
     * Like the bindings around it, this keeps every consumer of the interface on the same cached
     * implementation, so any state held inside that implementation is shared across the component.
     */
    @Singleton
    @Binds
    fun bindProfilePhotoNetwork(profilePhotoNetworkImpl: ProfilePhotoNetworkImpl): ProfilePhotoNetwork

    @Singleton
    @Binds
    fun bindAuthorizationNetwork(authorizationNetworkImpl: AuthorizationNetworkImpl): AuthorizationNetwork

    @Singleton
    @Binds
    fun bindCrewStateNetwork(crewStateNetworkImpl: CrewStateNetworkImpl): CrewStateNetwork

    @Singleton
    @Binds
    fun bindCityRangeNetwork(cityRangeNetworkImpl: CityRangeNetworkImpl): CityRangeNetwork

    @Singleton
    @Binds
    fun bindTariffNetwork(tariffNetworkImpl: TariffNetworkImpl): TariffNetwork

    @Singleton
    @Binds
    fun bindZoneNetwork(zoneNetworkImpl: ZoneNetworkImpl): ZoneNetwork

    @Singleton
    @Binds
    fun bindAvailableCarNetwork(availableCarNetworkImpl: AvailableCarNetworkImpl): AvailableCarNetwork

    @Singleton
    @Binds
    fun bindBannedApplicationNetwork(bannedApplicationNetworkImpl: BannedApplicationNetworkImpl): BannedApplicationNetwork

    @Singleton
    @Binds
    fun bindCallNetwork(callNetworkImpl: CallNetworkImpl): CallNetwork

    @Singleton
    @Binds
    fun bindDriverBlockNetwork(driverBlockNetworkImpl: DriverBlockNetworkImpl): DriverBlockNetwork

    @Singleton
    @Binds
    fun bindOrderNotificationNetwork(orderNotificationNetworkImpl: OrderNotificationNetworkImpl): OrderNotificationNetwork

    @Singleton
    @Binds
    fun bindLocationNetwork(locationNetworkImpl: LocationNetworkImpl): LocationNetwork

    @Singleton
    @Binds
    fun bindMapNetwork(mapNetworkImpl: MapNetworkImpl): MapNetwork

    @Singleton
    @Binds
    fun bindChatNetwork(chatNetworkImpl: ChatNetworkImpl): ChatNetwork

    @Singleton
    @Binds
    fun bindNewsNetwork(newsNetworkImpl: NewsNetworkImpl): NewsNetwork

    @Singleton
    @Binds
    fun bindSystemMessageNetwork(systemMessageNetworkImpl: SystemMessageNetworkImpl): SystemMessageNetwork

    @Singleton
    @Binds
    fun bindTemplateMessagesNetwork(templateMessagesNetworkImpl: TemplateMessagesNetworkImpl): TemplateMessagesNetwork

    @Singleton
    @Binds
    fun bindPollsNetwork(pollsNetworkImpl: PollsNetworkImpl): PollsNetwork

    @Singleton
    @Binds
    fun bindPhotoInspectionNetwork(photoInspectionNetworkImpl: PhotoInspectionNetworkImpl): PhotoInspectionNetwork

    /**
     * Fully qualified type names here and in the later bindings behave exactly like the imported
     * ones; Dagger matches on the resolved types, not on how they are written.
     */
    @Singleton
    @Binds
    fun bindPaymentQrCodeNetwork(paymentQrCodeNetworkImpl: ru.zenrenix.www.core.data.network.PaymentQrCodeNetworkImpl): ru.zenrenix.www.core.data.network.paymentqrcode.PaymentQrCodeNetwork

    @Singleton
    @Binds
    fun bindTaximeterNetwork(taximeterNetworkImpl: ru.zenrenix.www.core.data.network.TaximeterNetworkImpl): ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork

    @Singleton
    @Binds
    fun bindAccountNetwork(accountNetworkImpl: AccountNetworkImpl): AccountNetwork

    @Singleton
    @Binds
    fun bindAlarmNetwork(alarmNetworkImpl: AlarmNetworkImpl): AlarmNetwork

    @Singleton
    @Binds
    fun bindCandidateNetwork(candidateNetworkImpl: CandidateNetworkImpl): CandidateNetwork

    @Singleton
    @Binds
    fun bindCrewGroupSettingsNetwork(crewGroupSettingsNetworkImpl: CrewGroupSettingsNetworkImpl): CrewGroupSettingsNetwork

    @Singleton
    @Binds
    fun bindDriverCollisionNetwork(driverCollisionNetworkImpl: DriverCollisionNetworkImpl): DriverCollisionNetwork

    @Singleton
    @Binds
    fun bindDriverInfoNetwork(driverInfoNetworkImpl: DriverInfoNetworkImpl): DriverInfoNetwork

    @Singleton
    @Binds
    fun bindLeaseContractNetwork(leaseContractNetworkImpl: LeaseContractNetworkImpl): LeaseContractNetwork

    @Singleton
    @Binds
    fun bindWaybillNetwork(waybillNetworkImpl: WaybillNetworkImpl): WaybillNetwork

    @Singleton
    @Binds
    fun bindOrderFiltersNetwork(orderFiltersNetworkImpl: OrderFiltersNetworkImpl): OrderFiltersNetwork

    @Singleton
    @Binds
    fun bindParkingNetwork(parkingNetworkImpl: ParkingNetworkImpl): ParkingNetwork

    @Singleton
    @Binds
    fun bindCarReservationNetwork(carReservationNetworkImpl: ru.zenrenix.www.core.data.network.CarReservationNetworkImpl): ru.zenrenix.www.core.data.network.carreservation.CarReservationNetwork

    @Singleton
    @Binds
    fun bindServerTimeNetwork(serverTimeNetworkImpl: ServerTimeNetworkImpl): ServerTimeNetwork

    @Singleton
    @Binds
    fun bindSoundNetwork(soundNetworkImpl: ru.zenrenix.www.core.data.network.SoundNetworkImpl): ru.zenrenix.www.core.data.network.sound.SoundNetwork

    @Singleton
    @Binds
    fun bindLocaleSettingsNetwork(localeSettingsNetworkImpl: ru.zenrenix.www.core.data.network.LocaleSettingsNetworkImpl): ru.zenrenix.www.core.data.network.locale.LocaleSettingsNetwork

    @Singleton
    @Binds
    fun bindDistanceDeterminationNetwork(distanceDeterminationNetworkImpl: ru.zenrenix.www.core.data.network.DistanceDeterminationNetworkImpl): ru.zenrenix.www.core.data.network.distancedetermination.DistanceDeterminationNetwork

    @Singleton
    @Binds
    fun bindDriverPriorityNetwork(driverPriorityNetworkImpl: ru.zenrenix.www.core.data.network.DriverPriorityNetworkImpl): ru.zenrenix.www.core.data.network.driverpriority.DriverPriorityNetwork

    @Singleton
    @Binds
    fun bindOrderStatNetwork(orderStatNetworkImpl: ru.zenrenix.www.core.data.network.OrderStatNetworkImpl): ru.zenrenix.www.core.data.network.orderstat.OrderStatNetwork

    /**
     * Adding another interface needs only another abstract method in this form. Returning an
     * interface that is already bound here would give Dagger two bindings for one key and fail the
     * build.
     */
    @Singleton
    @Binds
    fun bindDriverControlNetwork(driverControlNetworkImpl: ru.zenrenix.www.core.data.network.DriverControlNetworkImpl): ru.zenrenix.www.core.data.network.drivercontrol.DriverControlNetwork

    companion object {

        /**
         * Unscoped, so Network.getInstance() is called at each injection of Network or of the
         * sub-networks below. Any sharing of a single Network comes from that method, not from
         * Dagger.
         */
        @Provides
        fun provideNetwork(): Network = Network.getInstance()

        /**
         * Reads the property at injection time. The consumer holds whatever shiftNetwork
         * referenced at that moment; reassigning the property later does not reach references that
         * were already injected. The same holds for the next four providers.
         */
        @Provides
        fun provideShiftNetwork(network: Network): ShiftNetwork = network.shiftNetwork

        /**
         * Takes Network as a parameter rather than calling getInstance() directly, so the
         * provideNetwork binding remains the only place where Network is obtained.
         */
        @Provides
        fun provideCarAttributeNetwork(network: Network): CarAttributeNetwork =
            network.carAttributeNetwork

        /**
         * The auction interface is never constructed by Dagger; it is whatever instance Network
         * exposes.
         */
        @Provides
        fun provideAuctionNetwork(network: Network): AuctionNetwork = network.auctionNetwork

        @Provides
        fun provideAttributeNetwork(network: Network): AttributeNetwork = network.attributeNetwork

        /**
         * If orderDistribsNetwork were nullable on Network, the non-null return type would throw
         * at injection; the value must be present by the time any consumer asks for it.
         */
        @Provides
        fun provideOrderDistribsNetwork(network: Network): OrderDistribsNetwork = network.orderDistribsNetwork

        /**
         * Returns a new, unconfigured builder at every injection, so client settings added by one
         * consumer cannot leak into another. The singleton Retrofit calls build() on the builder
         * it receives exactly once.
         */
        @Provides
        fun provideOkHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()

        @Provides
        fun provideRetrofitBuilder(): Retrofit.Builder = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

        /**
         * The REST service lives on the same host as the dispatch server.
         */
        @Singleton
        @Provides
        fun provideTMServiceRetrofit(
            @ApplicationContext context: Context,
            okHttpClientBuilder: OkHttpClient.Builder,
            retrofitBuilder: Retrofit.Builder,
            appPreference: AppPreference
        ): Retrofit = retrofitBuilder
            .client(okHttpClientBuilder.build())
            .baseUrl("https://${appPreference.serverAddress1}:${appPreference.serverPort1}/")
            .build()
    }
}
