/*
 * Base for Moxy fragments with a view binding that exists from onCreateView to onDestroyView.
 * Reading binding outside that window throws. The presenter is obtained through MoxyKtxDelegate
 * with presenterProvider as its factory. On a first creation, a non-empty analyticConstant is
 * reported through the host activity's sendStatEvent.
 */
package ru.zenrenix.www.core.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import javax.inject.Inject
import javax.inject.Provider
import moxy.MvpAppCompatFragment
import moxy.ktx.MoxyKtxDelegate
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.core.presentation.navigation.RouterMediator

abstract class BaseFragment<VB : ViewBinding, S, PS : Parcelable, P : BasePresenter<S, *, *>> :
    MvpAppCompatFragment(), BaseView<S> {

    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    @Inject
    lateinit var routerProvider: Provider<RouterMediator>

    @Inject
    lateinit var presenterProvider: Provider<P>

    val presenter: P by MoxyKtxDelegate(mvpDelegate, javaClass.name + ".presenter") { presenterProvider.get() }

    val router: RouterMediator
        get() = routerProvider.get()

    open var analyticConstant: String = ""

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: error("Binding is used outside of the view lifecycle")

    abstract fun inflateBinding(container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null savedInstanceState means first creation, so recreation does not send the event
        // again. An empty constant, or a host that is not a BaseActivity, sends nothing.
        if (savedInstanceState == null && analyticConstant.isNotEmpty()) {
            (activity as? BaseActivity<*, *, *, *>)?.sendStatEvent(EventModel(analyticConstant))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setState(state: S) {
    }
}
