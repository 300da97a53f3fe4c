/*
 * Personal, licence and passport data of a driver candidate; dates are Long unix timestamps, 0
 * when unset, and text fields are null when unset.
 */
package ru.zenrenix.www.core.data.database.entity.candidate

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CandidateDriver")
data class CandidateDriverEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val address: String? = null,
    val phone: String? = null,
    val city: String? = null,
    val referralCode: String? = null,
    val unixBirthdate: Long = 0,
    val name: String? = null,
    val gender: String? = null,
    val driverLicense: String? = null,
    val driverLicenseType: String? = null,
    val unixDriverLicenseExpireDate: Long = 0,
    val passNumber: String? = null,
    val unixPassDate: Long = 0,
    val passIssue: String? = null,
    val passCode: String? = null,
    val inn: String? = null,
    val insuranceNumber: String? = null
)
