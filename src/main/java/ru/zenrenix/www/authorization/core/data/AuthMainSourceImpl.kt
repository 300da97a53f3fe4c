package ru.zenrenix.www.authorization.core.data

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class AuthMainSourceImpl @Inject constructor() : AuthMainSource {

    private val loadingAuthSettingsModeSubject = BehaviorSubject.createDefault(false)

    override fun setLoadingAuthSettingsMode(authMode: Boolean) {
        loadingAuthSettingsModeSubject.onNext(authMode)
    }

    override fun isLoadingAuthSettingsMode(): Boolean = loadingAuthSettingsModeSubject.value == true

    override fun observeLoadingAuthSettingsMode(): Observable<Boolean> =
        loadingAuthSettingsModeSubject.distinctUntilChanged()
}
