/*
 * Pairs an optional template photo Uri with an optional result Uri, both empty by default.
 */
package ru.zenrenix.www.menu.profile.domain

import android.net.Uri
import java.util.Optional

data class Photo(
    val templatePhotoUri: Optional<Uri> = Optional.empty(),
    val resultPhotoUri: Optional<Uri> = Optional.empty()
)
