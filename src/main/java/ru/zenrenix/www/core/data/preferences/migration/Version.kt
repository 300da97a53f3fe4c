package ru.zenrenix.www.core.data.preferences.migration

/**
 * Dotted version such as "3.11.0", compared part by part as numbers; a missing or non-numeric
 * part counts as 0, so "3.11" equals "3.11.0".
 */
class Version(private val version: String) : Comparable<Version> {

    private val parts: List<Int> = version.split('.').map { it.trim().toIntOrNull() ?: 0 }

    fun get(): String = version

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val compare = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (compare != 0) return compare
        }
        return 0
    }

    override fun equals(other: Any?): Boolean = other is Version && compareTo(other) == 0

    override fun hashCode(): Int = parts.dropLastWhile { it == 0 }.hashCode()

    override fun toString(): String = version
}
