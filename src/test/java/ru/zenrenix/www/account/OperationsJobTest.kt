/*
 * Feeds OperationsModel three fixed operations on one day and checks how its list items come out
 * sorted and filtered. After getAccounts, setDateFilter loads that day's operations into the
 * state, and toOperationListItems turns the state into list rows. The test keeps only the
 * OperationItem rows. The default order must be newest first, and a REPLENISH filter with ASC_DATE
 * must leave the replenishments oldest first.
 */
package ru.zenrenix.www.account

import io.reactivex.Observable
import io.reactivex.Single
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.operations.data.OperationsRepository
import ru.zenrenix.www.account.operations.domain.Operation
import ru.zenrenix.www.account.operations.domain.OperationSort
import ru.zenrenix.www.account.operations.domain.OperationType
import ru.zenrenix.www.account.operations.domain.OperationTypeFilter
import ru.zenrenix.www.account.operations.domain.OperationsModel
import ru.zenrenix.www.account.operations.domain.OperationsSettings
import ru.zenrenix.www.account.operations.presentation.adapter.OperationItem
import ru.zenrenix.www.account.operations.presentation.toOperationListItems
import ru.zenrenix.www.messages.MessagesTestKit

class OperationsJobTest {

    private val account = Account(0, "", 100f, true, "RUB")
    private val day = LocalDate.of(2024, 5, 10)

    /**
     * Every operation falls on the same day and differs only by hour, so ordering by date comes
     * down to the hour.
     */
    private fun operation(id: Long, type: OperationType, hour: Int, sum: Double) =
        Operation(id, day.atTime(hour, 0), type, "op $id", sum, false, 0, true, true, "")

    private val repository = object : OperationsRepository {
        override fun getAccounts() = Single.just(listOf(account))

        // The same three operations are returned whatever account and date are asked for.
        override fun getOperations(account: Account, date: LocalDate): Observable<List<Operation>> =
            Observable.just(
                listOf(
                    operation(1, OperationType.REPLENISH, 9, 300.0),
                    operation(2, OperationType.WITHDRAWAL, 12, 120.0),
                    operation(3, OperationType.REPLENISH, 15, 50.0)
                )
            )

        override fun getOperationsSettings() = Single.just(OperationsSettings(LocalDate.of(2024, 1, 1)))

        override fun isOrderHistoryExist(orderId: Long) = Single.just(false)
    }

    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun historyListsOperationsAndFilterNarrowsThem() {
        val model = OperationsModel(MessagesTestKit, account, repository)
        model.getAccounts().blockingGet()
        model.setDateFilter(day).blockingAwait()

        val all = model.state.toOperationListItems().filterIsInstance<OperationItem>()
        // The default order is newest first: 15:00 is id 3, 12:00 is id 2, and 9:00 is id 1.
        assertEquals(listOf(3L, 2L, 1L), all.map { it.id })

        // The filter drops the 12:00 withdrawal (id 2), and ASC_DATE puts the 9:00 replenishment
        // before the 15:00 one.
        model.setFilterAndSort(OperationTypeFilter.REPLENISH, OperationSort.ASC_DATE)

        val replenishments = model.state.toOperationListItems().filterIsInstance<OperationItem>()
        assertEquals(listOf(1L, 3L), replenishments.map { it.id })
    }
}
