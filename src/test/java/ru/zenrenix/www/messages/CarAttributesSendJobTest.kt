/*
 * Seeds one active-polls packet through the app's Hilt entry point and opens CarAttributesActivity
 * with the started-shift flag. The test clicks send, then replays definitions, crew info and a
 * value as if the server resent them while the screen finishes. It waits for finishing and drains
 * the main looper. Finally it checks that the only activity started is ActivePollActivity.
 */
package ru.zenrenix.www.messages

import android.content.Intent
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Attributes.AttributesStorage
import ru.zenrenix.www.activepoll.presentation.ActivePollActivity
import ru.zenrenix.www.carattribute.presentation.CarAttributesActivity
import ru.zenrenix.www.core.data.network.DriverInfoNetworkImpl
import ru.zenrenix.www.core.data.network.NetworkProvider
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetworkImpl
import ru.zenrenix.www.messages.MessagesTestKit.Packet

/**
 * Send on the car attributes screen opens the active poll once, though the car's values come
 * again while the screen finishes.
 */
@RunWith(RobolectricTestRunner::class)
class CarAttributesSendJobTest {

    @Test
    fun sendOpensTheActivePollOnce() {
        val network = Network.getInstance()
        val carAttributeNetwork = network.carAttributeNetwork as CarAttributeNetworkImpl
        AttributesStorage.getInstance()
        // Taken from the application's Hilt entry point rather than built here.
        EntryPointAccessors.fromApplication(MessagesTestKit.context, NetworkProvider::class.java).getPollsNetwork()
            .receiveActivePolls(Packet().i(1).i(70).i(7).get())
        // setup() runs the activity through create, start and resume, so the send button exists.
        val screen = Robolectric.buildActivity(
            CarAttributesActivity::class.java,
            Intent(MessagesTestKit.context, CarAttributesActivity::class.java).putExtra(CarAttributesActivity.ARGUMENT_IS_STARTED_SHIFT_NOW, true)
        ).setup()

        screen.get().findViewById<android.view.View>(R.id.button_send).performClick()
        // the server sends the car's values again
        val definitions = Packet().i(1).b(1).i(1).i(22).str("Seats").f(0f).f(0f).str("").i(0)
            .b(1).b(1).i(2).i(0).f(0f).f(10f).f(1f).i(0).i(0).i(0).get()
        // One attribute this time: Seats, ranging from 0 to 10.
        network.attributeNetwork.receiveAttributes(definitions, definitions.size)
        val crew = Packet().str("Skoda").str("Octavia").str("White").str("A123").i(101).str("").i(31).get()
        DriverInfoNetworkImpl(network, carAttributeNetwork).receiveCrewInfo(crew, crew.size)
        carAttributeNetwork.receiveCarAttributes(Packet().i(1).i(22).b(0).f(5f).str("").i(0).i(0).get())
        // Polls while also idling the main looper, until the screen is finishing.
        MessagesTestKit.awaitUntil { screen.get().isFinishing }
        // Runs any tasks still posted, so a second start caused by the resent values would be
        // recorded before counting.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // nextStartedActivity returns null once no starts are left, which ends the sequence; every
        // start is collected.
        val started = generateSequence { shadowOf(screen.get()).nextStartedActivity }.toList()
        // Exactly one entry: a second start of the poll screen would fail here.
        assertEquals(listOf(ActivePollActivity::class.java.name), started.map { it.component?.className })
    }
}
