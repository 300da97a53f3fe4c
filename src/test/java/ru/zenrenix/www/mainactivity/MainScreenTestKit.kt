package ru.zenrenix.www.mainactivity

import java.lang.reflect.Proxy
import ru.zenrenix.www.mainactivity.presentation.MainActivityView

/** A main screen for the presenter: each call but setState goes to [onCall] with its name and arguments. */
fun mainScreenView(onCall: (String, Array<out Any?>) -> Unit): MainActivityView =
    Proxy.newProxyInstance(MainActivityView::class.java.classLoader, arrayOf(MainActivityView::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
            "equals" -> return@newProxyInstance proxy === args[0]
            "toString" -> return@newProxyInstance "view"
            "setState" -> Unit
            else -> onCall(method.name, args ?: emptyArray())
        }
        null
    } as MainActivityView
