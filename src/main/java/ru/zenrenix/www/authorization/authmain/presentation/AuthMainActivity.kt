/*
 * Hosts the sign-in flow in a navigation host and turns the presenter's render calls into
 * navigation actions and visibility changes. Each destination change is sent to the presenter as
 * an id, and currentSheet changes only through onChangedCurrentSheet; the ErrorSheet branch of
 * renderFirstFragment uses it to pick an error route. renderFirstFragment opens the first page for
 * an AuthSheet, renderConnectToServer reacts to a connection result, and finishActivity closes the
 * screen, opening the main activity first when sign-in succeeded. SMS results from
 * onActivityResult are searched for a code of CODE_LENGTH digits, which goes to the presenter.
 */
package ru.zenrenix.www.authorization.authmain.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.google.android.gms.auth.api.phone.SmsRetriever
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic
import ru.zenrenix.www.authorization.R
import ru.zenrenix.www.authorization.authmain.domain.AuthMainState
import ru.zenrenix.www.authorization.authmain.domain.AuthSheet
import ru.zenrenix.www.authorization.core.safeNavigate
import ru.zenrenix.www.authorization.databinding.ActivityAuthMainBinding
import ru.zenrenix.www.authorization.utils.FinishActivityListener
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener

@AndroidEntryPoint(BaseActivity::class)
class AuthMainActivity :
    Hilt_AuthMainActivity<ActivityAuthMainBinding, AuthMainState, AuthMainParcelableState, AuthMainPresenter>(),
    AuthMainView,
    FinishActivityListener {

    companion object {
        private const val CODE_LENGTH = 4

        @JvmStatic
        fun show(context: Context): Boolean {
            return try {
                context.startActivity(
                    Intent(
                        context,
                        AuthMainActivity::class.java
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    }
                )
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
    }

    /**
     * Resolved on first use, so it must not be read before the layout holding nav_auth_fragment is
     * set; findNavController throws if that view has no controller.
     */
    private val navController by lazy { Navigation.findNavController(this, R.id.nav_auth_fragment) }

    // The sign-in page that the screen opens itself pops the graph, its empty start too, so Back there leaves the
    // app; Sign in / Registration's own Sign in keeps that page under it.
    private val loginNavOptions = NavOptions.Builder().setPopUpTo(R.id.auth_graph, true).build()

    // A standalone group of CODE_LENGTH digits inside the SMS text
    private val codeRegex: Regex by lazy { Regex("(?<=\\s|^)\\d{$CODE_LENGTH}(?=\\s|$)") }

    /**
     * Starts as EmptySheet. renderConnectToServer takes a parameter with the same name that hides
     * this field, so only renderFirstFragment reads it.
     */
    private var currentSheet: AuthSheet = AuthSheet.EmptySheet

    override fun inflateBinding(): ActivityAuthMainBinding {
        return ActivityAuthMainBinding.inflate(layoutInflater)
    }

    override fun setPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
    }

    override fun onResume() {
        super.onResume()

        // Applied on every resume, so the keyboard stays closed when the screen comes back to the
        // foreground.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    private fun initViews() = with(binding) {
        buttonSettings.setThrottleClickListener {
            router.navigateToPreferencesMain(this@AuthMainActivity)
        }

        // Every destination change, including the first, reports the new destination id to the
        // presenter.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            presenter.onChangedSheet(destination.id)
        }
    }

    override fun onChangedCurrentSheet(sheet: AuthSheet) {
        currentSheet = sheet
    }

    override fun finishActivity(
        success: Boolean,
        isAuthWithSMSSuccess: Boolean
    ) {
        // Order matters: auth restarts on SMS success, then the main activity opens if success is
        // true, and the screen closes in every case.
        if (isAuthWithSMSSuccess) {
            presenter.onStartAuth()
        }

        if (success) {
            showMainActivity()
        }

        finish()
    }

    private fun showMainActivity() {
        // The presenter is told before the router starts the main activity.
        presenter.onShowMainActivity()
        router.navigateToMainActivity(this)
    }

    override fun finishActivity() {
        finish()
    }

    override fun renderFirstFragment(
        sheet: AuthSheet,
        isDeepLinkMode: Boolean,
        isDuplicateDriverError: Boolean
    ) {
        LogUtils.debug("onStartAuth sheet == $currentSheet")
        LogUtils.debug("onStartAuth toSheet == $sheet")

        when (sheet) {
            // The spinner stays visible until renderProgressBar(false), which
            // renderConnectToServer calls at the end of every branch.
            AuthSheet.ConnectSheet -> {
                renderFragmentContainer(isFragmentVisible = true)
                renderProgressBar(isVisible = true)
                presenter.onStartAuth()
            }
            AuthSheet.StartLoginSheet -> {
                navController.navigate(R.id.action_start_to_fragment_login, null, loginNavOptions)
                presenter.onStartAuth()
            }
            AuthSheet.LoginSheet -> {
                if (isDeepLinkMode || isDuplicateDriverError) {
                    // With only one entry on the back stack, nothing is popped and the login page
                    // is opened on top of it.
                    if (navController.previousBackStackEntry != null) {
                        if (isDuplicateDriverError) {
                            // A duplicate-driver error pops everything but the bottom entry;
                            // deep-link mode drops only the top destination.
                            navController.popBackStack(navController.graph.id, false)
                        } else {
                            navController.popBackStack()
                        }
                    }
                }
                navController.navigate(R.id.fragment_auth_login, null, loginNavOptions)
                presenter.onStartAuth()
            }
            AuthSheet.SuccessCandidateStart -> {
                presenter.onCandidateStart()
            }
            AuthSheet.SettingsSheet -> {
                // Skips navigation when settings is already shown, so a second copy is not
                // stacked.
                if (navController.currentDestination?.id != R.id.fragment_auth_settings) {
                    navController.navigate(R.id.action_start_to_fragment_settings)
                }
            }
            AuthSheet.QuestSheet -> {
                navController.navigate(R.id.action_start_to_fragment_quest)
                presenter.onStartAuth()
            }
            AuthSheet.SmsSheet -> {
                // Unlike the other pages, opening the SMS page does not start auth.
                navController.navigate(R.id.fragment_auth_sms)
            }
            is AuthSheet.ErrorSheet -> {
                if (sheet.isWrongVersion) {
                    presenter.onErrorConnection()

                    // The route depends on the page currently shown. For example, with
                    // currentSheet LoginSheet the error destination opens directly, and Back then
                    // closes the screen instead of going back to login.
                    val actionId = when (currentSheet) {
                        is AuthSheet.ConnectSheet,
                        AuthSheet.Unknown -> {
                            R.id.action_start_to_fragment_error
                        }
                        is AuthSheet.LoginSheet,
                        AuthSheet.StartLoginSheet -> {
                            onBackPressedDispatcher.addCallback {
                                finish()
                            }
                            R.id.fragment_connect_error
                        }
                        else -> {
                            R.id.action_settings_to_error
                        }
                    }

                    // The wrong-version error never offers the quest page, so its quest argument
                    // is fixed at false.
                    navController.navigate(
                        actionId,
                        bundleOf(
                            "ARGUMENT_NAVIGATE_TO_QUEST" to false,
                            "ARGUMENT_IS_WRONG_VERSION_ERROR" to true
                        )
                    )
                    renderFragmentContainer(true)
                } else {
                    // Any other error sheet falls back to the login page.
                    navigateToLogin()
                }
            }
            else -> {
                navigateToLogin()
            }
        }
    }

    override fun renderConnectToServer(
        successAuth: Boolean,
        showAuth: Boolean,
        showError: Boolean,
        isAuthBeforeStart: Boolean,
        useCandidate: Boolean,
        isDeepLinkMode: Boolean,
        currentSheet: AuthSheet
    ) {
        // Branches are checked in order, so success wins over showAuth and showError; when all are
        // false, login opens as with showAuth, but not over the quest page, whose Sign in opens it.
        when {
            successAuth -> {
                showMainActivity()
                finishActivity()
            }
            showAuth -> {
                navController.safeNavigate(R.id.action_start_to_fragment_login, loginNavOptions)
                renderFragmentContainer(true)
            }
            showError -> {
                presenter.onErrorConnection()

                // An empty or connect sheet means nothing but the start destination is shown, so the error is
                // reached by the start action, as from the quest page; else by the login action.
                val actionId = if (currentSheet.isEmptySheet || currentSheet is AuthSheet.ConnectSheet || currentSheet == AuthSheet.QuestSheet) {
                    R.id.action_start_to_fragment_error
                } else {
                    R.id.action_login_to_fragment_error
                }

                navController.navigate(
                    actionId,
                    bundleOf(
                        "ARGUMENT_NAVIGATE_TO_QUEST" to useCandidate,
                        "ARGUMENT_IS_WRONG_VERSION_ERROR" to false
                    )
                )
                renderFragmentContainer(true)
            }
            else -> {
                if (currentSheet != AuthSheet.QuestSheet) navController.safeNavigate(R.id.action_start_to_fragment_login, loginNavOptions)
                renderFragmentContainer(true)
            }
        }

        // Runs after whichever branch is taken, even the success branch that has already called
        // finish.
        renderProgressBar(false)
    }

    override fun renderProgressBar(isVisible: Boolean) {
        binding.progressBar.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun renderFragmentContainer(isFragmentVisible: Boolean) {
        binding.fragmentContainer.visibility = if (isFragmentVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * This is the inverse of renderFragmentContainer: auth mode hides the container, and any other
     * mode shows it.
     */
    override fun renderLoadingAuthSettings(isAuthMode: Boolean) {
        binding.fragmentContainer.visibility = if (isAuthMode) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware menu key opens the same preferences screen as the settings button.
        return if (keyCode == KeyEvent.KEYCODE_MENU) {
            router.navigateToPreferencesMain(this)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun renderButtonPhone(phone: String) {
        binding.buttonPhone.apply {
            // An empty phone hides the button, but the click listener is still set with that
            // value.
            visibility = if (phone.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            setThrottleClickListener {
                router.callPhone(this@AuthMainActivity, phone)
            }
        }
    }

    override fun onChangeTheme() {
        // Recreating the activity rebuilds its views, so the new theme takes effect.
        recreate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 0 is handled; anything else is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            if (data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                // For example, "Code 1234 for sign-in" gives "1234", while "12345" and "a1234"
                // give "" because the digits must stand alone.
                val code = parseMessage(message)
                if (code.isNotEmpty()) {
                    if (code.length == CODE_LENGTH) {
                        presenter.setSMSCode(code)
                    }
                }
            }
        }
    }

    override fun navigateToLogin() {
        // Navigates to the destination id rather than an action, and loginNavOptions clears the
        // whole graph under it.
        navController.navigate(R.id.fragment_auth_login, null, loginNavOptions)
        // Auth starts after the login page has been pushed.
        presenter.onStartAuth()
    }

    fun routeToCandidate() {
        router.navigateToCandidate(this)
    }

    private fun parseMessage(message: String) =
        if (message.isNotEmpty()) {
            // Only the first match counts; when nothing matches, orEmpty turns the null into "".
            codeRegex.find(message.trim())?.value?.trim().orEmpty()
        } else {
            ""
        }
}
