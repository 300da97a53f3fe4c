package ru.zenrenix.www.core.data.network.profilephoto

import io.reactivex.Observable

interface ProfilePhotoNetwork {

    /**
     * The hash and verification of the driver's (UNI_EXTRA_DRIVER_PHOTO) or car's (UNI_EXTRA_CAR_PHOTO) photo on the server.
     */
    fun observePhotoInfo(): Observable<ProfilePhotoInfo>

    /**
     * A photo received in full from its parts (UNI_EXTRA_GET_PHOTO_PART).
     */
    fun observePhoto(): Observable<ProfilePhoto>

    fun sendGetPhoto(photoType: ProfilePhotoType, carId: Int)
}

enum class ProfilePhotoType { DRIVER, CAR }

data class ProfilePhotoInfo(val photoType: ProfilePhotoType, val carId: Int, val hash: String, val isVerified: Boolean)

class ProfilePhoto(val photoType: ProfilePhotoType, val carId: Int, val hash: String, val bytes: ByteArray)
