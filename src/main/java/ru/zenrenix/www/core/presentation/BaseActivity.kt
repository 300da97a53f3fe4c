/*
 * Base for Moxy activities that use a view binding. It locks non-tablet screens to portrait and
 * takes the presenter, router and analytics sender from injection. onCreate runs super first, then
 * the orientation check, then inflateBinding and setContentView, so binding is set once
 * super.onCreate returns in a subclass. The presenter comes through MoxyKtxDelegate keyed by the
 * class name, and presenterProvider is asked only when Moxy has no stored instance.
 */
package ru.zenrenix.www.core.presentation

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import javax.inject.Provider
import moxy.MvpAppCompatActivity
import moxy.ktx.MoxyKtxDelegate
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.data.analytics.AnalyticsSender
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.presentation.navigation.RouterMediator

abstract class BaseActivity<VB : ViewBinding, S, PS : Parcelable, P : BasePresenter<S, *, *>> :
    MvpAppCompatActivity(), BaseView<S> {

    @Inject
    lateinit var routerProvider: Provider<RouterMediator>

    @Inject
    lateinit var presenterProvider: Provider<P>

    @Inject
    lateinit var bindMyTrackerStatSender: AnalyticsSender

    val presenter: P by MoxyKtxDelegate(mvpDelegate, javaClass.name + ".presenter") { presenterProvider.get() }

    /**
     * Each read calls get() on the provider, so whether callers share one router depends on how
     * RouterMediator is bound.
     */
    val router: RouterMediator
        get() = routerProvider.get()

    protected val appPreference: AppPreference by lazy {
        EntryPointAccessors.fromApplication(applicationContext, AppProvider::class.java).appPreference
    }

    lateinit var binding: VB
        private set

    abstract fun inflateBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPortraitOrientation()
        binding = inflateBinding()
        setContentView(binding.root)
    }

    open fun setPortraitOrientation() {
        if (!resources.getBoolean(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun setState(state: S) {
    }

    fun sendStatEvent(event: EventModel) {
        bindMyTrackerStatSender.trackEvent(event)
    }
}
