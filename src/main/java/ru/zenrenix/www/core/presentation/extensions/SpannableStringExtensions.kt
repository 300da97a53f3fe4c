/*
 * Marks each regex match in a SpannableString with a ClickableSpan that passes the matched text to
 * a callback. The second overload also draws a drawable in place of each match.
 */
package ru.zenrenix.www.core.presentation.extensions

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View

import java.util.regex.Matcher
import java.util.regex.Pattern

fun SpannableString.setClickableSpan(pattern: Pattern, onClickListener: (text: String) -> Unit) {
    val matcher = pattern.matcher(this)
    // find() walks non-overlapping matches from left to right, so text without matches gets no
    // spans.
    while (matcher.find()) {
        // The text is captured per match, so each span reports its own match and not the last one.
        val text: String = matcher.group()
        val textClickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickListener(text)
            }
        }

        this.setSpan(
                textClickable, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun SpannableString.setClickableSpan(pattern: Pattern, drawable: Drawable, onClickListener: (text: String) -> Unit) {
    val matcher: Matcher = pattern.matcher(this)
    while (matcher.find()) {
        // A new ImageSpan is created for each match, because setting the same span object again
        // would move it instead of adding a second one.
        val image = ImageSpan(drawable)

        val text: String = matcher.group()
        val textClickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickListener(text)
            }
        }

        // Both spans cover the same range: the image replaces the text visually, and the clickable
        // span handles taps.
        this.setSpan(image, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.setSpan(textClickable, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

}
