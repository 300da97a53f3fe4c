package ru.zenrenix.www.activepoll.domain

import ru.zenrenix.www.Storage.Attributes.AttributeField

/**
 * An attribute shown with a poll; value is the current value as text.
 */
data class ActivePollAttribute(
    val remoteId: Int,
    val name: String,
    val value: String,
    val valueType: Int,
    val typeNumFracLen: Int,
    val typeNumIncrement: Float,
    val typeNumMinValue: Float,
    val typeNumMaxValue: Float,
    val typeStrMaxLen: Int,
    val typeNumListValues: List<Float>,
    val typeEnumValues: List<AttributeField>,
    val isShowSeconds: Boolean,
    val isDateTime: Boolean
)
