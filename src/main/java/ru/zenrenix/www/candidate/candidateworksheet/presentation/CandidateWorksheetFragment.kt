/*
 * Shows the candidate worksheet: three cards for driver, car and photos, each with a status icon,
 * plus status, rejection and title texts. Card clicks only go to the presenter. The
 * CandidateWorksheetView methods set icons, texts, visibility and clickability, or navigate
 * through the navigation controller. initViews hides the photo card, status and title up front, so
 * they stay hidden until the matching render call shows them. Some result states also send an
 * analytics event through the host activity, but only when it is a CandidateMainActivity.
 */
package ru.zenrenix.www.candidate.candidateworksheet.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseFragment

import ru.zenrenix.www.candidate.CardState
import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.candidate.candidatemain.presentation.CandidateMainActivity
import ru.zenrenix.www.candidate.candidateworksheet.domain.CandidateWorksheetState
import ru.zenrenix.www.candidate.candidateworksheet.domain.CreationResultState
import ru.zenrenix.www.candidate.candidateworksheet.domain.Router
import ru.zenrenix.www.candidate.databinding.FragmentCandidateWorksheetBinding
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener

@AndroidEntryPoint(BaseFragment::class)
class CandidateWorksheetFragment :
    Hilt_CandidateWorksheetFragment<FragmentCandidateWorksheetBinding, CandidateWorksheetState,
            CandidateWorksheetParcelableState, CandidateWorksheetPresenter>(),
    CandidateWorksheetView {

    override var analyticConstant = "on_open_candidate"

    override fun inflateBinding(container: ViewGroup?): FragmentCandidateWorksheetBinding {
        return FragmentCandidateWorksheetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Runs on every onViewCreated, so a recreated view gets its listeners and hidden defaults
     * again.
     */
    private fun initViews() = with(binding) {
        cardViewDriver.setThrottleClickListener { presenter.onDriverCardClick() }
        cardViewCar.setThrottleClickListener { presenter.onCarCardClick() }
        cardViewPhoto.setThrottleClickListener { presenter.onPhotoViewsCardClick() }
        cardViewPhoto.isVisible = false
        textStatus.isVisible = false
        textTitle.isVisible = false
    }

    /**
     * The three card renderers differ only in which status icon they hand to renderStatus.
     */
    override fun renderCarCard(state: CardState) {
        with(binding) {
            renderStatus(state, imageCarStatus)
        }
    }

    override fun renderDriverCard(state: CardState) {
        with(binding) {
            renderStatus(state, imageDriverStatus)
        }
    }

    override fun renderPhotoCard(state: CardState) {
        with(binding) {
            renderStatus(state, imagePhotoStatus)
        }
    }

    /**
     * Maps the card state to an icon: CardDone gets ic_worksheet_done, CardWarning gets the
     * warning icon, and EmptyState hides the icon altogether. For example, CardWarning makes the
     * icon visible with ic_worksheet_warning as its background. If getDrawable returns null, the
     * previous background is kept.
     */
    private fun renderStatus(state: CardState, image: ImageView) {
        with(binding) {
            val backgroundId: Int = when (state) {
                CardState.EmptyState -> R.drawable.ic_worksheet_warning
                CardState.CardDone -> R.drawable.ic_worksheet_done
                CardState.CardWarning -> R.drawable.ic_worksheet_warning
            }
            image.isVisible = when (state) {
                CardState.EmptyState -> false
                else -> true
            }
            AppCompatResources.getDrawable(requireContext(), backgroundId)?.let { image.background = it }
        }
    }

    /**
     * StartRoute leaves the screen as is. Only the driver route carries an argument: the driver id
     * under ARGUMENT_DRIVER_ID, the key that provideDriverId reads back from a fragment's
     * arguments. The car and photo routes navigate without arguments.
     */
    override fun routeToNextStep(router: Router) {
        with(binding) {
            when (router) {
                is Router.StartRoute -> return
                is Router.RouteToDriver -> findNavController().navigate(
                    R.id.action_fragment_worksheet_to_fragment_personal_data,
                    bundleOf(CandidateWorksheetFragment.ARGUMENT_DRIVER_ID to router.driverId)
                )
                is Router.RouteToCar -> {
                    findNavController().navigate(R.id.action_fragment_worksheet_to_fragment_car)
                }
                is Router.RouteToPhoto -> findNavController().navigate(R.id.action_fragment_worksheet_to_fragment_photo)
            }
        }
    }

    /**
     * The photo card is hidden in initViews and only appears once this is called with true.
     */
    override fun renderPhotoCardVisibility(isVisible: Boolean) = with(binding) {
        cardViewPhoto.isVisible = isVisible
    }

    /**
     * Each branch sets both status views, because a later state must clear what an earlier one
     * showed.
     */
    override fun renderResultState(resultState: CreationResultState): Unit = with(binding) {
        // Empty and Loaded show no status text at all.
        when (resultState) {
            CreationResultState.EmptyState, CreationResultState.LoadedState -> {
                textStatus.isVisible = false
                textRejected.isVisible = false
            }
            // The analytics event is sent each time this state is rendered, so rendering it twice
            // sends it twice. With any other host activity the as? cast yields null and nothing is
            // sent.
            CreationResultState.ProgressState -> {
                textStatus.isVisible = true
                textRejected.isVisible = false
                textStatus.text = getString(R.string.s_candidate_check_status)
                textStatus.background =
                    ContextCompat.getDrawable(requireContext(), R.color.candidate_state_in_progress)
                (requireActivity() as? CandidateMainActivity)?.sendStatEvent(
                    EventModel(
                        "on_candidate_send"
                    )
                )
            }
            CreationResultState.ProgressPhotoState -> {
                textStatus.isVisible = true
                textRejected.isVisible = false
                textStatus.text = getString(R.string.s_candidate_progress_photo_status)
                textStatus.background =
                    ContextCompat.getDrawable(requireContext(), R.color.candidate_state_in_progress)
            }
            // A failed photo upload reuses the in-progress colour; only the text differs.
            CreationResultState.ErrorPhotoState -> {
                textStatus.isVisible = true
                textRejected.isVisible = false
                textStatus.text = getString(R.string.s_photo_sended_fail)
                textStatus.background =
                    ContextCompat.getDrawable(requireContext(), R.color.candidate_state_in_progress)
            }
            is CreationResultState.DeletedState -> {
                textStatus.isVisible = true
                textRejected.isVisible = false
                textStatus.text = getString(R.string.candidate_is_deleted)
                textStatus.background =
                    ContextCompat.getDrawable(requireContext(), R.color.candidate_state_deleted)
                textStatus.background =
                    ContextCompat.getDrawable(requireContext(), R.color.candidate_state_deleted)
            }
            is CreationResultState.RejectedState -> {
                // Only this state shows textRejected, filled with the text carried by the state.
                // Both views take the rejected colour.
                textStatus.isVisible = true
                textRejected.isVisible = true
                textRejected.text = resultState.text
                textStatus.text = getString(R.string.s_candidate_reject)
                textStatus.background =
                    ContextCompat.getDrawable(requireContext(), R.color.candidate_state_rejected)
                textRejected.background =
                    ContextCompat.getDrawable(requireContext(), R.color.candidate_state_rejected)
                (requireActivity() as? CandidateMainActivity)?.sendStatEvent(
                    EventModel(
                        "on_candidate_rejected"
                    )
                )
            }
            // Like ProgressState, this sends its event on every render when hosted by
            // CandidateMainActivity.
            CreationResultState.ConfirmedState -> {
                textStatus.isVisible = true
                textRejected.isVisible = false
                textStatus.text = getString(R.string.s_candidate_confirm_status)
                textStatus.background =
                    ContextCompat.getDrawable(requireContext(), R.color.candidate_state_confirmed)
                (requireActivity() as? CandidateMainActivity)?.sendStatEvent(
                    EventModel(
                        "on_candidate_confirmed"
                    )
                )
            }
        }
    }

    /**
     * The title shows only in LoadedState and is hidden in every other state.
     */
    override fun renderTitleVisibility(resultState: CreationResultState) = with(binding) {
        textTitle.isVisible = when (resultState) {
            CreationResultState.LoadedState -> true
            else -> false
        }
    }

    /**
     * Locks cards in the progress and confirmed states. Unlike driver and car, the photo card
     * stays clickable in ErrorPhotoState. For example, ErrorPhotoState gives driver false, photo
     * true and car false. EmptyState, LoadedState, DeletedState and RejectedState leave all three
     * clickable.
     */
    override fun renderCardClickable(resultState: CreationResultState) = with(binding) {
        cardViewDriver.isClickable = !(resultState == CreationResultState.ProgressState
                || resultState == CreationResultState.ErrorPhotoState
                || resultState == CreationResultState.ProgressPhotoState
                || resultState == CreationResultState.ConfirmedState)
        cardViewPhoto.isClickable = !(resultState == CreationResultState.ProgressState
                || resultState == CreationResultState.ProgressPhotoState
                || resultState == CreationResultState.ConfirmedState)
        cardViewCar.isClickable = !(resultState == CreationResultState.ProgressState
                || resultState == CreationResultState.ProgressPhotoState
                || resultState == CreationResultState.ErrorPhotoState
                || resultState == CreationResultState.ConfirmedState)
    }

    companion object {

        /**
         * Shared key: routeToNextStep writes the driver id under it, and
         * CandidateWorksheetPresentationModule reads it back.
         */
        const val ARGUMENT_DRIVER_ID = "ARGUMENT_DRIVER_ID"
    }
}
