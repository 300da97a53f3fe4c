/*
 * Domain contract for the settings screen: holds AuthSettingsState and saves checked connection
 * settings.
 */
package ru.zenrenix.www.authorization.authconnectsettings.domain

import ru.zenrenix.www.core.domain.Interactor

interface AuthSettingsInteractor : Interactor<AuthSettingsState> {

    fun saveConnectionSettings(address: String, port: String)
}
