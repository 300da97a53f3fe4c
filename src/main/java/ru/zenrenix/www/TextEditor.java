/*
 * Builds a styled Spannable in two steps. The append methods add text to a buffer and record
 * marked ranges, and getSpannable then lays spans over the finished string. All text gets a small
 * base style. Each marked range also gets a day or night style, read from Preferences at build
 * time, plus bold or a colour when set.
 */
package ru.zenrenix.www;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;

import java.util.ArrayList;

public class TextEditor {
    private Context context;
    private StringBuilder sb = new StringBuilder();
    public TextEditor br() {
        sb.append("\n");
        return this;
    }
    private int getStyleSeletionText() {
        return isDay() ? R.style.text_editor_day : R.style.text_editor_night;
    }
    private int getStyleText() {
        return R.style.text_editor_small;
    }
    private boolean isDay() {
        return Preferences.isDayTheme();
    }
    private class Selection {
        /**
         * begin and end are character offsets into sb, with end exclusive. A color of 0 means no
         * colour span is added.
         */
        int begin, end, color = 0;
        boolean bold = false;
    }
    private ArrayList<Selection> sels = new ArrayList<TextEditor.Selection>();
    public TextEditor(Context context) {
        this.context = context;
    }
    /**
     * appendSmall text is not marked, so it keeps only the base style.
     */
    public TextEditor appendSmall(int resId) {
        sb.append(context.getString(resId));
        return this;
    }
    public TextEditor appendSmall(String str) {
        sb.append(str);
        return this;
    }
    public TextEditor append(String str) {
        return append(str, 0);
    }
    public TextEditor append(int resId) {
        return append(context.getString(resId), 0);
    }
    /**
     * Offsets are taken on either side of the append. After "ab", appending "cd" records the range
     * 2 to 4.
     */
    public TextEditor append(String str, int color) {
        Selection sel = new Selection();
        sel.begin  = sb.length();
        sb.append(str);
        sel.end = sb.length();
        sel.color = color;
        sels.add(sel);
        return this;
    }
    public TextEditor appendBold(String str) {
        Selection sel = new Selection();
        sel.begin  = sb.length();
        sb.append(str);
        sel.end = sb.length();
        sel.bold = true;
        sels.add(sel);
        return this;
    }


    public Spannable getSpannable() {
        Spannable spannable = new SpannableString(sb.toString());
        // Without a context, the plain text is returned with no spans.
        if (context == null || sels == null) {
            return spannable;
        }
        // The base span covers the whole text. The range spans added after it apply on top within
        // their offsets.
        spannable.setSpan(new TextAppearanceSpan(context, getStyleText()),
                0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (Selection sel : sels) {
            spannable.setSpan(new TextAppearanceSpan(context, getStyleSeletionText()),
                    sel.begin, sel.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (sel.bold)
                spannable.setSpan(new StyleSpan(Typeface.BOLD),
                        sel.begin, sel.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (sel.color != 0)
                spannable.setSpan(new ForegroundColorSpan(sel.color),
                        sel.begin, sel.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
