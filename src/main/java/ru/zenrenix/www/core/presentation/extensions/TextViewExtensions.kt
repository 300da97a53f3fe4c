/*
 * Turns text in a TextView into clickable phone, email, web and map-location links, or makes one
 * given substring clickable with a caller's listener. Each renderLinks* function passes a
 * CharSequence and a click callback to a matching render*Links helper. It then writes the result
 * back into the view and, except for locations, installs LinkMovementMethod so taps reach the
 * spans. When isClickable is false the callbacks do nothing.
 */
package ru.zenrenix.www.core.presentation.extensions

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import dagger.hilt.android.EntryPointAccessors

import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.AppProvider
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.core.presentation.textlink.renderEmailLinks
import ru.zenrenix.www.core.presentation.textlink.renderLocationLinks
import ru.zenrenix.www.core.presentation.textlink.renderPhoneLinks
import ru.zenrenix.www.core.presentation.textlink.renderWebLinks
import ru.zenrenix.www.core.presentation.utils.getTmdPhoneForCalling

/**
 * Only the phone step uses the argument; the later three read this.text, so spans added by earlier
 * steps are kept.
 */
fun TextView.renderLinks(charSequence: CharSequence, isClickable: Boolean = true) {
    //порядок вызова имеет значение, иначе некоторые превратят ссылку в тыкабельную стринг
    renderLinksPhone(charSequence, isClickable)
    renderLinksEmail(this.text, isClickable)
    renderLinksWeb(this.text, isClickable)
    renderLinksLocation(this.text, isClickable)
}

/**
 * Only the first case-insensitive match of link is made clickable; if link is absent the view is
 * left unchanged. The SpannableString is copied from the current text, so earlier spans survive.
 */
fun TextView.renderLinkPart(link: String, listener: View.OnClickListener, isMaterialTheme: Boolean = false) {
    val sp = SpannableString(this.text)
    val clickableSpan = object : ClickableSpan() {
        // Underline is always set, but the base method, which applies the link colour, runs only
        // for the Material theme; otherwise the text keeps its own colour.
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isUnderlineText = true
            // для Material темы будет другой стиль
            if (isMaterialTheme) {
                textPaint.typeface = Typeface.DEFAULT_BOLD
                super.updateDrawState(textPaint)
            }
        }

        override fun onClick(view: View) {
            val tv = view as TextView
            val s = tv.text as Spannable
            // Collapsing the selection removes the highlight LinkMovementMethod leaves on the
            // tapped span, before the listener runs.
            Selection.setSelection(s, 0)
            view.invalidate()
            listener.onClick(view)
        }
    }
    val firstPosition = this.text.toString().indexOf(link, ignoreCase = true)
    if (firstPosition < 0) return
    sp.setSpan(
        clickableSpan,
        firstPosition,
        firstPosition + link.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    movementMethod = LinkMovementMethod.getInstance()
    setText(sp, TextView.BufferType.SPANNABLE)
}

fun TextView.renderLinksPhone(charSequence: CharSequence, isClickable: Boolean) {
    val htmlTextWithLinks = charSequence.renderPhoneLinks { phone ->
        if (isClickable) {
            // Stays 0 when the integer resource cannot be read.
            var phonePlusPrefixType = 0
            try {
                phonePlusPrefixType = resources.getInteger(R.integer.phone_plus_prefix_type)
            } catch (ex: Exception) {
                LogUtils.error(ex)
            }

            // The app's language preference, upper-cased, is used as the country tag.
            val countryNameTag = EntryPointAccessors.fromApplication(
                context,
                AppProvider::class.java
            )
                .appPreference.lang.uppercase()
            val phoneForCalling = phone.getTmdPhoneForCalling(
                phonePlusPrefixType,
                countryNameTag
            )

            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:${phoneForCalling}")
            // Lets the dialer start even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // Failures such as no app handling the intent are logged, not thrown.
            try {
                context.startActivity(intent)
            } catch (ex: Throwable) {
                LogUtils.error(ex)
            }
        }
    }
    this.text = htmlTextWithLinks
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.renderLinksWeb(charSequence: CharSequence, isClickable: Boolean) {
    val htmlTextWithLinks = charSequence.renderWebLinks { webLink ->
        if (isClickable) {
            var linkFinal = webLink
            if (!webLink.contains("http", ignoreCase = true)) {
                linkFinal = "http://${webLink.trim()}"
            }

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(linkFinal)

            try {
                context.startActivity(intent)
            } catch (ex: Throwable) {
                LogUtils.error(ex)
            }
        }
    }
    this.text = htmlTextWithLinks
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.renderLinksLocation(charSequence: CharSequence, isClickable: Boolean) {
    // Throws IllegalStateException if the drawable cannot be loaded; the bounds give it its
    // intrinsic size when drawn.
    val drawable = checkNotNull(ContextCompat.getDrawable(context, R.drawable.ic_map_point_picker)).apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    val htmlTextWithLinks =
        renderLocationLinks(drawable, charSequence) { latLng ->
            if (isClickable) {
                val point = MapPointParcelable(
                    title = "${latLng.latitude}, ${latLng.longitude}",
                    latitude = latLng.latitude,
                    longitude = latLng.longitude
                )
                val intent = Intent("BROADCAST_MAP_NAVIGATOR_ACTION")
                intent.putExtra("BROADCAST_MAP_NAVIGATOR_ARGUMENT", point)
                // Limits delivery to receivers inside this app.
                intent.setPackage(context.packageName)
                context.sendBroadcast(intent, null)
            }
        }
    // No movement method is set here; within renderLinks the earlier steps have already installed
    // one.
    this.text = htmlTextWithLinks
}

fun TextView.renderLinksEmail(charSequence: CharSequence, isClickable: Boolean) {
    val htmlTextWithLinks = charSequence.renderEmailLinks { email ->
        if (isClickable) {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:${Uri.encode(email)}")

            try {
                context.startActivity(intent)
            } catch (th: Throwable) {
                LogUtils.error(th)
            }
        }
    }
    this.text = htmlTextWithLinks
    movementMethod = LinkMovementMethod.getInstance()
}
