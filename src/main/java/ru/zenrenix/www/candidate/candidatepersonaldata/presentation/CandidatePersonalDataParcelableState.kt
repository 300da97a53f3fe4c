/*
 * Parcelable singleton with no fields, so saving and restoring it keeps no data.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object CandidatePersonalDataParcelableState : Parcelable
