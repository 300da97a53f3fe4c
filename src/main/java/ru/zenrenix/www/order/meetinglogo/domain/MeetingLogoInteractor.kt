/*
 * Meeting sign interactor: one call keeps the state filled, and the other saves a rendered sign
 * image.
 */
package ru.zenrenix.www.order.meetinglogo.domain

import android.graphics.Bitmap
import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface MeetingLogoInteractor : Interactor<MeetingLogoState> {

    fun observeMeetingLogo(): Completable

    fun saveImage(image: Bitmap): Completable
}
