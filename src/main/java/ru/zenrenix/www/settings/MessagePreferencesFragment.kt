/*
 * Message settings screen: the auto-delete time field takes whole numbers, and two preferences
 * clear the current user's system messages or chats. A click opens a confirmation dialog through
 * RouterMediator under a request key. The fragment result listener for that key runs the deletion
 * only when the dialog reports OK. clear runs the deletion on the IO scheduler, reading the user
 * id at subscription time, and logs errors. Its subscriptions are held in disposables, which
 * onDestroy clears.
 */
package ru.zenrenix.www.settings

import android.os.Bundle
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.chat.ChatClientDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriverDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatDriversDao
import ru.zenrenix.www.core.data.database.dao.chat.ChatOperatorDao
import ru.zenrenix.www.core.data.database.dao.systemmessage.SystemMessageDao
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.dialog.MessageDialogFragment
import ru.zenrenix.www.core.presentation.dialog.MessageDialogResult
import ru.zenrenix.www.core.presentation.navigation.RouterMediator

/**
 * Message settings: new message notice, automatic deletion of old messages, and deleting the
 * current driver's system messages or chats after a confirmation.
 */
@AndroidEntryPoint(BasePreferenceFragment::class)
class MessagePreferencesFragment : Hilt_MessagePreferencesFragment() {

    @Inject
    lateinit var routerMediator: RouterMediator

    @Inject
    lateinit var userSource: UserSource

    @Inject
    lateinit var systemMessageDao: SystemMessageDao

    @Inject
    lateinit var chatOperatorDao: ChatOperatorDao

    @Inject
    lateinit var chatDriversDao: ChatDriversDao

    @Inject
    lateinit var chatDriverDao: ChatDriverDao

    @Inject
    lateinit var chatClientDao: ChatClientDao

    /**
     * Holds the running deletions; clearing it in onDestroy disposes those still pending when the
     * fragment goes away.
     */
    private val disposables = CompositeDisposable()

    override fun getPreferenceScreenRes(): Int = R.xml.preferences_message

    /**
     * Array of keys whose summary shows the current value.
     */
    override fun getDefaultPreferenceRes(): Int? = R.array.preferences_message

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        // The auto-delete time accepts digits only.
        findPreference<EditTextPreference>("auto_delete_message_time")?.setNumberInputType(DigitType.INT)
        // The preference's own title becomes the dialog title; returning true marks the click as
        // handled.
        findPreference<Preference>("clear_system_messages")?.setOnPreferenceClickListener {
            askToClear(REQUEST_CLEAR_SYSTEM_MESSAGES, it.title.toString())
            true
        }
        findPreference<Preference>("clear_chats")?.setOnPreferenceClickListener {
            askToClear(REQUEST_CLEAR_CHATS, it.title.toString())
            true
        }
        // Listeners are registered on the parent fragment manager, the same one askToClear hands
        // to the dialog, so results sent under these keys arrive here. Using this fragment as
        // lifecycle owner removes each listener when the fragment is destroyed.
        parentFragmentManager.setFragmentResultListener(REQUEST_CLEAR_SYSTEM_MESSAGES, this) { _, result ->
            if (result.get(MessageDialogFragment.MESSAGE_DIALOG_RESULT) == MessageDialogResult.OK) {
                // Only an OK result deletes anything; any other result does nothing.
                clear { systemMessageDao.deleteIncomingMessages(it) }
            }
        }
        parentFragmentManager.setFragmentResultListener(REQUEST_CLEAR_CHATS, this) { _, result ->
            if (result.get(MessageDialogFragment.MESSAGE_DIALOG_RESULT) == MessageDialogResult.OK) {
                // The seven deletes run in order inside one action on the IO thread. The first one
                // that throws stops the rest, and the error is logged.
                clear { userId ->
                    Completable.fromAction {
                        chatOperatorDao.deleteIncomingMessages(userId)
                        chatOperatorDao.deleteOutComingMessages(userId)
                        chatDriversDao.deleteOutComingMessages(userId)
                        chatDriverDao.deleteIncomingMessages(userId)
                        chatDriverDao.deleteOutComingMessages(userId)
                        chatClientDao.deleteIncomingMessages(userId)
                        chatClientDao.deleteOutComingMessages(userId)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun askToClear(requestCode: String, title: String) {
        // requestCode is the key the dialog's answer comes back under, matching one of the
        // listeners registered in onCreatePreferences.
        routerMediator.navigateToMessageDialog(
            fragmentManager = parentFragmentManager,
            requestCode = requestCode,
            title = title,
            text = getString(R.string.pref_message_clear_ask),
            positiveButtonText = getString(R.string.pref_message_delete),
            negativeButtonText = getString(R.string.s_cancel)
        )
    }

    /**
     * defer reads the user id only when the work subscribes on the IO thread, so getUser runs off
     * the main thread. Success needs no action; errors are logged and go no further.
     */
    private fun clear(delete: (userId: Long) -> Completable) {
        disposables.add(
            Completable.defer { delete(userSource.getUser().id) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { LogUtils.error(it) })
        )
    }

    /**
     * Request keys of the two confirmation dialogs. They must differ so that each result reaches
     * the right listener.
     */
    private companion object {
        const val REQUEST_CLEAR_SYSTEM_MESSAGES = "REQUEST_CLEAR_SYSTEM_MESSAGES"
        const val REQUEST_CLEAR_CHATS = "REQUEST_CLEAR_CHATS"
    }
}
