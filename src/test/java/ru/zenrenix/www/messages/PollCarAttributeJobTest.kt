package ru.zenrenix.www.messages

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.Storage.Attributes.AttributesStorage
import ru.zenrenix.www.activepoll.data.ActivePollRepositoryImpl
import ru.zenrenix.www.activepoll.data.networksource.ActivePollNetworkSourceImpl
import ru.zenrenix.www.activepoll.domain.ActivePoll
import ru.zenrenix.www.activepoll.domain.ActivePollModel
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetworkImpl
import ru.zenrenix.www.core.data.network.polls.PollsNetworkImpl
import ru.zenrenix.www.core.presentation.controller.polls.PollsController
import ru.zenrenix.www.messages.MessagesTestKit.Packet

/**
 * The poll opened at sign-in, before its type and the car's attributes are loaded, shows the type's
 * answer choices once the types arrive (the variants are stored by the time the detail is read),
 * its car attribute with the car's value once they arrive, and the variant that asks for a comment says so.
 */
@RunWith(RobolectricTestRunner::class)
class PollCarAttributeJobTest {

    private val database = MessagesTestKit.database()
    private val pollsNetwork = PollsNetworkImpl(RecordingNetwork())
    private lateinit var controller: PollsController

    @Before
    fun setUp() {
        MessagesTestKit.install()
        controller = MessagesTestKit.pollsController(database, pollsNetwork)
    }

    @After
    fun tearDown() {
        controller.onDestroy()
        database.close()
    }

    @Test
    fun pollShowsTheCarsAttributeAndTheVariantAskingForAComment() {
        val network = Network.getInstance()
        AttributesStorage.getInstance().clearAttributes()
        val model = ActivePollModel(
            MessagesTestKit, ActivePoll(id = 70, pollTypeId = 7),
            ActivePollRepositoryImpl(
                database.pollTypesDao, database.pollVariantsDao, database.pollAttributesDao, ActivePollNetworkSourceImpl(pollsNetwork)
            )
        )
        val shown = model.observePoll().subscribe()
        // the type: two variants, the second asks for a comment; it shows attribute 22
        pollsNetwork.receivePollTypes(
            Packet().i(3).b(1).i(1)
                .i(7).str("Shift start").str("How is your car today?").i(2)
                .i(1).str("Everything is fine").b(0)
                .i(3).str("Needs repair").b(1)
                .i(1).i(22).get()
        )
        MessagesTestKit.awaitUntil { model.state.poll != null }
        assertEquals(listOf("Everything is fine", "Needs repair"), model.state.poll!!.variants.map { it?.name })

        // then the attribute definitions and the car's values: Seats (number) is 4
        val definitions = Packet().i(1).b(1).i(1).i(22).str("Seats").f(0f).f(0f).str("").i(0)
            .b(1).b(1).i(2).i(0).f(0f).f(10f).f(1f).i(0).i(0).i(0).get()
        network.attributeNetwork.receiveAttributes(definitions, definitions.size)
        (network.carAttributeNetwork as CarAttributeNetworkImpl).receiveCarAttributes(Packet().i(1).i(22).b(0).f(4f).str("").i(0).i(0).get())

        MessagesTestKit.awaitUntil { model.state.poll!!.attributes.isNotEmpty() }
        assertEquals(listOf("Seats" to "4"), model.state.poll!!.attributes.map { it.name to it.value })
        assertEquals(listOf(false, true), model.state.poll!!.variants.map { it!!.enableComment })
        shown.dispose()
    }
}
