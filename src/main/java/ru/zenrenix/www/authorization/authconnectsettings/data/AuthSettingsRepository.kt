package ru.zenrenix.www.authorization.authconnectsettings.data

interface AuthSettingsRepository {

    val address: String

    val port: String

    /** Сохраняет адрес и порт сервера и переподключается к нему */
    fun saveConnectionSettings(address: String, port: String)
}
