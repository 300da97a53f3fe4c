/*
 * Holds its own MvpDelegate and drives it from the fragment lifecycle. The delegate is created in
 * onCreate and attached in onStart and onResume. It is detached on save, stop and view
 * destruction, and destroyed only when onDestroy decides the presenter is finished. binding is
 * valid between onCreateView and onDestroyView and throws outside that window.
 */
package ru.zenrenix.www.core.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import javax.inject.Provider
import moxy.MvpDelegate
import moxy.MvpDelegateHolder
import moxy.ktx.MoxyKtxDelegate
import ru.zenrenix.www.core.presentation.navigation.RouterMediator

/**
 * BaseFragment's counterpart for bottom sheets: the Moxy delegate follows the dialog fragment's
 * lifecycle the way MvpAppCompatFragment does.
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewBinding, S, PS : Parcelable, P : BasePresenter<S, *, *>> :
    BottomSheetDialogFragment(), BaseView<S>, MvpDelegateHolder {

    @Inject
    lateinit var routerProvider: Provider<RouterMediator>

    @Inject
    lateinit var presenterProvider: Provider<P>

    /**
     * Set when state is saved so onDestroy can tell a recreation from a removal. onStart and
     * onResume clear it again.
     */
    private var isStateSaved = false

    private val delegate: MvpDelegate<BaseBottomSheetDialogFragment<VB, S, PS, P>> by lazy { MvpDelegate(this) }

    val presenter: P by MoxyKtxDelegate(mvpDelegate, javaClass.name + ".presenter") { presenterProvider.get() }

    val router: RouterMediator
        get() = routerProvider.get()

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: error("Binding is used outside of the view lifecycle")

    abstract fun inflateBinding(container: ViewGroup?): VB

    override fun getMvpDelegate(): MvpDelegate<*> = delegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(container)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        isStateSaved = false
        delegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        isStateSaved = false
        delegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isStateSaved = true
        delegate.onSaveInstanceState(outState)
        delegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        delegate.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        delegate.onDetach()
        delegate.onDestroyView()
        // Cleared after the delegate's view teardown so the view hierarchy is not held once the
        // view is gone. Any later read of binding throws.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // A finishing activity will not be recreated, so the presenter is destroyed without
        // further checks.
        if (requireActivity().isFinishing) {
            delegate.onDestroy()
            return
        }
        // Saved state means the fragment will be restored, so the presenter is kept. The flag is
        // reset so the next destroy is judged afresh.
        if (isStateSaved) {
            isStateSaved = false
            return
        }
        // Walks up the parent chain, stopping at the first ancestor that is being removed. For
        // example, a sheet whose grandparent is being popped still counts as removed.
        var isAnyParentRemoving = false
        var parent = parentFragment
        while (!isAnyParentRemoving && parent != null) {
            isAnyParentRemoving = parent.isRemoving
            parent = parent.parentFragment
        }
        // When neither this fragment nor any ancestor is being removed, the delegate is left
        // alive.
        if (isRemoving || isAnyParentRemoving) {
            delegate.onDestroy()
        }
    }

    override fun setState(state: S) {
    }
}
