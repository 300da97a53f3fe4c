/*
 * Models each outcome of an authorization attempt as its own result type, pairing a numeric code
 * with a string resource id for the message to show. Callers can branch on the subclass or use the
 * predicates at the bottom. Int.MIN_VALUE fills the code or text slot of results that have none of
 * their own.
 */
package ru.zenrenix.www.core.data.network.authorization

import ru.zenrenix.www.core.R

sealed class AuthResult {
    /**
     * Default codes run 0 to 11, then jump to 255 and 256. Default and Skip both use
     * Int.MIN_VALUE, so only their type tells them apart.
     */
    abstract val code: Int
    /**
     * Success, Empty1, DoubleAuthorization and Skip hold Int.MIN_VALUE here, so they have no
     * message resource to resolve.
     */
    abstract val textRes: Int

    /**
     * These values are only constructor defaults, and data-class equality compares both fields, so
     * Success(code = 1) is not equal to Success().
     */
    data class Success(override val code: Int = 0, override val textRes: Int = Int.MIN_VALUE) : AuthResult()
    data class LoginOrPassIncorrect(override val code: Int = 1, override val textRes: Int = R.string.login_or_pass_incorrect) : AuthResult()
    data class Fired(override val code: Int = 2, override val textRes: Int = R.string.you_fired) : AuthResult()
    data class Blocked(override val code: Int = 3, override val textRes: Int = R.string.you_blocked) : AuthResult()
    data class CarDeleted(override val code: Int = 4, override val textRes: Int = R.string.your_car_deleted_from_db) : AuthResult()
    data class CrewDeleted(override val code: Int = 5, override val textRes: Int = R.string.you_crew_deleted_from_db) : AuthResult()
    data class Empty1(override val code: Int = 6, override val textRes: Int = Int.MIN_VALUE) : AuthResult()
    data class NoShift(override val code: Int = 7, override val textRes: Int = R.string.no_shift) : AuthResult()
    data class CrewNotFound(override val code: Int = 8, override val textRes: Int = R.string.db_not_found_your_crew) : AuthResult()
    data class CarNotFound(override val code: Int = 9, override val textRes: Int = R.string.db_not_found_your_car) : AuthResult()
    data class ConnectionsLimit(override val code: Int = 10, override val textRes: Int = R.string.connections_limiting) : AuthResult()
    data class DriverDeleted(override val code: Int = 11, override val textRes: Int = R.string.driver_deleted) : AuthResult()
    data class WrongVersion(override val code: Int = 255, override val textRes: Int = R.string.s_need_update_application) : AuthResult()
    data class DoubleAuthorization(override val code: Int = 256, override val textRes: Int = Int.MIN_VALUE) : AuthResult()
    data class Default(override val code: Int = Int.MIN_VALUE, override val textRes: Int = R.string.unknown_error) : AuthResult()
    data class Skip(override val code: Int = Int.MIN_VALUE, override val textRes: Int = Int.MIN_VALUE) : AuthResult()

    /**
     * Only Fired and Blocked count as blocking. CarDeleted, DriverDeleted and the other failures
     * do not.
     */
    val isBlocking get() = this is Fired || this is Blocked

    fun isSuccess() = this is Success

    fun isNotSuccess() = this !is Success

    fun isNotSkip() = this !is Skip

    fun isWrongVersion() = this is WrongVersion
}
