package ru.zenrenix.www.authorization.authlogin.domain

/**
 * Immutable form snapshot; every field has an empty or false default so an empty instance is the
 * starting form.
 */
data class AuthLogin(
    val login: String = "", //Login field content
    val isSuccessCandidate: Boolean = false, //Flag of successful candidate authorization
    val candidatePasswordHash: String = "", //Password hash
    val candidateNewPasswordHash: String = "", //New password hash
    val candidateLogin: String = "", //Candidate login
    val carId: String = "", //An ID of a car in the taxi callsign system
    val password: String = "", //Password field content
    val useCarId: Boolean = false, //Car ID field visibility flag
    val isVisibleCandidatePassword: Boolean = false, //Show password flag
    val isProgress: Boolean = false //Spinner visibility flag
) {
    /**
     * Either hash counts, so a candidate holding only a new-password hash still passes; a string
     * of only spaces counts as blank.
     */
    fun isNotBlankPassword(): Boolean = !candidatePasswordHash.isBlank() || !candidateNewPasswordHash.isBlank()
}
