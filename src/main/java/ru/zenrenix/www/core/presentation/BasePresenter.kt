/*
 * Moxy presenter base. On the first view attach, it subscribes to the interactor's state and
 * pushes each value to viewState.setState on the main thread. Subscriptions passed to
 * disposeOnDestroy are cleared in onDestroy before super runs. A state error is only logged, and
 * that error ends the state stream.
 */
package ru.zenrenix.www.core.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.LogUtils

abstract class BasePresenter<S, V : BaseView<S>, I : Interactor<S>>(
    protected val interactor: I
) : MvpPresenter<V>() {

    private val disposables = CompositeDisposable()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.setState(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    protected fun Disposable.disposeOnDestroy(): Disposable {
        disposables.add(this)
        return this
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
