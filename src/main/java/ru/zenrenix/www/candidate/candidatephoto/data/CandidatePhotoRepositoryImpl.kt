/*
 * Keeps the candidate's inspection photos as uris in the photo table and pairs them with the
 * camera angle names from the network source. The camera writes photos to app-private files
 * exposed through FileProvider. Saving records each uri under the candidate's id and the photo
 * type.
 */
package ru.zenrenix.www.candidate.candidatephoto.data

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.File
import javax.inject.Inject
import ru.zenrenix.www.candidate.CandidateNetworkSource
import ru.zenrenix.www.candidate.candidatephoto.domain.CandidatePhoto
import ru.zenrenix.www.candidate.candidatephoto.domain.CandidatePhotoRepository
import ru.zenrenix.www.core.data.database.dao.candidate.CandidatePhotoDao
import ru.zenrenix.www.core.data.database.entity.candidate.CandidatePhotoEntity

private const val DIRECTORY_PHOTO_INSPECTION = "photoinspection"
private const val PHOTO_FILE_NAME_FORMAT = "candidate_%d.jpeg"

class CandidatePhotoRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val candidateSource: CandidateNetworkSource,
    private val candidatePhotoDao: CandidatePhotoDao
) : CandidatePhotoRepository {

    override fun observePhotos(candidateId: Long): Observable<List<CandidatePhoto>> =
        candidatePhotoDao.observePhotos(candidateId).map { entities ->
            candidateSource.getPhotoViews().mapIndexed { type, cameraAngle ->
                CandidatePhoto(
                    type = type,
                    cameraAngle = cameraAngle,
                    uri = entities.lastOrNull { it.photoType == type }?.photoUri
                )
            }
        }

    override fun createPhotoUri(type: Int): Uri {
        val directory = File(context.filesDir, DIRECTORY_PHOTO_INSPECTION).apply { mkdirs() }
        // The name depends only on type, so retaking an angle writes the same file and yields the
        // same uri.
        val file = File(directory, PHOTO_FILE_NAME_FORMAT.format(type))
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }

    // A new photo of an angle replaces the earlier one and is sent again
    override fun savePhoto(candidateId: Long, type: Int, uri: Uri): Completable = Completable.fromAction {
        val stored = candidatePhotoDao.getPhotos(candidateId).filter { it.photoType == type }
        candidatePhotoDao.deleteList(stored)
        candidatePhotoDao.insert(CandidatePhotoEntity(candidateId = candidateId, photoType = type, photoUri = uri))
    }
}
