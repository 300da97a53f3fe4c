package ru.zenrenix.www.candidate

/** Анкета кандидата в том виде, в каком она уходит на сервер */
data class CandidateData(
    val fullName: String = "",
    val birthdate: String = "",
    val city: String = "",
    val passport: String = "",
    val address: String = "",
    val inn: String = "",
    val insuranceNumber: String = "",
    val driver_license_expire_date: String = "",
    val driver_license_type: String = "",
    val driver_license: String = "",
    val carColor: String = "",
    val carModel: String = "",
    val gosNumber: String = "",
    val carMark: String = "",
    val productionYear: Int = 0,
    val phone: String = "",
    val gender: String = ""
)
