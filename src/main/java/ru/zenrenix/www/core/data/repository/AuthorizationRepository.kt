/*
 * Builds one AuthorizationInfo stream from three authorization streams, recomputing it whenever
 * any of them emits and reusing the latest value of the other two.
 */
package ru.zenrenix.www.core.data.repository

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork
import ru.zenrenix.www.core.domain.usecase.authorization.AuthorizationInfo
import ru.zenrenix.www.core.presentation.extensions.getOrNull

class AuthorizationRepository @Inject constructor(
    private val authorizationNetwork: AuthorizationNetwork
) {

    fun observeAuthorizationInfo(): Observable<AuthorizationInfo> {
        // Nothing is emitted until all three sources have emitted once; result 0 means authorized,
        // any other code goes through toAuthorizationErrorType, and absent text or comment become
        // empty strings.
        return Observable.combineLatest(
            authorizationNetwork.observeAuthorizationResult(),
            authorizationNetwork.observeAuthorizationText(),
            authorizationNetwork.observeAuthorizationComment(),
            ::Triple
        ).map { (authResult, authText, authComment) ->
            AuthorizationInfo(
                isAuthorized = authResult == 0,
                errorType = authResult.toAuthorizationErrorType(),
                text = authText.getOrNull().orEmpty(),
                comment = authComment.getOrNull().orEmpty()
            )
        }
    }
}
