/*
 * Holds the loaded partners and the chosen one, which is empty until set.
 */
package ru.zenrenix.www.candidate.candidatepartner.domain

import java.util.Optional

data class CandidatePartnerState(
        val partners: List<CandidatePartner> = emptyList(),
        val currentPartner: Optional<CandidatePartner> = Optional.empty()
)
