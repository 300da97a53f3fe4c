/*
 * The bottom sheet shows a list of values with check marks and returns the edited list to whoever
 * opened it. newInstance packs the request key, title, values as JSON and multi flag into the
 * arguments. The values are decoded into a list that clicks change in place, redrawing all rows.
 * Done sends the whole list, checked and unchecked, under the request key and dismisses the sheet.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsitemscontent.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.orderfilters.R
import ru.zenrenix.www.orderfilters.databinding.FragmentOrderFiltersContentValuesBinding
import ru.zenrenix.www.orderfilters.databinding.ItemFilterContentBinding

/**
 * Picks the values of one filter or distribution item: one of them, or several when
 * ARGUMENT_MULTI is set. The values, with their checked flags, go back as JSON under DIALOG_RESULT.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class OrderFiltersDistrsContentBottomSheetDialogFragment : Hilt_OrderFiltersDistrsContentBottomSheetDialogFragment() {

    companion object {
        const val DIALOG_RESULT = "ORDER_FILTER_CONTENT_VALUES"

        private const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val ARGUMENT_VALUES = "ARGUMENT_VALUES"
        private const val ARGUMENT_MULTI = "ARGUMENT_MULTI"

        fun newInstance(requestCode: String, title: String, values: List<BaseContentValueResponse>, isMulti: Boolean) =
            OrderFiltersDistrsContentBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_REQUEST_CODE to requestCode,
                    ARGUMENT_TITLE to title,
                    ARGUMENT_VALUES to Gson().toJson(values),
                    ARGUMENT_MULTI to isMulti
                )
            }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view hierarchy is not held after it
     * is destroyed.
     */
    private var _binding: FragmentOrderFiltersContentValuesBinding? = null
    private lateinit var values: List<BaseContentValueResponse>

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Decoded here, before onViewCreated attaches ValuesAdapter, which reads the lateinit
        // values.
        values = Gson().fromJson(requireArguments().getString(ARGUMENT_VALUES), object : TypeToken<List<BaseContentValueResponse>>() {}.type)
        return FragmentOrderFiltersContentValuesBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        binding.ordersFilterContentValuesTitle.text = requireArguments().getString(ARGUMENT_TITLE)
        binding.ordersFilterContentValues.layoutManager = LinearLayoutManager(requireContext())
        binding.ordersFilterContentValues.adapter = ValuesAdapter()
        binding.ordersFilterContentValuesActionBtn.text = getString(R.string.filter_done)
        binding.ordersFilterContentValuesActionBtn.setThrottleClickListener {
            // The result goes to the fragment manager this sheet was shown in. The editor listens
            // there on its childFragmentManager under the same key. A missing request code gives
            // an empty key.
            setFragmentResult(requireArguments().getString(ARGUMENT_REQUEST_CODE).orEmpty(), bundleOf(DIALOG_RESULT to Gson().toJson(values)))
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onValueClick(value: BaseContentValueResponse) {
        if (requireArguments().getBoolean(ARGUMENT_MULTI)) {
            // Multiple choice toggles only the tapped value.
            value.checked = !value.checked
        } else {
            // Single choice compares references, so exactly the tapped object ends up checked.
            // Tapping the already checked value keeps it checked.
            values.forEach { it.checked = it === value }
        }
        // A full refresh is used because a single-choice tap can change two rows at once.
        _binding?.ordersFilterContentValues?.adapter?.notifyDataSetChanged()
    }

    private inner class ValuesAdapter : RecyclerView.Adapter<ValueViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ValueViewHolder(ItemFilterContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ValueViewHolder, position: Int) = holder.bind(values[position])

        override fun getItemCount() = values.size
    }

    private inner class ValueViewHolder(private val binding: ItemFilterContentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(value: BaseContentValueResponse) {
            binding.filterContentName.text = value.name
            // INVISIBLE keeps the icon's space, so the row layout stays the same when the value is
            // toggled.
            binding.filterContentIcon.visibility = if (value.checked) View.VISIBLE else View.INVISIBLE
            // The listener is set again on every bind, so a recycled holder acts on the value it
            // now shows.
            binding.contentItemRoot.setOnClickListener { onValueClick(value) }
        }
    }
}
