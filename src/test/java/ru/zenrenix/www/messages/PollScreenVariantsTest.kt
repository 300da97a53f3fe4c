package ru.zenrenix.www.messages

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.activepoll.data.ActivePollRepositoryImpl
import ru.zenrenix.www.activepoll.data.networksource.ActivePollNetworkSourceImpl
import ru.zenrenix.www.activepoll.domain.ActivePoll
import ru.zenrenix.www.activepoll.domain.ActivePollModel
import ru.zenrenix.www.core.data.network.polls.PollsNetworkImpl
import ru.zenrenix.www.core.presentation.controller.polls.PollsController
import ru.zenrenix.www.messages.MessagesTestKit.Packet

/**
 * The poll screen opened before its type is stored shows the type's answer choices once the
 * types arrive: the detail is read when the types change, so the variants must be stored by then.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PollScreenVariantsTest {

    private val database = MessagesTestKit.database()
    private val pollsNetwork = PollsNetworkImpl(RecordingNetwork())
    private lateinit var controller: PollsController

    @Before
    fun setUp() {
        MessagesTestKit.install()
        controller = PollsController(
            pollsNetwork, database.pollTypesDao, database.tableVersionDao, database.pollVariantsDao, database.pollAttributesDao
        )
        controller.userSource = MessagesTestKit.userSource(database)
        controller.onCreate()
    }

    @After
    fun tearDown() {
        controller.onDestroy()
        database.close()
    }

    @Test
    fun pollOpenedBeforeItsTypeArrivesShowsTheChoices() {
        val model = ActivePollModel(
            MessagesTestKit, ActivePoll(id = 70, pollTypeId = 7),
            ActivePollRepositoryImpl(
                database.pollTypesDao, database.pollVariantsDao, database.pollAttributesDao, ActivePollNetworkSourceImpl(pollsNetwork)
            )
        )
        val shown = model.observePoll().subscribe()

        pollsNetwork.receivePollTypes(
            Packet().i(3).b(1).i(1)
                .i(7).str("Shift start").str("How is your car today?").i(2)
                .i(1).str("Everything is fine").b(0)
                .i(2).str("Needs a wash").b(0)
                .i(0).get()
        )

        MessagesTestKit.awaitUntil { model.state.poll != null }
        assertEquals(listOf("Everything is fine", "Needs a wash"), model.state.poll!!.variants.map { it?.name })
        shown.dispose()
    }
}
