package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import ru.zenrenix.www.core.data.database.entity.UserEntity

@Dao
interface UserDao : BaseDao<UserEntity> {

    @Query("SELECT * FROM Users WHERE remoteId = :remoteId")
    fun getUserByRemoteId(remoteId: Int): UserEntity?

    /**
     * The local row of a server user, made on first use.
     */
    fun getUserInstance(remoteId: Int): UserEntity =
        getUserByRemoteId(remoteId) ?: UserEntity(remoteId = remoteId).let { it.copy(id = insert(it)) }
}
