/*
 * Shows a screen with a toolbar titled from a string resource and a feedback message whose text
 * goes through renderLinks. show starts it from any context. onCreate sets the layout before the
 * lazily found views are first used, since both lookups search the content view.
 */
package ru.zenrenix.www.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.extensions.renderLinks
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.core.presentation.view.LegacyCenteredToolbar

class FeedbackActivity : CommonAct() {

    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    /**
     * Looked up on first access, so it must not be read before setContentView; the !! throws if
     * the layout has no such id.
     */
    private val toolbar: LegacyCenteredToolbar by unsafeLazy { findViewById<LegacyCenteredToolbar>(R.id.activity_feedback_toolbar)!! }
    private val textFeedbackMessage: TextView by unsafeLazy { findViewById<TextView>(R.id.activity_feedback_text)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        with(toolbar) {
            setSupportActionbar(this@FeedbackActivity)
            setTitle(getString(R.string.menu_feedback))
        }

        renderFeedbackMessage()
    }

    /**
     * Reads the feedback string resource and hands it to renderLinks on the text view; it needs
     * the content view already set.
     */
    fun renderFeedbackMessage() {
        val message = getString(R.string.feedback_message)
        textFeedbackMessage.renderLinks(message)
    }
}
