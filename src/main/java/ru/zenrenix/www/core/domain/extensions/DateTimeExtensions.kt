package ru.zenrenix.www.core.domain.extensions

import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * The start of Unix time: the server sends 0 for a date that is not set.
 */
fun LocalDateTime.getUnixMin(): LocalDateTime =
    LocalDateTime.ofEpochSecond(0, 0, ZoneOffset.UTC)
