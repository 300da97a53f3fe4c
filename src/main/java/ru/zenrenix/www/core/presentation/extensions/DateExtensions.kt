/*
 * Converts between epoch counts and java.time dates. LocalDateTime conversions go through the
 * device's default time zone. LocalDate conversions treat each day as starting at UTC midnight, so
 * mixing the two can shift a value by the zone offset.
 */
package ru.zenrenix.www.core.presentation.extensions

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

fun Long.epochMilliToLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())

fun Long.epochSecondToLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())

fun LocalDateTime.toEpochMilli(): Long =
    this.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

fun LocalDateTime.toEpochSecond(): Long =
    this.atZone(ZoneId.systemDefault()).toInstant().epochSecond

/**
 * For example, 1970-01-02 is epoch day 1, which gives 86,400,000 ms.
 */
fun LocalDate.toEpochMilli(): Long =
    this.toEpochDay() * 86400 * 1000

fun Long.epochMilliToLocalDate(): LocalDate =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneOffset.UTC).toLocalDate()

fun LocalDate.toEpochSecond(): Long =
    this.toEpochDay() * 86400

fun Long.epochSecondToLocalDate(): LocalDate =
    LocalDateTime.ofEpochSecond(this, 0, ZoneOffset.UTC).toLocalDate()
