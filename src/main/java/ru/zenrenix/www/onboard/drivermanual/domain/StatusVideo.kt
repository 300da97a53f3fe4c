/*
 * Two watch states of a manual video item: New or Watched.
 */
package ru.zenrenix.www.onboard.drivermanual.domain

sealed class StatusVideo {
    object New : StatusVideo()
    object Watched : StatusVideo()
}
