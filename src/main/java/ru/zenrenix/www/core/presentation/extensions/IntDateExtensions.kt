package ru.zenrenix.www.core.presentation.extensions

import java.time.LocalDateTime

/**
 * The server's int epoch seconds, as Long.epochSecondToLocalDateTime reads them.
 */
fun Int.epochSecondToLocalDateTime(): LocalDateTime = toLong().epochSecondToLocalDateTime()
