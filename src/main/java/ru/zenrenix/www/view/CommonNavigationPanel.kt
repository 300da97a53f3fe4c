/*
 * Builds a row of navigation buttons from items that a subclass supplies, and recolors them as the
 * selection and enabled state change. create() asks the subclass for its Item list, then inflates
 * one button per item and wraps each in its own LinearLayout child. It uses a SimpleButton layout
 * for alarm items and an AppCompatButton layout otherwise, and stores the button and badge views
 * back into the Item. Later calls find items by id in that shared list and tint the icon and text
 * with a color taken from Preferences. Until create() runs, items is null and every other method
 * does nothing.
 */
package ru.zenrenix.www.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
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

abstract class CommonNavigationPanel :
    LinearLayout {

    /**
     * Stays null until create() fills it, so each lookup below uses a safe call and skips work
     * before then.
     */
    protected var items: ArrayList<Item>? = null
    /**
     * Set by updateSelectedItem, and also by setEnabled to the id it touched, whether that call
     * enables or disables.
     */
    var selectedItem: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )



    /**
     * Adds children without removing existing ones, so each call appends another full set of
     * buttons.
     */
    open fun create() {
        items = createItems()
        createItem()
    }

    abstract fun createItems(): ArrayList<Item>


    /**
     * text and icon hold resource ids. createItem fills the view fields, which start null, and
     * sets only one of button or simpleButton depending on isAlarm.
     */
    data class Item(
        var id: Int = 0,
        var text: Int = 0,
        var icon: Int = 0,
        var isAlarm: Boolean = false,
        var button: AppCompatButton?,
        var simpleButton: SimpleButton?,
        var textBadge: TextView?,
        var onClickListener: OnClickListener?,
        var onLongClickListener: OnLongClickListener?
    ) {
        constructor(
            id: Int = 0,
            text: Int = 0,
            icon: Int = 0,
            isAlarm: Boolean = false,
            onClickListener: OnClickListener
        ) : this(id, text, icon, isAlarm, null, null, null, onClickListener, null)

        // Unlike the click-listener constructor, isAlarm has no default here, and the click
        // listener stays null.
        constructor(
            id: Int = 0,
            text: Int = 0,
            icon: Int = 0,
            isAlarm: Boolean,
            onLongClickListener: OnLongClickListener
        ) : this(id, text, icon, isAlarm, null, null, null, null, onLongClickListener)

    }

    private fun createItem() {
        val backColor = Preferences.getPanelBackgroundColor()
        val parent = this


        // One LayoutParams instance is shared by every button and wrapper. Equal weights give each
        // item an equal share of the panel, for example a quarter each when there are four items.
        val par = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            0.25f
        )

        // The theme is applied before inflation so the inflated layouts resolve their attributes
        // against it.
        context.setTheme(Preferences.getTheme())
        items?.forEachIndexed { index, item ->
            val button: View = if (item.isAlarm)
                LayoutInflater.from(context).inflate(R.layout.badge_simple_button, parent, false)
            else
                LayoutInflater.from(context).inflate(R.layout.badge_compat_button, parent, false)

            button.setBackgroundResource(backColor)
            button.layoutParams = par
            item.textBadge = button.findViewById(R.id.textCounter)
            // Badges start hidden until setTextBadge shows them.
            item.textBadge!!.visibility = View.GONE
            if (item.isAlarm) {
                val alarmButton = button.findViewById<View>(R.id.button) as SimpleButton
                initItem(alarmButton, item.text)
                alarmButton.setFlagTopPadding(false)
                alarmButton.setOnClickListener(item.onClickListener)
                alarmButton.setOnLongClickListener(item.onLongClickListener)
                item.simpleButton = alarmButton
            } else {
                val notAlarmButton = button.findViewById<View>(R.id.buttonCounter) as AppCompatButton
                initItem(notAlarmButton, item.text)
                notAlarmButton.setOnClickListener(item.onClickListener)
                notAlarmButton.setOnLongClickListener(item.onLongClickListener)
                item.button = notAlarmButton
            }

            val layout = LinearLayout(context)
            layout.setBackgroundResource(backColor)
            layout.layoutParams = par
            // The wrapper reuses the click listener so a tap on its area around the button still
            // acts, but long clicks are attached only to the button.
            layout.setOnClickListener(item.onClickListener)
            layout.addView(button)

            // Children are inserted in list order, which is the position updateAnimButton relies
            // on when it maps id to child index id - 1.
            addView(layout, index)
        }
        makeAllInactive()
    }

    private fun initItem(button: Button, text: Int) {

        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        val textSize = resources.getDimension(Preferences.getMenuNavTextSize())
        button.isAllCaps = false
        val padding = resources.getDimension(R.dimen.nav_menu_text_padding).roundToInt()
        button.setPadding(padding, padding, padding, padding)
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        button.isSingleLine = true

        button.setText(text)

        // With both bases set to 1, a value such as 90% comes back as 0.9 and is used directly as
        // the scale.
        val scale = resources.getFraction(R.fraction.nav_menu_button_scale, 1, 1)
        button.scaleX = scale
        button.scaleY = scale
    }

    /**
     * Enabling only flips isEnabled; the button keeps the disabled tint until a later inactive or
     * active recolor reaches it.
     */
    fun setEnabled(id: Int, value: Boolean) {
        items?.forEach {
            if (it.id == id) {
                it.button?.isEnabled = value
                it.simpleButton?.isEnabled = value
                if (!value) {
                    it.button?.let { item -> setDisableButton(item, it.icon) }
                    it.simpleButton?.let { item -> setDisableButton(item, it.icon) }
                }
                selectedItem = id
            }
        }
    }

    /**
     * Clears every highlight first, so at most the items with this id end up in the active color.
     */
    open fun updateSelectedItem(id: Int) {
        makeAllInactive()
        selectedItem = id

        items?.forEach {
            if (it.id == id) {
                it.button?.let { item -> setActiveButton(item, it.icon) }
                if (it.isAlarm) it.simpleButton?.let { item -> setActiveButton(item, it.icon) }
            }
        }
    }

    protected fun setTextBadge(id: Int, text: String, visibility: Int) {
        items?.forEach {
            val textBadge: TextView? = it.textBadge
            if (it.id == id && textBadge != null) {
                textBadge.text = text
                textBadge.visibility = visibility
            }
        }
    }

    /**
     * Only items with a SimpleButton, meaning alarm items, are affected, and each one is
     * re-enabled. For example, id 3 targets child index 2, the third wrapper, and an id above
     * childCount is skipped.
     */
    protected fun updateAnimButton(id: Int, animation: AnimLongClickView?, visibility: Int) {
        items?.forEach {
            val animButton: SimpleButton? = it.simpleButton
            if (it.id == id && animButton != null) {
                animButton.visibility = visibility
                animButton.isEnabled = true

                // the panel child for an item sits at index id - 1
                if (childCount > 0 && id - 1 <= childCount - 1) {
                    val panelButton: View? = getChildAt(id - 1)
                    panelButton?.visibility = visibility
                }
                if (animation != null) animButton.setAnimView(animation)

            }
        }
    }

    /**
     * The new icon id only takes effect on the next recolor, because the drawable currently shown
     * is not replaced here.
     */
    protected fun updateButton(id: Int, text: Int, icon: Int) {
        items?.filter { it.id == id }?.forEach {
            it.text = text
            it.icon = icon
            it.button?.setText(Core.getString(text))
            if (it.isAlarm) it.simpleButton?.setText(Core.getString(text))
        }
    }

    private fun makeAllInactive() {
        items?.forEach {
            it.button?.let { item -> setNotActiveButton(item, it.icon) }
            if (it.isAlarm) it.simpleButton?.let { item -> setNotActiveButton(item, it.icon) }
        }
    }


    private fun setActiveButton(button: Button, icon: Int) {
        setColorAndIcon(button, icon, Preferences.getMenuNavActiveButtonColor())
    }

    private fun setNotActiveButton(button: Button, icon: Int) {
        // Disabled buttons are skipped, so they keep the disabled color while the selection moves.
        if (button.isEnabled)
            setColorAndIcon(button, icon, Preferences.getMenuNavInactiveButtonColor())
    }

    private fun setDisableButton(button: Button, icon: Int) {
        setColorAndIcon(button, icon, Preferences.getDisabledButtonBackgroundColor())
    }

    /**
     * The tinted icon is placed above the text and shares the text color.
     */
    private fun setColorAndIcon(button: Button, icon: Int, colorId: Int) {
        button.setCompoundDrawablesWithIntrinsicBounds(
            null,
            getDrawableTintColored(icon, colorId),
            null,
            null
        )
        button.setTextColor(ContextCompat.getColor(context, colorId))
    }

    private fun getDrawableTintColored(imageId: Int, colorId: Int): Drawable {
        // Throws if the icon id does not resolve to a drawable. Wrapping lets setTint apply
        // through DrawableCompat.
        val drawable: Drawable = AppCompatResources.getDrawable(context, imageId)!!
        val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(
            wrappedDrawable,
            ContextCompat.getColor(Core.getApplication(), colorId)
        )
        return wrappedDrawable
    }

}
