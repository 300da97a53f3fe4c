/*
 * Sends the QR code request through the shared Network instance and exposes its connection flag as
 * the network state enum.
 */
package ru.zenrenix.www.paymentqr.data.network

import io.reactivex.Observable
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.misc.Enums

internal class PaymentQrCodeNetworkSourceImpl @Inject constructor() : PaymentQrCodeNetworkSource {

    /**
     * UNI_EXTRA_PAY_QR_CODE: [int order id]
     */
    override fun sendQrCodeReq(orderId: Int) {
        val bytes = ByteArrayOutputStream()
        // Writes the id low byte first: write keeps only the low 8 bits of each shifted value, so
        // 258 becomes 2, 1, 0, 0.
        for (i in 0 until 4) {
            bytes.write(orderId shr (8 * i))
        }
        Network.getInstance().sendUniMessage(Consts.UNI_EXTRA_PAY_QR_CODE, bytes.toByteArray())
    }

    override val serverConnection: Observable<Enums.NetworkStateEnum>
        get() = Network.getInstance().observeIsConnected().map {
            if (it) Enums.NetworkStateEnum.connected else Enums.NetworkStateEnum.disconnected
        }
}
