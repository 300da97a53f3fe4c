package ru.zenrenix.www.order

import android.os.Looper
import io.reactivex.Completable
import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.core.presentation.map.MapNavigatorType
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.regularorder.domain.RegularOrderModel
import ru.zenrenix.www.order.regularorder.domain.RegularOrderRepository
import ru.zenrenix.www.order.regularorder.presentation.RegularOrderPresenter
import ru.zenrenix.www.order.regularorder.presentation.RegularOrderView
import ru.zenrenix.www.messages.MessagesTestKit

/**
 * The card of a free pre-order watches the free pre-orders, and taking the pre-order closes the
 * card, not only the progress dialog over it.
 */
@RunWith(RobolectricTestRunner::class)
class PreOrderTakeJobTest {

    @Test
    fun takingAFreePreOrderClosesItsCard() {
        val calls = mutableListOf<String>()
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RegularOrderRepository::class.java)) { _, method, _ ->
            calls += method.name
            when (method.returnType) {
                Observable::class.java -> Observable.never<Any>()
                Completable::class.java -> Completable.complete()
                NavigatorSettings::class.java -> NavigatorSettings(false, MapNavigatorType.values().first(), false)
                List::class.java -> emptyList<Any>()
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as RegularOrderRepository
        // the navigation back stack: the card, and the progress dialog over it while taking
        val screens = mutableListOf("card")
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RegularOrderView::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
                "equals" -> return@newProxyInstance proxy === args[0]
                "showProgressDialog" -> screens += "progress"
                "hideProgressDialog" -> if (screens.lastOrNull() == "progress") screens.removeAt(screens.lastIndex)
                "finish" -> screens.removeAt(screens.lastIndex)
            }
            null
        } as RegularOrderView
        val presenter = RegularOrderPresenter(RegularOrderModel(MessagesTestKit, 511, OrderCategory.CategoryFreePre, repository))
        presenter.attachView(view)
        presenter.onResume()
        assertTrue("subscribeFreePreOrders" in calls)

        presenter.onGetOrderClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("getPreOrder" in calls)
        assertEquals(emptyList<String>(), screens)
    }
}
