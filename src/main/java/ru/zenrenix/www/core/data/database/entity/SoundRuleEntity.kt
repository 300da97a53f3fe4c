/*
 * Defines the Room table SoundRules, which stores a named byte payload with a remoteId; equals and
 * hashCode are overridden so the payload compares by content.
 */
package ru.zenrenix.www.core.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SoundRules")
data class SoundRuleEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String,
    val data: ByteArray,
    val remoteId: Int
) {

    /**
     * A data class compares arrays by reference, so data is checked with contentEquals; equal
     * bytes in separate arrays still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SoundRuleEntity

        if (id != other.id) return false
        if (name != other.name) return false
        if (remoteId != other.remoteId) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    /**
     * Hashes data by content, which keeps this consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + remoteId
        result = 31 * result + data.contentHashCode()
        return result
    }

}
