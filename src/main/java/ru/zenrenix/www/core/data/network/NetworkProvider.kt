/*
 * Hilt entry point through which code that Hilt doesn't inject fetches each packet parser, by
 * calling EntryPointAccessors.fromApplication with this interface and then one of its getters.
 * Each getter is a provision method that Dagger answers with the binding for its return type in
 * SingletonComponent. A return type with no binding there stops the component from building.
 */
package ru.zenrenix.www.core.data.network

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork
import ru.zenrenix.www.core.data.network.availablecar.AvailableCarNetwork
import ru.zenrenix.www.core.data.network.bannedapplication.BannedApplicationNetwork
import ru.zenrenix.www.core.data.network.call.CallNetwork
import ru.zenrenix.www.core.data.network.cityrange.CityRangeNetwork
import ru.zenrenix.www.core.data.network.crewstate.CrewStateNetwork
import ru.zenrenix.www.core.data.network.driverblock.DriverBlockNetwork
import ru.zenrenix.www.core.data.network.map.MapNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.order.OrderNotificationNetwork
import ru.zenrenix.www.core.data.network.order.OrderSettingsNetwork
import ru.zenrenix.www.core.data.network.ordertariff.TariffNetwork
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetwork
import ru.zenrenix.www.core.data.network.zone.ZoneNetwork

/**
 * The packet parsers that Network hands received packets to, taken from the application's
 * component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface NetworkProvider {

    /**
     * Dagger makes a new instance on every call unless the binding is scoped, for example with
     * Singleton. Parsers keep received values in their own subjects, so packets only reach
     * observers when both sides get the same instance.
     */
    fun getAuthorizationNetwork(): AuthorizationNetwork

    fun getCrewStateNetwork(): CrewStateNetwork

    fun getCityRangeNetwork(): CityRangeNetwork

    fun getTariffNetwork(): TariffNetwork

    fun getZoneNetwork(): ZoneNetwork

    fun getAvailableCarNetwork(): AvailableCarNetwork

    fun getBannedApplicationNetwork(): BannedApplicationNetwork

    fun getCallNetwork(): CallNetwork

    fun getDriverBlockNetwork(): DriverBlockNetwork

    fun getOrderNotificationNetwork(): OrderNotificationNetwork

    /**
     * MapNetworkImpl implements this interface and holds routes, rights, types and events in
     * instance subjects, so a new instance would start out empty.
     */
    fun getMapNetwork(): MapNetwork

    fun getOrderNetwork(): OrderNetwork

    fun getOrderSettingsNetwork(): OrderSettingsNetwork

    fun getRefuseReasonNetwork(): RefuseReasonNetwork

    /**
     * Fully qualified return types resolve to the same bindings as imported ones.
     */
    fun getOrderMarketNetwork(): ru.zenrenix.www.core.data.network.ordermarket.OrderMarketNetwork

    fun getSpecialEquipmentNetwork(): ru.zenrenix.www.core.data.network.specialequipment.SpecialEquipmentNetwork

    fun getOrderFiltersNetwork(): ru.zenrenix.www.core.data.network.orderfiltersdistrs.OrderFiltersNetwork
    fun getChatNetwork(): ru.zenrenix.www.core.data.network.chat.ChatNetwork

    fun getNewsNetwork(): ru.zenrenix.www.core.data.network.news.NewsNetwork

    fun getSystemMessageNetwork(): ru.zenrenix.www.core.data.network.systemmessage.SystemMessageNetwork

    fun getTemplateMessagesNetwork(): ru.zenrenix.www.core.data.network.templatemessage.TemplateMessagesNetwork

    fun getPollsNetwork(): ru.zenrenix.www.core.data.network.polls.PollsNetwork

    fun getDriverInfoNetwork(): ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork

    fun getPhotoInspectionNetwork(): ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork

    /**
     * PaymentQrCodeNetworkImpl implements this interface, keeping the QR payment flag and code in
     * NetworkSubjects.
     */
    fun getPaymentQrCodeNetwork(): ru.zenrenix.www.core.data.network.paymentqrcode.PaymentQrCodeNetwork

    fun getTaximeterNetwork(): ru.zenrenix.www.core.data.network.taximeter.TaximeterNetwork

    fun getSoundNetwork(): ru.zenrenix.www.core.data.network.sound.SoundNetwork

    fun getLeaseContractNetwork(): ru.zenrenix.www.core.data.network.leasecontract.LeaseContractNetwork

    /**
     * LocaleSettingsNetworkImpl implements this interface, and its currency name and units packets
     * enter through it.
     */
    fun getLocaleSettingsNetwork(): ru.zenrenix.www.core.data.network.locale.LocaleSettingsNetwork

    fun getDistanceDeterminationNetwork(): ru.zenrenix.www.core.data.network.distancedetermination.DistanceDeterminationNetwork

    fun getDriverPriorityNetwork(): ru.zenrenix.www.core.data.network.driverpriority.DriverPriorityNetwork

    fun getOrderStatNetwork(): ru.zenrenix.www.core.data.network.orderstat.OrderStatNetwork

    fun getDriverControlNetwork(): ru.zenrenix.www.core.data.network.drivercontrol.DriverControlNetwork

    fun getAlarmNetwork(): ru.zenrenix.www.core.data.network.alarm.AlarmNetwork

    fun getOrderHistoryNetwork(): ru.zenrenix.www.core.data.network.orderhistory.OrderHistoryNetwork

    fun getParkingNetwork(): ru.zenrenix.www.core.data.network.parking.ParkingNetwork

    fun getCrewGroupSettingsNetwork(): ru.zenrenix.www.core.data.network.crewsettings.CrewGroupSettingsNetwork

    fun getWaybillNetwork(): ru.zenrenix.www.core.data.network.waybill.WaybillNetwork

    fun getCarReservationNetwork(): ru.zenrenix.www.core.data.network.carreservation.CarReservationNetwork

    /**
     * Account lists and balances from the server are merged by AccountsWithBalancesMerger, which
     * puts a synthetic main entry first.
     */
    fun getAccountNetwork(): ru.zenrenix.www.core.data.network.account.AccountNetwork
}
