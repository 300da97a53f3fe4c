/*
 * Callback taking whether authorization succeeded and whether SMS sign-in did.
 */
package ru.zenrenix.www.authorization.utils

interface FinishActivityListener {

    fun finishActivity(success: Boolean, isAuthWithSMSSuccess: Boolean)
}
