package ru.zenrenix.www.order.meetinglogo.domain

import android.graphics.Bitmap
import io.reactivex.Completable
import io.reactivex.Observable

interface MeetingLogoRepository {

    /**
     * The order's value of the meeting attribute named in the order settings; empty while the
     * order or the attribute is missing.
     */
    fun observeMeetingAttributeValue(orderId: Int): Observable<String>

    fun getLogo(): Bitmap?

    fun saveImage(orderId: Int, image: Bitmap): Completable
}
