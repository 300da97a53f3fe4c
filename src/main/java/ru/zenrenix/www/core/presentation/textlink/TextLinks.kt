/*
 * Turns plain text into spannable text with clickable spans for phone numbers, e-mail addresses,
 * web addresses and coordinate pairs, and each click hands the matched value to a callback. The
 * three string kinds share one private pass that runs a regex over the text and skips matches
 * already covered by a ClickableSpan. Renderers can therefore be chained on each other's results:
 * earlier links are kept and the same text is never linked twice. Coordinate links also insert two
 * spaces in front of each pair, and the first space carries the icon.
 */
package ru.zenrenix.www.core.presentation.textlink

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.Patterns
import android.view.View
import java.util.regex.Pattern
import ru.zenrenix.www.core.domain.location.LatLng

private const val MIN_PHONE_DIGITS = 7

/**
 * Group 1 is the latitude, with at most two integer digits, and group 2 the longitude, with at
 * most three. Each needs at least three decimals, so "55.75, 37.61" is not matched but "55.755,
 * 37.617" is.
 */
private val LOCATION_PATTERN: Pattern =
    Pattern.compile("(-?\\d{1,2}\\.\\d{3,})\\s*,\\s*(-?\\d{1,3}\\.\\d{3,})")

/**
 * Makes every phone number in the text clickable. Digit runs shorter than seven digits (sums,
 * house numbers) are left as plain text.
 */
fun CharSequence.renderPhoneLinks(onClick: (String) -> Unit): CharSequence =
    renderLinks(Patterns.PHONE, { phone -> phone.count { it.isDigit() } >= MIN_PHONE_DIGITS }, onClick)

fun CharSequence.renderEmailLinks(onClick: (String) -> Unit): CharSequence =
    renderLinks(Patterns.EMAIL_ADDRESS, { true }, onClick)

fun CharSequence.renderWebLinks(onClick: (String) -> Unit): CharSequence =
    renderLinks(Patterns.WEB_URL, { true }, onClick)

/**
 * Marks each "latitude, longitude" pair with the drawable in front of it and makes the pair
 * clickable.
 */
fun renderLocationLinks(drawable: Drawable, charSequence: CharSequence, onClick: (LatLng) -> Unit): CharSequence {
    val builder = SpannableStringBuilder(charSequence)
    val matcher = LOCATION_PATTERN.matcher(charSequence)
    // The matcher reports positions in the original text, but each accepted pair adds two
    // characters to the builder. After two insertions, for example, a match at 40..55 is spanned
    // at 44..59.
    var shift = 0
    while (matcher.find()) {
        val latitude = matcher.group(1)?.toDoubleOrNull() ?: continue
        val longitude = matcher.group(2)?.toDoubleOrNull() ?: continue
        // Parsed values outside the valid ranges, such as a latitude of 95.000, are left as plain
        // text.
        if (latitude !in -90.0..90.0 || longitude !in -180.0..180.0) continue
        val start = matcher.start() + shift
        val end = matcher.end() + shift
        // A pair already covered by a link, for example from an earlier renderWebLinks pass, gets
        // neither an icon nor a second span.
        if (builder.getSpans(start, end, ClickableSpan::class.java).isNotEmpty()) continue

        // The first space is replaced visually by the icon, and the second keeps the icon apart
        // from the digits.
        builder.insert(start, "  ")
        builder.setSpan(ImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        shift += 2
        val latLng = LatLng(latitude, longitude)
        // The span runs from the icon to end + 2, which covers the two inserted characters, so a
        // tap on either the icon or the digits triggers it.
        builder.setSpan(clickableSpan { onClick(latLng) }, start, end + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}

/**
 * Spans already set by an earlier pass are kept, and text they cover is not linked again.
 */
private fun CharSequence.renderLinks(
    pattern: Pattern,
    accept: (String) -> Boolean,
    onClick: (String) -> Unit
): CharSequence {
    // The copy keeps the spans of the receiver, and the overlap check below depends on them.
    val spannable = SpannableString(this)
    val matcher = pattern.matcher(this)
    while (matcher.find()) {
        val value = matcher.group()
        if (!accept(value)) continue
        if (spannable.getSpans(matcher.start(), matcher.end(), ClickableSpan::class.java).isNotEmpty()) continue
        // The span covers the raw match, while the callback gets the value without surrounding
        // whitespace.
        spannable.setSpan(clickableSpan { onClick(value.trim()) }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

private fun clickableSpan(onClick: () -> Unit) = object : ClickableSpan() {
    override fun onClick(widget: View) = onClick()
}
