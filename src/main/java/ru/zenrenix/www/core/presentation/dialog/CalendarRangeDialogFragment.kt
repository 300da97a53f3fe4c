/*
 * Shows a date-range picker in a bottom sheet and returns the chosen range to the caller as a
 * fragment result. newInstance packs the request code, title, dates and selection mode into
 * arguments, which lazy properties read back with defaults when a value is absent. onViewCreated
 * applies them to the calendar and wires the choose button. Choosing sends the calendar's range
 * and dismisses; cancelling sends a null result under the same request code.
 */
package ru.zenrenix.www.core.presentation.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.databinding.FragmentCalendarBinding
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class CalendarRangeDialogFragment : Hilt_CalendarRangeDialogFragment() {

    private var binding: FragmentCalendarBinding? = null

    /**
     * Resolved on first use in onViewCreated; if the dialog is not a BottomSheetDialog this is
     * null and the sheet settings are skipped.
     */
    private val behavior: BottomSheetBehavior<FrameLayout>? by unsafeLazy {
        (dialog as? BottomSheetDialog)?.behavior
    }

    /**
     * Read lazily, so a missing request code throws only when a result is first sent, not when the
     * dialog opens.
     */
    private val argumentRequestCode: String by unsafeLazy {
        arguments?.getString(ARGUMENT_REQUEST_CODE)
            ?: throw IllegalArgumentException("CalendarBottomSheetDialog argument request code is undefined")
    }
    private val argumentTitle: String by unsafeLazy {
        arguments?.getString(ARGUMENT_TITLE) ?: getString(R.string.s_select_date)
    }
    /**
     * A null date from newInstance falls back to today.
     */
    private val argumentDate: LocalDate by unsafeLazy {
        (arguments?.get(ARGUMENT_DATE) as? LocalDate) ?: LocalDate.now()
    }
    /**
     * A null minimum falls back to LocalDate.MIN, so no earlier date is blocked.
     */
    private val argumentMinDate: LocalDate by unsafeLazy {
        (arguments?.get(ARGUMENT_MIN_DATE) as? LocalDate) ?: LocalDate.MIN
    }
    /**
     * Defaults to 1 when the argument is absent.
     */
    private val argumentSelectionMode: Int by unsafeLazy {
        (arguments?.get(ARGUMENT_SELECTION_MODE) as? Int) ?: 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        FragmentCalendarBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet opens fully expanded, and skipCollapsed makes hiding go straight to hidden
        // instead of stopping at the collapsed height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        behavior?.skipCollapsed = true


        binding?.apply {
            textTitle.text = argumentTitle
            calendarView.apply {
                setMinDate(argumentMinDate)
                setSelectDate(argumentDate)
                setSelectionMode(argumentSelectionMode)
                setOnDateChangedListener { buttonChoose.isEnabled = true }
            }
            buttonChoose.apply {
                // On tablets the button wraps its text and is centred; elsewhere it spans the full
                // width.
                layoutParams = FrameLayout.LayoutParams(
                    if (resources.getBoolean(R.bool.isTablet)) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL,
                )
                // Checked after setSelectDate, so the button starts enabled when the calendar
                // already holds a selection; otherwise the date-changed listener enables it.
                isEnabled = binding?.calendarView?.selectDate != null
                setThrottleClickListener {
                    // When the calendar has no range, no result is sent, yet the dialog still
                    // closes; dismiss() does not trigger onCancel, so no null result follows.
                    binding?.calendarView?.dateRange?.let { setResult(it) }
                    dismiss()
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // A null result tells the listener the user backed out, as opposed to a chosen range.
        setResult(null)
        super.onCancel(dialog)
    }

    /**
     * The listener must register with the same request code passed to newInstance and read the
     * pair under DIALOG_RESULT.
     */
    private fun setResult(dates: Pair<LocalDate, LocalDate>?) {
        setFragmentResult(
            argumentRequestCode,
            bundleOf(DIALOG_RESULT to dates)
        )
    }

    companion object {
        private const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        const val DIALOG_RESULT = "DIALOG_RESULT"
        private const val ARGUMENT_DATE = "ARGUMENT_DATE"
        private const val ARGUMENT_MIN_DATE = "ARGUMENT_MIN_DATE"
        private const val ARGUMENT_SELECTION_MODE = "ARGUMENT_SELECTION_MODE"

        fun newInstance(
            requestCode: String,
            title: String?,
            date: LocalDate?,
            minDate: LocalDate?,
            selectionMode: Int,
        ) = CalendarRangeDialogFragment().apply {
            // Null title and dates are stored as nulls, which the lazy properties replace with
            // their defaults.
            arguments = bundleOf(
                ARGUMENT_REQUEST_CODE to requestCode,
                ARGUMENT_TITLE to title,
                ARGUMENT_DATE to date,
                ARGUMENT_MIN_DATE to minDate,
                ARGUMENT_SELECTION_MODE to selectionMode,
            )
        }
    }
}
