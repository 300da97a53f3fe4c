/*
 * Moxy view contract. The two render calls use AddToEndSingle, so a recreated view gets the latest
 * of each, while routeToLogin runs only once.
 */
package ru.zenrenix.www.authorization.authconnectsettings.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.authorization.authconnectsettings.domain.AuthSettingsState
import ru.zenrenix.www.core.presentation.BaseView

interface AuthSettingsView : BaseView<AuthSettingsState> {

    @AddToEndSingle
    fun renderSettings(address: String, port: String)

    @AddToEndSingle
    fun renderErrors(addressError: Boolean, portError: Boolean)

    @OneExecution
    fun routeToLogin()
}
