/*
 * Handles account exit and deletion: it streams whether deletion is allowed, the deletion result
 * and exit events, and sends the delete request.
 */
package ru.zenrenix.www.core.data.network.drivercontrol

import io.reactivex.Observable

interface DriverControlNetwork {

    fun observeDeleteAccountResult(): Observable<DeleteAccountResultResponse>

    fun observeCanDeleteAccount(): Observable<Boolean>

    fun observeOnExitAccount(): Observable<Boolean>

    fun receiveCanDeleteAccount(inBuffer: ByteArray)

    fun receiveDeleteAccountResult(inBuffer: ByteArray)

    fun exitAccount()

    fun sendDeleteDriverAccount()
}
