/*
 * Derives one driver-blocking state from two block flags, a blocking deadline and the
 * authorization result, recomputing it whenever any of the six streams emits. The result keeps the
 * overall flag, its separate causes and a reason text built from the authorization messages.
 */
package ru.zenrenix.www.core.data.repository

import io.reactivex.Observable
import io.reactivex.functions.Function6
import java.time.LocalDateTime
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork
import ru.zenrenix.www.core.data.network.driverblock.DriverBlockNetwork
import ru.zenrenix.www.core.domain.usecase.driverblock.DriverBlockInfo
import ru.zenrenix.www.core.presentation.extensions.getOrNull

class DriverBlockRepository @Inject constructor(
    private val driverBlockNetwork: DriverBlockNetwork,
    private val authorizationNetwork: AuthorizationNetwork
) {

    fun observeDriverBlockInfo(): Observable<DriverBlockInfo> {
        // combineLatest emits nothing until all six sources have emitted at least once.
        return Observable.combineLatest(
            driverBlockNetwork.observeBlockByNoCoords(),
            driverBlockNetwork.observeBlockedByBalance(),
            driverBlockNetwork.observeDriverBlockingTime(),
            authorizationNetwork.observeAuthorizationResult(),
            authorizationNetwork.observeAuthorizationText(),
            authorizationNetwork.observeAuthorizationComment(),
            Function6 { blockedByNoCoords: Boolean, blockedByBalance: Boolean,
                        blockingTime: Optional<LocalDateTime>, authResult: Int,
                        authText: Optional<String>, authComment: Optional<String> ->
                val comment = if (authResult != 0) {
                    // Only a non-zero result yields a reason, text and comment joined by a
                    // newline; when both are absent, the trim below reduces the lone newline to an
                    // empty string.
                    authText.getOrNull().orEmpty() + "\n" + authComment.getOrNull().orEmpty()
                } else {
                    ""
                }

                // A blocking time counts only if it is still in the future when an emission
                // arrives: one hour ahead blocks, one in the past does not. Because now() is read
                // only then, a deadline passing causes no new emission. Result 3 also blocks.
                val isBlocked = blockedByNoCoords ||
                        blockedByBalance ||
                        blockingTime.getOrNull()?.isAfter(LocalDateTime.now()) == true ||
                        authResult == 3

                DriverBlockInfo(
                    isBlocked = isBlocked,
                    isBlockedByNoCoordinates = blockedByNoCoords,
                    isBlockedByBalance = blockedByBalance,
                    blockingReason = comment.trim(),
                    blockingTime = blockingTime.getOrNull()
                )
            }
        )
    }
}
