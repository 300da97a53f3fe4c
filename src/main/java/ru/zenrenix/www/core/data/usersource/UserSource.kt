package ru.zenrenix.www.core.data.usersource

import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.UserEntity

/**
 * The signed-in driver's row in the database; the rows other tables keep per driver point to it.
 */
interface UserSource {

    val user: UserEntity

    fun observeUser(): Observable<UserEntity>
}
