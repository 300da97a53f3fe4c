/*
 * Flags which of the five car fields are shown; all default to hidden.
 */
package ru.zenrenix.www.candidate.candidatecar.domain

data class FieldVisibility(
    val markIsVisible: Boolean = false,
    val modelIsVisible: Boolean = false,
    val numberIsVisible: Boolean = false,
    val yearIsVisible: Boolean = false,
    val colorIsVisible: Boolean = false
)
