/*
 * Keeps the locale settings as a single row and exposes them as a stream that never lacks a value.
 * insertOrUpdate reads and writes in one transaction, and observeLocaleSettings maps the raw list
 * query to its first row or to a default entity.
 */
package ru.zenrenix.www.core.data.database.dao.locale

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.locale.LocaleSettingsEntity

@Dao
abstract class LocaleSettingsDao {

    /**
     * Used by insertOrUpdate only when no row exists yet.
     */
    @Insert
    abstract fun insert(localeSettings: LocaleSettingsEntity)

    @Update
    abstract fun update(localeSettings: LocaleSettingsEntity)

    /**
     * Keeps a single row: the stored one is overwritten in place.
     */
    @Transaction
    open fun insertOrUpdate(localeSettings: LocaleSettingsEntity) {
        // Read inside the transaction, so no other write can add a row between this read and the
        // write below.
        val stored = getLocaleSettings()
        // The stored id is copied in because @Update finds the row by primary key.
        if (stored == null) insert(localeSettings) else update(localeSettings.copy(id = stored.id))
    }

    /**
     * Null when the table is empty; with several rows Room returns the first.
     */
    @Query("Select * From LocaleSettings")
    abstract fun getLocaleSettings(): LocaleSettingsEntity?

    @Query("Select * From LocaleSettings")
    abstract fun queryLocaleSettings(): Observable<List<LocaleSettingsEntity>>

    /**
     * Until the server sends its settings, roubles without miles are used.
     */
    fun observeLocaleSettings(): Observable<LocaleSettingsEntity> =
        queryLocaleSettings().map { it.firstOrNull() ?: LocaleSettingsEntity(currencyName = DEFAULT_CURRENCY, isUsedMiles = false) }

    /**
     * Holds the fallback currency for observeLocaleSettings.
     */
    companion object {
        /**
         * Shown until the server's settings are stored.
         */
        const val DEFAULT_CURRENCY = "RUB"
    }
}
