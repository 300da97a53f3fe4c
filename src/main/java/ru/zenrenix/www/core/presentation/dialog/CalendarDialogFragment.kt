/*
 * Shows a calendar in a bottom sheet and returns the chosen date to whoever opened it through the
 * fragment result API. The caller builds it with newInstance, which stores the request code,
 * title, start date, minimum date and selection mode as arguments. Each argument is read lazily
 * with a default. Choosing a date posts that date under the request code and closes the sheet.
 * Cancelling posts null under the same code instead.
 */
package ru.zenrenix.www.core.presentation.dialog

import android.annotation.SuppressLint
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
class CalendarDialogFragment: Hilt_CalendarDialogFragment() {

    companion object {
        /**
         * This is the key inside the result bundle that holds the LocalDate. The value is null
         * when the user cancels or no date was selected.
         */
        const val DIALOG_RESULT = "DIALOG_RESULT"

        private const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
        private const val ARGUMENT_PAIR_REQUEST_CODE = "ARGUMENT_PAIR_REQUEST_CODE"
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val ARGUMENT_DATE = "ARGUMENT_DATE"
        private const val ARGUMENT_MIN_DATE = "ARGUMENT_MIN_DATE"
        private const val ARGUMENT_SELECTION_MODE = "ARGUMENT_SELECTION_MODE"

        /**
         * LocalDate is Serializable, so the two dates go into the bundle as serializable values. A
         * null title or date is stored as null, and the fallbacks in the lazy readers below then
         * apply.
         */
        fun newInstance(requestCode: String, title: String?, date: LocalDate?, minDate: LocalDate?, selectionMode: Int) =
                CalendarDialogFragment().apply {
                    val args = bundleOf(
                            ARGUMENT_REQUEST_CODE to requestCode,
                            ARGUMENT_TITLE to title,
                            ARGUMENT_DATE to date,
                            ARGUMENT_MIN_DATE to minDate,
                            ARGUMENT_SELECTION_MODE to selectionMode
                    )
                    arguments = args
                }
    }

    /**
     * This is only set between onCreateView and the end of the view's life, so it is accessed with
     * safe calls.
     */
    private var binding: FragmentCalendarBinding? = null

    /**
     * This stays null if the dialog is not a BottomSheetDialog. The behavior calls in
     * onViewCreated then do nothing.
     */
    private val behavior by unsafeLazy { (dialog as? BottomSheetDialog)?.behavior }

    /**
     * This fails fast when the fragment was not created through newInstance. It is first read when
     * a result is posted.
     */
    private val argumentRequestCode by unsafeLazy { arguments?.getString(ARGUMENT_REQUEST_CODE) ?: throw IllegalArgumentException("CalendarBottomSheetDialog argument request code is undefined") }
    private val argumentPairRequestCode by unsafeLazy { arguments?.getString(ARGUMENT_PAIR_REQUEST_CODE) ?: throw IllegalArgumentException("CalendarBottomSheetDialog argument request code is undefined") }
    private val argumentTitle by unsafeLazy { arguments?.getString(ARGUMENT_TITLE) ?: getString(R.string.s_select_date) }
    /**
     * When no start date is given, the dialog opens on today.
     */
    private val argumentDate by unsafeLazy { arguments?.get(ARGUMENT_DATE) as? LocalDate ?: LocalDate.now() }
    /**
     * LocalDate.MIN acts as no lower bound when the caller passes null.
     */
    private val argumentMinDate by unsafeLazy { arguments?.get(ARGUMENT_MIN_DATE) as? LocalDate ?: LocalDate.MIN }
    /**
     * This falls back to 1 when the argument is missing or is not an Int.
     */
    private val argumentSelectionMode by unsafeLazy { arguments?.get(ARGUMENT_SELECTION_MODE) as? Int ?: 1 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCalendarBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Для окна календаря не должно быть состояния проскролленного экрана
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed set, dragging the sheet down dismisses it instead of leaving it
        // half-shown.
        behavior?.skipCollapsed = true

        binding?.apply {
            textTitle.text = argumentTitle

            calendarView.apply {
                minDate = argumentMinDate
                selectDate = argumentDate
                selectionMode = argumentSelectionMode
            }

            // Any date change by the user makes the choose button usable.
            calendarView.setOnDateChangedListener {
                buttonChoose.isEnabled = true
            }

            buttonChoose.apply {
                // On tablets the button is only as wide as its content. On phones it spans the
                // full width. In both cases it is centred.
                layoutParams = FrameLayout.LayoutParams(
                        if (buttonChoose.resources.getBoolean(R.bool.isTablet))
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        else ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER_HORIZONTAL
                )
                // The button starts enabled only if the calendar already holds a selected date
                // after its setup above.
                isEnabled = binding?.calendarView?.selectDate != null
                setThrottleClickListener {
                    // The selection is read when the button is clicked, so the latest change is
                    // returned.
                    val result = binding?.calendarView?.selectDate
                    setResult(result)
                    dismiss()
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Posting null tells the caller that the dialog was dismissed without a choice.
        setResult(null)
        super.onCancel(dialog)
    }

    private fun setResult(date: LocalDate?) {
        // The listener registered under this request code gets the bundle, with the date under
        // DIALOG_RESULT.
        setFragmentResult(argumentRequestCode, bundleOf(DIALOG_RESULT to date))
    }
}
