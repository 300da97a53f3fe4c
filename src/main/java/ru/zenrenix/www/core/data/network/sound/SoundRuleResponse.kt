/*
 * A sound rule with its id, name and raw data bytes.
 */
package ru.zenrenix.www.core.data.network.sound

data class SoundRuleResponse(
    val id: Int,
    val name: String,
    val data: ByteArray
)
