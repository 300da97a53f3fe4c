package ru.zenrenix.www.core.data.usersource

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.zenrenix.www.core.data.database.dao.UserDao
import ru.zenrenix.www.core.data.database.entity.UserEntity
import ru.zenrenix.www.core.data.preferences.AppPreference

/**
 * The user is the driver whose id the preferences hold; its row is made on first use and kept
 * until another driver signs in.
 */
class UserSourceImpl private constructor(
    private val userDao: UserDao,
    private val appPreference: AppPreference
) : UserSource {

    private val userSubject = BehaviorSubject.create<UserEntity>()

    override val user: UserEntity
        @Synchronized get() {
            val remoteId = appPreference.driverId.toIntOrNull() ?: 0
            userSubject.value?.takeIf { it.remoteId == remoteId }?.let { return it }
            // Room refuses the main thread, and the row is read once per driver.
            return Single.fromCallable { userDao.getUserInstance(remoteId) }
                .subscribeOn(Schedulers.io())
                .blockingGet()
                .also { userSubject.onNext(it) }
        }

    override fun observeUser(): Observable<UserEntity> =
        Observable.fromCallable { user }.concatWith(userSubject).distinctUntilChanged()

    companion object {

        @Volatile
        private var instance: UserSourceImpl? = null

        @JvmStatic
        fun getInstance(userDao: UserDao, appPreference: AppPreference): UserSource =
            instance ?: synchronized(this) {
                instance ?: UserSourceImpl(userDao, appPreference).also { instance = it }
            }
    }
}
