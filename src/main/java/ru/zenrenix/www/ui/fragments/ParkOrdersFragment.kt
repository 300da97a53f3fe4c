/*
 * Shows a parking's orders and crews as two tabs over a ViewPager, with a button to register on
 * that parking or leave it. onViewCreated reads the parking id, builds the tabs and links pager
 * and tabs both ways, and picks click or long click from a server setting. It then subscribes to
 * the network's regParkingSubject. Every emission or error calls update, which re-enables the
 * button and rebuilds its label and visibility. The subscription is disposed in onDestroyView.
 */
package ru.zenrenix.www.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.view.SimpleButton

@AndroidEntryPoint(CommonFragment::class)
class ParkOrdersFragment : Hilt_ParkOrdersFragment() {

    companion object {
        const val ARGUMENT_PARKING_ID = "ARGUMENT_PARKING_ID"

        fun newInstance(parkingId: Int): ParkOrdersFragment {
            return ParkOrdersFragment().apply {
                arguments = bundleOf(ARGUMENT_PARKING_ID to parkingId)
            }
        }
    }

    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    var regParkingButton: SimpleButton? = null
    var viewPager: ViewPager? = null
    var pagerAdapter: ParkingPagerAdapter? = null
    private var selectedParkingId = -1
    private var currentParkingId = -1
    var parkingObserver: Disposable? = null

    var manager: FragmentManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_orders_crews, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity == null) {
            return
        }

        // A missing bundle or key gives 0, and update never treats an id of 0 or less as
        // registered.
        selectedParkingId = arguments?.getInt(ARGUMENT_PARKING_ID) ?: 0

        viewPager = view.findViewById(R.id.parkOrdersViewPager)

        val parentActivity = requireActivity()
        manager = parentActivity.supportFragmentManager

        val tabLayout = view.findViewById<TabLayout>(R.id.parkingTabLayout)
        val tab = tabLayout.newTab()
        tabLayout.addTab(tab.setText(parentActivity.getString(R.string.btn_orders)))

        val tab2 = tabLayout.newTab()
        tabLayout.addTab(tab2.setText(parentActivity.getString(R.string.s_crews_from_park)))

        // The adapter gets childFragmentManager, so its pages belong to this fragment, plus the
        // tab count (2 here) and the parking id.
        pagerAdapter = ParkingPagerAdapter(childFragmentManager, tabLayout.tabCount, selectedParkingId)
        viewPager!!.adapter = pagerAdapter
        // This listener moves the tab indicator when the pager is swiped; the tab listener below
        // moves the pager when a tab is tapped.
        viewPager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager!!.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        regParkingButton = view.findViewById(R.id.regParkingButton)
        if (ServerSettings.getLongPressRegisterOnPark()) {
            regParkingButton?.setAnimView(view.findViewById(R.id.topmostView))
            regParkingButton?.setOnLongClickListener {
                onRegisterParking()
                true
            }
        } else {
            regParkingButton?.setAnimView(null)
            regParkingButton?.setOnClickListener { onRegisterParking() }
        }
        // Sets the label once right away, before the first network emission.
        update()
        // The callbacks touch views, so they are observed on the main thread. After the error
        // callback runs, the Rx subscription ends, and no further registration changes reach this
        // view.
        parkingObserver = Network.getInstance().regParkingSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    currentParkingId = it
                    update()
                },
                {
                    currentParkingId = -1
                    update()
                    mainActivityRouter.showSnackBar(requireView(), message = getString(R.string.server_is_not_responding))
                }
            )
    }

    private fun onRegisterParking() {
        // The button stays disabled until update runs again, which here happens only on a subject
        // emission or error.
        regParkingButton!!.isEnabled = false
        // Sending -1 means leave. Example: selected 5 and current 5 sends -1; selected 5 and
        // current 3 sends 5.
        if (selectedParkingId == Core.getCurrentParkingId()) {
            Network.getInstance().sendParkingRegister(-1)
        } else {
            Network.getInstance().sendParkingRegister(selectedParkingId)
        }
    }

    override fun update() {
        regParkingButton!!.isEnabled = true
        // Example: selected 0 and current 0 counts as not registered, so the label reads as
        // register.
        val registeredOnCurrentPark = (selectedParkingId == Core.getCurrentParkingId() && selectedParkingId > 0)
        val text = if (!registeredOnCurrentPark) {
            Core.getString(R.string.btn_reg)
        } else {
            Core.getString(R.string.btn_leavefrompark)
        }
        regParkingButton!!.text = text


        val parkingList = Core.getParkingList()
        var parkingName = Core.getString(R.string.park)
        for (parking in parkingList) {
            if (parking.id == selectedParkingId) {
                parkingName = parking.name
                break
            }
        }
        regParkingButton!!.text = regParkingButton!!.text.toString() + "\n(" + parkingName + ")"

        // Скрываем кнопку регистрации если нет функции "регистрация на стоянках"
        if (!ServerSettings.isUseRegisterPark()) {
            regParkingButton!!.visibility = View.GONE
        } else {
            regParkingButton!!.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Disposed before the view goes away, so a late emission cannot call update on a destroyed
        // view.
        parkingObserver?.dispose()
        super.onDestroyView()
    }
}
