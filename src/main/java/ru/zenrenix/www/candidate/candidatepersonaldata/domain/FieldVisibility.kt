/*
 * Holds one visibility flag per optional personal-data field.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.domain

/**
 * Every flag defaults to false, so any field not set explicitly stays hidden.
 */
data class FieldVisibility(
    val genderIsVisible: Boolean = false,
    val addressIsVisible: Boolean = false,
    val birthdateIsVisible: Boolean = false,
    val cityIsVisible: Boolean = false,
    val innIsVisible: Boolean = false,
    val insuranceNumberIsVisible: Boolean = false
)
