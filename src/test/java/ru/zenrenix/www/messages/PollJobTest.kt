/*
 * Feeds poll type and active poll packets into a PollsNetworkImpl over a RecordingNetwork and
 * checks what ends up in the database and in the requests sent. The first test has the controller
 * fetch and store the types, reads the active poll through ActivePollNetworkSourceImpl and sends
 * its answer. The second shows that answering the first of two active polls makes the source emit
 * the next one.
 */
package ru.zenrenix.www.messages

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.activepoll.data.networksource.ActivePollNetworkSourceImpl
import ru.zenrenix.www.activepoll.domain.ActivePoll
import ru.zenrenix.www.activepoll.domain.PollAnswer
import ru.zenrenix.www.core.data.network.polls.PollsNetworkImpl
import ru.zenrenix.www.core.presentation.controller.polls.PollsController
import ru.zenrenix.www.messages.MessagesTestKit.Packet

/**
 * The poll types are fetched and stored when the server names a new version; the active poll from
 * the server is answered and the answer goes to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PollJobTest {

    /**
     * A fresh database and recorder are made for each test because JUnit builds a new instance per
     * test method.
     */
    private val database = MessagesTestKit.database()
    private val network = RecordingNetwork()
    private val pollsNetwork = PollsNetworkImpl(network)
    private lateinit var controller: PollsController

    @Before
    fun setUp() {
        MessagesTestKit.install()
        // The test kit builds the controller over the database and wrapper, so it stores the types
        // the wrapper receives.
        controller = MessagesTestKit.pollsController(database, pollsNetwork)
    }

    @After
    fun tearDown() {
        controller.onDestroy()
        database.close()
    }

    @Test
    fun activePollIsAnsweredAndTheAnswerReachesTheServer() {
        // This packet carries no list, yet the wait below shows it makes the controller send a
        // "poll types" request.
        pollsNetwork.receivePollTypes(Packet().i(3).b(0).i(1).get())
        MessagesTestKit.awaitUntil { network.sent.contains("poll types") }
        pollsNetwork.receivePollTypes(
            Packet().i(3).b(1).i(1)
                .i(7).str("Shift start").str("How is your car today?").i(2)
                .i(1).str("Everything is fine").b(0)
                .i(2).str("Needs a wash").b(0)
                .i(0).get()
        )
        // Storing happens off the test thread, so the test waits until the DAO returns rows before
        // asserting.
        MessagesTestKit.awaitUntil { database.pollTypesDao.getPollTypes().isNotEmpty() }
        // `single()` also checks that exactly one type was stored.
        assertEquals("Shift start", database.pollTypesDao.getPollTypes().single().name)
        // The variants for type 7 must come back in the order they were sent.
        assertEquals(listOf("Everything is fine", "Needs a wash"), database.pollVariantsDao.getPollVariants(7).map { it.name })

        pollsNetwork.receiveActivePolls(Packet().i(1).i(70).i(7).get())
        val source = ActivePollNetworkSourceImpl(pollsNetwork)
        // `blockingFirst` takes the first poll the source emits, here poll 70 of type 7.
        val poll = source.observeActivePoll().blockingFirst()
        assertEquals(ActivePoll(id = 70, pollTypeId = 7), poll)

        // The answer line is checked right after `blockingAwait`, with no wait, so it must be
        // recorded by the time the send completes.
        source.sendPollAnswer(PollAnswer(pollId = poll.id, variantId = 2)).blockingAwait()
        assertTrue(network.sent.contains("poll answer 70 2"))
    }

    @Test
    fun answeringAPollShowsTheNextActiveOne() {
        // Two active polls, 70 and 71, both of type 7; no types are loaded, because the source
        // needs none to emit them.
        pollsNetwork.receiveActivePolls(Packet().i(2).i(70).i(7).i(71).i(7).get())
        val source = ActivePollNetworkSourceImpl(pollsNetwork)
        assertEquals(70, source.observeActivePoll().blockingFirst().id)

        source.sendPollAnswer(PollAnswer(pollId = 70, variantId = 1)).blockingAwait()
        // A fresh `observeActivePoll` after answering 70 must start with 71, so an answered poll
        // is dropped from the front.
        assertEquals(71, source.observeActivePoll().blockingFirst().id)
    }
}
