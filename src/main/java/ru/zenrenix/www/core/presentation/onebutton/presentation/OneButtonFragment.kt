/*
 * Shows one full-screen status: a title, an optional description and an optional action button,
 * chosen from the OneButtonMode the presenter pushes through render. The fragment never decides
 * what a click means. Both the button click and the waybill-list fragment result are forwarded to
 * the presenter. The presenter answers by calling one of the navigation methods below, which
 * delegate to mainActivityRouter or router or open the system location settings.
 */
package ru.zenrenix.www.core.presentation.onebutton.presentation

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.databinding.FragmentOneButtonBinding
import ru.zenrenix.www.core.domain.usecase.authorization.AuthorizationErrorType
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonMode
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonState
import ru.zenrenix.www.utils.Utils.sec2String
import ru.zenrenix.www.waybill.waybilllist.presentation.WAYBILL_LIST_REQUEST_CODE
import ru.zenrenix.www.waybill.waybilllist.presentation.WAYBILL_LIST_RESULT_WAYBILL_ID

@AndroidEntryPoint(BaseFragment::class)
class OneButtonFragment :
    Hilt_OneButtonFragment<FragmentOneButtonBinding, OneButtonState, OneButtonParcelableState, OneButtonPresenter>(),
    OneButtonView {

    override fun inflateBinding(container: ViewGroup?) =
        FragmentOneButtonBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click carries no argument, so the presenter alone decides what the button does from
        // its current mode. The button can only be tapped when render gave it non-empty text.
        binding.buttonAction.setThrottleClickListener { presenter.onButtonClick() }
        // Receives the result posted under WAYBILL_LIST_REQUEST_CODE. Bundle.getInt returns 0 when
        // the id key is absent, so the presenter then gets 0 rather than null.
        setFragmentResultListener(WAYBILL_LIST_REQUEST_CODE) { _, bundle ->
            presenter.onWaybillForStartShiftResult(bundle.getInt(WAYBILL_LIST_RESULT_WAYBILL_ID))
        }
    }

    override fun render(mode: OneButtonMode) {
        // Each mode becomes (title, description, action). An empty string hides the matching view
        // below, so modes without a button pass "" as the third value.
        val (title, description, action) = when (mode) {
            // All three values are empty here: the title is blanked and both the description and
            // the button are hidden.
            OneButtonMode.EverythingOk -> Triple("", "", "")
            OneButtonMode.NoNetworkConnection -> Triple(getString(R.string.no_connecting), "", "")
            is OneButtonMode.NoAuthorization -> run {
                // Known error types get their own string, and any other type falls back to the
                // generic not-authorized text.
                val errorString = when (mode.errorType) {
                    AuthorizationErrorType.Fired -> R.string.you_fired
                    AuthorizationErrorType.VersionNotSupport -> R.string.s_need_update_application
                    AuthorizationErrorType.CarDeleted -> R.string.your_car_deleted_from_db
                    AuthorizationErrorType.CrewDeleted -> R.string.you_crew_deleted_from_db
                    AuthorizationErrorType.Deleted -> R.string.driver_deleted
                    else -> R.string.s_not_authorized
                }

                // The mode's message becomes the description. If it is empty, the description view
                // is hidden.
                return@run Triple(getString(errorString), mode.message, "")
            }
            is OneButtonMode.NoShift ->
                if (mode.usedFinishShiftWithoutCoordinates && !mode.hasLocationCoordinates) {
                    // Coordinates are still pending after a shift was finished without them
                    // (usedFinishShiftWithoutCoordinates = true, hasLocationCoordinates = false).
                    // Only this title shows, and no start-shift button is offered.
                    Triple(getString(R.string.getting_and_sending_coordinates), "", "")
                } else {
                    // The start-shift button appears only when canStartShift is true. Otherwise
                    // just the no-shift title is visible.
                    Triple(
                        getString(R.string.s_no_shift), "",
                        if (mode.canStartShift) getString(R.string.menu_start_shift) else ""
                    )
                }
            OneButtonMode.NeedPhotoInspection -> Triple(
                getString(R.string.no_access),
                getString(R.string.pass_photo_inspection),
                getString(R.string.menu_photo_inspection)
            )
            OneButtonMode.BlockedByUnknown -> Triple(
                getString(R.string.you_blocked), "", ""
            )
            is OneButtonMode.BlockedByReason -> Triple(
                getString(R.string.you_blocked), mode.reason, ""
            )
            OneButtonMode.BlockedByBalance -> Triple(
                getString(R.string.no_access),
                getString(R.string.replenish_balance),
                getString(R.string.do_replenishment)
            )
            OneButtonMode.BlockedByLocation -> Triple(
                getString(R.string.no_access),
                getString(R.string.order_access_disabled), ""
            )
            is OneButtonMode.BlockedByTime -> {
                // The description spans two lines: the blocking text, a newline, then mode.seconds
                // formatted by sec2String.
                val message = getString(
                    R.string.until_the_end_of_the_blocking
                ) + "\n" + sec2String(mode.seconds)
                Triple(getString(R.string.you_blocked), message, "")
            }
        }

        binding.apply {
            textTitle.text = title
            textDescription.apply {
                // GONE rather than INVISIBLE, so an empty description takes no layout space.
                visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
                text = description
            }
            buttonAction.apply {
                // Hiding the button on empty action text is what keeps modes with no action from
                // being clickable at all.
                visibility = if (action.isEmpty()) View.GONE else View.VISIBLE
                text = action
            }
        }
    }

    override fun showLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun finish() {
        mainActivityRouter.showFreeOrderList()
    }

    override fun showBalance() {
        mainActivityRouter.showAccountBalance()
    }

    override fun showPhotoInspection() {
        mainActivityRouter.showPhotoInspection(isShowWaitPlan = false)
    }

    /**
     * Opens the market page for this application's own package name.
     */
    override fun navigateToMarket() {
        router.openApplicationWithMarket(requireContext(), requireContext().packageName)
    }

    override fun showWaybillsForStartShift() {
        mainActivityRouter.showWaybillsForStartShift()
    }

    override fun showMessageWaybillNotOpened() {
        mainActivityRouter.showMessageDialog(
            "", getString(R.string.waybill_not_opened),
            getString(R.string.you_cant_start_shift_because_waybill_not_opened)
        )
    }
}
