/*
 * Runs the first screen of the app: on creation it applies a one-time default locale, locks phones
 * to portrait, listens for the update dialog's result, reads a connection-settings deep link and
 * logs start events. The presenter makes the decisions and calls back through the SplashView
 * methods to show the dialog, open the store page or route onward. Each routing method finishes
 * this activity. The dialog and its listener share one request key string, so both must change
 * together.
 */
package ru.zenrenix.www.splash.presentation

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import dagger.hilt.android.AndroidEntryPoint

import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.dialog.MessageDialogResult
import ru.zenrenix.www.databinding.ActivitySplashBinding
import ru.zenrenix.www.splash.domain.SplashState

@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding, SplashState, SplashParcelableState, SplashPresenter>(),
    SplashView {

    companion object {
        /**
         * NEW_TASK lets a non-activity context start the splash, and CLEAR_TASK removes every
         * activity already in that task, so back cannot return to them.
         */
        fun show(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NO_ANIMATION
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set first, so the R.string.local default is applied at most once and cannot
        // overwrite a later language choice while the flag stays true.
        if (!Preferences.isDefaultLocaleSet) {
            Preferences.isDefaultLocaleSet = true
            // An empty value gives an empty locale list, which makes AppCompat follow the system
            // language; otherwise the value is read as language tags.
            when (val defaultLocale = getString(R.string.local)) {
                "" -> AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
                else -> AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(defaultLocale))
            }
        }
        if (!resources.getBoolean(R.bool.isTablet)) {
            this@SplashActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val activity = this@SplashActivity
        // With the activity as lifecycle owner, a result from the non-closable dialog still
        // reaches the presenter after recreation; results without a MessageDialogResult are
        // ignored.
        supportFragmentManager
            .setFragmentResultListener(
                "UPDATE_APPLICATION_DIALOG_REQUEST_CODE",
                this@SplashActivity
            ) { _, result ->
                (result.get("MESSAGE_DIALOG_RESULT") as? MessageDialogResult)?.let {
                    presenter.onUpdateApplicationDialogResult(it)
                }
            }
        // connection settings by deep link
        try {
            if (intent != null) {
                FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                    .addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            return@addOnCompleteListener
                        }
                        // A plain deep link yields a successful task with no dynamic link, so the
                        // raw intent data URI is used; with neither, nothing reaches the
                        // presenter.
                        val dynamicLink = task.result?.link ?: activity.intent.data
                        dynamicLink?.let {
                            presenter.onConnectionSettingsDeepLink(
                                parseConnectionSettingsDeepLink(it)
                            )
                        }
                    }
            }
        } catch (ignored: Throwable) {
        }
        sendStartEvents()
    }

    override fun showUpdateApplicationDialog() {
        router.navigateToMessageDialog(
            fragmentManager = supportFragmentManager,
            requestCode = "UPDATE_APPLICATION_DIALOG_REQUEST_CODE",
            title = getString(R.string.attention),
            text = getString(R.string.s_need_update_application),
            positiveButtonText = getString(R.string.s_update),
            neutralButtonText = getString(R.string.s_dont_ask_again),
            negativeButtonText = getString(R.string.s_skip),
            isClosable = false
        )
    }

    override fun showGooglePlay() {
        router.openLink(
            context = this@SplashActivity,
            link = "https://play.google.com/store/apps/details?id=$packageName"
        )
    }

    override fun showOnBoarding() {
        router.navigateToOnBoarding(this@SplashActivity)
        finish()
    }

    override fun showDriverManual() {
        router.navigateToDriverManual(this@SplashActivity)
        finish()
    }

    override fun showAuthorization() {
        router.navigateToAuthorization(this@SplashActivity)
        finish()
    }

    override fun showMainActivity() {
        router.navigateToMainActivity(this@SplashActivity)
        finish()
    }

    /**
     * on_first_run is guarded by a flag set before sending; on_app_run goes out on every onCreate,
     * recreations included.
     */
    private fun sendStartEvents() {
        if (!appPreference.isFirstRunEventSend) {
            appPreference.setFirstRunEventSend()
            EventModel("on_first_run").let {
                sendStatEvent(it)
            }
        }
        EventModel("on_app_run").let {
            sendStatEvent(it)
        }
    }

}
