/*
 * Keeps news items per user, matched to the server by remoteId, and tracks which ones are read.
 * The observable queries emit again whenever the News table changes, so setNewsRead also pushes a
 * new value into the unread count stream.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.NewsEntity

@Dao
interface NewsDao : BaseDao<NewsEntity> {

    /**
     * Newest first by date.
     */
    @Query("SELECT * FROM News WHERE userId = :userId ORDER BY date DESC")
    fun observeNews(userId: Long): Observable<List<NewsEntity>>

    @Query("SELECT * FROM News WHERE userId = :userId")
    fun getNews(userId: Long): List<NewsEntity>

    /**
     * Null when nothing matches; if several rows share user and remoteId, one of them is returned.
     */
    @Query("SELECT * FROM News WHERE userId = :userId AND remoteId = :remoteId")
    fun getNewsItem(userId: Long, remoteId: Int): NewsEntity?

    @Query("SELECT * FROM News WHERE userId = :userId AND remoteId = :remoteId")
    fun observeNewsItem(userId: Long, remoteId: Int): Observable<List<NewsEntity>>

    /**
     * Unread rows are those with isRead 0; emits 0, not null, when there are none.
     */
    @Query("SELECT COUNT(*) FROM News WHERE userId = :userId AND isRead = 0")
    fun observeUnreadNewsCount(userId: Long): Observable<Int>

    @Query("UPDATE News SET isRead = 1 WHERE userId = :userId AND remoteId = :remoteId")
    fun setNewsRead(userId: Long, remoteId: Int)

    /**
     * Clears only this user's news.
     */
    @Query("DELETE FROM News WHERE userId = :userId")
    fun deleteNews(userId: Long)
}
