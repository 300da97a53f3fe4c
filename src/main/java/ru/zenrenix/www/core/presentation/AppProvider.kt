/*
 * Lets classes that Hilt does not inject fetch singletons from the application component through
 * EntryPointAccessors. BaseActivity's lazy appPreference uses it this way.
 */
package ru.zenrenix.www.core.presentation

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.zenrenix.www.core.CoreModule
import ru.zenrenix.www.core.data.preferences.AppPreference

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppProvider {

    val appPreference: AppPreference

    /**
     * The string is bound under the CoreModule qualifier, so a plain String binding would not
     * satisfy this.
     */
    @get:CoreModule.YouTubeApiKey
    val youtubeApi: String
}
