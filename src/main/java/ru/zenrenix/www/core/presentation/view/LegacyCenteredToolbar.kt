/*
 * Toolbar that shows its title in its own centred single-line TextView instead of the built-in
 * title. A title set from attributes during the superclass constructor is moved into that view,
 * and after that setTitle and getTitle work on the view.
 */
package ru.zenrenix.www.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Toolbar of the older screens with its title centred.
 */
class LegacyCenteredToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    // Null while Toolbar's own constructor runs, which may already set a title from attributes.
    private var titleView: TextView? = null

    init {
        // Reads what the Toolbar constructor stored before the built-in title is cleared.
        val initialTitle = super.getTitle()
        val view = TextView(context).apply {
            gravity = Gravity.CENTER
            setSingleLine()
            text = initialTitle
        }
        // Clears the built-in title so the text is not drawn twice.
        super.setTitle(null)
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        titleView = view
    }

    fun setSupportActionbar(activity: AppCompatActivity) {
        activity.setSupportActionBar(this)
        // Hides the action bar's own title, so only the centred view shows the text.
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun setTitle(title: CharSequence?) {
        // titleView is null only during the superclass constructor, and calls made then fall
        // through to Toolbar.
        titleView?.let { it.text = title } ?: super.setTitle(title)
    }

    override fun getTitle(): CharSequence? = titleView?.text ?: super.getTitle()
}
