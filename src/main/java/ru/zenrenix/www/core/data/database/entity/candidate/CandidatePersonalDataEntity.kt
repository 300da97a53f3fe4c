package ru.zenrenix.www.core.data.database.entity.candidate

/**
 * The personal-data columns of a candidate driver row.
 */
data class CandidatePersonalDataEntity(
    val id: Long = 0,
    val name: String? = null,
    val unixBirthdate: Long = 0,
    val city: String? = null,
    val address: String? = null,
    val phone: String? = null,
    val gender: String? = null,
    val inn: String? = null,
    val insuranceNumber: String? = null
)
