/*
 * Turns a refuse reasons count into a flag that is true only when the count is positive.
 */
package ru.zenrenix.www.order.regularorder.data

internal object RefuseReasonsExistMapper : (Long) -> Boolean {

    override fun invoke(count: Long): Boolean = count > 0
}
