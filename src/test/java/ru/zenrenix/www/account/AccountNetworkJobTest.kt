/*
 * Runs AccountNetworkImpl over the real Network through the PlayedServer rule, so each test starts
 * with a peer that has already read the app's protocol version. Tests push account kinds,
 * balances, operation histories and order-history answers as uni packets built from le and f. They
 * read the app's requests back with readUntil. Results arrive on the connection's thread, so the
 * tests wait with awaitCount or the polling awaitUntil before they assert. The order-link tests
 * use a MessagesTestKit database and close it at the end.
 */
package ru.zenrenix.www.account

import android.os.Looper
import io.reactivex.android.plugins.RxAndroidPlugins
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Network.ServerPeer
import ru.zenrenix.www.account.core.data.AccountNetworkApi
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.withdrawal.data.WithdrawalRepositoryImpl
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.core.data.network.AccountNetworkImpl
import ru.zenrenix.www.core.data.network.account.AccountNetwork
import ru.zenrenix.www.core.data.network.account.AccountOperationTypeResponse.REPLENISH
import ru.zenrenix.www.core.data.network.account.AccountOperationTypeResponse.WITHDRAWAL
import org.junit.Rule
import ru.zenrenix.www.Network.PlayedServer
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.awaitUntil
import ru.zenrenix.www.messages.MessagesTestKit.none
import ru.zenrenix.www.account.operations.data.OperationsRepositoryImpl
import ru.zenrenix.www.core.data.network.order.OrderHistoryNetworkImpl
import ru.zenrenix.www.account.operations.domain.OperationsModel
import ru.zenrenix.www.core.domain.StandardSchedulers

/**
 * The account packets over the real Network against a server socket that the test plays: the server's
 * accounts and balances reach the account, the request goes out, and the new balance comes back.
 */
@RunWith(RobolectricTestRunner::class)
class AccountNetworkJobTest {

    /**
     * As a rule, PlayedServer stops the Network and closes the socket after every test, including
     * one that fails.
     */
    @get:Rule
    val played = PlayedServer()
    private val network = played.network
    private lateinit var accountNetwork: AccountNetworkImpl
    private lateinit var peer: ServerPeer

    @Before
    fun setUp() {
        accountNetwork = AccountNetworkImpl(network)
        // start returns only once the protocol version has been read, so later reads by the peer
        // begin at the app's next request.
        peer = played.start(accountNetwork)
    }

