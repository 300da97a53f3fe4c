/*
 * Shows a bottom-sheet menu for one filter or distributor list entry and reports the chosen action
 * through the fragment result API. newInstance packs a request code, the entry as JSON, a title, a
 * turn-off flag and the work mode's ordinal into the arguments. onViewCreated passes the decoded
 * entry to the presenter, and renderState from the view interface sets text, icons, click
 * listeners and visibility from the entry's enabled flag, collection type and invalid flag. A
 * click stores the action's ordinal under DIALOG_RESULT for the request code and dismisses the
 * sheet, and onDismiss runs the optional dismiss handler once.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionItemControlAction
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.presentation.BaseBottomSheetDialogFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.orderfilters.R
import ru.zenrenix.www.orderfilters.databinding.FragmentOrderFiltersMenuBinding
import ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.domain.OrderFiltersDistrsControlState
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.FilterDistribWorkMode

/**
 * Hilt generates the Hilt_ base class named in the extends clause, and the annotation argument
 * names the real superclass that it wraps.
 */
@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class OrderFiltersDistrsControlBottomSheetDialogFragment : Hilt_OrderFiltersDistrsControlBottomSheetDialogFragment<FragmentOrderFiltersMenuBinding, OrderFiltersDistrsControlState, OrderFiltersDistrsControlParcelableState, OrderFiltersDistrsControlPresenter>(),
    OrderFiltersDistrsControlView {
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {
        /**
         * This is the bundle key under which sendAction stores the action ordinal, so a result
         * listener registered for the request code reads it back under this name.
         */
        const val DIALOG_RESULT = "ORDER_FILTER_DIALOG"

        private const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
        private const val ARGUMENT_ITEM = "ARGUMENT_ITEM"
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val ARGUMENT_CAN_TURN_OFF = "ARGUMENT_CAN_TURN_OFF"
        private const val ARGUMENT_WORK_MODE = "ARGUMENT_WORK_MODE"

        private const val ARG_ERROR_MSG = "OrderFilterBottomSheetDialog argument request code is undefined"

        /**
         * The item goes in the arguments (as JSON), so it outlives a recreation by the system; the
         * dismiss handler lives in a field and is lost then.
         */
        fun newInstance(requestCode: String, item: OrderFilterDistrListItem, title: String, canTurnOff: Boolean, workMode: FilterDistribWorkMode,
                        dismissHandler: () -> Unit)
            : OrderFiltersDistrsControlBottomSheetDialogFragment {
            val dialog = OrderFiltersDistrsControlBottomSheetDialogFragment()
            dialog.dismissHandler = dismissHandler
            dialog.arguments = bundleOf(
                ARGUMENT_REQUEST_CODE to requestCode,
                ARGUMENT_ITEM to Gson().toJson(item),
                ARGUMENT_TITLE to title,
                ARGUMENT_CAN_TURN_OFF to canTurnOff,
                ARGUMENT_WORK_MODE to workMode.ordinal
            )

            return dialog
        }
    }

    /**
     * It is cleared after its first call in onDismiss, so the handler runs at most once per
     * instance.
     */
    private var dismissHandler: (() -> Unit)? = null
    /**
     * Gson decodes it once per instance, and it is null when the arguments or the item key are
     * missing.
     */
    private val item by unsafeLazy { arguments?.getString(ARGUMENT_ITEM)?.let { Gson().fromJson(it, OrderFilterDistrListItem::class.java) } }

    /**
     * Unlike the other arguments, this one fails fast: a missing code throws the first time an
     * action is sent, because a result needs a key.
     */
    private val argumentRequestCode by unsafeLazy { arguments?.getString(ARGUMENT_REQUEST_CODE) ?: throw IllegalArgumentException(ARG_ERROR_MSG) }
    private val argumentTitle by unsafeLazy { arguments?.getString(ARGUMENT_TITLE) ?: "" }
    /**
     * The default of true applies only when arguments is null; if the bundle exists but lacks the
     * key, Bundle.getBoolean returns false.
     */
    private val canTurnOffDistrib by unsafeLazy { arguments?.getBoolean(ARGUMENT_CAN_TURN_OFF) ?: true }
    /**
     * newInstance stores the enum ordinal, and with no arguments the value 0 is passed to fromInt.
     */
    private val workMode by unsafeLazy { FilterDistribWorkMode.fromInt(arguments?.getInt(ARGUMENT_WORK_MODE) ?: 0) }

    override fun inflateBinding(container: ViewGroup?) =
        FragmentOrderFiltersMenuBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every render helper below treats a null item (no arguments) as hiding all actions.
        presenter.setListItem(item)
    }

    /**
     * Every call rebinds all four aspects from the same entry, so the click listeners capture the
     * entry that was rendered last.
     */
    override fun renderState(listItem: OrderFilterDistrListItem?) {
        setMenuItemsText(listItem)
        setMenuItemsIcons(listItem)
        setMenuItemsClickHandler(listItem)
        setMenuItemsVisibility(listItem)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the handler after invoking it stops a repeated onDismiss from calling it twice.
        dismissHandler?.invoke()
        dismissHandler = null

        super.onDismiss(dialog)
    }

    private fun setMenuItemsText(listItem: OrderFilterDistrListItem?) {
        binding.menuFilterTitle.setText(argumentTitle)
        // An enabled entry that can be switched off gets the disable label with the enable-colour
        // tint. An enabled entry that is locked gets no icon or text, and setMenuItemsVisibility
        // then hides the row. A disabled or null entry gets the enable label tinted in the accent
        // colour.
        if (listItem?.enabled == true) {
            if (canUserTurnOff(listItem)) {
                binding.menuFilterState.setText(getText(R.string.menu_filter_disable))
                // Index 0 is the left compound drawable, and it is tinted in place.
                binding.menuFilterState.compoundDrawables[0].setTint(
                    ContextCompat.getColor(requireContext(), R.color.menu_filter_enable_color)
                )
            } else {
                binding.menuFilterState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.menuFilterState.setText(null)
            }
        } else {
            binding.menuFilterState.setText(getText(R.string.menu_filter_enable))
            binding.menuFilterState.compoundDrawables[0].setTint(
                ContextCompat.getColor(requireContext(), R.color.accent)
            )
        }

        when {
            // USER entries are editable and SYSTEM entries are only viewable. DEFAULT and null
            // entries get no label, and setMenuItemsIcons picks the icon by the same cases.
            isUserTypeListItem(listItem) -> binding.menuFilterEdit.setText(getText(R.string.menu_filter_edit))
            isSystemTypeListItem(listItem) -> binding.menuFilterEdit.setText(getText(R.string.menu_filter_view))
            isDefaultTypeListItem(listItem) -> binding.menuFilterEdit.setText(null)
            else -> binding.menuFilterEdit.setText(null)
        }
    }

    private fun setMenuItemsIcons(listItem: OrderFilterDistrListItem?) {
        when {
            isUserTypeListItem(listItem) -> binding.menuFilterEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filter_edit, 0, 0, 0)
            isSystemTypeListItem(listItem) -> binding.menuFilterEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filter_view, 0, 0, 0)
            isDefaultTypeListItem(listItem) -> binding.menuFilterEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            else -> binding.menuFilterEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun setMenuItemsClickHandler(listItem: OrderFilterDistrListItem?) {
        // For an enabled entry that cannot be turned off, the click sends nothing but still
        // dismisses; the row is hidden in that case anyway.
        binding.menuFilterState.setThrottleClickListener {
            if (listItem?.enabled == true) {
                if (canUserTurnOff(listItem))
                    sendAction(CollectionItemControlAction.DISABLE)
            } else
                sendAction(CollectionItemControlAction.ENABLE)
            dismiss()
        }

        binding.menuFilterEdit.setThrottleClickListener {
            when {
                isUserTypeListItem(listItem) -> sendAction(CollectionItemControlAction.EDIT)
                isSystemTypeListItem(listItem) -> sendAction(CollectionItemControlAction.VIEW)
            }
            // The sheet dismisses even when no case matched, such as a DEFAULT or null entry whose
            // edit row is hidden.
            dismiss()
        }

        // Only USER entries can be removed; for other types the click is ignored and the sheet
        // stays open.
        binding.menuFilterRemove.setThrottleClickListener {
            if (isUserTypeListItem(listItem)) {
                sendAction(CollectionItemControlAction.REMOVE)
                dismiss()
            }
        }
    }

    /**
     * The type switch sets the rows first, and the state row and its divider are decided after it,
     * so the divider value from the switch is always overwritten.
     */
    private fun setMenuItemsVisibility(listItem: OrderFilterDistrListItem?) {
        when (listItem?.filterType) {
            CollectionType.USER -> {
                binding.menuFilterRemove.visibility = View.VISIBLE
                binding.menuFilterEdit.visibility = View.VISIBLE
                binding.menuFilterStateDivider.visibility = View.VISIBLE
                binding.menuFilterEditDivider.visibility = View.VISIBLE
            }
            CollectionType.SYSTEM -> {
                binding.menuFilterRemove.visibility = View.GONE
                binding.menuFilterEdit.visibility = View.VISIBLE
                binding.menuFilterStateDivider.visibility = View.VISIBLE
                binding.menuFilterEditDivider.visibility = View.GONE
            }
            CollectionType.DEFAULT -> {
                binding.menuFilterRemove.visibility = View.GONE
                binding.menuFilterEdit.visibility = View.GONE
                binding.menuFilterStateDivider.visibility = View.GONE
                binding.menuFilterEditDivider.visibility = View.GONE
            }
            else -> {
                binding.menuFilterRemove.visibility = View.GONE
                binding.menuFilterEdit.visibility = View.GONE
                binding.menuFilterStateDivider.visibility = View.GONE
                binding.menuFilterEditDivider.visibility = View.GONE
            }
        }

        val stateVisible = when {
            listItem == null -> false
            // The row is shown when the entry can be switched off or is currently off, unless it
            // is invalid. Example: a DEFAULT entry that is enabled, not in FILTER mode, with
            // canTurnOff false gives canUserTurnOff false while enabled, so the row is hidden. The
            // same entry when disabled is shown unless it is invalid.
            canUserTurnOff(listItem) || !listItem.enabled -> !listItem.invalid
            else -> false
        }

        binding.menuFilterState.visibility = if (stateVisible) View.VISIBLE else View.GONE
        binding.menuFilterStateDivider.visibility = if (stateVisible) View.VISIBLE else View.GONE

    }

    private fun isUserTypeListItem(listItem: OrderFilterDistrListItem?)
        : Boolean = listItem?.filterType == CollectionType.USER

    private fun isSystemTypeListItem(listItem: OrderFilterDistrListItem?)
        : Boolean = listItem?.filterType == CollectionType.SYSTEM

    private fun isDefaultTypeListItem(listItem: OrderFilterDistrListItem?)
        : Boolean = listItem?.filterType == CollectionType.DEFAULT

    /**
     * In FILTER mode every entry can be turned off. Otherwise only non-DEFAULT entries can, or
     * DEFAULT ones when the canTurnOff argument allowed it. A null entry yields true here because
     * null is not equal to DEFAULT.
     */
    private fun canUserTurnOff(listItem: OrderFilterDistrListItem?)
    : Boolean {
        if (workMode == FilterDistribWorkMode.FILTER)
            return true
        return listItem?.filterType != CollectionType.DEFAULT || canTurnOffDistrib
    }

    private fun sendAction(action: CollectionItemControlAction) {
        // The action travels as its enum ordinal, so the receiver decodes it against the same
        // CollectionItemControlAction constant order.
        setFragmentResult(argumentRequestCode, bundleOf(DIALOG_RESULT to action.ordinal))
    }
}
