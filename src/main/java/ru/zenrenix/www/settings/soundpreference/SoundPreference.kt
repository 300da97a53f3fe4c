/*
 * A dialog preference whose dialog uses the preference_sound layout and whose choice is stored as
 * a string. Setting value persists it and notifies the list, so this preference is redrawn. The
 * initial value is the persisted string, or else the XML default. A listener set through
 * setOnBindRadioGroupListener is exposed read-only through onBindRadioGroupListener for the code
 * that builds the dialog.
 */
package ru.zenrenix.www.settings.soundpreference

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.preference.DialogPreference
import ru.zenrenix.www.settings.R

/**
 * The sound of one event: off, the default sound, a ringtone or an audio file, chosen in
 * SoundPreferenceDialogFragment and kept as a string (see AppPreference.soundPreferenceOff).
 */
class SoundPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DialogPreference(context, attrs) {

    fun interface OnBindRadioGroupListener {
        fun onBindRadioGroup(radioGroup: RadioGroup)
    }

    private var bindRadioGroupListener: OnBindRadioGroupListener? = null

    val onBindRadioGroupListener: OnBindRadioGroupListener?
        get() = bindRadioGroupListener

    var value: String = ""
        set(value) {
            field = value
            // persistString writes only when the preference is persistent; notifyChanged makes the
            // list redraw this preference with the new value.
            persistString(value)
            notifyChanged()
        }

    init {
        dialogLayoutResource = R.layout.preference_sound
    }

    fun setOnBindRadioGroupListener(listener: OnBindRadioGroupListener) {
        bindRadioGroupListener = listener
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? = a.getString(index)

    override fun onSetInitialValue(defaultValue: Any?) {
        // Reads the persisted string, falling back to the XML default, or to an empty string when
        // there is no default.
        value = getPersistedString(defaultValue as? String ?: "")
    }
}
