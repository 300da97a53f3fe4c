package ru.zenrenix.www.authorization

import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.authorization.authconnectsettings.data.AuthSettingsRepositoryImpl
import ru.zenrenix.www.authorization.authconnectsettings.domain.AuthSettingsModel
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.messages.MessagesTestKit

@RunWith(RobolectricTestRunner::class)
class AuthSettingsJobTest {

    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun settingsPageSavesServerAddressAndReconnects() {
        val calls = mutableListOf<String>()
        val network = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthorizationNetwork::class.java)) { _, method, _ ->
            calls += method.name
            null
        } as AuthorizationNetwork
        val preference = AppPreferenceImpl(ApplicationProvider.getApplicationContext())
        val model = AuthSettingsModel(MessagesTestKit, AuthSettingsRepositoryImpl(preference, network))

        model.saveConnectionSettings("10.0.0.5", "99999")
        assertTrue(model.state.portError)
        assertTrue(calls.isEmpty())

        model.saveConnectionSettings("10.0.0.5", "7000")
        assertTrue(model.state.isSaved)
        assertEquals("10.0.0.5", preference.serverAddress1)
        assertEquals("7000", preference.serverPort1)
        assertEquals(listOf("resetConnection", "startNetwork"), calls)
    }
}
