/*
 * Legacy authorization check: true only when candidate.txt is not reported missing and the stored
 * password hash is nonzero.
 */
package ru.zenrenix.www.Storage.Candidate

import ru.zenrenix.www.Preferences
import ru.zenrenix.www.utils.Utils

object Candidate {
    fun candidateIsAuthorizedLegacy(): Boolean =
        !Utils.isSerializableFileNotExist("candidate.txt") && Preferences.getPasswordHash() != 0
}
