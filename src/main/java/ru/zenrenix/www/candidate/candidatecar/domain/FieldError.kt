/*
 * Lists which car field is in error; isError is false only for None.
 */
package ru.zenrenix.www.candidate.candidatecar.domain

enum class FieldError {
    None,
    Mark,
    Model,
    Number,
    Color,
    Year;

    val isError: Boolean get() = this != None
}
