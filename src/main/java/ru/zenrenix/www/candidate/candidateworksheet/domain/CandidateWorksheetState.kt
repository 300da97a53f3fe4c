/*
 * Worksheet screen state. Cards start empty, the photo card hidden, and driverId at 0 until a
 * stored driver record is read.
 */
package ru.zenrenix.www.candidate.candidateworksheet.domain

import ru.zenrenix.www.candidate.CardState

data class CandidateWorksheetState(
    val driverCard: CardState = CardState.EmptyState,
    val carCard: CardState = CardState.EmptyState,
    val photoCard: CardState = CardState.EmptyState,
    val driverId: Long = 0,
    val isPhotoCardVisible: Boolean = false,
    val resultState: CreationResultState = CreationResultState.EmptyState,
    val router: Router = Router.StartRoute
)
