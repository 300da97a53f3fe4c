package ru.zenrenix.www.media.controller

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.sound.SoundNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.media.soundrule.SoundRulesSync

/**
 * Keeps the stored sound play rules in line with the list the server sends; the taximeter runs
 * them by id from the database.
 */
class SoundController @Inject constructor(
    @ApplicationContext private val context: Context,
    private val soundRulesSync: SoundRulesSync,
    private val soundNetwork: SoundNetwork
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            soundNetwork.observeSoundRules()
                .observeOn(Schedulers.io())
                .concatMapCompletable { rules -> Completable.fromAction { soundRulesSync.sync(rules, 0) } }
                .subscribeBy(onError = LogUtils::error)
        )
    }
}
