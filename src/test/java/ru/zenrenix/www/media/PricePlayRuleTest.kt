/*
 * Checks PricePlayRule's sound list for dollar prices. It starts with the to-pay prompt, ends with
 * the thanks, and 4.999 is spoken as a whole 5 with no cents.
 */
package ru.zenrenix.www.media

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.core.R
import ru.zenrenix.www.media.soundrule.Currency
import ru.zenrenix.www.media.soundrule.PricePlayRule

@RunWith(RobolectricTestRunner::class)
class PricePlayRuleTest {

    @Test
    fun priceIsSpokenAsItsSoundSequence() {
        val sounds = PricePlayRule(5.0, Currency.parse("usd")).soundResources

        assertEquals(R.raw.en_topay, sounds.first())
        assertTrue(R.raw.en_n5 in sounds)
        assertEquals(R.raw.en_thank, sounds.last())
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        // Opening each id proves every listed sound exists in the raw resources.
        sounds.forEach { resources.openRawResource(it).close() }
    }

    @Test
    fun aPriceThatRoundsUpToWholeDollarsIsSpokenWithoutCents() {
        // 4.999 rounds to 5.00, so there is no cents part and the list is exactly four sounds.
        val sounds = PricePlayRule(4.999, Currency.parse("usd")).soundResources

        assertEquals(listOf(R.raw.en_topay, R.raw.en_n5, R.raw.cur_dollars, R.raw.en_thank), sounds)
    }
}
