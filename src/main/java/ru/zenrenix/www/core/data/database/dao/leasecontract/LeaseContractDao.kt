/*
 * Room DAO that reads the lease contract row for an order, matched on order_id and on the
 * is_quasi_public column, either once or as a stream.
 */
package ru.zenrenix.www.core.data.database.dao.leasecontract

import android.net.Uri

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Observable

import java.util.Optional

import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.leasecontract.LeaseContractEntity

@Dao
interface LeaseContractDao : BaseDao<LeaseContractEntity> {

    @Query("SELECT * FROM lease_contracts_table WHERE order_id = :orderId AND is_quasi_public = :isCurrent")
    fun getOrderContract(orderId: Int, isCurrent: Boolean): LeaseContractEntity?

    @Query("SELECT * FROM lease_contracts_table WHERE order_id = :orderId AND is_quasi_public = :isCurrent")
    fun observeOrderContract(orderId: Int, isCurrent: Boolean): Observable<LeaseContractEntity>

    /**
     * Wraps the one-shot read so callers get only the contract Uri. The result is empty both when
     * no row matches and when the row's contractUri is null.
     */
    fun getContractOptional(orderId: Int, isCurrent: Boolean): Optional<Uri> {
        return Optional.ofNullable(getOrderContract(orderId, isCurrent)?.contractUri)
    }

}
