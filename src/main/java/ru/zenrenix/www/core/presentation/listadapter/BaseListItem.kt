/*
 * A list row keyed by id and typeId together, as DefaultDiffUtilCallback compares them.
 */
package ru.zenrenix.www.core.presentation.listadapter

interface BaseListItem {

    val id: Long

    val typeId: Int
}
