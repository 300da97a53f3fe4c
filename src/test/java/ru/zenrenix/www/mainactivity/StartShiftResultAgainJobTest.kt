/*
 * Checks that MainActivityPresenter shows the start-shift dialog for every start-shift result that
 * ShiftNetworkImpl receives, even when it equals the one before. A real ShiftNetworkImpl over a
 * RecordingNetwork feeds the main-screen repository and model. The interactor fake hands the
 * model's streams to the presenter by member name, and the view fake logs each dialog it is asked
 * to show.
 */
package ru.zenrenix.www.mainactivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.Network.RecordingNetwork
import ru.zenrenix.www.core.data.network.ShiftNetworkImpl
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl
import ru.zenrenix.www.mainactivity.presentation.MainActivityPresenter
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.messages.MessagesTestKit.Packet

/**
 * Each start-shift result the server sends is shown, also the same refusal a second time.
 */
@RunWith(RobolectricTestRunner::class)
class StartShiftResultAgainJobTest {

    private val database = MessagesTestKit.database()
    private val shown = mutableListOf<String>()

    @Before
    fun setUp() = MessagesTestKit.install()

    @After
    fun tearDown() = database.close()

    @Test
    fun theSameRefusalIsShownAgain() {
        val shiftNetwork = ShiftNetworkImpl(RecordingNetwork())
        val model = mainScreenModel(mainScreenRepository(database, AppPreferenceImpl(MessagesTestKit.context), shiftNetwork = shiftNetwork))
        // Only the three members the presenter is expected to call are answered; any other call
        // gets null.
        val interactor = mainScreenInteractor { name, _ ->
            when (name) {
                "observeState" -> model.observeState()
                "getState" -> model.state
                "observeStartShiftResult" -> model.observeStartShiftResult()
                else -> null
            }
        }
        // Logs the first and fifth arguments, which the assertion below reads as the result name
        // and its message.
        val view = mainScreenView { name, args -> if (name == "showStartShiftDialog") shown += "dialog ${args[0]} ${args[4]}" }
        MainActivityPresenter(interactor).attachView(view)

        // 11: DriverLowBalance, twice
        val refusal = Packet().i(11).str("Your balance is -150.").i(0).i(0).get()
        // The same byte array is fed twice, so a stream that dropped an equal repeated value would
        // leave one line instead of two.
        shiftNetwork.receiveStartShiftResult(refusal)
        shiftNetwork.receiveStartShiftResult(refusal)
        assertEquals(List(2) { "dialog DriverLowBalance Your balance is -150." }, shown)
    }
}
