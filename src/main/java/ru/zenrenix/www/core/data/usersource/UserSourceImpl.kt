package ru.zenrenix.www.core.data.usersource

import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.UserDao
import ru.zenrenix.www.core.data.database.entity.UserEntity
import ru.zenrenix.www.core.data.preferences.AppPreference

/**
 * The user row is keyed by the driver id of the last sign-in: a numeric id as it is, any other
 * login by its hash. A changed login or server gives the row of the new driver.
 */
class UserSourceImpl private constructor(
    private val userDao: UserDao,
    private val appPreference: AppPreference
) : UserSource {

    override fun getUser(): UserEntity {
        val driverId = appPreference.driverId
        return userDao.getUserInstance(driverId.toIntOrNull() ?: driverId.hashCode())
    }

    override fun observeUser(): Observable<UserEntity> =
        appPreference.observeIsConnectionSettingsChanged()
            .startWith(true)
            .map { getUser() }
            .distinctUntilChanged()

    companion object {

        @Volatile
        private var instance: UserSourceImpl? = null

        fun getInstance(userDao: UserDao, appPreference: AppPreference): UserSource =
            instance ?: synchronized(this) {
                instance ?: UserSourceImpl(userDao, appPreference).also { instance = it }
            }
    }
}
