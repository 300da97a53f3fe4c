/*
 * The field that failed the check, or None when all passed, listed in checking order.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.domain

enum class PersonalDataFieldError {
    None,
    Name,
    Phone,
    City,
    Birthdate,
    Address,
    Inn,
    InsuranceNumber
}
