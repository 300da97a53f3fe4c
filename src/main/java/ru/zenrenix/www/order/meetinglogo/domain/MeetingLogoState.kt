/*
 * Screen state: the meeting attribute text and the logo, null when there is none.
 */
package ru.zenrenix.www.order.meetinglogo.domain

import android.graphics.Bitmap

data class MeetingLogoState(
    val attributeValue: String = "",
    val logo: Bitmap? = null
)
