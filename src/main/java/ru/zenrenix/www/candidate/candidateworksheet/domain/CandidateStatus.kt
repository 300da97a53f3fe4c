/*
 * Candidate statuses, each paired with a lowercase string; None carries an empty string.
 */
package ru.zenrenix.www.candidate.candidateworksheet.domain

enum class CandidateStatus(val status: String) {
    None(""),
    New("new"),
    Confirmed("confirmed"),
    Rejected("rejected"),
    Deleted("deleted")
}
