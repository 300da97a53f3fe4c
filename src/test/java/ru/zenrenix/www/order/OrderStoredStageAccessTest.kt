package ru.zenrenix.www.order

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.network.order.OrderStateResponse
import ru.zenrenix.www.order.core.domain.toOrderAccessStatus

/**
 * The current order is stored under its server state's name; at every stage the stored order opens
 * the same fields as the server's state does.
 */
class OrderStoredStageAccessTest {

    @Test
    fun aStoredStageGrantsWhatTheServerStageGrants() {
        OrderStateResponse.values().forEach { stage ->
            assertEquals(stage.name, stage.toOrderAccessStatus(), DBOrderStatus.valueOf(stage.name).toOrderAccessStatus())
        }
    }
}
