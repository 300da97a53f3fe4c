/*
 * Hosts the onboarding pager and connects it to the presenter. The presenter decides which pages
 * exist and sends them through renderPages. The pager moves on the back press and on nextTab, and
 * before each move the presenter is told whether the pager is at the first or the last page. The
 * show methods then hand navigation to the router and close this screen. On phones the screen
 * stays in portrait, while tablets may rotate.
 */
package ru.zenrenix.www.onboard.onboarding.presentation

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.google.android.material.tabs.TabLayoutMediator

import dagger.hilt.android.AndroidEntryPoint

import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.onboard.R
import ru.zenrenix.www.onboard.databinding.ActivityOnBoardingBinding
import ru.zenrenix.www.onboard.onboarding.domain.OnBoardingState
import ru.zenrenix.www.onboard.onboarding.presentation.adapter.OnBoardingStateAdapter

@AndroidEntryPoint(BaseActivity::class)
class OnBoardingActivity :
    Hilt_OnBoardingActivity<ActivityOnBoardingBinding, OnBoardingState, OnBoardingParcelableState, OnBoardingPresenter>(),
    OnBoardingView {

    companion object {

        /**
         * Opens the onboarding screen from any context without the usual opening animation.
         */
        fun show(context: Context) {
            val intent = Intent(context, OnBoardingActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(): ActivityOnBoardingBinding =
        ActivityOnBoardingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isTablet comes from a resource, so its value can differ between device configurations.
        val isTablet = resources.getBoolean(R.bool.isTablet)
        if (!isTablet) {
            // Для телефонов фиксируем портретную ориентацию
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * super is never called, so back does not close the screen on its own. The presenter gets true
     * only when the first page is showing, and the pager then moves back one page.
     */
    override fun onBackPressed() {
        binding.pagerOnBoarding.apply {
            presenter.onPreviousTab(currentItem == 0)
            setCurrentItem(currentItem - 1, true)
        }
    }

    /**
     * Рендерим экраны
     * @param pageCount - общее количество страниц
     * @param useWrite - показывать экран ответа за запись данных
     * @param useNotification - показывать экран ответа за уведомления
     * @param useOverlay - показывать экран ответа за DrawOverlays
     * @param useLocation - показывать экран ответа за геолокацию
     */
    override fun renderPages(
        pageCount: Int,
        useWrite: Boolean,
        useNotification: Boolean,
        useOverlay: Boolean,
        useLocation: Boolean
    ) {
        // The adapter is replaced on every call, so each render rebuilds all pages from the given
        // flags.
        binding.apply {

            pagerOnBoarding.apply {
                adapter = OnBoardingStateAdapter(
                    fm = supportFragmentManager,
                    lifeCycle = lifecycle,
                    itemsCount = pageCount,
                    useWrite = useWrite,
                    useNotification = useNotification,
                    useOverlay = useOverlay,
                    useLocation = useLocation
                )
            }

            // The tab configuration is left empty, so tabs have no text and work only as page
            // markers. nextTab relies on tabCount, and tabCount matches the page count only after
            // this attach.
            TabLayoutMediator(tabLayout, pagerOnBoarding) { _, _ -> }.attach()
        }
    }

    /**
     * Each show method closes this screen after navigating, so back cannot return to onboarding.
     * This one also tells the router the manual was opened from onboarding.
     */
    override fun showDriverManual() {
        router.navigateToDriverManual(context = this@OnBoardingActivity, isOnBoarding = true)
        finish()
    }

    override fun showAuthorization() {
        router.navigateToAuthorization(context = this@OnBoardingActivity)
        finish()
    }

    override fun showMainActivity() {
        router.navigateToMainActivity(context = this@OnBoardingActivity)
        finish()
    }

    /**
     * The presenter hears whether the current page is the last one before the pager moves. For
     * example, with 5 tabs on page 4, the presenter gets true.
     */
    fun nextTab() {

        binding.pagerOnBoarding.apply {
            presenter.onNextTab(currentItem == binding.tabLayout.tabCount - 1)
            if (currentItem + 1 <= binding.tabLayout.tabCount) {
                setCurrentItem(currentItem + 1, true)
            }
        }
    }

    /**
     * Only passes the request to the presenter; the presenter decides where to go next.
     */
    fun finishOnBoarding() {
        presenter.finishOnBoarding()
    }
}
