/*
 * Data-source contract for order details, settings and client-related data, each exposed as an Rx
 * Observable, with Optional marking an absent order.
 */
package ru.zenrenix.www.order.core.domain.orderinfo

import android.net.Uri
import io.reactivex.Observable
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.regularorder.domain.ServerTimeSettings
import java.util.Optional

interface OrderInfoRepository {
    fun observeCurrentOrderInfo(): Observable<Optional<OrderInfo>>
    /**
     * The part variants add the part id of a combined order to the usual lookup, keyed by part
     * alone for the current order.
     */
    fun observeCurrentCombineOrderPartInfo(orderPartId: Int): Observable<Optional<OrderInfo>>
    fun observeOrderInfo(orderId: Int, orderCategory: OrderInfoCategory): Observable<Optional<OrderInfo>>
    fun observeCombineOrderPartInfo(orderId: Int, orderPartId: Int, orderCategory: OrderInfoCategory): Observable<Optional<OrderInfo>>
    fun observeOrderSettings(): Observable<OrderSettings>
    fun observeLocaleSettings(): Observable<LocaleSettings>
    fun observeServerTimeSettings(): Observable<ServerTimeSettings>
    /**
     * The count is keyed by client and order together, so one client can have a different count
     * for each order.
     */
    fun observeUnreadClientMessagesCount(clientId: Long, orderId: Int): Observable<Long>
    /**
     * Returns nothing, so a caller cannot observe failure.
     */
    fun phoneConnectClientAndDriver(orderId: Int)
    fun observeLeaseContract(orderId: Int): Observable<Uri>
    /**
     * Emits Boolean values, unlike observeLeaseContract, which emits the contract as a Uri.
     */
    fun sendGetLeaseContract(orderId: Int): Observable<Boolean>
}
