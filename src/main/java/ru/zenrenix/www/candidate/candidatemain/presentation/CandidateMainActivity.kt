/*
 * Hosts the candidate registration flow: a navigation host plus a toolbar, progress bar, next-step
 * text and bottom buttons, with a presenter supplied through the Hilt-generated base class. The
 * activity passes input to the presenter: each navigation destination change, the send and
 * start-work clicks, and a resource-based group id. The presenter's view callbacks come back as
 * CandidateWorksheet values, which each render method maps directly onto titles, labels,
 * visibilities and backgrounds. The Next button is not handled here but forwarded to whichever
 * fragment is currently displayed.
 */
package ru.zenrenix.www.candidate.candidatemain.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateMainState
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateStatus
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateWorksheet
import ru.zenrenix.www.candidate.candidatemain.domain.CarSheet
import ru.zenrenix.www.candidate.candidatemain.domain.DriverSheet
import ru.zenrenix.www.candidate.candidatemain.domain.LoadingDataState
import ru.zenrenix.www.candidate.candidatemain.domain.PhotoSheet
import ru.zenrenix.www.candidate.databinding.ActivityCandidateMainBinding
import ru.zenrenix.www.candidate.utils.NextButtonClickListener
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.extensions.showToastLong

/**
 * Hilt generates Hilt_CandidateMainActivity as a subclass of BaseActivity with these binding,
 * state, parcelable state and presenter type arguments. Extending it is what lets injection happen
 * in this class.
 */
