/*
 * Room DAO for attribute values attached to a current order. The reads join attribute rows to
 * current_order_table. The observed read also joins Attributes and attribute_type, so each
 * emission carries the attribute definition and its type along with the stored value.
 * updateCurrentOrderAttributes reconciles the stored rows with a new list.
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

import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderAttributeEntity

@Dao
abstract class CurrentOrderAttributeDao {

    @Insert
    internal abstract fun insert(list: List<CurrentOrderAttributeEntity>)

    @Delete
    internal abstract fun delete(list: List<CurrentOrderAttributeEntity>)

    @Update(onConflict = OnConflictStrategy.ABORT)
    internal abstract fun update(list: List<CurrentOrderAttributeEntity>)

    @Transaction
    @Query("SELECT * FROM current_order_attributes_table INNER JOIN current_order_table ON current_order_attributes_table._current_order_id = current_order_table._id"
            + " WHERE current_order_table._id = :orderId")
    /**
     * Because of the inner join, attributes come back only while their order row exists in
     * current_order_table.
     */
    abstract fun getCurrentOrderAttributes(orderId: Long): List<CurrentOrderAttributeEntity>

    @Transaction
    @Query("SELECT current_order_attributes_table.*, Attributes.*, attribute_type.* FROM current_order_attributes_table INNER JOIN current_order_table ON current_order_attributes_table._current_order_id = current_order_table._id"
            + " INNER JOIN Attributes ON current_order_attributes_table._attribute_id = Attributes.id"
            + " INNER JOIN attribute_type ON Attributes.typeId = attribute_type.attribute_type_id"
            + " WHERE current_order_table._id = :orderId")
    /**
     * Inner joins drop any attribute row whose attribute id or type id has no match in Attributes
     * or attribute_type. Those rows stay stored but never reach observers.
     */
    abstract fun observeCurrentOrderAttributes(orderId: Long): Observable<List<CurrentOrderAttributeRelation>>

    /**
     * Syncs attributes of one order by remoteId in the order delete, update, insert; an empty list
     * removes all of them. Steps run in one transaction.
     */
    @Transaction
    open fun updateCurrentOrderAttributes(orderId: Long, list: List<CurrentOrderAttributeEntity>) {
        val dbOrderAttributes = getCurrentOrderAttributes(orderId)
        // For example, with stored remoteIds 1 and 2 and an incoming list with 2 and 3, attribute
        // 1 is deleted, 2 gets new values and 3 is inserted.
        dbOrderAttributes.filter { attribute -> !list.any { it.remoteId == attribute.remoteId } }
                .takeIf { it.isNotEmpty() }?.let { delete(it) }

        // Unlike order parts, the stored entity is kept and only the three value fields are copied
        // from the new one. Its id, order link and other columns stay as stored.
        dbOrderAttributes.mapNotNull { attribute -> list.find { it.remoteId == attribute.remoteId }?.let { it to attribute } }
                .map { (new, dbEntity) ->
                    dbEntity.copy(
                            booleanValue = new.booleanValue,
                            stringValue = new.stringValue,
                            doubleValue = new.doubleValue
                    )
                }
                .takeIf { it.isNotEmpty() }?.let { update(it) }

        // Rows are matched against the snapshot read at the start, so each remoteId in the list
        // that is new to that snapshot is inserted once.
        list.filter { new -> !dbOrderAttributes.any { it.remoteId == new.remoteId } }
                .takeIf { it.isNotEmpty() }?.also { insert(it) }
    }
}
