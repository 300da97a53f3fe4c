/*
 * Runs a settings dialog for one sound preference with four choices: sound off, the default sound,
 * a system notification ringtone, or an audio file copied into the app cache. The current choice
 * lives in checkedValue, which is restored across recreation and shown in the radio group. Off and
 * default are picked through the radio group listener, while the ringtone and file buttons launch
 * pickers whose results set checkedValue. Every successful path then sends a positive click and
 * dismisses, so onDialogClosed writes the value to the SoundPreference. Before the value is
 * replaced, deleteCashedFile removes the old cached copy unless another sound setting still points
 * at it.
 */
package ru.zenrenix.www.settings.soundpreference

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.preference.PreferenceDialogFragmentCompat
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.presentation.extensions.deleteIfExist
import ru.zenrenix.www.core.presentation.file.MediaStoreProvider
import ru.zenrenix.www.core.presentation.file.MediaType
import ru.zenrenix.www.core.presentation.utils.copyFile
import ru.zenrenix.www.settings.R

@AndroidEntryPoint(PreferenceDialogFragmentCompat::class)
class SoundPreferenceDialogFragment : Hilt_SoundPreferenceDialogFragment() {

    @Inject
    lateinit var appPreference: AppPreference

    @Inject
    lateinit var mediaStoreProvider: MediaStoreProvider

    /**
     * Holds the off marker, the default marker, the ringtone prefix followed by a URI, or the URI
     * of a cached file. It is set in onCreate, before any listener or render reads it.
     */
    private lateinit var checkedValue: String

    private val soundPreference: SoundPreference
        get() = preference as SoundPreference

    private lateinit var radioGroup: RadioGroup

