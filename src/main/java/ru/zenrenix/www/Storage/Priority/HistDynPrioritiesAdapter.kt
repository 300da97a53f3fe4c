/*
 * Shows HistoryDynPriorityView items in a RecyclerView, one row_dynamic_priority row per item.
 * onCreateViewHolder inflates a row without attaching it to the parent, and onBindViewHolder
 * passes the item at each position to ViewHolder.bind. bind fills the texts and picks colours from
 * the item's status and the sign of its priority. getItemCount reads the public mutable list
 * directly, so edits to it appear only after the adapter is notified.
 */
package ru.zenrenix.www.Storage.Priority

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import ru.zenrenix.www.R

class HistDynPrioritiesAdapter(var list: ArrayList<HistoryDynPriorityView>) : RecyclerView.Adapter<HistDynPrioritiesAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder {
        val v = LayoutInflater
                .from(parent.context)
                .inflate(
                        R.layout.row_dynamic_priority,
                        parent,
                        false
                )
        return ViewHolder(v)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, on first bind, and !! throws if the layout lacks
         * that id.
         */
        private val tv_name by lazy { itemView.findViewById<TextView>(R.id.tv_name)!! }
        private val tv_description by lazy { itemView.findViewById<TextView>(R.id.tv_description)!! }
        private val tv_value by lazy { itemView.findViewById<TextView>(R.id.tv_value)!! }
        private val tv_time by lazy { itemView.findViewById<TextView>(R.id.tv_time)!! }
        private val divider by lazy { itemView.findViewById<View>(R.id.divider)!! }
        private val iv_clock by lazy { itemView.findViewById<TextView>(R.id.iv_clock)!! }
        fun bind(value: HistoryDynPriorityView) {
            tv_name.text = value.name
            tv_description.text = value.description
            // A positive value gets a plus sign, so 5 shows "+5"; zero and negatives print as they
            // are, so -3 shows "-3".
            tv_value.text = if (value.priority > 0) "+${value.priority}" else value.priority.toString()
            // Closed entries are gray; otherwise negative priorities are red and zero or positive
            // ones green.
            tv_value.setTextColor(
                    itemView.context.resources.getColor(
                            when(value.status) {
                                StatusDynPriority.Closed -> R.color.gray
                                else -> if (value.priority < 0) R.color.red_main
                                else R.color.green_main
                            }
                    )
            )
            tv_time.text = value.time
            divider.setBackgroundResource(
                    when(value.status) {
                        StatusDynPriority.NotStart -> R.color.yellow
                        StatusDynPriority.Active -> R.color.green_main
                        else -> R.color.red_main
                    }
            )
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not a
            // time is present.
            iv_clock.visibility = if (value.time.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            itemView.setBackgroundResource(
                    when(value.status) {
                        StatusDynPriority.NotStart -> R.color.transparent
                        StatusDynPriority.Active -> R.color.transparent
                        else -> R.color.c_translucent_low_gray
                    }
            )

        }
    }
}
