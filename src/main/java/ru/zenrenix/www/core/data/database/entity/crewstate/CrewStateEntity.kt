/*
 * Room table row for one crew state: a server-side id, a name, a DBCrewState value and a flag for
 * whether it can be set.
 */
package ru.zenrenix.www.core.data.database.entity.crewstate

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ColumnInfo

import ru.zenrenix.www.core.data.database.converter.crew.DBCrewState

/**
 * The id and remote id columns are stored as _id and _remote_id, which raw queries must use.
 */
@Entity(tableName = "crew_state_table")
data class CrewStateEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long = 0L,

    @ColumnInfo(name = "_remote_id") val remoteId: Int,

    val name: String,

    val systemState: DBCrewState,

    val canSet: Boolean
)
