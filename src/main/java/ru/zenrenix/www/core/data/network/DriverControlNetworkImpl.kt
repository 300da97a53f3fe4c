/*
 * Connects account-control packets to observers. The can-delete flag lives in a BehaviorSubject
 * that defaults to false and replays its latest value. Delete results and exit requests go through
 * PublishSubjects, which reach only subscribers present at emission time. sendDeleteDriverAccount
 * just forwards the request to Network.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.drivercontrol.DeleteAccountResultEnum
import ru.zenrenix.www.core.data.network.drivercontrol.DeleteAccountResultResponse
import ru.zenrenix.www.core.data.network.drivercontrol.DriverControlNetwork
import ru.zenrenix.www.utils.Utils

class DriverControlNetworkImpl @Inject constructor(private val network: Network) : DriverControlNetwork {

    private val canDeleteAccountSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * A result that arrives while nobody is subscribed is lost.
     */
    private val deleteAccountResultSubject: PublishSubject<DeleteAccountResultResponse> = PublishSubject.create()
    private val exitAccountSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun observeDeleteAccountResult(): Observable<DeleteAccountResultResponse> {
        return deleteAccountResultSubject
    }

    override fun observeCanDeleteAccount(): Observable<Boolean> {
        return canDeleteAccountSubject
    }

    override fun observeOnExitAccount(): Observable<Boolean> {
        return exitAccountSubject
    }

    override fun receiveCanDeleteAccount(inBuffer: ByteArray) {
        // Only a byte of exactly 1 allows deletion.
        val canDelete = inBuffer[0] == 1.toByte()

        canDeleteAccountSubject.onNext(canDelete)
    }

    override fun receiveDeleteAccountResult(inBuffer: ByteArray) {
        // The integer read from offset 0 is used as an ordinal of DeleteAccountResultEnum, so 0
        // maps to the first constant. A value outside the enum's range throws, because nothing
        // catches the error here.
        val result = Utils.ByteaToInt(inBuffer, 0)
        deleteAccountResultSubject.onNext(
            DeleteAccountResultResponse(Optional.of(DeleteAccountResultEnum.values()[result]))
        )
    }

    override fun exitAccount() {
        // The emitted true carries no information; the emission itself is the signal to exit.
        exitAccountSubject.onNext(true)
    }

    override fun sendDeleteDriverAccount() {
        network.sendDeleteDriverAccount()
    }
}
