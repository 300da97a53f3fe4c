/*
 * Renders the car reservation held in ReservationCarStorage.carToReserve and lets the user act on
 * it with a single button plus an optional comment. onResume registers a listener with the storage
 * and renders immediately. Each storage callback either closes the screen, when
 * needFinishReservationCar() is true, or calls updateViews() again. onStop removes the listener,
 * so callbacks arrive only between onResume and onStop. A button tap disables the button and
 * passes the comment to processReservationCar(). The button is enabled again only by a later
 * updateViews().
 */
package ru.zenrenix.www.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import java.util.Calendar
import ru.zenrenix.www.Core
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Cars.ReservationCarState
import ru.zenrenix.www.Storage.Cars.ReservationCarStorage
import ru.zenrenix.www.interfaces.UpdateListener
import ru.zenrenix.www.interfaces.UpdateValueListener
import ru.zenrenix.www.utils.Utils
import ru.zenrenix.www.view.SimpleButton

class ReservationCarAct : AppCompatActivity(), View.OnClickListener, UpdateListener {

    companion object {
        @JvmStatic
        fun show(context: Context): Boolean {
            try {
                val intent = Intent(context, ReservationCarAct::class.java)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                return false
            }
            return true
        }
    }

    /**
     * All view fields resolve on first access and use !!, so they may be touched only after
     * setContentView in onCreate. A missing id throws at that first access.
     */
    private val imageViewBack: ImageView by lazy { findViewById<ImageView>(R.id.imageViewBack)!! }
    private val buttonReservation: SimpleButton by lazy { findViewById<SimpleButton>(R.id.buttonReservation)!! }
    private val editComment: EditText by lazy { findViewById<EditText>(R.id.editComment)!! }
    private val textCarNumber: TextView by lazy { findViewById<TextView>(R.id.textCarNumber)!! }
    private val imageViewCar: ImageView by lazy { findViewById<ImageView>(R.id.imageViewCar)!! }
    private val textCarColor: TextView by lazy { findViewById<TextView>(R.id.textCarColor)!! }
    private val textAboutCar: TextView by lazy { findViewById<TextView>(R.id.textAboutCar)!! }
    private val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progressBar)!! }
    private val scrollFragment: ScrollView by lazy { findViewById<ScrollView>(R.id.scrollFragment)!! }
    private val textPeriod: TextView by lazy { findViewById<TextView>(R.id.textPeriod)!! }
    private val textAboutReservation: TextView by lazy { findViewById<TextView>(R.id.textAboutReservation)!! }

    /**
     * The Int value from the storage is ignored. The listener reads the current storage state
     * instead.
     */
    private val updateReservationCarListener = UpdateValueListener<Int> {
        if(ReservationCarStorage.needFinishReservationCar()) {
            finish()
        } else {
            updateViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it.
        setTheme(Preferences.getTheme())
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false) // скрыть заголовок
        supportActionBar?.hide()
        setContentView(R.layout.reservation_car)
        initViews()
    }

    private fun initViews() {
        imageViewBack.setOnClickListener(this)
        buttonReservation.setOnClickListener(this)

        // The drawable is assumed to exist; a missing resource throws here. The tint is applied to
        // the wrapped drawable, which is what gets set on the view.
        val backIcon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back)!!
        val wrappedDrawable = DrawableCompat.wrap(backIcon)
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.gray))
        imageViewBack.setImageDrawable(wrappedDrawable)

        // If a car is already known at creation, its views stay hidden behind an indeterminate
        // spinner. The first updateViews() hides the spinner and recomputes every one of these
        // visibilities.
        if(ReservationCarStorage.carToReserve != null) {
            buttonReservation.visibility = View.GONE
            editComment.visibility = View.GONE
            textCarNumber.visibility = View.GONE
            imageViewCar.visibility = View.GONE
            textCarColor.visibility = View.GONE
            textAboutCar.visibility = View.GONE

            startProgressBar()
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.imageViewBack -> finish()
            R.id.buttonReservation -> {
                // Disabling blocks repeated submissions while the request is in flight. Only the
                // next updateViews() can enable the button again.
                buttonReservation.isEnabled = false
                ReservationCarStorage.processReservationCar(editComment.text.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering here and clearing in onStop pairs the storage callback with the visible
        // lifetime of the screen.
        ReservationCarStorage.setUpdateCarReservation(updateReservationCarListener)
        update()
    }

    /**
     * Called through UpdateListener and by onResume. It simply re-renders from storage.
     */
    override fun update() {
        updateViews()
    }

    override fun onStop() {
        super.onStop()
        ReservationCarStorage.setUpdateCarReservation(null)
    }

    private fun startProgressBar() {
        progressBar.isIndeterminate = true
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Reads all state from ReservationCarStorage on every call, so calling it repeatedly is
     * harmless. It ends by hiding the progress bar in every case.
     */
    private fun updateViews() {
        val car = ReservationCarStorage.carToReserve
        progressBar.visibility = View.GONE

        // A car with id 0 is handled like no car at all here: no labels are filled and the
        // keyboard is hidden.
        if(car != null && car.id != 0) {
            if(car.reservationStatus != ReservationCarState.CLOSED.state) {
                buttonReservation.isEnabled = true
            }

            // NEW gets the accept label and WORK gets the release label. Any other status,
            // including -1 and CLOSED, shows the no-data string.
            buttonReservation.text = when(car.reservationStatus) {
                ReservationCarState.NEW.state -> {
                    resources.getString(R.string.s_to_accept_reserving_car)
                }

                ReservationCarState.WORK.state -> {
                    resources.getString(R.string.s_to_release)
                }

                else -> {
                    resources.getString(R.string.s_no_data)
                }
            }

            textCarNumber.text = car.carNumber
            textCarColor.text = car.color
            // This assignment decides the final enabled state. For example, status WORK with
            // canAccept=false and canRelease=false leaves the button disabled.
            buttonReservation.isEnabled = car.reservationStatus != -1 &&
                    car.reservationStatus != ReservationCarState.CLOSED.state &&
                    (ReservationCarStorage.canAccept || ReservationCarStorage.canRelease)

            // keep the comment field in view once the keyboard opens
            editComment.setOnTouchListener { v, event ->
                if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                    // On ACTION_DOWN, a scroll to the bottom is posted 300 ms later, giving the
                    // keyboard time to open. The event is then passed to the view's own
                    // onTouchEvent so the field still takes focus, and that result is returned.
                    // The listener is reassigned on each render.
                    val handler = Handler()
                    handler.postDelayed({
                        scrollFragment.fullScroll(View.FOCUS_DOWN)
                    }, 300)
                }
                v?.onTouchEvent(event) ?: true
            }

            // In WORK the comment field is hidden, because it shows only for NEW, so an open
            // keyboard is dismissed.
            if (car.reservationStatus == ReservationCarState.WORK.state) {
                hideKeyboard(this)
            }

        } else {
            hideKeyboard(this)
        }

        // Button visibility comes from a separate storage flag, independent of the car's status.
        setViewVisibility(buttonReservation, ReservationCarStorage.carReservationVisible)

        // Unlike the check above, this one ignores id. A non-null car with id 0 and a non-CLOSED
        // status still shows its info views.
        val isVisibleCarInfo = ReservationCarStorage.carToReserve != null &&
                ReservationCarStorage.carToReserve!!.reservationStatus != ReservationCarState.CLOSED.state
        val isEditCommentVisible = isVisibleCarInfo &&
                ReservationCarStorage.carToReserve!!.reservationStatus == ReservationCarState.NEW.state

        setViewVisibility(editComment, isEditCommentVisible)
        setViewVisibility(textPeriod, isVisibleCarInfo)
        setViewVisibility(imageViewCar, isVisibleCarInfo)
        setViewVisibility(textAboutCar, isVisibleCarInfo)
        setViewVisibility(textCarNumber, isVisibleCarInfo)
        setViewVisibility(textCarColor, isVisibleCarInfo)

        textAboutCar.text = getCarInfoSpannable()
        // Missing start or finish times become 0. getPeriodSpannable then returns empty text.
        textPeriod.text = getPeriodSpannable(ReservationCarStorage.carToReserve?.startTime ?: 0,
            ReservationCarStorage.carToReserve?.finishTime ?: 0)

        textAboutReservation.text = getStatusText()
        // Green whenever any car object exists and red otherwise, matching the branches of
        // getStatusText().
        val color = when {
            ReservationCarStorage.carToReserve != null -> ResourcesCompat.getColor(resources, R.color.green_button_pass, null)
            else -> ResourcesCompat.getColor(resources, R.color.red, null)
        }
        textAboutReservation.setTextColor(color)
    }

    private fun getCarInfoSpannable(): SpannableString {
        val spannable = SpannableString(ReservationCarStorage.getCarName(this))
        spannable.setSpan(TextAppearanceSpan(this, R.style.LargeTextAppNorm), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    private fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        // With nothing focused, a new unattached View is created only to supply a window token for
        // the call below.
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Times are unix-time ints. The string s_period_from_until is split around its two %s markers.
     * For a template shaped like "from %s until %s", fromText is "from " and toText is "until ".
     * toText comes from " until " with its leading space trimmed. The result is "from <time>
     * <date> until <time> <date>" for NEW and only the "until" half otherwise. Times are bold, and
     * the whole text is large.
     */
    private fun getPeriodSpannable(timeFromInt: Int, timeToInt: Int): SpannableStringBuilder {
        val spannableBuilder = SpannableStringBuilder()
        if(timeFromInt == 0 || timeToInt == 0) return spannableBuilder

        val timeFrom = Calendar.getInstance()
        timeFrom.time = Utils.unixTime2Date(timeFromInt)
        val timeTo = Calendar.getInstance()
        timeTo.time = Utils.unixTime2Date(timeToInt)

        val period = Core.getString(R.string.s_period_from_until)
        // If the template has no %s, fromText becomes empty because of the "" default.
        val fromText = SpannableString((period.substringBefore("%s", "")))
        val toText = SpannableString(period.substringBeforeLast("%s").substringAfter("%s").trimStart())

        val timeFromText = SpannableString(Utils.time2Text(this, timeFrom.time))
        val timeToText = SpannableString(Utils.time2Text(this, timeTo.time))

        // Dates are numeric, omit the year and are formatted for the device locale.
        val fromDate = SpannableString(DateUtils.formatDateTime(this, timeFrom.timeInMillis, DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_YEAR))
        val toDate = SpannableString(DateUtils.formatDateTime(this, timeTo.timeInMillis, DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_YEAR))

        timeFromText.setSpan(StyleSpan(Typeface.BOLD), 0, timeFromText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        timeToText.setSpan(StyleSpan(Typeface.BOLD), 0, timeToText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The status is read from storage again rather than passed in. A null car falls through to
        // the "until" part only.
        val id = ReservationCarStorage.carToReserve?.reservationStatus

        if(id == ReservationCarState.NEW.state) {
            spannableBuilder.append(fromText)
            spannableBuilder.append(timeFromText).append(" ")
            spannableBuilder.append(fromDate).append(" ")
        }

        spannableBuilder.append(toText)
        spannableBuilder.append(timeToText).append(" ")
        spannableBuilder.append(toDate)
        spannableBuilder.setSpan(TextAppearanceSpan(this, R.style.LargeTextAppNorm), 0, spannableBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableBuilder
    }

    /**
     * Returns one of three messages: one when the car is NEW, another for any other status, and a
     * third when no car exists.
     */
    private fun getStatusText(): String {
        return if(ReservationCarStorage.carToReserve != null) {
            if(ReservationCarStorage.carToReserve!!.reservationStatus == ReservationCarState.NEW.state) {
                Core.getString(R.string.s_release_is_alowed)
            } else {
                Core.getString(R.string.s_car_is_reserved)
            }
        } else {
            Core.getString(R.string.s_car_reserve_is_not_vailable)
        }
    }

    private fun setViewVisibility(view: View?, visibility: Boolean) {
        // A null view is ignored. false means GONE, not INVISIBLE, so the view takes no layout
        // space.
        view?.visibility = if(visibility) View.VISIBLE else View.GONE
    }

}
