/*
 * Maps a server sound rule to its database entity and keeps the server's id as remoteId.
 */
package ru.zenrenix.www.media.soundrule

import ru.zenrenix.www.core.data.database.entity.SoundRuleEntity
import ru.zenrenix.www.core.data.network.sound.SoundRuleResponse

fun SoundRuleResponse.toSoundRuleEntity() = SoundRuleEntity(
    name = name,
    data = data,
    remoteId = id
)
