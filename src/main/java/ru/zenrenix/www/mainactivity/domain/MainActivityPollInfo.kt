/*
 * A poll to show; the presenter opens it only when isNeedPoll is true.
 */
package ru.zenrenix.www.mainactivity.domain

data class MainActivityPollInfo(
    val pollId: Int,
    val pollTypeId: Int,
    val isNeedPoll: Boolean
)
