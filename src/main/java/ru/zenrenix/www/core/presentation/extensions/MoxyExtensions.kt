/*
 * Wraps the holder's mvpDelegate in a MoxyKtxDelegate that supplies the presenter of type T under
 * the given name, building it with factory.
 */
package ru.zenrenix.www.core.presentation.extensions

import moxy.MvpDelegateHolder
import moxy.MvpPresenter
import moxy.ktx.MoxyKtxDelegate

inline fun <reified T : MvpPresenter<*>> MvpDelegateHolder.baseMoxyPresenter(
        name: String,
        noinline factory: () -> T
): MoxyKtxDelegate<T> {
    return MoxyKtxDelegate(mvpDelegate, name, factory)
}
