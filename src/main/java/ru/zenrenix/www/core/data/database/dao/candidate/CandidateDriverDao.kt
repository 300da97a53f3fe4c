/*
 * Reads candidate driver rows whole or as column subsets. The personal data, licence and passport
 * queries select only the columns of their target class, and Room maps them by column name.
 * Streams emit again on table changes, and observeCandidateDriver adds each driver's attributes
 * through CandidateDriverRelation.
 */
package ru.zenrenix.www.core.data.database.dao.candidate

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverLicenseEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverPassportEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidatePersonalDataEntity

@Dao
interface CandidateDriverDao : BaseDao<CandidateDriverEntity> {

    /**
     * Null when no row has this id; the subset queries below behave the same way.
     */
    @Query("Select * From CandidateDriver where id=:driverId")
    fun getDriver(driverId: Long): CandidateDriverEntity?

    @Query("Select id, name, unixBirthdate, city, address, phone, gender, inn, insuranceNumber From CandidateDriver where id =:driverId")
    fun getPersonalData(driverId: Long): CandidatePersonalDataEntity?

    @Query("Select id, name, unixBirthdate, city, address, phone, gender, inn, insuranceNumber From CandidateDriver")
    fun getPersonalData(): CandidatePersonalDataEntity?

    @Query("Select driverLicense, driverLicenseType, unixDriverLicenseExpireDate From CandidateDriver where id = :driverId")
    fun getDriverLicense(driverId: Long): CandidateDriverLicenseEntity?

    @Query("Select passNumber, unixPassDate, passIssue From CandidateDriver where id = :driverId")
    fun getDriverPassport(driverId: Long): CandidateDriverPassportEntity?

    @Query("Select * From CandidateDriver")
    fun getDriverListObservable(): Observable<List<CandidateDriverEntity>>

    @Transaction
    @Query("Select * From CandidateDriver")
    fun observeCandidateDriver(): Observable<List<CandidateDriverRelation>>
}
