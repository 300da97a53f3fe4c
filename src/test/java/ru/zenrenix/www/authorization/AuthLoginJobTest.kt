/*
 * Runs AuthLoginModel against a fake dispatch server that accepts one login and password and
 * pushes each sign-in's result code through a PublishSubject. A PublishSubject only passes results
 * to subscribers it already has, so every test subscribes to getAuthResult before a sign-in is
 * made. The server's other streams never emit, so only the sign-in results and the stored login
 * data drive the model.
 */
package ru.zenrenix.www.authorization

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ru.zenrenix.www.authorization.authlogin.data.AuthLoginRepository
import ru.zenrenix.www.authorization.authlogin.domain.AuthLogin
import ru.zenrenix.www.authorization.authlogin.domain.AuthLoginModel
import ru.zenrenix.www.authorization.authlogin.domain.FieldError
import ru.zenrenix.www.authorization.core.domain.AuthServerSettings
import ru.zenrenix.www.core.data.network.authorization.AuthResult
import ru.zenrenix.www.messages.MessagesTestKit

class AuthLoginJobTest {

    /** A dispatch server that knows one driver: driver1 with password 1234; and what the app stored. */
    private class Server : AuthLoginRepository {
        /**
         * Result codes of each auth call; nothing is replayed to later subscribers.
         */
        private val results = PublishSubject.create<Int>()
        /**
         * Public so that a test can read what the model stored.
         */
        var login = ""
        private var password = ""
        private var startedWork = false

        /** As the sign-up's Start work stores them. */
        fun startWork(login: String, password: String) {
            this.login = login
            this.password = password
            startedWork = true
        }

        /**
         * Start work's flag and password come back as the candidate's data, which a newly made
         * model reads.
         */
        override fun getSavedLoginData() = AuthLogin(login = login, isSuccessCandidate = startedWork, candidatePasswordHash = password)
        override fun saveLoginData(login: String, password: String, carId: String, visibleCarId: Boolean) {
            this.login = login
            this.password = password
        }
        override fun saveLoginAndCarId(login: String, carId: String) {
            this.login = login
        }
        override fun savePhone(phone: String) = Unit
        override fun auth() {
            // Success only for driver1 with 1234. Any other pair, an empty login included, gets
            // the incorrect-login-or-password code.
            val ok = login == "driver1" && password == "1234"
            results.onNext(if (ok) AuthResult.Success().code else AuthResult.LoginOrPassIncorrect().code)
        }
        override fun observeAuthResult(): Observable<Int> = results
        override fun observeAuthServerSettings(): Observable<AuthServerSettings> = Observable.never()
        override fun observeDuplicateDriver(): Observable<Boolean> = Observable.never()
        override fun clearDuplicateDriver() = Unit
        override fun observeApplyDeepLink(): Observable<Optional<Boolean>> = Observable.never()
        override fun setLoadingAuthSettingsMode(authMode: Boolean) = Unit
        override fun isLoadingAuthSettingsMode() = false
        override fun setSuccessAuthorization() = Unit
        override fun isConnectionServer() = true
        override fun resumeNetwork() = Unit
    }

    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun emptyLoginAndWrongPasswordAreRefusedRightOneSignsIn() {
        val model = AuthLoginModel(MessagesTestKit, Server())
        model.getAuthResult().subscribe()
        // Collects every dataError the state passes through, since each later save replaces it.
        val errors = model.observeState().map { it.dataError }.test()

        model.saveLoginData("", "1234", "", false)
        model.saveLoginData("driver1", "4321", "", false)
        // containsAll ignores order and any extra values.
        assertTrue(errors.values().containsAll(listOf(FieldError.Login, FieldError.IncorrectLoginOrPass)))
        assertFalse(model.state.successAuth)

        model.saveLoginData("driver1", "1234", "", false)
        assertTrue(model.state.successAuth)
    }

    @Test
    fun startWorkSignsTheNewDriverInByItselfOrWithThePasswordTypedAfterARefusal() {
        val server = Server()
        val pageOpenBefore = AuthLoginModel(MessagesTestKit, server)
        server.startWork("driver1", "1234")
        // This save by the earlier model writes driver2, yet the check after the sign-in expects
        // driver1 stored again.
        pageOpenBefore.saveLoginAndCarId("driver2", "") // it stops as the new page opens
        val page = AuthLoginModel(MessagesTestKit, server).apply { getAuthResult().subscribe() }
        // A model made after Start work begins in progress, signing in with the stored candidate
        // data.
        assertTrue(page.state.loginData.isProgress)
        server.auth() // the sign-in that the connect after Start work sends
        assertTrue(page.state.successAuth)
        assertEquals("driver1", server.login)

        server.startWork("driver1", "4321")
        val refused = AuthLoginModel(MessagesTestKit, server).apply { getAuthResult().subscribe() }
        server.auth()
        // After the refusal, the candidate's password field is shown so the driver can type the
        // password.
        assertTrue(refused.state.loginData.isVisibleCandidatePassword)
        refused.saveLoginData("driver1", "1234", "", false)
        assertTrue(refused.state.successAuth)
    }
}
