/*
 * Each show method builds a dialog on the stored context, shows it and returns at once; the answer
 * arrives later through the listener, from a button or cancel handler. The shorter question
 * overloads fill in the default OK and Cancel texts and end in the five-argument one. The
 * resource-only overload joins message and hint first.
 */
package ru.zenrenix.www.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;

import ru.zenrenix.www.R;

/**
 * Small dialogs of the older screens: a message with OK, a question with OK and Cancel, a date
 * picker, a text field and a list to pick from. Each answers through its listener.
 */
public class DialogMsg {

    public interface IDialogQuestionListener {
        void onResult(boolean isOk);
    }

    public interface IDialogOkListener {
        void onOk();
    }

    public interface IDialogDatePickerListener {
        void onResult(boolean accept, int unixTime);
    }

    public interface IDialogEditTextListener {
        void onResult(boolean ok, String text);
    }

    public interface IDialogSpinnerListener {
        /**
         * The return value decides whether the list dialog closes after a pick.
         */
        boolean onResult(boolean ok, int checkedItem);
    }

    private final Context context;

    public DialogMsg(Context context) {
        this.context = context;
    }

    public void showMessageWithOk(@StringRes int title, String message, IDialogOkListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.btn_ok, (d, w) -> {
                    if (listener != null) listener.onOk();
                })
                .show();
    }

    public void showMessageWithOkAndCancel(@StringRes int title, String message, IDialogQuestionListener listener) {
        showMessageWithOkAndCancel(title, message, R.string.btn_ok, R.string.s_cancel, listener);
    }

    public void showMessageWithOkAndCancel(@StringRes int title, String message, @StringRes int okText,
                                           IDialogQuestionListener listener) {
        showMessageWithOkAndCancel(title, message, okText, R.string.s_cancel, listener);
    }

    public void showMessageWithOkAndCancel(@StringRes int title, String message, @StringRes int okText,
                                           @StringRes int cancelText, IDialogQuestionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        // A null or empty message is left out, leaving only the title and buttons.
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(okText, (d, w) -> answer(listener, true))
                .setNegativeButton(cancelText, (d, w) -> answer(listener, false))
                .setOnCancelListener(d -> answer(listener, false))
                .show();
    }

    /**
     * A question with two texts; the first button answers true, the second false.
     */
    public void showMessageWithOkAndCancel(@StringRes int title, @StringRes int message, @StringRes int hint,
                                           @StringRes int okText, @StringRes int cancelText,
                                           IDialogQuestionListener listener) {
        // Message and hint are joined with a blank line, e.g. "Close order?" and "It cannot be
        // reopened" show as two paragraphs.
        showMessageWithOkAndCancel(title, context.getString(message) + "\n\n" + context.getString(hint),
                okText, cancelText, listener);
    }

    private static void answer(IDialogQuestionListener listener, boolean isOk) {
        // A null listener drops the answer.
        if (listener != null) listener.onResult(isOk);
    }

    /**
     * Picks a day; the answer is the unix time of that day's start in local time.
     */
    public void showDatePicker(@StringRes int title, IDialogDatePickerListener listener) {
        Calendar now = Calendar.getInstance();
        // The picker opens on today's date.
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar day = Calendar.getInstance();
            // clear() drops the current time fields, so the result is exactly midnight, not the
            // moment the picker was opened.
            day.clear();
            day.set(year, month, dayOfMonth, 0, 0, 0);
            // DatePicker months are zero-based like Calendar's, so they pass straight through;
            // milliseconds divided by 1000 give seconds.
            listener.onResult(true, (int) (day.getTimeInMillis() / 1000));
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        // Cancelling answers false with a time of 0.
        dialog.setOnCancelListener(d -> listener.onResult(false, 0));
        dialog.show();
    }

    public void showEditText(String message, String text, String hint, IDialogEditTextListener listener) {
        EditText editText = new EditText(context);
        // A plain single-line text field.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setText(text);
        editText.setHint(hint);
        // Not cancelable, so only the two buttons answer; Cancel also passes the current text.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setView(editText)
                .setCancelable(false)
                .setPositiveButton(R.string.btn_ok, (d, w) -> listener.onResult(true, editText.getText().toString()))
                .setNegativeButton(R.string.s_cancel, (d, w) -> listener.onResult(false, editText.getText().toString()))
                .show();
    }

    public void showSpinner(@StringRes int title, String[] items, int checkedItem, IDialogSpinnerListener listener) {
        // A checkedItem of -1 shows no item selected; Cancel answers false with -1.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.select_dialog_singlechoice, items);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(adapter, checkedItem, (d, which) -> {
                    if (listener.onResult(true, which)) d.dismiss();
                })
                .setNegativeButton(R.string.s_cancel, (d, w) -> listener.onResult(false, -1))
                .show();
    }
}
