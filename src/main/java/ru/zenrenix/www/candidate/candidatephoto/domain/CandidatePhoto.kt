package ru.zenrenix.www.candidate.candidatephoto.domain

import android.net.Uri

/**
 * One camera angle of the candidate's photo inspection; type is the angle's index in the sign-up
 * settings, uri is null until the photo is taken.
 */
data class CandidatePhoto(
    val type: Int,
    val cameraAngle: String,
    val uri: Uri? = null
)
