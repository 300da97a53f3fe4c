/*
 * The licence columns of a candidate driver, as a plain class with no table.
 */
package ru.zenrenix.www.core.data.database.entity.candidate

data class CandidateDriverLicenseEntity(
    val driverLicense: String? = null,
    val driverLicenseType: String? = null,
    val unixDriverLicenseExpireDate: Long = 0
)
