/*
 * Typed attribute answers for the submitted form. Each keeps the attribute's server id and one
 * value, and the value's Kotlin type decides whether sendCandidate writes a JSON boolean, number
 * or string; dates travel as a Long.
 */
package ru.zenrenix.www.candidate

/** Значение атрибута, которое уходит на сервер вместе с анкетой */
sealed class CandidateAttributeValue(open val id: Int) {
    data class CandidateBooleanAttributeValue(override val id: Int, val value: Boolean) : CandidateAttributeValue(id)
    data class CandidateNumberAttributeValue(override val id: Int, val value: Double) : CandidateAttributeValue(id)
    data class CandidateStringAttributeValue(override val id: Int, val value: String) : CandidateAttributeValue(id)
    data class CandidateDateAttributeValue(override val id: Int, val value: Long) : CandidateAttributeValue(id)
}
