/*
 * Shows a message screen with a transparent window background that closes itself. With a positive
 * delay in seconds it closes when a timer fires; otherwise it closes when Core emits a
 * main-activity update. Both subscriptions go into one CompositeDisposable that onDestroy
 * disposes, and a tap on the frame also closes it.
 */
package ru.zenrenix.www.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import ru.zenrenix.www.Core
import ru.zenrenix.www.R

open class MessageAct : CommonAct() {
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message_act)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The intent must carry extras, so starting this activity without them throws here.
        val extras = intent.extras ?: throw IllegalArgumentException()
        val delay = extras.getInt(DELAY, 0)
        // A delay of zero or less, including the default 0 when DELAY is absent, sets no timer and
        // waits for the Core event instead.
        if (delay > 0) {
            compositeDisposable.add(initDismissTimer(delay))
        } else {
            // Calls the superclass onBackPressed directly, so a subclass override of onBackPressed
            // is skipped on this path, unlike the frame click.
            compositeDisposable.add(Core.observeUpdateMainActivity().subscribe { super.onBackPressed() })
        }
        val text = extras.getString(TEXT)

        findViewById<TextView>(R.id.tv_message)!!.text = text
        val frame = findViewById<View>(R.id.message_activity_frame)
        frame?.setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Subclasses may replace this; the base version closes through the superclass back handling.
     */
    protected open fun onGoClick() {
        super.onBackPressed()
    }

    /**
     * Emits once after delay seconds, e.g. 3 gives 3 s, then switches to the main thread before
     * closing the screen.
     */
    private fun initDismissTimer(delay: Int): Disposable {
        return Observable.timer(delay.toLong(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe { super.onBackPressed() }
    }

    companion object {
        const val TEXT = "MESSAGE_ACTIVITY_TEXT"
        const val DELAY = "MESSAGE_ACTIVITY_DELAY"

        @JvmStatic
        fun show(context: Context, text: String, delay: Int) {
            val intent = Intent(context, MessageAct::class.java)
            intent.putExtra(TEXT, text)
            intent.putExtra(DELAY, delay)
            context.startActivity(intent)
        }
    }
}
