package ru.zenrenix.www.splash.presentation

import android.net.Uri
import ru.zenrenix.www.splash.domain.ConnectionSettings

/**
 * Reads the server address and port from a connection-settings link such as
 * `https://host/connect?address=10.0.0.5&port=6000`; a link without both gives null.
 */
fun parseConnectionSettingsDeepLink(uri: Uri): ConnectionSettings? {
    val address = uri.getQueryParameter("address")?.trim().orEmpty()
    val port = uri.getQueryParameter("port")?.trim().orEmpty()
    if (address.isEmpty() || port.toIntOrNull() == null) {
        return null
    }
    return ConnectionSettings(address, port)
}
