/*
 * Room DAO for the parts of a combined current order. Parts are tied to an order by
 * _current_order_id and found singly by _id. The raw insert, update and delete are internal, so
 * outside the module parts change only through updateOrderParts and the two status setters. Each
 * setter reads rows, copies them with a new status and writes them back. Reads come as one-shot
 * lists or as Room Observables that re-emit when the table changes.
 */
package ru.zenrenix.www.core.data.database.dao.order

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import io.reactivex.Observable

import java.util.Optional

import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.database.entity.order.CurrentCombineOrderPartEntity

@Dao
abstract class CurrentCombineOrderPartDao {

    @Insert
    internal abstract fun insert(list: List<CurrentCombineOrderPartEntity>)

    @Update(onConflict = OnConflictStrategy.ABORT)
    internal abstract fun update(list: List<CurrentCombineOrderPartEntity>)

    @Update(onConflict = OnConflictStrategy.ABORT)
    internal abstract fun update(orderPartEntity: CurrentCombineOrderPartEntity)

    @Delete
    internal abstract fun delete(list: List<CurrentCombineOrderPartEntity>)

    @Query("SELECT * FROM current_combine_order_parts_table WHERE _current_order_id = :orderId")
    internal abstract fun getOrderParts(orderId: Long): List<CurrentCombineOrderPartEntity>

    @Query("SELECT * FROM current_combine_order_parts_table WHERE _current_order_id = :orderId")
    abstract fun observeOrderParts(orderId: Long): Observable<List<CurrentCombineOrderPartEntity>>

    @Query("SELECT * FROM current_combine_order_parts_table WHERE _id = :orderPartId")
    internal abstract fun getOrderPart(orderPartId: Int): CurrentCombineOrderPartEntity?

    @Query("SELECT * FROM current_combine_order_parts_table WHERE _id = :orderPartId")
    internal abstract fun queryOrderPart(orderPartId: Int): Observable<List<CurrentCombineOrderPartEntity>>

    /**
     * Gives an empty Optional while the query finds no row. Otherwise only the first row of the
     * result list is used.
     */
    fun observeOrderPart(orderPartId: Int): Observable<Optional<CurrentCombineOrderPartEntity>> {
        return queryOrderPart(orderPartId)
                .map { if (it.isEmpty()) Optional.empty() else Optional.of(it.first()) }
    }

    /**
     * Syncs stored parts of one order to the given list by remoteId: stored parts absent from the
     * list are deleted, matches updated, new ones inserted. Runs as one transaction, so all
     * steps commit together. An empty list deletes every part of the order.
     */
    @Transaction
    open fun updateOrderParts(orderId: Long, list: List<CurrentCombineOrderPartEntity>) {
        // This snapshot is read once, and all three steps compare against it, so the rows inserted
        // at the end are never matched again within this call.
        val dbOrderParts = getOrderParts(orderId)

        // For example, with stored remoteIds 1, 2 and 3 and an incoming list with 2 and 4, parts 1
        // and 3 are deleted. The takeIf guards skip the Room call when there is nothing to do.
        dbOrderParts.filterNot { dbOrderPart -> list.any { it.remoteId == dbOrderPart.remoteId } }.takeIf { it.isNotEmpty() }?.let(this::delete)

        // the stored part keeps its local id and the more advanced of the two statuses
        dbOrderParts.mapNotNull { orderPart -> list.find { it.remoteId == orderPart.remoteId }?.let { it to orderPart } }
                .map { (new, dbEntity) -> new.copy(id = dbEntity.id, status = if (new.status > dbEntity.status) new.status else dbEntity.status) }
                .takeIf { it.isNotEmpty() }?.let(this::update)

        // Continuing the example, only part 4 is inserted, because part 2 was already updated in
        // the step above.
        list.filterNot { new -> dbOrderParts.any { it.remoteId == new.remoteId } }.takeIf { it.isNotEmpty() }?.let(this::insert)
    }

    /**
     * Does nothing when no part has the id. The status is set outright, so unlike updateOrderParts
     * it can move a part back to a lower status.
     */
    fun updateOrderPartState(orderPartId: Int, status: DBOrderStatus) {
        getOrderPart(orderPartId)
                ?.copy(
                        status = status
                )
                ?.let(this::update)
    }

    /**
     * Gives every part of the order the same status. Nothing is written when the order has no
     * parts.
     */
    fun updateOrderPartsState(orderId: Long, status: DBOrderStatus) {
        getOrderParts(orderId)
                .map { it.copy(status = status) }
                .takeIf { it.isNotEmpty() }?.let(this::update)
    }

}
