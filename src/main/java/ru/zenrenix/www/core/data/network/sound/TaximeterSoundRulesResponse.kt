/*
 * Rule ids for taximeter start and finish; each may be null.
 */
package ru.zenrenix.www.core.data.network.sound

data class TaximeterSoundRulesResponse(
    val startRuleId: Int?,
    val finishRuleId: Int?
)
