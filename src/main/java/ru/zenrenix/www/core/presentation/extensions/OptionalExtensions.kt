package ru.zenrenix.www.core.presentation.extensions

import java.util.Optional

/**
 * Конвертировать элемент [Optional].
 *
 * @param default Значение по умолчанию.
 * @param mapper Функция преобразования значения.
 */
inline fun <T, V> Optional<T>.mapValue(default: V, mapper: (T) -> V): V {
    // The mapper only runs on a present value; otherwise default is returned unchanged.
    return if (isPresent) {
        mapper(get())
    } else {
        default
    }
}

/**
 * Преобразовать значение, содержащееся внутри, в обычное значение или null.
 *
 * @return Значение или null.
 */
fun <T : Any?> Optional<T>.getOrNull(): T? {
    // Gives Java Optional a nullable form so callers can use Kotlin null handling.
    return if (isPresent) {
        get()
    } else {
        null
    }
}
