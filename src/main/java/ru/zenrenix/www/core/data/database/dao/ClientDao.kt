/*
 * Looks up the clients of orders by name and order, by order alone or by id. getClientInstance
 * reads by name and order id and, when that misses, inserts a new row and returns a copy that
 * carries the id the insert gave.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import ru.zenrenix.www.core.data.database.entity.ClientEntity

@Dao
interface ClientDao : BaseDao<ClientEntity> {

    /**
     * LIMIT 1 keeps one row if several share name and order; null when none matches.
     */
    @Query("SELECT * FROM Clients WHERE name = :name AND orderId = :orderId LIMIT 1")
    fun getClient(name: String, orderId: Long): ClientEntity?

    @Query("SELECT * FROM Clients WHERE orderId = :orderId LIMIT 1")
    fun getClientByOrderId(orderId: Long): ClientEntity?

    @Query("SELECT * FROM Clients WHERE id = :id")
    fun getClientById(id: Long): ClientEntity?

    /**
     * The client of this name in this order, made on first use.
     */
    fun getClientInstance(name: String, orderId: Long): ClientEntity =
        getClient(name, orderId) ?: ClientEntity(name = name, orderId = orderId).let { it.copy(id = insert(it)) }
}
