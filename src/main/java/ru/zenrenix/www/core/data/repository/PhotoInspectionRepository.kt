/*
 * Turns photo-inspection settings from the network into PhotoInspectionInfo, where inspection is
 * needed if either the planned or the express kind is required.
 */
package ru.zenrenix.www.core.data.repository

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.photoinspection.PhotoInspectionNetwork
import ru.zenrenix.www.core.domain.usecase.photoinspection.PhotoInspectionInfo

class PhotoInspectionRepository @Inject constructor(
    private val photoInspectionNetwork: PhotoInspectionNetwork
) {

    fun observePhotoInspectionInfo(): Observable<PhotoInspectionInfo> {
        // Each emission is unwrapped through its value property before mapping; for example
        // isNeedPlan false and isNeedExpress true gives isNeedPhotoInspection true.
        return photoInspectionNetwork.observePhotoInspectionSettings()
            .map { it.value }
            .map {
                PhotoInspectionInfo(
                    isNeedPhotoInspection = it.isNeedPlan || it.isNeedExpress,
                    isNeedPlan = it.isNeedPlan,
                    isNeedExpress = it.isNeedExpress
                )
            }
    }
}
