/*
 * Sends the driver's rating of a client through DriverInfoNetwork.
 */
package ru.zenrenix.www.order.clientrating.data

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.driverinfo.DriverInfoNetwork
import ru.zenrenix.www.order.clientrating.domain.ClientRatingRepository

class ClientRatingRepositoryImpl @Inject constructor(
    private val driverInfoNetwork: DriverInfoNetwork

) : ClientRatingRepository {

    override fun sendClientRating(orderId: Int, rating: Int, comment: String): Completable {
        // fromAction defers the call until subscription and turns anything it throws into an
        // error.
        return Completable.fromAction { driverInfoNetwork.sendClientRating(orderId, rating, comment) }
    }
}
