/*
 * Builds a row of navigation buttons from the items a subclass returns from createItems, then
 * recolours each button's text and top icon to show the selected, blinking, inactive or disabled
 * state. Every constructor runs create, which fetches the items and then inflates one badge button
 * per item. Each badge button is wrapped in a LinearLayout before being added to this panel. Later
 * calls look items up by id in the shared items list and pass their buttons to setColorAndIcon.
 * That method tints the icon and the text with one colour resource.
 */
package ru.zenrenix.www.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kotlin.math.roundToInt
import ru.zenrenix.www.Core
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R

abstract class MainNavigationPanelBase : LinearLayout {
    /**
     * Stays null until create runs. Every lookup method checks it first and does nothing while it
     * is null.
     */
    protected var items: ArrayList<Item>? = null
    /**
     * Id of the item last highlighted. updateBackground compares against it to choose between the
     * active and inactive colours when a blink ends.
     */
    var selectedItem = 0

    /**
     * text and icon are resource ids. button and textBadge stay null until createItem fills them
     * from the inflated view.
     */
    data class Item(var id: Int = 0, var text: Int = 0, var icon: Int = 0, var button: AppCompatButton?, var textBadge: TextView? , var onClickListener: OnClickListener?, var onLongClickListener: OnLongClickListener?){
        /**
         * Sets only a click listener and leaves the long-click listener null.
         */
        constructor(id: Int = 0, text: Int = 0, icon: Int = 0, onClickListener: OnClickListener) : this(id, text, icon, null, null, onClickListener, null)
        /**
         * Sets only a long-click listener, so neither the button nor its wrapper reacts to a plain
         * click.
         */
        constructor(id: Int = 0, text: Int = 0, icon: Int = 0, onLongClickListener: OnLongClickListener) : this( id, text, icon, null, null,null, onLongClickListener)
    }

    constructor(context: Context) : super(context) {
        create()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        create()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        create()
    }

    private fun create() {
        // The items must exist before createItem iterates over them, or no buttons are built.
        items = createItems()
        createItem()
    }

