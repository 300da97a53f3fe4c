/*
 * Chained calls append pieces to one SpannableStringBuilder, and the private append helper gives
 * each piece its own spans. Label overloads differ only in the suffix or prefix they add before
 * delegating to addFirst, and resource-id overloads resolve the string through the context first.
 * getSpannable, length, isEmpty and toString all read the same builder, so each reflects every
 * append made so far.
 */
package ru.zenrenix.www;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.StringRes;

/**
 * Builds a text of two kinds of parts: "first" parts are labels in a plain grey style, "second"
 * parts are values in the main style (bold unless the builder is made with boldSecond = false).
 */
public class TwoTypesText {
    private final Context context;
    private final boolean boldSecond;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public TwoTypesText(Context context) {
        this(context, true);
    }

    public TwoTypesText(Context context, boolean boldSecond) {
        this.context = context;
        this.boldSecond = boldSecond;
    }

    /**
     * The grey is looked up from resources again each time a plain label is added.
     */
    private int labelColor() {
        return context.getResources().getColor(R.color.gray);
    }

    /**
     * Null or empty text adds nothing, so no zero-length span is set. Each span covers only the
     * text just appended, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing over later appends.
     * Example: with "Sum: " (5 chars) already present, appending "120" spans 5 to 8.
     */
    private TwoTypesText append(String text, Object... spans) {
        if (text == null || text.isEmpty()) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        for (Object span : spans) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public TwoTypesText addFirst(String text) {
        return append(text, new ForegroundColorSpan(labelColor()));
    }

    public TwoTypesText addFirst(@StringRes int resId) {
        return addFirst(context.getString(resId));
    }

    /**
     * Same as a plain label, but with a caller-chosen color instead of the grey.
     */
    public TwoTypesText addFirst(String text, int color) {
        return append(text, new ForegroundColorSpan(color));
    }

    public TwoTypesText addFirstWithColon(String text) {
        return addFirst(text + ": ");
    }

    public TwoTypesText addFirstWithColon(@StringRes int resId) {
        return addFirstWithColon(context.getString(resId));
    }

    public TwoTypesText addFirstWithOneCarry(String text) {
        return addFirst(text + "\n");
    }

    public TwoTypesText addFirstWithOneCarry(@StringRes int resId) {
        return addFirstWithOneCarry(context.getString(resId));
    }

    /**
     * The newline is added only when text already precedes it, so a first label starts without a
     * blank line; the newline falls under the label's grey span.
     */
    public TwoTypesText addFirstWithOneCarryInStart(String text) {
        return addFirst(builder.length() > 0 ? "\n" + text : text);
    }

    public TwoTypesText addFirstWithOneCarryInStart(@StringRes int resId) {
        return addFirstWithOneCarryInStart(context.getString(resId));
    }

    public TwoTypesText addSecond(String text) {
        return addSecond(text, boldSecond);
    }

    public TwoTypesText addSecond(@StringRes int resId) {
        return addSecond(context.getString(resId));
    }

    /**
     * Non-bold values get no span at all and take the view's default text style.
     */
    public TwoTypesText addSecond(String text, boolean bold) {
        return bold ? append(text, new StyleSpan(Typeface.BOLD)) : append(text);
    }

    /**
     * Unlike append, this adds a line break even to an empty builder, and gives it no span.
     */
    public TwoTypesText br() {
        builder.append("\n");
        return this;
    }

    /**
     * Returns a copy, so later appends do not change a Spannable already handed to a view.
     */
    public Spannable getSpannable() {
        return new SpannableStringBuilder(builder);
    }

    public int length() {
        return builder.length();
    }

    public boolean isEmpty() {
        return builder.length() == 0;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