    /**
     * Only off and default are handled here. The ringtone and file buttons rely on click
     * listeners, so tapping an already checked one still opens its picker.
     */
    private val radioGroupCheckedListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        when (checkedId) {
            R.id.preference_sound_off -> {
                // This must run before checkedValue is overwritten, because deleteCashedFile
                // decides what to remove from the old value.
                deleteCashedFile()
                checkedValue = appPreference.soundPreferenceOff
                // The positive onClick records which button was pressed, so the following dismiss
                // reaches onDialogClosed(true) and the value is saved.
                onClick(requireDialog(), DialogInterface.BUTTON_POSITIVE)
                dismiss()
            }
            R.id.preference_sound_default -> {
                deleteCashedFile()
                checkedValue = appPreference.soundPreferenceDefault
                onClick(requireDialog(), DialogInterface.BUTTON_POSITIVE)
                dismiss()
            }
        }
    }

    /**
     * Launchers are registered as field initializers because registration has to happen before the
     * fragment is created. If the result carries no picked URI, nothing changes.
     */
    private val ringtoneLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                    ?.let { ringtoneUri ->
                        deleteCashedFile()
                        // The prefix marks the value as a ringtone, and renderRadioGroup and
                        // showRingtonePickerActivity detect it with contains.
                        checkedValue = appPreference.ringtoneUriPrefix + ringtoneUri
                        onClick(requireDialog(), DialogInterface.BUTTON_POSITIVE)
                        dismiss()
                    }
            }
            // Tapping the ringtone button already checked it on screen, so a cancel redraws the
            // group from the unchanged checkedValue.
            Activity.RESULT_CANCELED -> renderRadioGroup(radioGroup)
        }
    }

    private val soundFileLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.data?.let { fileUri ->
                    val fileValue = try {
                        // Without a display name, the preference key from the arguments is used as
                        // the file name.
                        val fileName = mediaStoreProvider.getMediaInfo(MediaType.AUDIO, fileUri)
                            .displayName
                            ?: requireNotNull(arguments).get(ARG_KEY)
                        val cacheDirectory = File(getCacheDirectorySounds())
                        // File(...).name strips any directory parts. The canonical parent check
                        // then rejects names such as ".." that would resolve outside the sounds
                        // directory.
                        val cacheFile = File(cacheDirectory, File(fileName.toString()).name)
                        if (cacheFile.canonicalFile.parentFile != cacheDirectory.canonicalFile) {
                            throw IllegalArgumentException("Invalid sound file name")
                        }
                        // A cached file with the same name is reused without copying, so different
                        // sources with equal names share one cache entry.
                        if (!cacheFile.exists()) {
                            mediaStoreProvider.getInputStream(fileUri).use { inputStream->
                                cacheFile.outputStream().use {
                                    inputStream.copyFile(it)
                                }
                            }
                        }
                        cacheFile.toUri().toString()
                    } catch (e: Throwable) {
                        null
                    }
                    if (fileValue == null) {
                        renderRadioGroup(radioGroup)
                        return@let
                    }
                    // When the same cached file is picked again, deletion is skipped, since it
                    // would remove the very file about to be stored.
                    if (fileValue != checkedValue) deleteCashedFile()
                    checkedValue = fileValue
                    onClick(requireDialog(), DialogInterface.BUTTON_POSITIVE)
                    dismiss()
                }
            }
            Activity.RESULT_CANCELED -> renderRadioGroup(radioGroup)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation there is no saved state, so the preference's current value is used. A
        // saved bundle missing the key falls back to the default marker.
        checkedValue = savedInstanceState?.getString(KEY_CHECKED_VALUE, appPreference.soundPreferenceDefault)
            ?: soundPreference.value
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CHECKED_VALUE, checkedValue)
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        val radioGroup = view.findViewById<RadioGroup>(R.id.preference_sound_group)!!
        // The optional hook lets the preference adjust the group before its checked state is
        // rendered.
        soundPreference.onBindRadioGroupListener?.onBindRadioGroup(radioGroup)
        renderRadioGroup(radioGroup)
        // Kept for the launcher callbacks, which redraw the group after a cancel or failure.
        this.radioGroup = radioGroup
        view.findViewById<RadioButton>(R.id.preference_sound_ringtone)!!.setOnClickListener {
            showRingtonePickerActivity()
        }
        view.findViewById<RadioButton>(R.id.preference_sound_file)!!.setOnClickListener {
            showFilePickerActivity()
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            // A negative result or a dismissal by other means leaves the preference unchanged.
            soundPreference.value = checkedValue
        }
    }

    private fun renderRadioGroup(radioGroup: RadioGroup) {
        // The listener is detached so that this programmatic check cannot trigger the off or
        // default branch, which would save and dismiss.
        radioGroup.setOnCheckedChangeListener(null)
        radioGroup.check(
            when {
                checkedValue == appPreference.soundPreferenceOff -> R.id.preference_sound_off
                checkedValue == appPreference.soundPreferenceDefault -> R.id.preference_sound_default
                // Exact markers are tested first, then the ringtone prefix. Any other value is
                // treated as a cached file.
                checkedValue.contains(appPreference.ringtoneUriPrefix) -> R.id.preference_sound_ringtone
                else -> R.id.preference_sound_file
            }
        )
        radioGroup.setOnCheckedChangeListener(radioGroupCheckedListener)
    }

    private fun showRingtonePickerActivity() {
        // The prefix is removed to rebuild the stored URI, so the picker can open with the current
        // ringtone selected.
        val selectedUri = if (checkedValue.contains(appPreference.ringtoneUriPrefix)) {
            checkedValue.replace(appPreference.ringtoneUriPrefix, "").toUri()
        } else {
            null
        }
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, selectedUri)
        ringtoneLauncher.launch(intent)
    }

    private fun showFilePickerActivity() {
        val soundDirectoryUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        val intent = Intent(Intent.ACTION_GET_CONTENT, soundDirectoryUri)
            .apply {
                type = "audio/*"
            }
        soundFileLauncher.launch(intent)
    }

    private fun getCacheDirectorySounds(): String {
        // mkdir creates a single level, so this relies on cacheDir existing. A failure throws, and
        // the file launcher catches it.
        val cacheDirectory = File(requireContext().cacheDir.path + "/sounds")
        return if (!cacheDirectory.exists()) {
            if (!cacheDirectory.mkdir()) {
                throw IllegalStateException("Can't make dir sounds")
            } else {
                cacheDirectory.path
            }
        } else {
            cacheDirectory.path
        }
    }

    private fun deleteCashedFile() {
        when {
            // Off, default and ringtone values have no cached file to delete.
            checkedValue == appPreference.soundPreferenceOff -> return
            checkedValue == appPreference.soundPreferenceDefault -> return
            checkedValue.contains(appPreference.ringtoneUriPrefix) -> return
        }
        // The cached file is removed only when no other sound setting still uses it
        var duplicates = 0
        // For example, if alertSound and messageSound both equal checkedValue, duplicates is 2 and
        // the file is kept.
        if (checkedValue == appPreference.alertSound) duplicates++
        if (checkedValue == appPreference.disconnectSound) duplicates++
        if (checkedValue == appPreference.messageSound) duplicates++
        if (checkedValue == appPreference.orderSound) duplicates++
        if (checkedValue == appPreference.refuseSound) duplicates++
        if (checkedValue == appPreference.freeOrderSound) duplicates++
        if (checkedValue == appPreference.intMessageSound) duplicates++
        if (checkedValue == appPreference.loseLocationSound) duplicates++
        if (checkedValue == appPreference.newLocationSound) duplicates++
        if (duplicates < 2) {
            // For a file URI built by toUri, path gives the filesystem path to delete.
            checkedValue.toUri().path
                ?.let { filePath -> File(filePath).deleteIfExist() }
        }
    }

    companion object {
        fun newInstance(preferenceKey: String): SoundPreferenceDialogFragment {
            return SoundPreferenceDialogFragment().apply {
                // The base class looks up its preference through this "key" argument, and the file
                // picker also uses it as a fallback file name.
                arguments = bundleOf(ARG_KEY to preferenceKey)
            }
        }

        private const val ARG_KEY = "key"
        /**
         * Key under which checkedValue survives recreation of the fragment.
         */
        private const val KEY_CHECKED_VALUE = "SoundPreferenceDialogFragment.checkedValue"
    }
}