    @SuppressLint("InflateParams")
    private fun createItem() {
        // getDimension returns pixels, which is why the size is later applied with
        // COMPLEX_UNIT_PX.
        val textSize = resources.getDimension(Preferences.getMenuNavTextSize())
        val idBackgroundColor: Int = Preferences.getPanelBackgroundColor()
        // This single params object, with weight 0.25, is shared by every inflated view and every
        // wrapper.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0.25f)
        // Applied to the context before inflation so the inflated views use the preferred theme.
        context.setTheme(Preferences.getTheme())
        if (items != null) {
            for (item in items!!) {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.badge_compat_button, this, false)
                view.setBackgroundResource(idBackgroundColor)
                view.layoutParams = layoutParams
                item.textBadge = view.findViewById(R.id.textCounter)
                // Hidden until setTextBadge makes it visible.
                item.textBadge!!.visibility = GONE

                val button: AppCompatButton = view.findViewById(R.id.buttonCounter)

                button.isAllCaps = false
                val padding = button.resources.getDimension(R.dimen.nav_menu_text_padding).roundToInt()
                button.setPadding(padding, padding, padding, padding)
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                button.isSingleLine = true
                button.setText(item.text)
                // With base 1, a fraction resource such as 80% yields 0.8, which is used as the
                // uniform scale.
                val fraction = button.resources.getFraction(R.fraction.nav_menu_button_scale, 1, 1)
                button.scaleX = fraction
                button.scaleY = fraction
                button.setOnClickListener(item.onClickListener)
                // The long-click listener goes only on the button. The wrapper gets the click
                // listener alone.
                button.setOnLongClickListener(item.onLongClickListener)

                item.button = button

                // Wrapper layout so taps next to the button also trigger the item
                val linearLayout = LinearLayout(context)
                linearLayout.setBackgroundResource(idBackgroundColor)
                linearLayout.layoutParams = layoutParams
                linearLayout.setOnClickListener(item.onClickListener)
                linearLayout.addView(view)

                addView(linearLayout)
            }
        }
        // Starts every enabled button in the inactive colour, with none shown as selected.
        makeAllInactive()
    }

    abstract fun createItems(): ArrayList<Item>
    /**
     * Applies to every item with this id. Disabling repaints the button in the disabled colour,
     * while re-enabling leaves its colours unchanged until the next update. In both cases the id
     * becomes selectedItem.
     */
    fun setEnabled(id: Int, value: Boolean) {
        if (items != null) {
            for (item in items!!) {
                if (item.id == id) {
                    item.button!!.isEnabled = value
                    if (!value && item.button != null) {
                        setDisableButton(item.button!!, item.icon)
                    }
                    selectedItem = id
                }
            }
        }
    }

    /**
     * Clears all highlights first so that at most the buttons matching id end up in the active
     * colour.
     */
    open fun updateSelectedItem(id: Int) {
        makeAllInactive()
        selectedItem = id
        if (items != null) {
            for (item in items!!) {
                if (item.id == id && item.button != null) {
                    setActiveButton(item.button!!, item.icon)
                }
            }
        }
    }

    /**
     * visibilityBadge takes a View visibility value such as VISIBLE or GONE.
     */
    protected fun setTextBadge(id: Int, text: String, visibilityBadge: Int) {
        if (items != null) {
            for (item in items!!) {
                if (item.id == id && item.textBadge != null) {
                    item.textBadge!!.text = text
                    item.textBadge!!.visibility = visibilityBadge
                }
            }
        }
    }

    /**
     * The new text shows at once. The new icon is only stored and appears on the next recolour of
     * this item.
     */
    protected fun updateButton(id: Int, text: Int, icon: Int) {
        if (items != null) {
            for (item in items!!) {
                if (item.id == id && item.button != null) {
                    item.text = text
                    item.icon = icon
                    item.button!!.text = Core.getString(text)
                }
            }
        }
    }

    /**
     * For example, with selectedItem 3, updateBackground(3, false) restores the active colour,
     * while updateBackground(5, false) restores the inactive colour.
     */
    protected fun updateBackground(id: Int, active: Boolean) {
        if (items != null) {
            for (item in items!!) {
                if (item.id == id && item.button != null) {
                    if (active) setBlinkButton(
                        item.button!!,
                        item.icon
                    ) else if (selectedItem == id) setActiveButton(
                        item.button!!,
                        item.icon
                    ) else setNotActiveButton(item.button!!, item.icon)
                }
            }
        }
    }

    private fun makeAllInactive() {
        if (items != null) {
            for (item in items!!) {
                if (item.button != null) {
                    setNotActiveButton(item.button!!, item.icon)
                }
            }
        }
    }

    private fun setActiveButton(button: AppCompatButton, imageId: Int) {
        setColorAndIcon(button, imageId, Preferences.getMenuNavActiveButtonColor())
    }

    private fun setBlinkButton(button: AppCompatButton, imageId: Int) {
        setColorAndIcon(button, imageId, R.color.green_main)
    }

    private fun setNotActiveButton(button: AppCompatButton, imageId: Int) {
        // Disabled buttons are skipped so they keep their disabled colour through makeAllInactive
        // and updateBackground.
        if (button.isEnabled) {
            setColorAndIcon(button, imageId, Preferences.getMenuNavInactiveButtonColor())
        }

    }

    private fun setDisableButton(button: AppCompatButton, imageId: Int) {
        setColorAndIcon(button, imageId, Preferences.getDisabledButtonBackgroundColor())
    }

    /**
     * The icon is drawn above the text, and one colour resource tints both the icon and the text.
     */
    private fun setColorAndIcon(button: AppCompatButton, imageId: Int, colorId: Int) {
        button.setCompoundDrawablesWithIntrinsicBounds(
            null,
            getDrawableTintColored(imageId, colorId),
            null,
            null
        )
        button.setTextColor(ContextCompat.getColor(Core.getApplication(), colorId))
    }

    private fun getDrawableTintColored(imageId: Int, colorId: Int): Drawable {
        val drawable = AppCompatResources.getDrawable(context, imageId)!!
        // The tint is applied to the wrapped drawable, which is what gets returned.
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(
            wrappedDrawable,
            ContextCompat.getColor(Core.getApplication(), colorId)
        )
        return wrappedDrawable
    }
}