    @Test
    fun withdrawalReachesTheServerAndLowersTheBalance() {
        val bonus = "Bonus".toByteArray()
        peer.sendUni(Consts.UNI_EXTRA_ACCOUNT_KINDS.toInt(), le(0) + byteArrayOf(1) + le(1) + le(7) + le(bonus.size) + bonus)
        // The balance packet is a float 0, count 2, then id and float-sum pairs: account 0 with
        // 500 and account 7 with 40. The repository's account 0 therefore reports 500.
        peer.sendUni(Consts.UNI_EXTRA_DRIVER_BALANCE.toInt(), f(0f) + le(2) + le(0) + f(500f) + le(7) + f(40f))
        // Every call on the proxied AccountNetworkApi returns null.
        val repository = WithdrawalRepositoryImpl(Account(0, "", 0f, true, "RUB"), accountNetwork,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountNetworkApi::class.java)) { _, _, _ -> null } as AccountNetworkApi)
        // Both accounts must be merged before the sum is read, or the repository could still see
        // the starting 0.
        awaitUntil { accountNetwork.observeAccounts().blockingFirst().size == 2 }
        assertEquals(500f, repository.getAccount().blockingGet().sum)

        // test() subscribes at once, so the withdrawal request is already on the wire when
        // readUntil starts reading.
        val withdrawn = repository.withdrawal("card-1", 200f).test()
        val request = peer.readUntil(Consts.UNI_EXTRA_WITHDRAW_SUM.toInt())
        // The assertions read the request as an int length at offset 0, the card id from offset 4,
        // and the float sum in the last 4 bytes.
        assertEquals("card-1", String(request, 4, request.int(0)))
        assertEquals(200f, java.lang.Float.intBitsToFloat(request.int(request.size - 4)))

        // The answer is an int followed by the float 200, and a new balance packet then lowers
        // account 0 to 300.
        peer.sendUni(Consts.UNI_EXTRA_WITHDRAW_SUM.toInt(), le(1_700_000_000) + f(200f))
        peer.sendUni(Consts.UNI_EXTRA_DRIVER_BALANCE.toInt(), f(0f) + le(2) + le(0) + f(300f) + le(7) + f(40f))
        withdrawn.awaitCount(1)
        withdrawn.assertValue(200f)
        // The balance change comes on the connection's thread separately from the withdrawal
        // answer, so it is polled for.
        awaitUntil { repository.getAccount().blockingGet().sum == 300f }
        assertEquals(300f, repository.getAccount().blockingGet().sum)
    }

    /** An answer that comes as soon as the request is sent is this request's answer. */
    @Test
    fun withdrawalAnsweredAtOnceIsTaken() {
        // The delegate delivers the answer inside requestWithdrawalSum, before the repository's
        // call returns, so the test fails if an answer that arrives that early is missed.
        val answering = object : AccountNetwork by accountNetwork {
            override fun requestWithdrawalSum(bankCardId: String, sum: Float) {
                accountNetwork.requestWithdrawalSum(bankCardId, sum)
                accountNetwork.receiveWithdrawalSum(le(1_700_000_000) + f(sum))
            }
        }
        val repository = WithdrawalRepositoryImpl(Account(0, "", 500f, true, "RUB"), answering,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountNetworkApi::class.java)) { _, _, _ -> null } as AccountNetworkApi)

        val withdrawn = repository.withdrawal("card-1", 200f).test()

        withdrawn.awaitCount(1)
        withdrawn.assertValue(200f)
    }

    /** The direction lies in the type and the sign together; the history keeps the sum unsigned. */
    @Test
    fun operationDirectionComesFromTypeAndSign() {
        // The subscription is made before the packet is sent so that the emission is captured.
        val operations = accountNetwork.observeAccountOperations().test()
        // Each record is an id, a time int, the type, a length-prefixed name, int 0, the float
        // sum, float 0, int 0, a 0 byte and two more int zeros.
        val record = { id: Int, type: Int, sum: Float ->
            val name = "op".toByteArray()
            le(id) + le(1_700_000_000) + le(type) + le(name.size) + name + le(0) + f(sum) + f(0f) + le(0) + byteArrayOf(0) + le(0) + le(0)
        }
        peer.sendUni(Consts.UNI_EXTRA_OPERATIONS_HISTORY.toInt(), le(0) + le(4) +
            record(1, 0, 300f) + record(2, 0, -120f) + record(3, 1, 50f) + record(4, 1, -80f))
        operations.awaitCount(1)

        val received = operations.values().last()
        // Worked through: type 0 with +300 gives REPLENISH, type 0 with -120 gives WITHDRAWAL,
        // type 1 with +50 gives WITHDRAWAL, and type 1 with -80 gives REPLENISH, while the sums
        // come back without their signs.
        assertEquals(listOf(REPLENISH, WITHDRAWAL, WITHDRAWAL, REPLENISH), received.map { it.type })
        assertEquals(listOf(300f, 120f, 50f, 80f), received.map { it.sum })
    }

    /** Two operations' order links opened one after the other: each takes the answer to its own request. */
    @Test
    fun eachOrderLinkTakesTheAnswerToItsOwnRequest() {
        val database = MessagesTestKit.database()
        val repository = OperationsRepositoryImpl(
            accountNetwork, OrderHistoryNetworkImpl(network), database.orderSettingsDao, database.localeSettingsDao, none()
        )
        // Each request is answered before the next one is made, so with ids 402 and then 401 a
        // wrong pairing would show up on the second pass.
        for (id in listOf(402, 401)) {
            val exists = repository.isOrderHistoryExist(id.toLong()).test()
            // The first int of the order-history request is the order id asked for.
            assertEquals(id, peer.readUntil(Consts.UNI_EXTRA_ORDERS_HISTORY.toInt()).int(0))
            // The answer carries count 1 and the same id, which the test expects as true.
            peer.sendUni(Consts.UNI_EXTRA_ORDERS_HISTORY_6.toInt(),
                le(0) + f(0f) + le(1) + le(id) + le(0) + le(0) + le(0) + f(100f) + le(0) + byteArrayOf(2, 0))
            exists.awaitCount(1)
            exists.assertValue(true)
        }
        database.close()
    }

    /** The answer to an order link comes on the connection's thread: the operations screen takes it on the main one. */
    @Test
    fun orderLinkAnswerComesOnTheMainThread() {
        // Clears any RxAndroid hooks that earlier tests installed, so the main-thread scheduler is
        // the real main looper.
        RxAndroidPlugins.reset()
        val database = MessagesTestKit.database()
        val model = OperationsModel(StandardSchedulers(), Account(0, "", 0f, true, "RUB"), OperationsRepositoryImpl(
            accountNetwork, OrderHistoryNetworkImpl(network), database.orderSettingsDao, database.localeSettingsDao, none()
        ))
        var onMainThread: Boolean? = null
        // The callback records that no history was found and that it ran on the main looper.
        model.isOrderHistoryExist(399).subscribe { exists -> onMainThread = !exists && Looper.myLooper() == Looper.getMainLooper() }
        peer.readUntil(Consts.UNI_EXTRA_ORDERS_HISTORY.toInt())
        // An answer with count 0 leaves no history, so exists is false.
        peer.sendUni(Consts.UNI_EXTRA_ORDERS_HISTORY_6.toInt(), le(0) + f(0f) + le(0))
        awaitUntil { onMainThread != null }
        assertEquals(true, onMainThread)
        database.close()
    }

    /**
     * Reads 4 little-endian bytes at offset as an int.
     */
    private fun ByteArray.int(offset: Int) = ByteBuffer.wrap(this, offset, 4).order(ByteOrder.LITTLE_ENDIAN).int

    private fun le(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())

    /**
     * Sends a float as its IEEE 754 bits in little-endian order.
     */
    private fun f(v: Float) = le(java.lang.Float.floatToIntBits(v))
}
