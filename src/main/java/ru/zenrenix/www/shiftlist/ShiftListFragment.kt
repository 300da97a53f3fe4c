/*
 * Lists plan shifts from ShiftManager: the fragment first shows the shifts ShiftManager already
 * holds, then requests shifts for the current server time and redraws when planHandler gets the
 * reply. Tapping a row goes back and then asks ShiftManager to buy and start that shift by its id.
 * The header info text follows the main account balance through an Rx subscription made in
 * onViewCreated. onDestroyView disposes that subscription, drops pending plan messages and clears
 * the binding, so no late update touches a destroyed view.
 */
package ru.zenrenix.www.shiftlist

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Shift.Shift
import ru.zenrenix.www.Storage.Shift.ShiftManager
import ru.zenrenix.www.core.data.network.account.AccountNetwork
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.databinding.FragmentShiftListBinding
import ru.zenrenix.www.databinding.RowShiftBinding
import ru.zenrenix.www.utils.Utils

/**
 * The shifts planned for today that the driver may take once a car is chosen: a tap buys the
 * shift and starts it; the header shows the main account balance.
 */
@AndroidEntryPoint(Fragment::class)
class ShiftListFragment : Hilt_ShiftListFragment() {

    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    @Inject
    lateinit var accountNetwork: AccountNetwork

    /**
     * Set in onCreateView and cleared in onDestroyView; the fragment outlives its view, so callers
     * reach it through ?. and a late callback sees null.
     */
    private var binding: FragmentShiftListBinding? = null

    private var balanceDisposable: Disposable? = null

    /**
     * back() runs before the purchase is requested, so the list closes at once; no result of
     * buyAndStartShift is awaited here.
     */
    private val adapter = ShiftAdapter { shift ->
        mainActivityRouter.back()
        ShiftManager.buyAndStartShift(shift.shiftID)
    }

    // Answers the plan request once the server has sent the day's shifts
    private val planHandler = Handler(Looper.getMainLooper()) {
        // The message content is ignored; the list is re-read from ShiftManager, which holds the
        // fresh plan by the time the reply arrives.
        adapter.submit(ShiftManager.getPlanShifts().shifts)
        // Returning true tells Handler the message is consumed, so handleMessage is not called as
        // well.
        true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentShiftListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            header.textTop.setText(R.string.shift)
            header.imageViewBack.setOnClickListener { mainActivityRouter.back() }
            recyclerViewShifts.layoutManager = LinearLayoutManager(requireContext())
            recyclerViewShifts.adapter = adapter
        }
        // Draws whatever ShiftManager already holds, so the list is not blank while the request
        // below is in flight.
        adapter.submit(ShiftManager.getPlanShifts().shifts)
        // The server-adjusted time is truncated to Int for the request; passing planHandler
        // delivers the reply on the main looper.
        ShiftManager.requestPlanShiftsByDate(Utils.getCurrentServerTimeWithDelta().toInt(), planHandler)

        // observeOn the main thread because the subscriber writes a view. The empty error handler
        // ends the stream without a crash. Locale.ENGLISH always gives a dot separator, e.g.
        // 1234.5 becomes "1234.50".
        balanceDisposable = accountNetwork.observeMainAccountBalance()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ balance ->
                binding?.header?.textTopInfo?.text = String.format(Locale.ENGLISH, "%.2f", balance)
            }, {})
        // Asks for a current balance; the value reaches the header only through the subscription
        // above.
        accountNetwork.requestMainAccountBalance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        balanceDisposable?.dispose()
        // A null token removes every pending message of this handler, so a plan reply arriving
        // after the view is gone triggers no redraw.
        planHandler.removeCallbacksAndMessages(null)
        binding = null
    }

    /**
     * Minimal adapter holding its own list; every submit rebinds all rows, with no diffing.
     */
    private class ShiftAdapter(
        private val onShiftClick: (Shift) -> Unit
    ) : RecyclerView.Adapter<ShiftAdapter.ShiftViewHolder>() {

        private var shifts: List<Shift> = emptyList()

        fun submit(list: List<Shift>) {
            // Copied so that later changes to the caller's list cannot change rows without a
            // notify.
            shifts = ArrayList(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ShiftViewHolder(RowShiftBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ShiftViewHolder, position: Int) {
            val shift = shifts[position]
            val context = holder.itemView.context
            with(holder.binding) {
                tvStatus.setText(shift.state)
                tvStatus.setTextColor(shift.getStateTextColor(context.resources))
                // Three lines per row: name, period and cost, each formatted by Shift with the
                // row's context.
                tvText.text = "${shift.name}\n${shift.getPeriodText(context)}\n${shift.getCostText(context)}"
                // The listener captures the shift bound at this position, so a tap reports that
                // exact shift.
                root.setOnClickListener { onShiftClick(shift) }
            }
        }

        override fun getItemCount(): Int = shifts.size

        class ShiftViewHolder(val binding: RowShiftBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
