/*
 * Reads, watches and clears the attribute values stored for one car, keyed by carId; inserts,
 * updates and deletes come from BaseDao.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.CarAttributeValueEntity

@Dao
interface CarAttributeValuesDao : BaseDao<CarAttributeValueEntity> {

    @Query("SELECT * FROM CarAttributeValues WHERE carId = :carId")
    fun getCarAttributeValues(carId: Int): List<CarAttributeValueEntity>

    /**
     * Emits again each time the CarAttributeValues table changes, not only when rows of this car
     * change.
     */
    @Query("SELECT * FROM CarAttributeValues WHERE carId = :carId")
    fun observeCarAttributeValues(carId: Int): Observable<List<CarAttributeValueEntity>>

    /**
     * Removes every value of the car in one statement.
     */
    @Query("DELETE FROM CarAttributeValues WHERE carId = :carId")
    fun deleteCarAttributeValues(carId: Int)
}
