/*
 * Stateless function object that pairs a Boolean with a String, unchanged.
 */
package ru.zenrenix.www.service

internal object ConnectionCrewStatePairer : (Boolean, String) -> Pair<Boolean, String> {

    override fun invoke(t1: Boolean, t2: String): Pair<Boolean, String> {
        return t1 to t2
    }
}
