/*
 * Models a typed attribute as a sealed hierarchy of seven immutable variants that share identity
 * and display fields and each add their own value and constraints. Because the class is sealed, a
 * `when` over an Attribute can cover every variant without an else branch.
 */
package ru.zenrenix.www.core.domain.attributes

import java.time.LocalDate
import java.time.LocalDateTime

sealed class Attribute {

    /**
     * Every variant defaults id to 0L, so one can be built without it, while remoteId has no
     * default and must always be supplied.
     */
    abstract val id: Long
    abstract val remoteId: Int
    abstract val name: String
    abstract val shortName: String
    abstract val shortNameColor: Int

    /**
     * As data classes, equality and copy include id, so two attributes differing only in id are
     * not equal.
     */
    data class BooleanAttribute(
        override val id: Long = 0L,
        override val remoteId: Int,
        override val name: String,
        override val shortName: String,
        override val shortNameColor: Int,
        val value: Boolean,
    ) : Attribute()

    /**
     * Bounds, step and fractionLength travel alongside value, but nothing here ties value to them.
     */
    data class NumberAttribute(
        override val id: Long = 0L,
        override val remoteId: Int,
        override val name: String,
        override val shortName: String,
        override val shortNameColor: Int,
        val fractionLength: Int,
        val stepValue: Double,
        val minValue: Double,
        val maxValue: Double,
        val value: Double,
    ) : Attribute()

    data class StringAttribute(
        override val id: Long = 0L,
        override val remoteId: Int,
        override val name: String,
        override val shortName: String,
        override val shortNameColor: Int,
        val maxLength: Int,
        val value: String,
    ) : Attribute()

    data class DateAttribute(
        override val id: Long = 0L,
        override val remoteId: Int,
        override val name: String,
        override val shortName: String,
        override val shortNameColor: Int,
        val value: LocalDate,
    ) : Attribute()

    data class DateTimeAttribute(
        override val id: Long = 0L,
        override val remoteId: Int,
        override val name: String,
        override val shortName: String,
        override val shortNameColor: Int,
        val isShowSeconds: Boolean,
        val value: LocalDateTime,
    ) : Attribute()

    /**
     * Value is held apart from list, and nothing here requires it to be one of list's entries.
     */
    data class NumberListAttribute(
        override val id: Long = 0L,
        override val remoteId: Int,
        override val name: String,
        override val shortName: String,
        override val shortNameColor: Int,
        val list: List<Double>,
        val value: Double,
    ) : Attribute()

    /**
     * ValueId is meant as a key into map, but it is not checked, so map[valueId] can return null.
     */
    data class EnumAttribute(
        override val id: Long = 0L,
        override val remoteId: Int,
        override val name: String,
        override val shortName: String,
        override val shortNameColor: Int,
        val map: Map<Int, String>,
        val valueId: Int,
    ) : Attribute()
}
