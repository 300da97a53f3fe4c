/*
 * Reads the server address and port from AppPreference and writes new values there. It then
 * restarts the authorization network so the new values are used.
 */
package ru.zenrenix.www.authorization.authconnectsettings.data

import javax.inject.Inject
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference

class AuthSettingsRepositoryImpl @Inject constructor(
    private val appPreference: AppPreference,
    private val network: AuthorizationNetwork
) : AuthSettingsRepository {

    override val address: String
        get() = appPreference.serverAddress1

    override val port: String
        get() = appPreference.serverPort1

    override fun saveConnectionSettings(address: String, port: String) {
        appPreference.setServerAddress1(address)
        appPreference.setServerPort1(port)
        // After the settings flag is set, the connection is reset and only then started again, so
        // the old connection is dropped first.
        appPreference.setWasClosedConnectPreferences(true)
        network.resetConnection()
        network.startNetwork()
    }
}
