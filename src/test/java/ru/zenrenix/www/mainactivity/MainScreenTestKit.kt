package ru.zenrenix.www.mainactivity

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.Proxy
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.network.drivercontrol.DriverControlNetwork
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.mainactivity.data.MainActivityRepositoryImpl
import ru.zenrenix.www.mainactivity.domain.MainActivityInteractor
import ru.zenrenix.www.mainactivity.domain.MainActivityModel
import ru.zenrenix.www.mainactivity.domain.MainActivityState
import ru.zenrenix.www.mainactivity.presentation.MainActivityView
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.none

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

/** The presenter's interactor: [answer] gives a call's result by its name and arguments; where it gives null, nothing comes. */
fun mainScreenInteractor(answer: (String, Array<out Any?>) -> Any?): MainActivityInteractor =
    Proxy.newProxyInstance(MainActivityInteractor::class.java.classLoader, arrayOf(MainActivityInteractor::class.java)) { _, method, args ->
        answer(method.name, args ?: emptyArray()) ?: when (method.returnType) {
            Observable::class.java -> Observable.never<Any>()
            Completable::class.java -> Completable.never()
            else -> null
        }
    } as MainActivityInteractor

/** The presenter's interactor whose state is [states]; the other calls as in the other form. */
fun mainScreenInteractor(states: BehaviorSubject<MainActivityState>, answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }) =
    mainScreenInteractor { name, args ->
        when (name) {
            "observeState" -> states
            "getState" -> states.value
            else -> answer(name, args)
        }
    }

/** The main screen's repository over [database] and the given parts; the others do nothing. */
fun mainScreenRepository(
    database: AppDatabase,
    appPreference: AppPreference = none(),
    orderNetwork: OrderNetwork = none(),
    shiftNetwork: ShiftNetwork = none(),
    driverControl: DriverControlNetwork = none()
) = MainActivityRepositoryImpl(
    none(), database.currentOrderDao, database.orderSettingsDao, none(), orderNetwork, shiftNetwork, none(), none(), none(), none(),
    none(), appPreference, database.currentCombineOrderPartDao, none(), none(), none(), driverControl
)

/** The main screen's model over [repository]; its other repositories do nothing. */
fun mainScreenModel(repository: MainActivityRepositoryImpl) =
    MainActivityModel(MessagesTestKit, none(), none(), none(), repository, none(), none(), none(), none())
