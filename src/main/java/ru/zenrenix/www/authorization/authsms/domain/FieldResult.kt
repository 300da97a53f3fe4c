/*
 * Lists field outcomes, with helpers sorting them into neutral, success or error.
 */
package ru.zenrenix.www.authorization.authsms.domain

enum class FieldResult {
    None,
    Success,
    ClearError,

    IncorrectPhone,
    CantAuthOrRecoveryBySMS,
    PhoneNotFound,
    WaitCode,

    CrewNotFound,
    DriverFired,
    DriverBlock,
    OutOfTime,
    IncorrectCode;

    /**
     * True for every constant except None and Success, so ClearError counts as an error.
     */
    fun isError() = ordinal != None.ordinal && ordinal != Success.ordinal
    fun isSuccess() = ordinal == Success.ordinal
}
