/*
 * Maps network and storage poll models to the domain ActivePoll and ActivePollAttribute, copying
 * fields one to one except the attribute value.
 */
@file:JvmName("ActivePollsRepositoryMappersKt")

package ru.zenrenix.www.activepoll.data

import ru.zenrenix.www.Storage.Attributes.Attribute
import ru.zenrenix.www.activepoll.domain.ActivePoll
import ru.zenrenix.www.activepoll.domain.ActivePollAttribute
import ru.zenrenix.www.core.data.network.polls.ActivePollResponse
import ru.zenrenix.www.core.presentation.extensions.trimDot
import ru.zenrenix.www.core.presentation.extensions.trimZero
import ru.zenrenix.www.misc.Enums

fun ActivePollResponse.toActivePoll() = ActivePoll(id = id, pollTypeId = pollTypeId)

fun Attribute.toActivePollAttribute() = ActivePollAttribute(
    remoteId = id,
    name = name,
    value = when {
        // A float type with no fractional digits whose value contains a dot is passed through
        // trimZero and then trimDot; other values stay as stored.
        Enums.AttrValueTypeEnum.value(valueType).isFloat && typeNumFracLen == 0 && curValue.contains(".") -> curValue.trimZero().trimDot()
        // A blank date value is replaced by the current time in epoch milliseconds, written as a
        // string.
        Enums.AttrValueTypeEnum.value(valueType).isDate -> curValue.ifBlank { System.currentTimeMillis().toString() }
        else -> curValue
    },
    valueType = valueType,
    typeNumFracLen = typeNumFracLen,
    typeNumIncrement = typeNumIncrement,
    typeNumMinValue = typeNumMinValue,
    typeNumMaxValue = typeNumMaxValue,
    typeStrMaxLen = typeStrMaxLen,
    typeNumListValues = typeNumListValues,
    typeEnumValues = typeEnumValues,
    isShowSeconds = isShowSeconds,
    isDateTime = isDateTime
)
