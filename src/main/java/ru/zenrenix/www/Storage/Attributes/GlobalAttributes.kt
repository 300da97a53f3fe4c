/*
 * Serializable list of GlobalAttribute adding a lookup by id and a position-to-id lookup.
 */
package ru.zenrenix.www.Storage.Attributes

import java.io.Serializable

class GlobalAttributes : ArrayList<GlobalAttribute>(), Serializable {

    override fun removeAt(index: Int): GlobalAttribute {
        return super.removeAt(index)
    }

    fun getById(id: Int): GlobalAttribute? {
        // Returns the first match if ids repeat, or null when none matches.
        return firstOrNull { it.id == id }
    }

    fun getIdByIndex(ind: Int): Int {
        // An index at or past size yields 0 instead of throwing, e.g. size 3 and ind 3 gives 0.
        return when (ind <= this.size - 1) {
            true -> this[ind].id
            false -> 0
        }
    }
}
