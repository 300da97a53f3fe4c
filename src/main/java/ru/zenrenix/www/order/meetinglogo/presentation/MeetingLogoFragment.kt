/*
 * Shows the meeting sign built from the state. On save, it captures the laid-out sign as a bitmap
 * for the presenter to store, and a toast confirms success.
 */
package ru.zenrenix.www.order.meetinglogo.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.drawToBitmap
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.FragmentMeetingLogoBinding
import ru.zenrenix.www.order.meetinglogo.domain.MeetingLogoState

/**
 * Opened from the meeting attribute of the order card with ARGUMENT_ORDER_ID.
 */
@AndroidEntryPoint(BaseFragment::class)
class MeetingLogoFragment :
    Hilt_MeetingLogoFragment<FragmentMeetingLogoBinding, MeetingLogoState, Bundle, MeetingLogoPresenter>(),
    MeetingLogoView {

    /**
     * Key of the order id argument, read by MeetingLogoPresentationModule.
     */
    companion object {
        const val ARGUMENT_ORDER_ID = "ARGUMENT_ORDER_ID"
    }

    override fun inflateBinding(container: ViewGroup?): FragmentMeetingLogoBinding =
        FragmentMeetingLogoBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setTitle(R.string.meeting_logo_title)
            toolbar.setNavigationOnClickListener { mainActivityRouter.back() }
            // drawToBitmap copies layoutImageAndText as currently drawn, so the saved picture
            // matches the screen; it throws if the view has not been laid out yet.
            buttonSave.setOnClickListener { presenter.onSaveClick(layoutImageAndText.drawToBitmap()) }
        }
    }

    override fun setState(state: MeetingLogoState) {
        binding.textAttributeValue.text = state.attributeValue
        // A null logo clears the image view.
        binding.imageLogo.setImageBitmap(state.logo)
    }

    override fun showSaved() {
        Toast.makeText(requireContext(), R.string.meeting_logo_saved, Toast.LENGTH_SHORT).show()
    }
}
