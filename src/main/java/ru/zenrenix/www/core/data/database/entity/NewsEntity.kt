/*
 * Defines the Room table News, with one row per news item carrying version, importance and read
 * flags.
 */
package ru.zenrenix.www.core.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.LocalDateTime

/**
 * Leaving id at 0 lets Room generate the key on insert.
 */
@Entity(tableName = "News")
data class NewsEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val text: String?,
    val date: LocalDateTime?,
    val version: Int,
    val isImportant: Boolean,
    val isRead: Boolean,
    val remoteId: Int,
    val userId: Long
)
