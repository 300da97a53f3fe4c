/*
 * Worksheet group with one step, photo inspection, the last of the progress sheets.
 */
package ru.zenrenix.www.candidate.candidatemain.domain

sealed class PhotoSheet : CandidateWorksheet() {
    object PhotoInspection : PhotoSheet()
}
