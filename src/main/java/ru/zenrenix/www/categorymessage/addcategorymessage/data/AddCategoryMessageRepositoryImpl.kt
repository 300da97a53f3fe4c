/*
 * Reads drivers from the local driver DAO, each call running only when its Single is subscribed.
 */
package ru.zenrenix.www.categorymessage.addcategorymessage.data

import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.DriverDao
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent

class AddCategoryMessageRepositoryImpl @Inject constructor(
    private val driverDao: DriverDao
) : AddCategoryMessageRepository {

    override fun getDriverNames(): Single<List<String>> = Single.fromCallable {
        // Names are sorted in natural string order, and duplicates are kept.
        driverDao.getAll().map { it.name }.sorted()
    }

    override fun getDriverOpponent(name: String): Single<ParcelableChatOpponent.Driver> = Single.fromCallable {
        // The lookup is by name and happens at subscription, not when this method is called.
        val driver = driverDao.getDriverInstance(name)
        ParcelableChatOpponent.Driver(driver.id, driver.name)
    }
}
