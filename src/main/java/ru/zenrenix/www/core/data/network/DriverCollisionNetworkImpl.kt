/*
 * Handles a report that the driver is signed in elsewhere. It drops the connection, blanks the
 * saved password, sets the duplicate flag in preferences and resets candidate authorization. Only
 * then does it emit the value. The subject holds an empty Optional until that happens, and
 * clearDuplicateDriver returns it to empty.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.candidate.CandidateNetwork
import ru.zenrenix.www.core.data.network.drivercollision.DriverCollisionNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference

class DriverCollisionNetworkImpl @Inject constructor(
    private val network: Network,
    private val appPreference: AppPreference,
    private val candidateNetwork: CandidateNetwork
) : BaseNetwork(), DriverCollisionNetwork {

    private val duplicateDriverSubject: BehaviorSubject<Optional<Boolean>> = BehaviorSubject.createDefault(
        Optional.empty()
    )

    override fun observeDuplicateDriver(): Observable<Optional<Boolean>> =
        duplicateDriverSubject

    override fun onNextDuplicateDriver(value: Boolean) {
        network.clearConnection()
        appPreference.setPassword("")
        appPreference.setDuplicateDriver(true)
        candidateNetwork.resetAuthorization()
        // Emitting last means subscribers react only after the session state has been torn down.
        duplicateDriverSubject.onNext(Optional.of(value))
    }

    override fun clearDuplicateDriver() {
        // This resets only the stream. The duplicate flag stored in preferences stays set.
        duplicateDriverSubject.onNext(Optional.empty())
    }
}
