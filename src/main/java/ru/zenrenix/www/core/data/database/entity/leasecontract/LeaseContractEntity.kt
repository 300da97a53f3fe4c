/*
 * Room table row linking an order id to an optional contract file URI and a current-order flag.
 */
package ru.zenrenix.www.core.data.database.entity.leasecontract

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ColumnInfo

import android.net.Uri

/**
 * isCurrentOrder is stored in column is_quasi_public, and contractUri needs a Uri type converter
 * registered with the database.
 */
@Entity(tableName = "lease_contracts_table")
data class LeaseContractEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long = 0L,

    @ColumnInfo(name = "order_id") val orderId: Int,

    @ColumnInfo(name = "contract_uri") val contractUri: Uri? = null,

    @ColumnInfo(name = "is_quasi_public") val isCurrentOrder: Boolean = false
)
