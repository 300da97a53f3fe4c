/*
 * Declares the interactor contract whose state type is PreferenceActivityState.
 */
package ru.zenrenix.www.settings.preferenceactivity.domain

import ru.zenrenix.www.core.domain.Interactor

interface PreferenceActivityInteractor : Interactor<PreferenceActivityState>