@AndroidEntryPoint(BaseActivity::class)
class CandidateMainActivity :
    Hilt_CandidateMainActivity<ActivityCandidateMainBinding, CandidateMainState, CandidateMainParcelableState, CandidateMainPresenter>(),
    CandidateMainView {

    companion object {
        /**
         * Static for Java callers. Returns false, instead of throwing, when no activity matches
         * the intent, so the caller can react.
         */
        @JvmStatic
        fun show(context: Context): Boolean {
            try {
                context.startActivity(Intent(context, CandidateMainActivity::class.java))
            } catch (e: ActivityNotFoundException) {
                return false
            }
            return true
        }
    }

    /**
     * Resolved lazily because findNavController needs the view holding nav_candidate_fragment to
     * already be in the hierarchy; the first access is in initViews, after super.onCreate.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.nav_candidate_fragment)
    }

    override fun inflateBinding(): ActivityCandidateMainBinding {
        return ActivityCandidateMainBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden whenever this window gains focus, even if a form field is
        // focused.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Registers the presenter's destination listener before the logging one below.
        initViews()

        // NavController invokes a newly added listener at once if a destination is already
        // current, so the current top is also logged.
        navController.addOnDestinationChangedListener { _, _, _ ->
            LogUtils.debug("Back stack top: ${navController.currentBackStackEntry?.destination?.label}")
        }
    }

    private fun initViews() {
        with(binding) {
            // Starting state: Next stays disabled and the progress widgets hidden until the
            // presenter's render calls change them.
            buttonNext.isEnabled = false
            progressBarWorksheet.visibility = GONE
            textNextStep.visibility = GONE

            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            // Forwards the click to the fragment currently shown in the nav host
            buttonNext.setThrottleClickListener {
                // The nav host's child fragment manager holds the displayed destination. The safe
                // cast gives null for fragments that don't implement NextButtonClickListener, and
                // the click is then ignored.
                val currentFragment = supportFragmentManager.findFragmentById(R.id.nav_candidate_fragment)
                    ?.childFragmentManager?.fragments?.get(0) as? NextButtonClickListener
                currentFragment?.onNextButtonClick()
            }

            buttonSendCandidate.setThrottleClickListener {
                // If the integer resource can't be read, the error is logged and group 0 is sent
                // instead of crashing the click.
                val candidatesGroup = try {
                    resources.getInteger(R.integer.candidate_crew_group)
                } catch (e: Exception) {
                    LogUtils.error(e)
                    0
                }
                presenter.onSendCandidate(candidatesGroup)
            }

            buttonStartWork.setThrottleClickListener {
                presenter.onStartWorkClick()
            }
        }

        // Every destination change, and the current one at registration time, reports its
        // destination id to the presenter.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            presenter.onChangedSheet(destination.id)
        }
    }

    override fun setPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun renderNextButtonEnabled(isEnabled: Boolean) {
        binding.buttonNext.isEnabled = isEnabled
    }

    override fun renderTopText(sheet: CandidateWorksheet) {
        // There is no else branch, so this when compiles only while it covers every
        // CandidateWorksheet subtype; a new sheet type must be given a title here.
        val resId = when (sheet) {
            CandidateWorksheet.Condition -> R.string.conditions
            CandidateWorksheet.EmptySheet -> R.string.s_load_settings
            CandidateWorksheet.ReferralCode -> R.string.referral_code
            CandidateWorksheet.Worksheet,
            CandidateWorksheet.WorksheetConfirmed,
            CandidateWorksheet.WorksheetInProgress,
            CandidateWorksheet.WorksheetWaitPhoto,
            CandidateWorksheet.WorksheetErrorDataSent,
            CandidateWorksheet.WorksheetRejected,
            CandidateWorksheet.WorksheetDeleted -> R.string.worksheet
            CandidateWorksheet.Partner -> R.string.partners
            DriverSheet.PersonalData -> R.string.s_candidate_personal_data
            DriverSheet.DriverLicense -> R.string.candidate_license
            DriverSheet.Passport -> R.string.passport
            DriverSheet.Attributes -> R.string.s_candidate_driver_attributes
            CarSheet.Car -> R.string.car
            CarSheet.Attributes -> R.string.s_candidate_car_attributes
            PhotoSheet.PhotoInspection -> R.string.menu_photo_inspection
        }
        binding.toolbar.title = getString(resId)
    }

    override fun renderButtonText(sheet: CandidateWorksheet) {
        // Only Condition and Worksheet get their own labels. For example, DriverSheet.Passport
        // falls to else and shows the plain next label.
        val resId = when (sheet) {
            CandidateWorksheet.Condition -> R.string.registration
            CandidateWorksheet.Worksheet -> R.string.s_candidate_send_worksheet
            else -> R.string.next
        }
        binding.buttonNext.text = getString(resId)
    }

    override fun renderProgressBar(progress: Int) {
        binding.progressBarWorksheet.progress = progress
    }

    override fun renderNextStepText(sheet: CandidateWorksheet) {
        // The same exhaustive mapping as the title, except that every Worksheet status shares the
        // sending-worksheet text.
        val resId = when (sheet) {
            CandidateWorksheet.Condition -> R.string.registration
            CandidateWorksheet.EmptySheet -> R.string.s_load_settings
            CandidateWorksheet.Partner -> R.string.partners
            CandidateWorksheet.ReferralCode -> R.string.referral_code
            CandidateWorksheet.Worksheet,
            CandidateWorksheet.WorksheetConfirmed,
            CandidateWorksheet.WorksheetInProgress,
            CandidateWorksheet.WorksheetWaitPhoto,
            CandidateWorksheet.WorksheetErrorDataSent,
            CandidateWorksheet.WorksheetRejected,
            CandidateWorksheet.WorksheetDeleted -> R.string.s_candidate_state_sending_worksheet
            DriverSheet.PersonalData -> R.string.s_candidate_personal_data
            DriverSheet.DriverLicense -> R.string.candidate_license
            DriverSheet.Passport -> R.string.passport
            DriverSheet.Attributes -> R.string.s_candidate_driver_attributes
            CarSheet.Car -> R.string.car
            CarSheet.Attributes -> R.string.s_candidate_car_attributes
            PhotoSheet.PhotoInspection -> R.string.menu_photo_inspection
        }
        // The sheet's name is passed as the format argument of s_candidate_next_step, so the
        // template decides the surrounding wording.
        binding.textNextStep.text = getString(R.string.s_candidate_next_step, getString(resId))
    }

    override fun renderProgressBarVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) VISIBLE else GONE
        binding.progressBarWorksheet.visibility = visibility
    }

    override fun renderTextNextStepVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) VISIBLE else GONE
        binding.textNextStep.visibility = visibility
    }

    override fun setMaxProgress(progressMax: Int) {
        binding.progressBarWorksheet.max = progressMax
    }

    override fun showNoConnectionToast(state: LoadingDataState) {
        // Only ErrorLoading produces a toast; every other loading state is ignored.
        when (state) {
            LoadingDataState.ErrorLoading -> showToastLong(getString(R.string.no_connecting), 0)
            else -> Unit
        }
    }

    override fun renderNextButtonVisibility(sheet: CandidateWorksheet) {
        // Next is shown only on the driver, car and photo form sheets. Condition, Partner,
        // ReferralCode, EmptySheet and every Worksheet status hide it.
        binding.buttonNext.visibility = when (sheet) {
            DriverSheet.PersonalData,
            DriverSheet.Passport,
            DriverSheet.DriverLicense,
            DriverSheet.Attributes,
            CarSheet.Car,
            CarSheet.Attributes,
            PhotoSheet.PhotoInspection -> VISIBLE
            else -> GONE
        }
    }

    override fun setBottomShadow(sheet: CandidateWorksheet) {
        // Uses the same sheet set as renderNextButtonVisibility, so the shadow appears exactly
        // when the Next button is visible; a null background clears it.
        binding.layoutBottom.background = when (sheet) {
            DriverSheet.PersonalData,
            DriverSheet.Passport,
            DriverSheet.DriverLicense,
            DriverSheet.Attributes,
            CarSheet.Car,
            CarSheet.Attributes,
            PhotoSheet.PhotoInspection -> ContextCompat.getDrawable(this, R.drawable.bottom_shadow)
            else -> null
        }
    }

    override fun renderSendButton(sheet: CandidateWorksheet) {
        // Sending is offered for the base Worksheet and its error, rejected and deleted statuses.
        // The in-progress, wait-photo and confirmed statuses hide the button.
        val visibility = when (sheet) {
            CandidateWorksheet.Worksheet,
            CandidateWorksheet.WorksheetErrorDataSent,
            CandidateWorksheet.WorksheetRejected,
            CandidateWorksheet.WorksheetDeleted -> true
            else -> false
        }
        binding.buttonSendCandidate.visibility = if (visibility) VISIBLE else GONE
    }

    override fun renderSendButtonEnabled(enabled: Boolean) {
        binding.buttonSendCandidate.isEnabled = enabled
    }

    /**
     * Status changes need no view update in this activity.
     */
    override fun renderCandidateState(status: CandidateStatus) = Unit

    override fun finishActivity() {
        finish()
    }

    override fun renderStartWorkButton(sheet: CandidateWorksheet) {
        // Start work appears only when the worksheet is WorksheetConfirmed.
        binding.buttonStartWork.visibility =
            if (sheet == CandidateWorksheet.WorksheetConfirmed) VISIBLE else GONE
    }

    /**
     * Opens the first sheet: the worksheet when conditions are skipped, otherwise the conditions
     * screen stays, the graph's start.
     */
    override fun renderFirstFragment(skipCondition: Boolean) = with(navController) {
        // Navigating by destination id pushes the worksheet on top, leaving the start destination
        // beneath it on the back stack.
        if (skipCondition) {
            this.navigate(R.id.fragment_candidate_worksheet)
        }
    }

    override fun popUpReferralFragment() {
        // The referral fragment is popped inclusively first, so it doesn't stay under the
        // worksheet. If it isn't on the back stack, nothing is popped and the worksheet is still
        // opened.
        navController.popBackStack(R.id.fragment_candidate_referral_code, true)
        navController.navigate(R.id.fragment_candidate_worksheet)
    }

}
