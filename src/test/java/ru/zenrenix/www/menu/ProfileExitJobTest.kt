/*
 * A hand-written ProfileRepository fake drives ProfileModel with no network or database. Its
 * currentOrder subject lets the test switch the order on and off, and exits counts the exit calls
 * that get through. The test collects every state, subscribes to the order and driver info, and
 * then tries to exit twice: once with an order and once without.
 */
package ru.zenrenix.www.menu

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ru.zenrenix.www.menu.profile.data.ProfileRepository
import ru.zenrenix.www.menu.profile.domain.DriverInfo
import ru.zenrenix.www.menu.profile.domain.ProfileModel
import ru.zenrenix.www.menu.profile.domain.ProfileState
import ru.zenrenix.www.messages.MessagesTestKit

/**
 * The profile's exit: refused with a message while the driver is on an order, done otherwise.
 */
class ProfileExitJobTest {

    /**
     * Every stream the test does not check is never(): it emits nothing, so those parts of the
     * state stay at their defaults.
     */
    private class Driver : ProfileRepository {
        /**
         * A BehaviorSubject hands a new subscriber its latest value at once, so the model starts
         * out seeing the driver on an order.
         */
        val currentOrder = BehaviorSubject.createDefault(true)
        /**
         * Raised only by exitAccount below, so it counts the exits that reached the repository.
         */
        var exits = 0

        override val login = "driver7"
        override val carId = "12"
        override val canDeleteAccount: Single<Boolean> = Single.just(true)
        override val useChangingPhoto: Single<Boolean> = Single.just(false)
        override val usePhoto: Single<Boolean> = Single.just(false)

        override fun setPhotoSending() = Completable.complete()
        override fun closePreferences() = Unit
        override fun editLogin(text: String) = Unit
        override fun editCarId(text: String) = Unit
        override fun observeRating(): Observable<Float> = Observable.just(4.5f)
        override fun observeCurrentOrder(): Observable<Boolean> = currentOrder
        override fun observeDeleteAccountResult(): Observable<Boolean> = Observable.never()
        override fun observeDriverPhoto(): Observable<Optional<Uri>> = Observable.never()
        override fun updatePhoto(photoUri: Uri) = Completable.complete()
        override fun observeVerifiedDriverPhoto(): Observable<Boolean> = Observable.never()
        override fun observeIsSendingDriverPhoto(): Observable<Boolean> = Observable.never()
        /**
         * Emits once, giving the name asserted right after subscribing.
         */
        override fun observeDriverInfo(): Observable<DriverInfo> = Observable.just(DriverInfo("Ivan", "77"))
        override fun deleteAccount() = Unit
        override fun exitAccount() {
            exits++
        }
        override fun editPassword(text: String) = Unit
        override fun isCarIdEnable() = true
        override fun isEmptyPassword() = false
    }

    /**
     * Sets trampoline schedulers, so Rx work finishes before each call returns and the asserts can
     * follow straight after.
     */
    @Before
    fun setUp() = MessagesTestKit.install()

    @Test
    fun exitIsRefusedOnOrderAndDoneAfterIt() {
        val driver = Driver()
        val model = ProfileModel(MessagesTestKit, driver)
        val states = mutableListOf<ProfileState>()
        model.observeState().subscribe { states += it }
        // Subscribed before the first exit attempt, so the model has the subject's true when
        // exitAccount is called.
        model.observeCurrentOrder().subscribe()
        model.observeDriverInfo().subscribe()

        // The login comes from the fake's property, not from a stream.
        assertEquals("driver7", model.state.login)
        assertEquals("Ivan", model.state.driverInfo.name)

        model.exitAccount()
        assertEquals(0, driver.exits)
        assertTrue(states.any { it.showOnOrderMessage })
        // No collected state so far asked for the exit to be applied.
        assertFalse(states.any { it.applyExitAccount })

        // The existing subscriber receives false, so the driver is now off the order.
        driver.currentOrder.onNext(false)
        model.exitAccount()
        assertEquals(1, driver.exits)
        // The list also holds the earlier states; what matters is that some state now has
        // applyExitAccount set.
        assertTrue(states.any { it.applyExitAccount })
    }
}
