/*
 * Car sheet kinds; CarSheet.Attributes is distinct from DriverSheet.Attributes.
 */
package ru.zenrenix.www.candidate.candidatemain.domain

sealed class CarSheet : CandidateWorksheet() {
    object Car : CarSheet()
    object Attributes : CarSheet()
}
