/*
 * Screen that lists the car's attributes as editable rows and lets the user send them. Each state
 * from the presenter either finishes the screen, opening the active poll first if asked, or
 * updates the send button and rebuilds the rows when the attribute list has changed. The row kind
 * follows the value type: a switch for booleans, a spinner for enums, and a text row for
 * everything else. On a text row, dates open date and time pickers, while other values open an
 * input dialog. Every edit goes back through the presenter, and the rows are then redrawn from the
 * new state.
 */
package ru.zenrenix.www.carattribute.presentation

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import ru.zenrenix.www.R
import ru.zenrenix.www.carattribute.domain.CarAttribute
import ru.zenrenix.www.carattribute.domain.CarAttributesState
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.extensions.epochMilliToLocalDateTime
import ru.zenrenix.www.databinding.ActivityCarAttributesBinding
import ru.zenrenix.www.databinding.CarAttributeSpinnerItemBinding
import ru.zenrenix.www.databinding.CarAttributeStringItemBinding
import ru.zenrenix.www.databinding.CarAttributeSwitchItemBinding
import ru.zenrenix.www.misc.Enums

@AndroidEntryPoint(BaseActivity::class)
class CarAttributesActivity :
    Hilt_CarAttributesActivity<ActivityCarAttributesBinding, CarAttributesState, CarAttributesParcelableState, CarAttributesPresenter>(),
    CarAttributesView {

    companion object {
        const val ARGUMENT_IS_STARTED_SHIFT_NOW = "ARGUMENT_IS_STARTED_SHIFT_NOW"

        fun show(context: Context, isStartedShiftNow: Boolean) {
            val intent = Intent(context, CarAttributesActivity::class.java)
                .putExtra(ARGUMENT_IS_STARTED_SHIFT_NOW, isStartedShiftNow)
            // A context that is not an activity, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK before Android will start an activity from it.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the intent on each access; false when the extra is missing.
     */
    private val isStartedShiftNow: Boolean
        get() = intent.getBooleanExtra(ARGUMENT_IS_STARTED_SHIFT_NOW, false)

    /**
     * The list last drawn; it is compared by equality, so a state that changes only the button or
     * the poll does not rebuild the rows.
     */
    private var renderedAttributes: List<CarAttribute>? = null

    override fun inflateBinding(): ActivityCarAttributesBinding = ActivityCarAttributesBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model reacts to the send by setting finishActivity, which setState then acts on.
        binding.buttonSend.setOnClickListener { presenter.onSendClick() }
    }

    override fun setState(state: CarAttributesState) {
        if (state.finishActivity) {
            // Navigation is skipped when no poll is held, when showActivePoll is false or when the
            // activity is already finishing, so a repeated finishing state opens the poll only
            // once.
            state.activePoll?.takeIf { state.showActivePoll && !isFinishing }?.let { router.navigateToPoll(this, it) }
            finish()
            // Returning here skips drawing rows for a screen that is closing.
            return
        }
        // A screen started with a shift just begun allows sending even when nothing was edited.
        binding.buttonSend.isEnabled = state.enabledSendButton || isStartedShiftNow
        if (state.attributes != renderedAttributes) {
            renderedAttributes = state.attributes
            // Every row is recreated, so each edit, which produces a new list, redraws all rows
            // from the new values.
            binding.layoutAttributes.removeAllViews()
            state.attributes.forEach { addAttributeView(it) }
        }
    }

    private fun addAttributeView(attribute: CarAttribute) {
        val type = Enums.AttrValueTypeEnum.value(attribute.valueType)
        val parent = binding.layoutAttributes
        when {
            type.isBool() -> with(CarAttributeSwitchItemBinding.inflate(layoutInflater, parent, true)) {
                textAttributeName.text = attribute.name
                // Only the exact text "true" checks the switch, the same rule the model uses when
                // sending.
                switchAttributeValue.isChecked = attribute.currentValue == "true"
                // The value is set before the listener is attached, so the initial value is not
                // reported as an edit.
                switchAttributeValue.setOnCheckedChangeListener { _, isChecked ->
                    presenter.onEditAttribute(attribute.id, isChecked.toString())
                }
            }
            type.isEnum() -> with(CarAttributeSpinnerItemBinding.inflate(layoutInflater, parent, true)) {
                textAttributeName.text = attribute.name
                val values = attribute.typeEnumValues.map { it.strValue }
                spinnerAttributeValue.adapter =
                    ArrayAdapter(this@CarAttributesActivity, android.R.layout.simple_spinner_dropdown_item, values)
                // A current value that is not in the list gives index -1, which is raised to 0 so
                // that the first entry is shown.
                spinnerAttributeValue.setSelection(values.indexOf(attribute.currentValue).coerceAtLeast(0))
                spinnerAttributeValue.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parentView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // The spinner reports its initial selection after layout; the comparison
                        // keeps that report from counting as an edit, unless the stored value was
                        // missing from the list, in which case entry 0 is reported.
                        if (values[position] != attribute.currentValue) presenter.onEditAttribute(attribute.id, values[position])
                    }

                    override fun onNothingSelected(parentView: AdapterView<*>?) {
                    }
                }
            }
            else -> with(CarAttributeStringItemBinding.inflate(layoutInflater, parent, true)) {
                textAttributeName.text = attribute.name
                if (type.isDate()) {
                    // A value that is not a number is shown as empty text.
                    textAttributeValue.text = attribute.currentValue.toLongOrNull()
                        ?.epochMilliToLocalDateTime()?.format(dateFormatter(type.isDateTime(), attribute.isShowSeconds)).orEmpty()
                    // Tapping anywhere on the row opens the pickers.
                    root.setOnClickListener { pickDate(attribute, type.isDateTime()) }
                } else {
                    textAttributeValue.text = attribute.currentValue
                    // Numbers and number lists get a numeric keyboard and a parse check on OK.
                    root.setOnClickListener { editValue(attribute, type.isNumOrNumList()) }
                }
            }
        }
    }

    /**
     * Date-only values show no time; date-times show seconds only when the attribute asks for
     * them.
     */
    private fun dateFormatter(isDateTime: Boolean, isShowSeconds: Boolean): DateTimeFormatter = DateTimeFormatter.ofPattern(
        when {
            !isDateTime -> "dd.MM.yyyy"
            isShowSeconds -> "dd.MM.yyyy HH:mm:ss"
            else -> "dd.MM.yyyy HH:mm"
        }
    )

    private fun pickDate(attribute: CarAttribute, isDateTime: Boolean) {
        // The pickers start from the stored value or, when it is empty or unparsable, from the
        // current local time.
        val current = attribute.currentValue.toLongOrNull()?.epochMilliToLocalDateTime() ?: LocalDateTime.now()
        DatePickerDialog(this, { _, year, month, day ->
            val date = LocalDate.of(year, month + 1, day)
            if (isDateTime) {
                // The time picker uses a 24-hour clock and returns no seconds, so a picked
                // date-time always has zero seconds.
                TimePickerDialog(this, { _, hour, minute ->
                    presenter.onEditDateAttribute(attribute.id, LocalDateTime.of(date, LocalTime.of(hour, minute)))
                }, current.hour, current.minute, true).show()
            } else {
                // Date-only values are stored at midnight local time.
                presenter.onEditDateAttribute(attribute.id, date.atStartOfDay())
            }
        }, current.year, current.monthValue - 1, current.dayOfMonth).show()
    }

    private fun editValue(attribute: CarAttribute, isNumber: Boolean) {
        val editText = EditText(this).apply {
            setText(attribute.currentValue)
            inputType = if (isNumber) {
                // The decimal and signed flags allow input such as "-3.5"; a comma typed instead
                // of a dot also passes the check below.
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            } else {
                InputType.TYPE_CLASS_TEXT
            }
        }
        AlertDialog.Builder(this)
            .setTitle(attribute.name)
            .setMessage(R.string.car_attributes_edit_value)
            .setView(editText)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val value = editText.text.toString()
                // An unparsable number closes the dialog without saving, and no message is shown.
                if (isNumber && value.replace(',', '.').toFloatOrNull() == null) return@setPositiveButton
                // A string longer than typeStrMaxLen is dropped the same way; a limit of 0 or less
                // means no limit.
                if (!isNumber && attribute.typeStrMaxLen > 0 && value.length > attribute.typeStrMaxLen) return@setPositiveButton
                presenter.onEditAttribute(attribute.id, value)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
