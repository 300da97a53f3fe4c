/*
 * Shows one push message passed in through intent extras: a toolbar title, a message title, the
 * text, a date and a new-task flag. Each extra is read lazily on first use in onCreate, and an
 * IllegalArgumentException is thrown if one is absent. When the screen was started as a new task,
 * the back arrow is removed and a button leads to the splash screen through router. A new intent
 * that reaches a running instance restarts the screen instead of updating it.
 */
package ru.zenrenix.www.firebase.fcm.fcmmessage.presentation

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseActivity
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import ru.zenrenix.www.core.presentation.extensions.renderLinks
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.firebase.databinding.ActivityFcmMessageBinding
import ru.zenrenix.www.firebase.fcm.fcmmessage.domain.FcmMessageState

@AndroidEntryPoint(BaseActivity::class)
class FcmMessageActivity :
    Hilt_FcmMessageActivity<ActivityFcmMessageBinding, FcmMessageState, FcmMessageParcelableState, FcmMessagePresenter>(),
    FcmMessageView {

    private val argumentTitle: String by unsafeLazy {
        intent.extras?.getString(ARGUMENT_TITLE)
            ?: throw IllegalArgumentException("FCM_MESSAGE_ACTIVITY_ARGUMENT_EXCEPTION")
    }

    private val messageTitle: String by unsafeLazy {
        intent.extras?.getString(ARGUMENT_MESSAGE_TITLE)
            ?: throw IllegalArgumentException("FCM_MESSAGE_ACTIVITY_ARGUMENT_EXCEPTION")
    }

    private val messageText: String by unsafeLazy {
        intent.extras?.getString(ARGUMENT_MESSAGE_TEXT)
            ?: throw IllegalArgumentException("FCM_MESSAGE_ACTIVITY_ARGUMENT_EXCEPTION")
    }

    private val messageDate: LocalDateTime by unsafeLazy {
        intent.extras?.getSerializable(ARGUMENT_MESSAGE_DATE) as? LocalDateTime
            ?: throw IllegalArgumentException("FCM_MESSAGE_ACTIVITY_ARGUMENT_EXCEPTION")
    }

    /**
     * getBoolean returns false for a missing key, so this throws only when the intent has no
     * extras bundle at all.
     */
    private val isActivityStartedFromNewTask: Boolean by unsafeLazy {
        intent.extras?.getBoolean(ARGUMENT_IS_ACTIVITY_STARTED_FROM_NEW_TASK)
            ?: throw IllegalArgumentException("FCM_MESSAGE_ACTIVITY_ARGUMENT_EXCEPTION")
    }

    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.title = argumentTitle
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Without the icon the toolbar shows no back control, and the start-app button below takes
        // its place.
        if (isActivityStartedFromNewTask) {
            binding.toolbar.navigationIcon = null
        }

        binding.textTitle.text = messageTitle
        binding.textMessage.renderLinks(messageText)
        // LocalDateTime.MIN serves as "no date": a message whose date is MIN leaves the field
        // empty, and any later value is formatted day first with 24-hour time.
        binding.textDate.text =
            if (messageDate.isAfter(LocalDateTime.MIN)) messageDate.format(dateTimeFormatter) else null
        binding.buttonStartApp.isVisible = isActivityStartedFromNewTask
        binding.buttonStartApp.setThrottleClickListener {
            router.navigateToSplash(this)
        }
    }

    override fun inflateBinding(): ActivityFcmMessageBinding =
        ActivityFcmMessageBinding.inflate(layoutInflater)

    /**
     * onNewIntent does not replace the intent the lazy fields read, so the new intent is launched
     * as its own activity and this one finishes, letting the fresh extras be shown.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        startActivity(intent)
        finish()
    }

    companion object {
        const val BROADCAST_FCM_ACTION = "BROADCAST_FCM_ACTION"
        const val BROADCAST_FCM_ARGUMENT = "BROADCAST_FCM_ARGUMENT"
        const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        const val ARGUMENT_MESSAGE_TITLE = "ARGUMENT_MESSAGE_TITLE"
        const val ARGUMENT_MESSAGE_TEXT = "ARGUMENT_MESSAGE_TEXT"
        const val ARGUMENT_MESSAGE_DATE = "ARGUMENT_MESSAGE_DATE"
        const val ARGUMENT_IS_ACTIVITY_STARTED_FROM_NEW_TASK =
            "ARGUMENT_IS_ACTIVITY_STARTED_FROM_NEW_TASK"
    }
}
