/*
 * Checks the typed address and port and stores them in state with an error flag per field. Only
 * when both pass does it save them through the repository and set isSaved.
 */
package ru.zenrenix.www.authorization.authconnectsettings.domain

import javax.inject.Inject
import ru.zenrenix.www.authorization.authconnectsettings.data.AuthSettingsRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

private const val MAX_PORT = 65535

class AuthSettingsModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: AuthSettingsRepository
) : BaseModel<AuthSettingsState>(
    AuthSettingsState(address = repository.address, port = repository.port),
    schedulers
), AuthSettingsInteractor {

    override fun saveConnectionSettings(address: String, port: String) {
        val addressError = address.isBlank() || address.any { it.isWhitespace() }
        // The port must parse as an Int in 1..65535; for example "0" or "8080a" gives true and
        // "443" gives false.
        val portError = port.toIntOrNull()?.let { it !in 1..MAX_PORT } ?: true
        // Typed values stay in state even when invalid, so errors render against what was entered.
        updateState(state.copy(address = address, port = port, addressError = addressError, portError = portError))
        if (addressError || portError) return

        repository.saveConnectionSettings(address.trim(), port.trim())
        updateState(state.copy(isSaved = true))
    }
}
