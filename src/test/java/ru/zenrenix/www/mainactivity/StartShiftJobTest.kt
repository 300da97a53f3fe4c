/*
 * Drives MainActivityPresenter through a BehaviorSubject of states and records the view calls,
 * keeping only the first and fifth arguments of showStartShiftDialog. Off shift, the presenter
 * shows the one-button screen. A start-shift click sends the request, and a refusal with its
 * comment opens the dialog without the free order list. Once the shift is on, the old refusal is
 * pushed again before Success; only the free order list and one Success dialog may follow.
 */
package ru.zenrenix.www.mainactivity

import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import ru.zenrenix.www.core.domain.usecase.shift.ShiftInfo
import ru.zenrenix.www.core.domain.usecase.shift.StartShiftResult
import ru.zenrenix.www.mainactivity.domain.MainActivityAutoStartShift
import ru.zenrenix.www.mainactivity.domain.MainActivityStartShiftResult
import ru.zenrenix.www.mainactivity.domain.MainActivityState
import ru.zenrenix.www.mainactivity.presentation.MainActivityPresenter
import ru.zenrenix.www.messages.MessagesTestKit

/**
 * Starting a shift from the one-button screen: the request goes out; a refusal shows its reason
 * and keeps the screen, a started shift leaves it for the free order list and shows the result.
 */
class StartShiftJobTest {

    private val states = BehaviorSubject.create<MainActivityState>()
    private val sent = mutableListOf<String>()
    private val shown = mutableListOf<String>()

    /**
     * Records sendStartShift's first argument; the test expects it to be null.
     */
    private val interactor = mainScreenInteractor(states) { name, args -> if (name == "sendStartShift") sent.add("start shift ${args[0]}") else null }

    /**
     * For showStartShiftDialog, args[0] gives the result name and args[4] the comment, as the
     * expected strings show.
     */
    private val view = mainScreenView { name, args -> shown += if (name == "showStartShiftDialog") "dialog ${args[0]} ${args[4]}" else name }

    /**
     * Builds a state with shift id 1 when on shift, else 0. startShiftResult stays empty when
     * result is null; otherwise it wraps the result with the comment.
     */
    private fun state(onShift: Boolean, result: StartShiftResult? = null, comment: String = "") = MainActivityState(
        isNetworkConnected = true,
        shiftInfo = Optional.of(ShiftInfo(if (onShift) 1 else 0, onShift, true, true, false)),
        autoStartShiftInfo = MainActivityAutoStartShift(false),
        startShiftResult = Optional.ofNullable(result).map { MainActivityStartShiftResult(Optional.of(it), comment) }
    )

    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun refusalIsShownAndAStartedShiftOpensTheOrders() {
        val presenter = MainActivityPresenter(interactor)
        presenter.attachView(view)
        states.onNext(state(onShift = false))
        assertEquals(listOf("showOneButtonFragment"), shown)

        presenter.onStartShiftClick()
        states.onNext(state(onShift = false, StartShiftResult.DriverLowBalance, "Your balance is -150."))
        assertEquals(listOf("start shift null"), sent)
        assertEquals("dialog DriverLowBalance Your balance is -150.", shown.last())
        assertFalse(shown.contains("showFreeOrderList"))

        shown.clear()
        // The refusal is repeated after the shift started, and it must not open a second dialog.
        states.onNext(state(onShift = true, StartShiftResult.DriverLowBalance, "Your balance is -150."))
        states.onNext(state(onShift = true, StartShiftResult.Success))
        // "dialog Success " ends in a space because the comment defaults to an empty string.
        assertEquals(listOf("showFreeOrderList", "dialog Success "), shown)
    }
}
