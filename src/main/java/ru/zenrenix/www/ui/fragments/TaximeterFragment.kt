package ru.zenrenix.www.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.R
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.databinding.FragmentMainTaximeterBinding
import ru.zenrenix.www.misc.TaximeterState

/**
 * The taximeter screen: the calc and tariff pages, and the order page while there is a current
 * order. The pages share one presenter.
 */
@AndroidEntryPoint(CommonFragment::class)
class TaximeterFragment : Hilt_TaximeterFragment(), BaseTaximeterContract {

    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    @Inject
    lateinit var currentOrderDao: CurrentOrderDao

    @Inject
    lateinit var userSource: UserSource

    private var binding: FragmentMainTaximeterBinding? = null
    private var presenter: TaximeterPresenter? = null
    private var currentOrderObserver: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One presenter for the life of the fragment: the pages kept in the child fragment manager
        // hold it across a recreated view.
        presenter = TaximeterPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentMainTaximeterBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter?.attachTaximeterMain(this)

        val binding = binding ?: return
        with(binding.tabLayout) {
            addTab(newTab().setText(R.string.s_taximeter_tab))
            addTab(newTab().setText(R.string.s_tariff_tab))
        }
        binding.pagerTaximeter.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.pagerTaximeter))
        setPages(false)

        currentOrderObserver = Observable.fromCallable { userSource.user.id }
            .flatMap { currentOrderDao.observeCurrentOrder(it) }
            .map { it.isPresent }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setPages(it) }, { LogUtils.error(it) })
    }

    private fun setPages(withOrder: Boolean) {
        val binding = binding ?: return
        val tabLayout = binding.tabLayout

        if (withOrder && tabLayout.tabCount < 3) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.s_order))
        } else if (!withOrder && tabLayout.tabCount > 2) {
            tabLayout.removeTabAt(2)
        }

        // The adapter's page count is fixed, so a new adapter is set when the count changes.
        if (binding.pagerTaximeter.adapter?.count != tabLayout.tabCount) {
            binding.pagerTaximeter.adapter = TaximeterPagerAdapter(childFragmentManager, tabLayout.tabCount, presenter)
        }
    }

    override fun onResume() {
        super.onResume()
        // The taximeter sends its updates to the pages only while the screen's handler is set.
        presenter?.taximeterData?.setUpdateTaximeterHandler(Handler(Looper.getMainLooper()))
    }

    override fun onPause() {
        presenter?.taximeterData?.setUpdateTaximeterHandler(null)
        presenter?.saveData()
        super.onPause()
    }

    override fun onDestroyView() {
        currentOrderObserver?.dispose()
        currentOrderObserver = null
        binding?.pagerTaximeter?.adapter = null
        binding = null
        presenter?.detachMainView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.onDispose()
        super.onDestroy()
    }

    override fun backKeyDown(): Boolean = presenter?.checkTaximeterStateAndClose() == true

    override fun update() {}

    override fun updateView() {}

    override fun updateByState(
        state: TaximeterState,
        visibilityPausingBtn: Boolean,
        visibilityStoppingBtn: Boolean,
        stoppingMode: Boolean,
        startPausing: Boolean
    ) {
        // A taximeter put back to None while the screen is open (the order was taken away) leaves
        // nothing to show here.
        if (state.isNone) {
            presenter?.checkTaximeterStateAndClose()
        }
    }
}
