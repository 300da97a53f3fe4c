/*
 * Implements the splash repository over AppPreference. The one value not taken from preferences is
 * the use_driver_manual_video resource flag. The preference getters are read on each call, and no
 * result is kept here.
 */
package ru.zenrenix.www.splash.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.zenrenix.www.R
import ru.zenrenix.www.core.data.preferences.AppPreference

class SplashRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appPreference: AppPreference
) : SplashRepository {

    override fun isShowUpdateApplicationDialog(): Boolean = appPreference.showDialogUpdateApplication

    override fun resetShowUpdateApplicationDialog() {
        appPreference.resetShowDialogUpdateApplication()
    }

    override fun isUseStartOnBoarding(): Boolean = appPreference.getUseStartOnBoarding()

    /**
     * With the resource flag false the manual is never needed; otherwise it is needed until it has
     * been marked watched.
     */
    override fun isNeedWatchDriverManual(): Boolean =
        context.resources.getBoolean(R.bool.use_driver_manual_video) && !appPreference.isDriverManualWatched()

    /**
     * True if authorization is forced before every start or no success was ever recorded; e.g.
     * authBeforeStart false plus a past success gives false.
     */
    override fun isNeedAuthorization(): Boolean =
        appPreference.authBeforeStart || !appPreference.wasSuccessAuthorization()

    /**
     * Writes the pair as the first server address and port, then records that a deep link has been
     * applied.
     */
    override fun saveConnectionSettings(address: String, port: String) {
        appPreference.setServerAddress1(address)
        appPreference.setServerPort1(port)
        appPreference.setApplyDeepLink(true)
    }
}
