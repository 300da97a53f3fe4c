package ru.zenrenix.www.messages

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import org.robolectric.shadows.ShadowLooper
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.entity.UserEntity
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.data.network.polls.PollsNetwork
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.presentation.controller.polls.PollsController

/**
 * A fresh in-memory database, the signed-in user, Rx on the calling thread, and the server's
 * packets written the way the parsers read them (little-endian, int-length strings).
 */
object MessagesTestKit : RxSchedulers {

    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun install() {
        // AndroidSchedulers keeps this for good: the main looper's own where there is one (Robolectric)
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { runCatching { it.call() }.getOrDefault(Schedulers.trampoline()) }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    fun database(): AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .setTransactionExecutor { it.run() }
        .build()

    fun userSource(database: AppDatabase): UserSource = object : UserSource {
        override fun getUser(): UserEntity = database.userDao.getUserInstance(101)
        override fun observeUser(): Observable<UserEntity> = Observable.just(user)
    }

    /** The polls controller over [database] and [network], started for the signed-in user. */
    fun pollsController(database: AppDatabase, network: PollsNetwork) = PollsController(
        network, database.pollTypesDao, database.tableVersionDao, database.pollVariantsDao, database.pollAttributesDao
    ).apply {
        userSource = userSource(database)
        onCreate()
    }

    /**
     * Room tells its observers on its own threads; this waits until the condition holds.
     */
    fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Settings as the driver left them by default: new messages are notified.
     */
    val appPreference: AppPreference = java.lang.reflect.Proxy.newProxyInstance(
        AppPreference::class.java.classLoader, arrayOf(AppPreference::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "isNotificationNewMessage" -> true
            else -> error("${method.name} is not used by the message parts")
        }
    } as AppPreference

    /** Does nothing: an interface answers null, a class is built of such parts. */
    inline fun <reified T> none(): T = none(T::class.java) as T

    fun none(type: Class<*>): Any = if (type.isInterface) {
        java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                else -> null
            }
        }
    } else {
        type.constructors.first().let { c -> c.newInstance(*c.parameterTypes.map { none(it) }.toTypedArray()) }
    }

    override fun main(): Scheduler = Schedulers.trampoline()

    override fun io(): Scheduler = Schedulers.trampoline()

    class Packet {
        private val out = ByteArrayOutputStream()
        fun b(v: Int) = apply { out.write(v) }
        fun i(v: Int) = apply { for (k in 0 until 4) out.write(v shr (8 * k)) }
        fun f(v: Float) = i(java.lang.Float.floatToIntBits(v))
        fun str(v: String) = apply { val x = v.toByteArray(Charsets.UTF_8); i(x.size); out.write(x, 0, x.size) }
        fun get(): ByteArray = out.toByteArray()
    }
}
