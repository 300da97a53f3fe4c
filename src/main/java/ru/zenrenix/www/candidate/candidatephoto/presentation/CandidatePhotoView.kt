/*
 * Commands a presenter sends to the candidate photo screen through Moxy's view state: the latest
 * renderPhotos call is replayed to a re-attached view, while photo capture and navigation run
 * once.
 */
package ru.zenrenix.www.candidate.candidatephoto.presentation

import android.net.Uri
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.candidate.candidatephoto.domain.CandidatePhoto
import ru.zenrenix.www.candidate.candidatephoto.domain.CandidatePhotoState
import ru.zenrenix.www.core.presentation.BaseView

interface CandidatePhotoView : BaseView<CandidatePhotoState> {

    @AddToEndSingle
    fun renderPhotos(photos: List<CandidatePhoto>, showErrors: Boolean)

    @OneExecution
    fun takePhoto(type: Int, uri: Uri)

    @OneExecution
    fun routeToWorksheet()
}
