/*
 * Enumerates candidate statuses, each paired with a string code, and groups them through
 * predicates; WaitSending and Stopped satisfy none of the predicates.
 */
package ru.zenrenix.www.candidate.candidatemain.domain

enum class CandidateStatus(val status: String) {
    None(""),
    New("new"),
    Confirmed("confirmed"),
    Rejected("rejected"),
    Deleted("deleted"),
    Loaded("loaded"),
    ErrorSending("errorSending"),
    WaitSending("waitSending"),
    Stopped("stopped");

    fun statusAccepted(): Boolean =
        this == Confirmed || this == Deleted || this == Rejected

    fun isDeleted(): Boolean =
        this == Deleted

    fun isNew(): Boolean =
        this == New

    fun beforeSend(): Boolean =
        this == None || this == Loaded

    /**
     * Accepted statuses plus New and ErrorSending, so an ErrorSending candidate counts as sent.
     */
    fun isWorksheetSent(): Boolean =
        this == Confirmed || this == New || this == Rejected || this == Deleted || this == ErrorSending
}
