/*
 * Splash-flow access to stored settings: the update-dialog flag, the checks that choose the first
 * screen, and saving server connection details.
 */
package ru.zenrenix.www.splash.data

interface SplashRepository {

    fun isShowUpdateApplicationDialog(): Boolean

    fun resetShowUpdateApplicationDialog()

    fun isUseStartOnBoarding(): Boolean

    fun isNeedWatchDriverManual(): Boolean

    fun isNeedAuthorization(): Boolean

    fun saveConnectionSettings(address: String, port: String)
}
