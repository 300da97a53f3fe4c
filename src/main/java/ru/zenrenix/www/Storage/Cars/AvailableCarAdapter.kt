/*
 * Shows CarItem entries in a RecyclerView, inflating card_available_car for each row and passing
 * row taps to the supplied callback. Each row's look depends only on whether carPeriod is empty.
 * An empty period means the car is free: the period text is hidden, the free label is shown and a
 * check icon is tinted green_button. A non-empty period means it is reserved: the period is shown,
 * the ready label is used and a reservation icon is tinted gray.
 */
package ru.zenrenix.www.Storage.Cars

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import ru.zenrenix.www.Core
import ru.zenrenix.www.R

class AvailableCarAdapter(
    var carList: ArrayList<CarItem>,
    private val carClickListener: (CarItem) -> Unit
) : RecyclerView.Adapter<AvailableCarAdapter.CarViewHolder>() {

    override fun getItemCount() = carList.size

    override fun onBindViewHolder(holder: CarViewHolder, position: Int) {
        holder.bind(carList[position], carClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_available_car, parent, false)
        return CarViewHolder(view)
    }

    class CarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        /**
         * Each view is looked up once per holder, on first access; the !! makes a layout without
         * that id fail on the first bind.
         */
        private val carNumber by lazy {
            itemView.findViewById<TextView>(R.id.carNumber)!!
        }

        private val carName by lazy {
            itemView.findViewById<TextView>(R.id.carName)!!
        }

        private val carPeriod by lazy {
            itemView.findViewById<TextView>(R.id.carPeriod)!!
        }

        private val carReserve by lazy {
            itemView.findViewById<TextView>(R.id.carReserve)!!
        }

        private val carImage by lazy {
            itemView.findViewById<ImageView>(R.id.carImage)!!
        }

        fun bind(car: CarItem, clickListener: (CarItem) -> Unit) {
            carNumber.text = car.number
            carName.text = car.name
            carPeriod.text = car.carPeriod
            // An empty carPeriod is the only signal that the car is free; the same test chooses
            // the label, icon and tint below.
            carPeriod.visibility =
                if (car.carPeriod.isEmpty()) View.GONE
                else View.VISIBLE
            carReserve.text =
                if (car.carPeriod.isEmpty()) Core.getString(R.string.s_reserve_free)
                else Core.getString(R.string.s_reserve_ready)

            val imageResource =
                if (car.carPeriod.isEmpty()) R.drawable.ic_check_circle_black_24dp
                else R.drawable.ic_car_reservation_item
            val imageColorResource =
                if (car.carPeriod.isEmpty()) R.color.green_button else R.color.gray


            val image = Core.getDrawable(imageResource)
            DrawableCompat.setTint(
                image,
                ContextCompat.getColor(itemView.context, imageColorResource)
            )

            carImage.background = image

            // periodColor is used as a ready color int, not as a resource id.
            carPeriod.setTextColor(car.periodColor)

            // The old listener is cleared first, so a recycled row cannot fire the previous car's
            // callback while the delayed post is pending.
            itemView.setOnClickListener(null)
            Handler().postDelayed({
                itemView.setOnClickListener {
                    clickListener(car)
                }
            }, 1)
        }
    }
}
