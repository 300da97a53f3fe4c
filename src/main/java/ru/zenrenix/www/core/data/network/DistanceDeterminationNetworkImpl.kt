/*
 * Decodes a distance-determination packet from the server and publishes the result. The first byte
 * selects a DistanceDeterminationType by its enum position, and that type is pushed to a
 * BehaviorSubject, so late subscribers still get the latest value. When the type uses OBD, the
 * stored preference is switched on. The integer read from offset 1 is saved to ServerSettings as
 * the OBD-II update period and emitted as well.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.data.network.distancedetermination.DistanceDeterminationNetwork
import ru.zenrenix.www.core.data.network.distancedetermination.DistanceDeterminationType
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.utils.Utils

class DistanceDeterminationNetworkImpl @Inject constructor(
    private val appPreference: AppPreference
) : BaseNetwork(), DistanceDeterminationNetwork {

    /**
     * Observers see ONLY_GPS until the first packet is decoded.
     */
    private val distanceDeterminationTypeSubject: BehaviorSubject<DistanceDeterminationType> =
        BehaviorSubject.createDefault(DistanceDeterminationType.ONLY_GPS)

    private val obdiiUpdatePeriodSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(1)

    override fun observeDistanceDetermination(): Observable<DistanceDeterminationType> =
        distanceDeterminationTypeSubject.hide()

    override fun receiveDistanceDetermination(inBuffer: ByteArray) {
        // runCatching drops bad packets silently, for example an empty buffer or a first byte past
        // the enum's size. Byte.toInt() is signed, so a byte of 0xFF gives index -1, which throws.
        // If a failure comes after the type is emitted, the type stays published and the period is
        // not updated.
        runCatching {
            val pt = DistanceDeterminationType.values()[inBuffer[0].toInt()]
            distanceDeterminationTypeSubject.onNext(pt)
            if (pt.useOBD()) {
                // This only ever sets the flag to true. A non-OBD type does not clear it.
                appPreference.setUseOBD(true)
            }
            obdiiUpdatePeriodSubject.onNext(Utils.ByteaToInt(inBuffer, 1).also(ServerSettings::setObdiiUpdatePeriod))
        }
    }
}
